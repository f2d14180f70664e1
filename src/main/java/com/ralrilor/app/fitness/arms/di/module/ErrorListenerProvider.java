/*
 * Supplies the ResponseErrorListener stored in ConfigBuilder.Builder.responseErrorHandler,
 * unchanged and without a null check, reading the field at each get() rather than at construction.
 */
package com.ralrilor.app.fitness.arms.di.module;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import dagger.internal.Factory;

/**
 * The listener of the app's RxErrorHandler, from the ConfigModules.
 */
public final class ErrorListenerProvider implements Factory<ResponseErrorListener> {
    private final ConfigBuilder.Builder builder;

    public ErrorListenerProvider(ConfigBuilder.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ResponseErrorListener get() {
        return builder.responseErrorHandler;
    }
}
