/*
 * Saves a water record into the ObjectBox store when the store exists. It always sets the record
 * as UserConfig's current waterInfo, so the cache updates even without a database.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;

public final class WaterInfoRepository {
  public static final WaterInfoRepository INSTANCE = null;
  public static final String TAG = WaterInfoRepository.class.getSimpleName();

  public static final void saveWaterInfo(final WaterInfo waterInfo) {
    String TAG = "savewaterInfo " + waterInfo;

    BoxStore boxStore = DatabaseHolder.boxStore;
    if (boxStore != null) {
      Box box = boxStore.boxFor(WaterInfo.class);
      if (box != null) {
        box.put(waterInfo);
      }
    }

    UserConfig.waterInfo = waterInfo;

  }
}
