/*
 * Stateless ObjectBox filter, shared through INSTANCE, that keeps users whose id is anything other
 * than the empty string, null included.
 */
package app.store.query;

import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyUserFilter<T> implements QueryFilter<UserInfo> {
  public static final NonEmptyUserFilter<UserInfo> INSTANCE = new NonEmptyUserFilter<>();

  @Override
  public boolean keep(UserInfo userInfo) {
    return !Intrinsics.areEqual(userInfo.getUserID(), "");
  }
}
