/*
 * ObjectBox filter that keeps water records whose user id matches the id of any user in the given
 * list, stopping at the first match.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WaterUserFilter<T> implements QueryFilter<WaterInfo> {
  public final List<UserInfo> users;

  @Override
  public boolean keep(WaterInfo waterInfo) {
    Iterable<UserInfo> userList = users;
    boolean anyMatch;
    // An empty list rejects every record; with users a and b, a record for user c is dropped and a
    // record for a passes.
    if (userList instanceof Collection && ((Collection) userList).isEmpty()) {
      anyMatch = false;
    } else {
      anyMatch = false;
      Iterator<UserInfo> iterator = userList.iterator();
      while (iterator.hasNext()) {
        UserInfo user = iterator.next();
        if (Intrinsics.areEqual(user.getUserID(), waterInfo.getUserId())) {
          anyMatch = true;
          break;
        }
      }
    }
    return anyMatch;
  }

  public WaterUserFilter(List<UserInfo> users) {
    this.users = users;
  }
}
