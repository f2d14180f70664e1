/*
 * ObjectBox query filter that keeps a training course only when its user id equals the id of at
 * least one user in the given list.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CourseUserFilter<T> implements QueryFilter<TrainCourseEntity> {
  public final List<UserInfo> users;

  @Override
  public boolean keep(TrainCourseEntity entity) {
    Iterable<UserInfo> userList = users;
    boolean anyMatch;
    // An empty list keeps nothing. Otherwise the scan stops at the first match; for example, users
    // with ids a and b keep a course owned by b.
    if (userList instanceof Collection && ((Collection) userList).isEmpty()) {
      anyMatch = false;
    } else {
      anyMatch = false;
      Iterator<UserInfo> iterator = userList.iterator();
      while (iterator.hasNext()) {
        UserInfo user = iterator.next();
        if (Intrinsics.areEqual(user.getUserID(), entity.getUserId())) {
          anyMatch = true;
          break;
        }
      }
    }
    return anyMatch;
  }

  public CourseUserFilter(List<UserInfo> users) {
    this.users = users;
  }
}
