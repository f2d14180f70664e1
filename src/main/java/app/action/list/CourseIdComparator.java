/*
 * Orders TrainCourseEntity items by id through CoroutineUtils.compareIds. CourseTrainFlagger sorts
 * with it, and any element that is not a TrainCourseEntity fails the cast.
 */
package app.action.list;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.Comparator;

public final class CourseIdComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return CoroutineUtils.compareIds(((TrainCourseEntity) a).getId(), ((TrainCourseEntity) b).getId());
    }
}
