/*
 * Wraps a splash-data Observable in the RxCache provider from the handler's repositoryManager and
 * maps the cached Reply to its SplashDataEntity through SplashDataMapper.
 */
package app.course.recommend;

import app.fitness.home.api.HomeCacheProviders;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRequestMapper<T, R> implements Function {
    public final String $cacheKeySuffix;
    public final boolean $forceRefresh;
    public final FitnessDataHandler this$0;

    public SplashRequestMapper(FitnessDataHandler fitnessDataHandler, String cacheKeySuffix, boolean forceRefresh) {
        this.this$0 = fitnessDataHandler;
        this.$cacheKeySuffix = cacheKeySuffix;
        this.$forceRefresh = forceRefresh;
    }

    @Override
    public Object apply(Object o) {
        Observable observable = (Observable) o;
        Intrinsics.checkNotNullParameter(observable, "listObservable");
        // The cache key is "splash" followed by $cacheKeySuffix, so the suffix "abc" gives
        // "splashabc"; when $forceRefresh is true, EvictProvider drops the cached entry and the
        // observable is fetched again.
        return this.this$0.repositoryManager.obtainCacheService(HomeCacheProviders.class).fetchSplashData(observable, new DynamicKey(new StringBuilder("splash").append(this.$cacheKeySuffix).toString()), new EvictProvider(this.$forceRefresh)).map(SplashDataMapper.INSTANCE);
    }
}
