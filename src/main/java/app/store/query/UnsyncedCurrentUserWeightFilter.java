/*
 * Keeps WeightInfo rows whose syncId is exactly 0 and that belong to the current UserConfig user,
 * through one shared stateless instance.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class UnsyncedCurrentUserWeightFilter<T> implements QueryFilter<T> {
    public static final UnsyncedCurrentUserWeightFilter<WeightInfo> instance = new UnsyncedCurrentUserWeightFilter<>();

    @Override
    public boolean keep(Object o) {
        WeightInfo weightInfo = (WeightInfo) o;
        // Rows with a nonzero syncId fail here, before the user info is read.
        if (weightInfo.getSyncId() == 0L) {
            String userId = weightInfo.getUserId();
            UserInfo info = UserConfig.getUserInfo();
            if (Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)) {
                return true;
            }
        }
        return false;
    }
}
