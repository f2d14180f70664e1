package com.ralrilor.app.fitness.arms.integration;

import com.ralrilor.app.fitness.arms.integration.cache.Cache;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hands out the app's Retrofit API interfaces and RxCache provider interfaces. Each interface is
 * created on its first request and kept, so every caller shares one instance per class. Retrofit
 * and RxCache themselves are built on the first request that needs them.
 */
public class RepositoryManager {
    private final Provider<Retrofit> retrofit;
    private final Provider<RxCache> rxCache;
    private final Cache<String, Object> retrofitServices;
    private final Cache<String, Object> cacheServices;

    public RepositoryManager(Provider<Retrofit> retrofit, Provider<RxCache> rxCache, Cache.CacheStore cacheStore) {
        this.retrofit = retrofit;
        this.rxCache = rxCache;
        this.retrofitServices = cacheStore.build(Cache.CacheStore.SERVICES);
        this.cacheServices = cacheStore.build(Cache.CacheStore.SERVICES);
    }

    /** The Retrofit implementation of the API interface {@code service}. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T instance = (T) retrofitServices.get(service.getName());
        if (instance == null) {
            instance = retrofit.get().create(service);
            retrofitServices.put(service.getName(), instance);
        }
        return instance;
    }

    /** Same as {@link #obtainRetrofitService}. */
    public <T> T obtainService(Class<T> service) {
        return obtainRetrofitService(service);
    }

    /** The RxCache implementation of the cache-provider interface {@code cache}. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        T instance = (T) cacheServices.get(cache.getName());
        if (instance == null) {
            instance = rxCache.get().using(cache);
            cacheServices.put(cache.getName(), instance);
        }
        return instance;
    }
}
