/*
 * Keeps GoogleFitEntity rows whose email equals the one given at construction; Intrinsics.areEqual
 * makes a null email match only rows with a null email.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class EmailFilter<T> implements QueryFilter<T> {
    public final String email;

    @Override
    public boolean keep(Object o) {
        return Intrinsics.areEqual(((GoogleFitEntity) o).getEmail(), email);
    }
    public EmailFilter(String email) {
        this.email = email;
    }
}
