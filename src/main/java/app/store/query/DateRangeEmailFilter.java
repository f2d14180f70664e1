/*
 * Keeps GoogleFitEntity rows dated within a closed range and tied to one email, both fixed at
 * construction.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangeEmailFilter<T> implements QueryFilter<T> {
    public final long startDate;

    public final long endDate;

    public final String email;

    @Override
    public boolean keep(Object o) {
        GoogleFitEntity entity = (GoogleFitEntity) o;
        // Both bounds are inclusive: with start 100 and end 200, dates 100 and 200 pass and 201
        // fails. A null email matches only rows with a null email.
        return ((entity.getDate() >= startDate && entity.getDate() <= endDate)) &&
                Intrinsics.areEqual(entity.getEmail(), email);
    }
    public DateRangeEmailFilter(long startDate, long endDate, String email) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.email = email;
    }
}
