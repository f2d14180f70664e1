/*
 * Comparator that CourseStateUpdater uses to sort past records so it can pick the one with the
 * highest index. Both arguments must be TrainCourseEntity, or the cast fails.
 */
package app.fitness.course.state;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.Comparator;

/**
 * Orders training courses by ascending course index.
 */
public final class CourseIndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T lhs, T rhs) {
        return CoroutineUtils.compareValues(Integer.valueOf(((TrainCourseEntity) lhs).getCourseIndex()),
                Integer.valueOf(((TrainCourseEntity) rhs).getCourseIndex()));
    }
}
