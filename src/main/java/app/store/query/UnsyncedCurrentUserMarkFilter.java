/*
 * Keeps MarkEntity rows whose syncId is exactly 0 and whose user ID matches the current UserConfig
 * user, through one shared stateless instance.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class UnsyncedCurrentUserMarkFilter<T> implements QueryFilter<T> {
    public static final UnsyncedCurrentUserMarkFilter<MarkEntity> instance = new UnsyncedCurrentUserMarkFilter<>();

    @Override
    public boolean keep(Object o) {
        MarkEntity markEntity = (MarkEntity) o;
        // The syncId test comes first, so rows with any nonzero syncId are rejected without
        // reading the user info.
        if (markEntity.getSyncId() == 0L) {
            String userId = markEntity.getUserId();
            UserInfo info = UserConfig.getUserInfo();
            if (Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)) {
                return true;
            }
        }
        return false;
    }

}
