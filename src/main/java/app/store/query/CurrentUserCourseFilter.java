package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

public final class CurrentUserCourseFilter<T> implements b {

  public static final CurrentUserCourseFilter instance = new CurrentUserCourseFilter<>();

  @Override
  public boolean a(Object o) {
    String userId = ((TrainCourseEntity) o).getUserId();
    UserInfo info = UserConfig.getUserInfo();
    // Same test as CurrentUserTrainCourseFilter. User info is read on every call, and without it
    // only null user ids pass.
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
  }
}
