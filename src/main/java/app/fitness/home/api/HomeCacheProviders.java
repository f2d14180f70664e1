/*
 * RxCache providers that keep the plan and splash replies for six hours each. Each wraps the
 * network Observable and returns the data in a Reply that also carries its source. The DynamicKey
 * keeps separate entries per key, and an EvictProvider set to true drops the entry and reloads it
 * from the given Observable.
 */
package app.fitness.home.api;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

public interface HomeCacheProviders {
    @LifeCache(duration = 6L, timeUnit = TimeUnit.HOURS)
    Observable<Reply<SplashDataEntity>> fetchSplashData(Observable<SplashDataEntity> splashData, DynamicKey key,
            EvictProvider requestData);

    @LifeCache(duration = 6L, timeUnit = TimeUnit.HOURS)
    Observable<Reply<TrainCategoryHomeEntity>> fetchTrainCategoryHome(Observable<TrainCategoryHomeEntity> trainCategoryHome,
            DynamicKey key, EvictProvider requestData);
}
