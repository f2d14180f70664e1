package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

public final class CurrentUserRemindListFilter<T> implements b {
    public static final CurrentUserRemindListFilter instance = new CurrentUserRemindListFilter<>();

    @Override
    public boolean a(Object o) {
        String userId = ((RemindListEntity) o).getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // Passes every remind of the current user, whatever its remind flag. With no user info,
        // only null user ids pass.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
    }
}
