package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

import okhttp3.HttpUrl;

/**
 * The base URL of the app's Retrofit APIs, as a ConfigModule set it.
 */
public final class BaseUrlProvider implements Factory<HttpUrl> {
    private final ConfigBuilder.Builder builder;

    public BaseUrlProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public HttpUrl get() {
        if (builder.baseUrl == null) {
            throw new IllegalStateException("No base URL: set ConfigBuilder.Builder.baseUrl in a ConfigModule");
        }
        return builder.baseUrl;
    }
}
