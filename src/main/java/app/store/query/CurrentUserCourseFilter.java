/*
 * ObjectBox query filter that keeps TrainCourseEntity rows owned by the current UserConfig user,
 * shared through the static instance.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserCourseFilter<T> implements QueryFilter<T> {

  public static final CurrentUserCourseFilter<TrainCourseEntity> instance = new CurrentUserCourseFilter<>();

  @Override
  public boolean keep(Object o) {
    String userId = ((TrainCourseEntity) o).getUserId();
    UserInfo info = UserConfig.getUserInfo();
    // Intrinsics.areEqual is null-safe, so with no stored user info only rows whose user ID is
    // also null pass.
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
  }
}
