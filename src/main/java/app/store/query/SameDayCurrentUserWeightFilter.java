/*
 * Filter for WeightInfo rows that compares calendar days as formatted text rather than as numbers.
 * It then checks ownership against the current UserConfig user.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import com.blankj.utilcode.util.TimeUtils;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the current user's weights whose date gives the same TimeUtils.getSafeDateFormat text
 * under the yyyyMMdd pattern as the stored date.
 */
public final class SameDayCurrentUserWeightFilter<T> implements QueryFilter<T> {
    public final long date;

    @Override
    public boolean keep(Object o) {
        WeightInfo weightInfo = (WeightInfo) o;
        // Both times go through a fresh formatter in its time zone. Two readings a few hours apart
        // on one local day give the same eight-digit string and pass, while readings on either
        // side of midnight differ.
        if (Intrinsics.areEqual(TimeUtils.getSafeDateFormat("yyyyMMdd").format(weightInfo.getDate()),
                TimeUtils.getSafeDateFormat("yyyyMMdd").format(date))) {
            String userId = weightInfo.getUserId();
            UserInfo info = UserConfig.getUserInfo();
            // This is reached only on a day match. With no user info, only rows with a null user
            // ID pass.
            if (Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)) {
                return true;
            }
        }
        return false;
    }
    public SameDayCurrentUserWeightFilter(long date) {
        this.date = date;
    }
}
