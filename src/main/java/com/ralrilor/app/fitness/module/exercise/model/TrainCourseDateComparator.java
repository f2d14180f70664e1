/*
 * Comparator that FinishRecordLoader uses to sort matching course records before it takes the
 * first one.
 */
package com.ralrilor.app.fitness.module.exercise.model;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.Comparator;

/**
 * Orders course records by date, newest first.
 */
public final class TrainCourseDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T b, T a) {
        // The parameters arrive as (b, a) but the dates are passed as a then b, which swaps the
        // order; any element that is not a TrainCourseEntity fails the cast.
        return CoroutineUtils.compare(Long.valueOf(((TrainCourseEntity) a).getDate()), Long.valueOf(((TrainCourseEntity) b).getDate()));
    }
}
