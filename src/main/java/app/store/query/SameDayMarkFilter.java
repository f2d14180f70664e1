package app.store.query;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import app.fitness.data.UserConfig;

import d.f.a.a.q;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

/**
 * Passes the current user's marks whose time gives the same q.a text under yyyyMMdd as the stored
 * mark's time.
 */
public final class SameDayMarkFilter<T> implements b {
    public final MarkEntity mark;

    @Override
    public boolean a(Object o) {
        MarkEntity entity = (MarkEntity) o;
        // mark must be non-null, and its time is read on every call. The user check runs only
        // after the texts match.
        if (Intrinsics.areEqual(q.a(entity.getMarkTime(), "yyyyMMdd"),
                q.a(mark.getMarkTime(), "yyyyMMdd"))) {
            String userId = entity.getUserId();
            UserInfo info = UserConfig.getUserInfo();
            if (Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)) {
                return true;
            }
        }
        return false;
    }


    public SameDayMarkFilter(MarkEntity mark) {
        this.mark = mark;
    }
}
