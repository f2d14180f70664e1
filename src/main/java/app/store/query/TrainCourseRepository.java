/*
 * Reads and writes TrainCourseEntity rows through the ObjectBox store held by DatabaseHolder,
 * restricting reads to the current user with CurrentUserCourseFilter. While the store is unset,
 * reads yield null and writes do nothing.
 */
package app.store.query;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrainCourseRepository {
  public static final TrainCourseRepository INSTANCE = new TrainCourseRepository();

  /**
   * Returns null when the store or box is absent, and otherwise the filtered find result, which
   * may be empty.
   */
  public final List<TrainCourseEntity> getAllCourses() {
    DatabaseHolder holder = DatabaseHolder.INSTANCE;
    BoxStore store = DatabaseHolder.boxStore;
    List courseList = null;
    Box box = null;
    if (store != null) {
      box = store.boxFor(TrainCourseEntity.class);
    }

    if (box != null) {
      final QueryBuilder queryBuilder = box.query();
      queryBuilder.filter(CurrentUserCourseFilter.instance);
      courseList = queryBuilder.build().find();
    }
    return courseList;
  }

  public final void saveCourse(TrainCourseEntity trainInfoDao) {
    // A null entity throws at once, before the store is looked up.
    Intrinsics.checkParameterIsNotNull(trainInfoDao, "trainInfoDao");
    DatabaseHolder holder = DatabaseHolder.INSTANCE;
    BoxStore store = DatabaseHolder.boxStore;
    if (store != null) {
      Box box = store.boxFor(TrainCourseEntity.class);
      if (box != null) {
        // ObjectBox put inserts an entity whose id is 0 and assigns it a new id. It overwrites the
        // row with that id otherwise.
        box.put(trainInfoDao);
      }
    }
  }

  /**
   * Stores every course of the list in one put; with no store the list is dropped.
   */
  public final void saveCourses(List<TrainCourseEntity> courses) {
    BoxStore store = DatabaseHolder.boxStore;
    if (store != null) {
      store.boxFor(TrainCourseEntity.class).put(courses);
    }
  }

}
