/*
 * Returns the CacheProviderSource stored in the shared Builder's apiInterceptor field.
 */
package com.ralrilor.app.fitness.arms.di.module;

import com.ralrilor.app.fitness.arms.http.CacheProviderSource;

import dagger.internal.Factory;

/**
 * The global HTTP handler of the ConfigModules; may be null.
 */
public final class CacheProviderSourceProvider implements Factory<CacheProviderSource> {
    private final ConfigBuilder.Builder builder;

    public CacheProviderSourceProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public CacheProviderSource get() {
        // The field is read when get runs, so a value set on the builder later is still seen, and
        // a null field returns null.
        return builder.apiInterceptor;
    }
}
