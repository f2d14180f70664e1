/*
 * Lets the ServiceModule build the RxCache itself from a fresh RxCache.Builder. When there is no
 * module, or it returns null, a persisted cache is built with the shared Gson in the injected
 * directory.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

/**
 * The app's RxCache: the ConfigModules' own, or one persisted in the RxCache directory with the
 * shared Gson.
 */
public final class RxCacheProvider implements Factory<RxCache> {
    private final Provider<Application> application;
    private final Provider<ConfigBuilder.ServiceModule> configuration;
    private final Provider<File> directory;
    private final Provider<Gson> gson;

    public RxCacheProvider(Provider<Application> application, Provider<ConfigBuilder.ServiceModule> configuration,
                           Provider<File> directory, Provider<Gson> gson) {
        this.application = application;
        this.configuration = configuration;
        this.directory = directory;
        this.gson = gson;
    }

    @Override
    public RxCache get() {
        RxCache.Builder builder = new RxCache.Builder();
        ConfigBuilder.ServiceModule config = configuration.get();
        RxCache rxCache = config != null ? config.configRxCache(application.get(), builder) : null;
        // This is the same builder handed to configRxCache, so options the module set before
        // returning null still apply. The directory and Gson are requested only on this path.
        return rxCache != null ? rxCache : builder.persistence(directory.get(), gson.get());
    }
}
