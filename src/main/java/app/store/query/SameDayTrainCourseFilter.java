/*
 * Keeps the current user's TrainCourseEntity rows whose date has the same DateUtils day number as
 * the date given at construction.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class SameDayTrainCourseFilter<T> implements QueryFilter<T> {

  public final long date;

  public SameDayTrainCourseFilter(long date) {
    super();
    this.date = date;
  }

  @Override
  public boolean keep(Object o) {
    TrainCourseEntity courseEntity = (TrainCourseEntity) o;
    String userId = courseEntity.getUserId();
    UserInfo info = UserConfig.getUserInfo();
    // The user test comes first and short-circuits the day comparison. With no user info, only
    // rows with a null user ID can pass.
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)
        && DateUtils.getDayNumber(courseEntity.getDate()) == DateUtils.getDayNumber(date);
  }
}
