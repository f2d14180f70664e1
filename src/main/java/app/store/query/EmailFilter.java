package app.store.query;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import kotlin.jvm.internal.Intrinsics;

import y.a.h.b;

/**
 * Passes GoogleFitEntity objects whose email equals the given one. A null email matches only null
 * emails.
 */
public final class EmailFilter<T> implements b {
    public final String email;

    @Override
    public boolean a(Object o) {
        return Intrinsics.areEqual(((GoogleFitEntity) o).getEmail(), email);
    }
    public EmailFilter(String email) {
        this.email = email;
    }
}
