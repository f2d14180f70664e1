/*
 * Keeps MarkEntity rows owned by the current UserConfig user. The shared instance holds no state,
 * because the user is read again on every keep call.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserMarkFilter<T> implements QueryFilter<T> {
    public static final CurrentUserMarkFilter<MarkEntity> instance = new CurrentUserMarkFilter<>();

    @Override
    public boolean keep(Object o) {
        String userId = ((MarkEntity) o).getUserId();
        // With no stored user info the expected ID is null, so only rows with a null user ID pass.
        UserInfo info = UserConfig.getUserInfo();
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
    }

}
