/*
 * Passes TrainCourseEntity rows whose user ID matches the current UserConfig user. It makes the
 * same test as CurrentUserCourseFilter, through its own shared instance.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserTrainCourseFilter<T> implements QueryFilter<T> {

  public static final CurrentUserTrainCourseFilter<TrainCourseEntity> instance = new CurrentUserTrainCourseFilter<>();

  @Override
  public boolean keep(Object o) {
    String userId = ((TrainCourseEntity) o).getUserId();
    UserInfo info = UserConfig.getUserInfo();
    // Intrinsics.areEqual treats two nulls as equal, so with no stored user info only rows without
    // a user ID pass.
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
  }
}
