/*
 * ObjectBox query filter that keeps users whose gender equals the given string exactly; through
 * Intrinsics.areEqual, null matches only null.
 */
package app.store.query;

import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class GenderFilter<T> implements QueryFilter<UserInfo> {
  public final String gender;

  @Override
  public boolean keep(UserInfo userInfo) {
    return Intrinsics.areEqual(userInfo.getGender(), gender);
  }

  public GenderFilter(String gender) {
    this.gender = gender;
  }
}
