package com.ralrilor.app.fitness.arms.di.module;

import com.ralrilor.app.fitness.arms.http.imageloader.TrackerModule;

import dagger.internal.Factory;

/**
 * The image loading strategy of the ConfigModules; may be null.
 */
public final class TrackerModuleProvider implements Factory<TrackerModule> {
    private final ConfigBuilder.Builder builder;

    public TrackerModuleProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public TrackerModule get() {
        return builder.httpClientFactory;
    }
}
