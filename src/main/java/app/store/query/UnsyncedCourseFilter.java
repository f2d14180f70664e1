/*
 * ObjectBox filter that keeps courses not yet synced, meaning a syncId of zero, and owned by the
 * user currently held in UserConfig.
 */
package app.store.query;

import app.fitness.data.UserConfig;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class UnsyncedCourseFilter<T> implements QueryFilter<TrainCourseEntity> {
  public static final UnsyncedCourseFilter<TrainCourseEntity> INSTANCE = new UnsyncedCourseFilter<>();

  @Override
  public boolean keep(TrainCourseEntity courseEntity) {
    // 未同步且属于当前用户的课程
    if (courseEntity.getSyncId() == 0L) {
      String userId = courseEntity.getUserId();
      UserInfo user = UserConfig.INSTANCE.getUserInfo();
      // With no current user the id compared is null, so only courses whose user id is also null
      // pass.
      return Intrinsics.areEqual(userId, user != null ? user.getUserID() : null);
    }
    return false;
  }
}
