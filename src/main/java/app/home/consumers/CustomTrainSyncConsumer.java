/*
 * Handles a server reply about custom trains as an RxJava consumer. When the reply succeeds and
 * carries a map, each locally stored custom train whose id is a key of that map is flagged as
 * synced. The user's whole custom-train list is then saved again. A failed reply, null data or an
 * empty local list changes nothing. INSTANCE is a shared instance and holds no state.
 */
package app.home.consumers;

import app.fitness.data.UserConfig;
import app.store.query.UserRepository;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;

import io.objectbox.relation.ToMany;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTrainSyncConsumer<T> implements Consumer {
    public static final CustomTrainSyncConsumer INSTANCE = new CustomTrainSyncConsumer<>();

    @Override
    public void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Intrinsics.checkNotNullExpressionValue(baseResponse, "it");
        if (baseResponse.isSuccess()) {
            Map map = (Map) baseResponse.getData();
            if (map != null) {
                ToMany<CustomTrainEntity> customTrain = UserConfig.INSTANCE.getUserInfo().getCustomTrain();
                if (!customTrain.isEmpty()) {
                    // Mark every locally stored custom train that the server reported as synced
                    for (CustomTrainEntity customTrainEntity : customTrain) {
                        // Only the presence of the id as a key matters; the map's values are never
                        // read.
                        if (map.containsKey(customTrainEntity.getTrainId())) {
                            customTrainEntity.setSyn(true);
                        }
                    }
                    UserRepository userRepository = UserRepository.INSTANCE;
                    UserRepository.saveCustomTrains(customTrain);
                }
            }
        }
    }
}
