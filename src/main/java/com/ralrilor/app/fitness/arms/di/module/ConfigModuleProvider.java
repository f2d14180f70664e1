/*
 * Hands Dagger the ConfigBuilder.Builder's networkConfigurer as the ConfigModule binding. get()
 * returns it as is each time, so it is null when no ConfigModule set it.
 */
package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

/**
 * The Gson configuration of the ConfigModules; may be null.
 */
public final class ConfigModuleProvider implements Factory<ConfigBuilder.ConfigModule> {
    private final ConfigBuilder.Builder builder;

    public ConfigModuleProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ConfigBuilder.ConfigModule get() {
        return builder.networkConfigurer;
    }
}
