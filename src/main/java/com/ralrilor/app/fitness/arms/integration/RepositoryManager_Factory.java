package com.ralrilor.app.fitness.arms.integration;

import com.ralrilor.app.fitness.arms.integration.cache.Cache;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory; each get() builds a new RepositoryManager. Retrofit and RxCache are handed on as
 * providers, so they are not built here.
 */
public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<RxCache> rxCacheProvider;
    private final Provider<Cache.CacheStore> cacheStoreProvider;

    public RepositoryManager_Factory(Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider,
                                     Provider<Cache.CacheStore> cacheStoreProvider) {
        this.retrofitProvider = retrofitProvider;
        this.rxCacheProvider = rxCacheProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public RepositoryManager get() {
        return new RepositoryManager(retrofitProvider, rxCacheProvider, cacheStoreProvider.get());
    }
}
