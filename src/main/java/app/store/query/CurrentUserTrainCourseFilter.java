package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

public final class CurrentUserTrainCourseFilter<T> implements b {

  public static final CurrentUserTrainCourseFilter instance = new CurrentUserTrainCourseFilter<>();

  @Override
  public boolean a(Object o) {
    String userId = ((TrainCourseEntity) o).getUserId();
    UserInfo info = UserConfig.getUserInfo();
    // Same test as CurrentUserCourseFilter. User info is read on every call, and without it only
    // null user ids pass.
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
  }
}
