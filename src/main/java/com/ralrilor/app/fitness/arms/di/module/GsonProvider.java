/*
 * Builds a fresh Gson on each get() from a plain GsonBuilder, which the ConfigModule binding may
 * adjust first through configGson.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The app's Gson, as the ConfigModules configure it. Retrofit, RxCache and the repositories share
 * it.
 */
public final class GsonProvider implements Factory<Gson> {
    private final Provider<Application> application;
    private final Provider<ConfigBuilder.ConfigModule> configuration;

    public GsonProvider(Provider<Application> application, Provider<ConfigBuilder.ConfigModule> configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    @Override
    public Gson get() {
        GsonBuilder builder = new GsonBuilder();
        // The binding can be null (see ConfigModuleProvider); then Gson keeps its defaults and the
        // Application is never requested.
        ConfigBuilder.ConfigModule config = configuration.get();
        if (config != null) {
            config.configGson(application.get(), builder);
        }
        return builder.create();
    }
}
