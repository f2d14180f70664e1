package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

/**
 * The Retrofit configuration of the ConfigModules; may be null.
 */
public final class AppModuleProvider implements Factory<ConfigBuilder.AppModule> {
    private final ConfigBuilder.Builder builder;

    public AppModuleProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ConfigBuilder.AppModule get() {
        return builder.retrofitConfigurer;
    }
}
