/*
 * Keeps every RemindListEntity of the current user whatever its remind flag, unlike
 * CurrentUserRemindFilter. The user is read from UserConfig on each call.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserRemindListFilter<T> implements QueryFilter<T> {
    public static final CurrentUserRemindListFilter<RemindListEntity> instance = new CurrentUserRemindListFilter<>();

    @Override
    public boolean keep(Object o) {
        String userId = ((RemindListEntity) o).getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // A missing UserInfo makes the expected ID null, so only rows without a user ID pass.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
    }
}
