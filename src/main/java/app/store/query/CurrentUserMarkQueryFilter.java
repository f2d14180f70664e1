/*
 * Keeps only the current user's MarkEntity rows, comparing each row's user ID with UserConfig's at
 * filter time. MarkRepository.getLatestMark applies this instance before narrowing to today's
 * marks.
 */
package app.store.query;

import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserMarkQueryFilter<T> implements QueryFilter<T> {

  public static final CurrentUserMarkQueryFilter<MarkEntity> instance = new CurrentUserMarkQueryFilter<>();

  @Override
  public boolean keep(Object o) {
    String userId = ((MarkEntity) o).getUserId();
    // Without user info the comparison is against null.
    UserInfo info = UserConfig.getUserInfo();
    return Intrinsics.areEqual(userId, info != null ? info.getUserID() : null);
  }
}
