/*
 * Keeps WeightInfo rows owned by the current UserConfig user, reading the user again on each keep
 * call so the shared instance follows user changes.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserWeightFilter<T> implements QueryFilter<T> {
    public static final CurrentUserWeightFilter<WeightInfo> instance = new CurrentUserWeightFilter<>();

    @Override
    public boolean keep(Object o) {
        String userId = ((WeightInfo) o).getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // Absent user info matches only rows whose user ID is null.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
    }
}
