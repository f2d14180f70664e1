/*
 * Rx step that, for a successful splash response, replaces all stored SplashDataInfo rows with the
 * entries of the response's first item, then returns the response.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataInfo;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataItem;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDataSaver<T, R> implements Function<T, R> {
    public static final SplashDataSaver INSTANCE = new SplashDataSaver();

    @Override
    public R apply(T o) {
        BaseResponse baseResponse = (SplashDataEntity) o;
        Intrinsics.checkNotNullParameter(baseResponse, "splashDataEntity");
        // A failed response is passed on with nothing stored.
        if (baseResponse.isSuccess()) {
            ArrayList arrayList = new ArrayList();
            // Only the first item is read, and a null first item leaves the list empty.
            SplashDataItem splashDataItem = (SplashDataItem) ((SplashDataEntity) baseResponse.getData()).getItems().get(0);
            if (splashDataItem != null) {
                arrayList.addAll(splashDataItem.getList());
            }
            // An empty list skips the database, so the stored entries remain when a response
            // brings no entries.
            if (arrayList.size() > 0) {
                // clear the stored splash entries before saving the new ones
                DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
                BoxStore boxStore = DatabaseHolder.boxStore;
                Box box = null;
                if (boxStore != null) {
                    box = boxStore.boxFor(SplashDataInfo.class);
                }
                if (box != null) {
                    // Removal runs before the put, so the new list replaces the old rows instead
                    // of adding to them; with no box store both steps are skipped.
                    box.removeAll();
                }
                DatabaseHolder databaseHolder2 = DatabaseHolder.INSTANCE;
                BoxStore boxStore2 = DatabaseHolder.boxStore;
                if (boxStore2 != null) {
                    Box box2 = boxStore2.boxFor(SplashDataInfo.class);
                    if (box2 != null) {
                        box2.put(arrayList);
                    }
                }
            }
        }
        return (R) baseResponse;
    }
}
