/*
 * Orders GoogleFitEntity items by date, reversed: t2's date goes to CoroutineUtils.compareValues
 * before t1's, giving the opposite of comparing t1 with t2.
 */
package app.store.query;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import java.util.Comparator;

public final class GoogleFitDateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return CoroutineUtils.compareValues(((GoogleFitEntity) t2).getDate(), ((GoogleFitEntity) t1).getDate());
    }
}
