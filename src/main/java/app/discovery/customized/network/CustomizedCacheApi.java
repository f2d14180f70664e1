package app.discovery.customized.network;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

/**
 * 课程详情缓存接口
 */
public interface CustomizedCacheApi {

    /**
     * 课程详情api
     * 缓存6小时
     *
     * @param trainCategoryEntityObservable 目标课程
     */
    @LifeCache(duration = 6, timeUnit = TimeUnit.HOURS)
    Observable<Reply<TrainCategoryEntity>> fetchTrainCategory(Observable<TrainCategoryEntity> trainCategoryEntityObservable, DynamicKey keys, EvictDynamicKey evictDynamicKey);
}
