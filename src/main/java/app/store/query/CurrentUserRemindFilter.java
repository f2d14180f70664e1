/*
 * Keeps RemindListEntity rows that belong to the current user and whose remind flag is true, so
 * disabled reminders drop out even for their owner.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserRemindFilter<T> implements QueryFilter<T> {
    public static final CurrentUserRemindFilter<RemindListEntity> instance = new CurrentUserRemindFilter<>();

    @Override
    public boolean keep(Object o) {
        RemindListEntity remindListEntity = (RemindListEntity) o;
        String userId = remindListEntity.getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // The user test runs first and short-circuits, so getRemind is read only for the current
        // user's rows. With no user info, only rows with a null user ID reach it.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null) && remindListEntity.getRemind();    }
}
