/*
 * Hands out ConfigBuilder.Builder.rxCacheConfigurer as the ServiceModule binding, unchanged on
 * each get(); a null value makes RxCacheProvider fall back to its default persistence.
 */
package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

/**
 * The RxCache configuration of the ConfigModules; may be null.
 */
public final class ServiceModuleProvider implements Factory<ConfigBuilder.ServiceModule> {
    private final ConfigBuilder.Builder builder;

    public ServiceModuleProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ConfigBuilder.ServiceModule get() {
        return builder.rxCacheConfigurer;
    }
}
