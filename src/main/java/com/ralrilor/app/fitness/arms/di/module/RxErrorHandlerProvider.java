/*
 * Builds a new RxErrorHandler on each get(), bound to the Application and to whatever
 * ResponseErrorListener its provider yields; no null check is made here.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The app-wide RxErrorHandler, reporting to the ConfigModules' error listener.
 */
public final class RxErrorHandlerProvider implements Factory<RxErrorHandler> {
    private final Provider<Application> application;
    private final Provider<ResponseErrorListener> listener;

    public RxErrorHandlerProvider(Provider<Application> application, Provider<ResponseErrorListener> listener) {
        this.application = application;
        this.listener = listener;
    }

    @Override
    public RxErrorHandler get() {
        // Both providers are read anew on every call, so nothing is kept between calls.
        return RxErrorHandler.builder().with(application.get()).responseErrorListener(listener.get()).build();
    }
}
