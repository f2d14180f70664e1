package com.ralrilor.app.fitness.arms.di.module;

import com.ralrilor.app.fitness.arms.integration.cache.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The app-wide extras cache, where the app's start hands values to later work.
 */
public final class CacheProvider implements Factory<Cache<String, Object>> {
    private final Provider<Cache.CacheStore> cacheStore;

    public CacheProvider(Provider<Cache.CacheStore> cacheStore) {
        this.cacheStore = cacheStore;
    }

    @Override
    public Cache<String, Object> get() {
        return cacheStore.get().build(Cache.CacheStore.EXTRAS);
    }
}
