package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

/**
 * Passes marks whose sync id is exactly 0 and whose user id equals the current user's. With no
 * user info, only null user ids pass.
 */
public final class UnsyncedCurrentUserMarkFilter<T> implements b {
    public static final UnsyncedCurrentUserMarkFilter instance = new UnsyncedCurrentUserMarkFilter<>();

    @Override
    public boolean a(Object o) {
        MarkEntity markEntity = (MarkEntity) o;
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
