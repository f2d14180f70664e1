package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

/**
 * The HTTP client configuration of the ConfigModules; may be null.
 */
public final class ClientModuleProvider implements Factory<ConfigBuilder.ClientModule> {
    private final ConfigBuilder.Builder builder;

    public ClientModuleProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ConfigBuilder.ClientModule get() {
        return builder.httpClientConfigurer;
    }
}
