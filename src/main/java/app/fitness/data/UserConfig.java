/*
 * Holds the current user's profile and water-drinking settings in static fields, filled lazily:
 * the user from UserRepository on first use, the water settings from the first stored WaterInfo
 * row in ObjectBox. Every user accessor calls ensureUserInfo() first, so userInfo is set before it
 * is read and falls back to a new UserInfo when none is stored. Height and weight are kept in both
 * unit systems at once, and the getters pick the one matching the stored unit. No setter here
 * writes to storage; they change only the cached object.
 */
package app.fitness.data;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.splash.animation.CoroutineUtils;

import app.store.query.UserRepository;

import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用户信息与饮水设置的内存缓存，首次访问时从本地存储加载。
 */
public final class UserConfig {
  /**
   * Public, so a direct write replaces the cache and skips the lazy load in ensureUserInfo().
   */
  public static UserInfo userInfo;
  /**
   * Null until the first getWaterInfo() call fills it.
   */
  public static WaterInfo waterInfo;

  public static final UserConfig INSTANCE = new UserConfig();

  private UserConfig() {
  }

  public static void ensureUserInfo() {
    // Loads only once; later calls keep the cached object even if the stored user changes.
    if (userInfo == null) {
      UserInfo info = UserRepository.getCurrentUser();
      userInfo = (info != null) ? info : new UserInfo();
    }
  }

  public static WaterInfo getWaterInfo() {
    if (waterInfo == null) {
      BoxStore boxStore = DatabaseHolder.boxStore;
      Box box;
      List list;
      // A missing store or box leaves list null, which ends in a default WaterInfo rather than an
      // error.
      if (boxStore != null && (box = boxStore.boxFor(WaterInfo.class)) != null) {
        list = box.getAll();
      } else {
        list = null;
      }
      // Only the first row is used; an empty table gives null here, so a new WaterInfo is cached.
      WaterInfo info = (list != null) ? (WaterInfo) CollectionsKt.firstOrNull(list) : null;
      waterInfo = (info != null) ? info : new WaterInfo();
    }
    return waterInfo;
  }

  public static UserInfo getUserInfo() {
    ensureUserInfo();
    return userInfo;
  }

  public static void setGenderMale() {
    ensureUserInfo();
    userInfo.setGender("male");
  }

  public static void setGenderFemale() {
    ensureUserInfo();
    userInfo.setGender("female");
  }

  /**
   * Both units are stored so getHeight() can answer in either; isCm true with 180 sets cm to 180
   * and inches to cmToIn(180).
   */
  public static void setHeight(float value, boolean isCm) {
    ensureUserInfo();
    if (isCm) {
      userInfo.setHeightAsCM(value);
      userInfo.setHeightAsIN(CoroutineUtils.cmToIn(value));
    } else {
      userInfo.setHeightAsCM(CoroutineUtils.inToCm(value));
      userInfo.setHeightAsIN(value);
    }
  }

  /**
   * Same pattern as setHeight: the given value goes to one field, its conversion to the other.
   */
  public static void setWeight(float value, boolean isKg) {
    ensureUserInfo();
    if (isKg) {
      userInfo.setWeightAsKG(value);
      userInfo.setWeightAsLB(CoroutineUtils.kgToLb(value));
    } else {
      userInfo.setWeightAsKG(CoroutineUtils.lbToKg(value));
      userInfo.setWeightAsLB(value);
    }
  }

  public static void setWeightUnitKg() {
    ensureUserInfo();
    userInfo.setWeightUnit("kg");
  }

  public static void setWeightUnitLb() {
    ensureUserInfo();
    userInfo.setWeightUnit("lb");
  }

  public static boolean isWeightInKg() {
    ensureUserInfo();
    return Intrinsics.areEqual(userInfo.getWeightUnit(), "kg");
  }

  public static boolean isHeightInCm() {
    ensureUserInfo();
    return Intrinsics.areEqual(userInfo.getHeightUnit(), "cm");
  }

  public static boolean isUserLoggedIn() {
    ensureUserInfo();
    // Needs both a non-empty user ID and the login flag; an empty ID with isLogin true still
    // counts as logged out.
    return userInfo.getUserID().length() > 0 && userInfo.isLogin();
  }

  public static float getWeight() {
    ensureUserInfo();
    // Any weight unit other than exactly "kg", including null, returns the pound value.
    return isKgWeightUnit() ? userInfo.getWeightAsKG() : userInfo.getWeightAsLB();
  }

  public static boolean isKgWeightUnit() {
    ensureUserInfo();
    return Intrinsics.areEqual(userInfo.getWeightUnit(), "kg");
  }

  public static float getDrinkGoal() {
    // The goal and the reminder values below come from the WaterInfo that getWaterInfo() loads or
    // creates on first call.
    return getWaterInfo() != null ? getWaterInfo().getDrinkGoal() : 2000f;
  }

  public static int getDrinkUnit() {
    return getWaterInfo() != null ? getWaterInfo().getDrinkUnit() : 0;
  }

  public static int getRemindPlan() {
    return getWaterInfo() != null ? getWaterInfo().getRemindPlan() : 60;
  }

  public static String getRemindPlanEnd() {
    return getWaterInfo() != null ? getWaterInfo().getRemindPlanEnd() : "20:00";
  }

  public static String getRemindPlanStart() {
    return getWaterInfo() != null ? getWaterInfo().getRemindPlanStart() : "08:00";
  }

  public static boolean isRemindEnabled() {
    return getWaterInfo() != null ? getWaterInfo().getRemindEnable() : true;
  }

  public static float getHeight() {
    ensureUserInfo();
    return isHeightInCm() ? userInfo.getHeightAsCM() : userInfo.getHeightAsIN();
  }

  /**
   * The target weight in the user's weight unit, as getWeight() gives the current one.
   */
  public static float getTargetWeight() {
    ensureUserInfo();
    return isKgWeightUnit() ? userInfo.getTargetWeightAsKG() : userInfo.getTargetWeightAsLB();
  }

  /**
   * The cached user only while logged in (see isUserLoggedIn()), else null.
   */
  public static UserInfo getLoginUserInfo() {
    return isUserLoggedIn() ? userInfo : null;
  }

  public static float calcCalories(int durationSeconds) {
    ensureUserInfo();
    // 未设置体重时按性别取默认体重
    float weight = userInfo.getWeightAsKG();
    // Zero means no weight was entered; "female" uses 65 kg, any other gender value 70 kg.
    if (weight == 0f) weight = Intrinsics.areEqual(userInfo.getGender(), "female") ? 65f : 70f;
    // The float cast makes the division exact: 1800 s at 70 kg gives 1800000 / 3600000 = 0.5 hours
    // times 700 = 350 before toCalories.
    return CoroutineUtils.toCalories((float) durationSeconds * 1000 / 3600000L * (weight * 10));
  }

  /**
   * calcCalories under the name the course record saver calls it by.
   */
  public static float getCalories(int durationSeconds) {
    return calcCalories(durationSeconds);
  }
}
