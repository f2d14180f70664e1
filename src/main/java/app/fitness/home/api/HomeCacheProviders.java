package app.fitness.home.api;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import y.b.f;
import y.b.i;
import y.b.m;

/**
 * Both calls pair a network Observable with a key and request data under a six-hour duration
 * annotation.
 */
public interface HomeCacheProviders {
    @i(duration = 6L, timeUnit = TimeUnit.HOURS)
    Observable<m<SplashDataEntity>> fetchSplashData(Observable<SplashDataEntity> splashData, y.b.b key,
            f requestData);

    @i(duration = 6L, timeUnit = TimeUnit.HOURS)
    Observable<m<TrainCategoryHomeEntity>> fetchTrainCategoryHome(Observable<TrainCategoryHomeEntity> trainCategoryHome,
            y.b.b key, f requestData);
}
