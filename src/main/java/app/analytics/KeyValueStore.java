/*
 * Writes one key-value pair into the default MMKV instance, choosing the typed encode overload
 * from the value's runtime class; the static put just forwards to the shared INSTANCE.
 */
package app.analytics;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {
  public static final KeyValueStore INSTANCE = new KeyValueStore();

  /**
   * putValue on INSTANCE: the value goes to the default MMKV instance, where SplashActivity's
   * containsKey checks look for it.
   */
  public static void put(String key, Object value) {
    INSTANCE.putValue(key, value);
  }

  /**
   * Types are checked in the order Boolean, String, Long, Integer, Double, Float, byte[], then
   * Parcelable. For example, Integer 5 is stored through the int overload, not as a long.
   */
  public final void putValue(String key, Object value) {
    if (value instanceof Boolean) {
      MMKV mmkv = MMKV.defaultMMKV();
      boolean booleanValue = ((Boolean) value).booleanValue();
      mmkv.encode(key, booleanValue);
    } else if (value instanceof String) {
      MMKV mmkv = MMKV.defaultMMKV();
      mmkv.encode(key, (String) value);
    } else if (value instanceof Long) {
      MMKV mmkv = MMKV.defaultMMKV();
      long longValue = ((Number) value).longValue();
      mmkv.encode(key, longValue);
    } else if (value instanceof Integer) {
      MMKV mmkv = MMKV.defaultMMKV();
      int intValue = ((Number) value).intValue();
      mmkv.encode(key, intValue);
    } else if (value instanceof Double) {
      MMKV mmkv = MMKV.defaultMMKV();
      mmkv.encode(key, ((Number) value).doubleValue());
    } else if (value instanceof Float) {
      MMKV mmkv = MMKV.defaultMMKV();
      mmkv.encode(key, ((Number) value).floatValue());
    } else if (value instanceof byte[]) {
      MMKV mmkv = MMKV.defaultMMKV();
      mmkv.encode(key, (byte[]) value);
    } else {
      // Anything else fails with IllegalArgumentException instead of being dropped; a null value
      // fails every instanceof test and ends up here too.
      if (!(value instanceof Parcelable)) {
        throw new IllegalArgumentException("invalid type");
      }

      MMKV mmkv = MMKV.defaultMMKV();
      mmkv.encode(key, (Parcelable) value);
    }

  }
}
