package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

public final class CurrentUserRemindFilter<T> implements b {
    public static final CurrentUserRemindFilter instance = new CurrentUserRemindFilter<>();

    @Override
    public boolean a(Object o) {
        RemindListEntity remindListEntity = (RemindListEntity) o;
        String userId = remindListEntity.getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // Unlike CurrentUserRemindListFilter, a remind also needs getRemind() to be true. The flag
        // is read only once the user ids match.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null) && remindListEntity.getRemind();    }
}
