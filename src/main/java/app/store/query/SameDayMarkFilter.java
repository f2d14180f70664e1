/*
 * Compares MarkEntity rows with one reference mark, first by day string and then by owner. The
 * reference mark is held for the filter's life and must be non-null, or keep throws.
 */
package app.store.query;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import app.fitness.data.UserConfig;

import com.blankj.utilcode.util.TimeUtils;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the current user's marks whose time gives the same TimeUtils.millis2String text under
 * yyyyMMdd as the stored mark's time.
 */
public final class SameDayMarkFilter<T> implements QueryFilter<T> {
    public final MarkEntity mark;

    @Override
    public boolean keep(Object o) {
        MarkEntity entity = (MarkEntity) o;
        // The reference string is rebuilt for every row. Two marks an hour apart within one day
        // give equal text and pass, while marks on either side of midnight do not.
        if (Intrinsics.areEqual(TimeUtils.millis2String(entity.getMarkTime(), "yyyyMMdd"),
                TimeUtils.millis2String(mark.getMarkTime(), "yyyyMMdd"))) {
            String userId = entity.getUserId();
            UserInfo info = UserConfig.getUserInfo();
            // Ownership is checked only after the day matches.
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
