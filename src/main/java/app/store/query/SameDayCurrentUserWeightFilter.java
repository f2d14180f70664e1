package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import d.f.a.a.q;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

/**
 * Passes the current user's weights whose date gives the same q.a text under the yyyyMMdd pattern
 * as the stored date.
 */
public final class SameDayCurrentUserWeightFilter<T> implements b {
    public final long date;

    @Override
    public boolean a(Object o) {
        WeightInfo weightInfo = (WeightInfo) o;
        if (Intrinsics.areEqual(q.a("yyyyMMdd").format(weightInfo.getDate()),
                q.a("yyyyMMdd").format(date))) {
            // The user lookup runs only after the texts match. With no user info, only null user
            // ids pass.
            String userId = weightInfo.getUserId();
            UserInfo info = UserConfig.getUserInfo();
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
