/*
 * Reads and writes user and custom-training records in the shared ObjectBox store held by
 * DatabaseHolder, and keeps UserConfig's cached user in step after writes. Every method skips the
 * database step when the store or box is missing. getCurrentUser picks the active account and
 * falls back to the record with an empty id. The custom-training save methods use it to refresh
 * the cache.
 */
package app.store.query;

import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import java.util.List;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
  public static final UserRepository INSTANCE = null;
  public static final String TAG = UserRepository.class.getSimpleName();

  /**
   * Returns firstOrNull over the users whose id equals uid. Returns null when the store or the box
   * is unavailable.
   */
  public static final UserInfo getUserById(final String uid) {
    BoxStore boxStore = DatabaseHolder.boxStore;
    Box box;
    if (boxStore != null) {
      box = boxStore.boxFor(UserInfo.class);
    } else {
      box = null;
    }

    List list;
    if (box != null) {
      QueryBuilder builder = box.query();
      // The filter runs in memory over every UserInfo in the box and compares ids with
      // Intrinsics.areEqual, so a null uid matches users with a null id.
      builder.filter(new QueryFilter<UserInfo>() {// 过滤条件
        @Override
        public boolean keep(UserInfo userInfo) {
          return Intrinsics.areEqual(userInfo.getUserID(), uid);
        }
      });
      list = builder.build().find();//转化生成列表
    } else {
      list = null;
    }

    // If several users share the id, the first one the query returns wins; if none match, the
    // result is null.
    return list != null
        ? (UserInfo) CollectionsKt.firstOrNull(list)
        : null;
  }

  /**
   * Makes two passes over all users: first it looks for the one flagged as current account, then
   * for the first with an empty id. For example, records [anon with id "", A current] return A,
   * and [anon with id "", B not current] return anon. Returns null when neither exists or the
   * store is missing.
   */
  public static final UserInfo getCurrentUser() {
    BoxStore boxStore = DatabaseHolder.boxStore;
    Box box;
    List users;
    if (boxStore != null && (box = boxStore.boxFor(UserInfo.class)) != null) {
      users = box.getAll();//查找所有对象
    } else {
      users = null;
    }

    if (users != null) {
      for (Object o : users) {
        UserInfo userInfo = (UserInfo) o;
        //循环查找是否有登陆的账号
        if (userInfo.isCurrentAccount()) return userInfo;
      }
    }

    // 没有当前账号时，返回 userID 为空的账号
    if (users != null) {
      for (Object o : users) {
        UserInfo userInfo = (UserInfo) o;
        if (Intrinsics.areEqual(userInfo.getUserID(), "")) return userInfo;
      }
    }

    return null;
  }

  /**
   * Stores the entity only when the store is available. UserConfig.userInfo is refreshed either
   * way, with new UserInfo() when no user qualifies.
   */
  public static final void saveCustomTrain(final CustomTrainEntity customTrainEntity) {
    BoxStore boxStore = DatabaseHolder.boxStore;
    if (boxStore != null) {
      Box box = boxStore.boxFor(CustomTrainEntity.class);
      if (box != null) {
        box.put(customTrainEntity);
      }
    }

    UserInfo userInfo = getCurrentUser();
    // The cache is never left null here; when no user qualifies, an empty UserInfo replaces it.
    UserConfig.userInfo = userInfo == null ? new UserInfo() : userInfo;
  }

  public static final void saveCustomTrains(final List<CustomTrainEntity> customTrainEntity) {
    BoxStore boxStore = DatabaseHolder.boxStore;
    if (boxStore != null) {
      Box box = boxStore.boxFor(CustomTrainEntity.class);
      if (box != null) {
        box.put(customTrainEntity);
      }
    }

    UserInfo userInfo = getCurrentUser();
    UserConfig.userInfo = userInfo == null ? new UserInfo() : userInfo;
  }

  public static final void saveUserInfo(final UserInfo userInfo) {
    String TAG = "saveUserInfo " + userInfo;

    BoxStore boxStore = DatabaseHolder.boxStore;
    if (boxStore != null) {
      Box box = boxStore.boxFor(UserInfo.class);
      if (box != null) {
        box.put(userInfo);
      }
    }

    // Unlike the custom-training saves, the cache takes the passed object directly, even when the
    // store is unavailable.
    UserConfig.userInfo = userInfo;
  }

}
