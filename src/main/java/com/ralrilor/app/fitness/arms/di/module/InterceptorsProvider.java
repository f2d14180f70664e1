package com.ralrilor.app.fitness.arms.di.module;

import java.util.List;

import okhttp3.Interceptor;

import dagger.internal.Factory;

/**
 * The extra interceptors of the HTTP client; may be null.
 */
public final class InterceptorsProvider implements Factory<List<Interceptor>> {
    private final ConfigBuilder.Builder builder;

    public InterceptorsProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public List<Interceptor> get() {
        return builder.interceptors;
    }
}
