/*
 * Keeps GoogleFitEntity rows for one email whose date falls on the same day as the stored date, as
 * DateUtils.isSameDay judges it.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class EmailDateFilter<T> implements QueryFilter<T> {
    public final String email;

    public final long date;

    @Override
    public boolean keep(Object o) {
        GoogleFitEntity entity = (GoogleFitEntity) o;
        // The day test runs first and short-circuits the null-safe email comparison.
        return DateUtils.isSameDay(entity.getDate(), date) && Intrinsics.areEqual(entity.getEmail(), email);
    }
    public EmailDateFilter(String email, long date) {
        this.email = email;
        this.date = date;
    }
}
