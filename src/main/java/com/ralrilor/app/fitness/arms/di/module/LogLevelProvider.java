/*
 * Reads the HTTP log level from ConfigBuilder.Builder at each get(). It falls back to
 * RequestInterceptor.Level.ALL when printHttpLogLevel is unset, so requests and responses are both
 * logged by default.
 */
package com.ralrilor.app.fitness.arms.di.module;

import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;

import dagger.internal.Factory;

/**
 * What RequestInterceptor logs; everything unless a ConfigModule says otherwise.
 */
public final class LogLevelProvider implements Factory<RequestInterceptor.Level> {
    private final ConfigBuilder.Builder builder;

    public LogLevelProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public RequestInterceptor.Level get() {
        return builder.printHttpLogLevel != null ? builder.printHttpLogLevel : RequestInterceptor.Level.ALL;
    }
}
