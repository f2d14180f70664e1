/*
 * Keeps the current user's MarkEntity rows whose mark falls on or before the day of the stored
 * markTime, with days taken from DateUtils.getDayNumber.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class MarkBeforeDayFilter<T> implements QueryFilter<T> {
    public final long markTime;

    @Override
    public boolean keep(Object o) {
        final MarkEntity entity = (MarkEntity) o;
        String userId = entity.getUserId();
        UserInfo info = UserConfig.getUserInfo();
        // The day comparison is inclusive, so a mark later on the same day as markTime still
        // passes. The user test runs first and short-circuits.
        return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null)
                && DateUtils.getDayNumber(entity.getMarkTime()) <= DateUtils.getDayNumber(markTime);
    }


    public MarkBeforeDayFilter(long markTime) {
        super();
        this.markTime = markTime;
    }
}
