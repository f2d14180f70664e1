/*
 * Orders TrainCourseEntity items as CoroutineUtils.compareValues compares the first item's date
 * with the second's. GoogleFitDateDescComparator passes the dates in the swapped order.
 */
package app.store.query;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.Comparator;

public final class TrainCourseDateComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T t1, T t2) {
    return CoroutineUtils.compareValues(((TrainCourseEntity) t1).getDate(), ((TrainCourseEntity) t2).getDate());
  }
}
