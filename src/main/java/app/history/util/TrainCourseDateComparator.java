/*
 * Compares the second argument's date with the first's, which reverses natural order so later
 * dates sort first; every item must be a TrainCourseEntity.
 */
package app.history.util;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.Comparator;

/**
 * 按日期降序排序
 */
public final class TrainCourseDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return CoroutineUtils.compareValues(Long.valueOf(((TrainCourseEntity) t2).getDate()), Long.valueOf(((TrainCourseEntity) t).getDate()));
    }
}
