/*
 * Dagger factory that builds a RequestInterceptor from three providers, each read again on every
 * get(), so no instance is shared between calls.
 */
package com.ralrilor.app.fitness.arms.http.log;

import com.ralrilor.app.fitness.arms.http.CacheProviderSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new RequestInterceptor from the current inputs.
 */
public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
    private final Provider<CacheProviderSource> handlerProvider;
    private final Provider<InterceptorFactory> printerProvider;
    private final Provider<RequestInterceptor.Level> levelProvider;

    public RequestInterceptor_Factory(Provider<CacheProviderSource> handlerProvider,
                                      Provider<InterceptorFactory> printerProvider,
                                      Provider<RequestInterceptor.Level> levelProvider) {
        this.handlerProvider = handlerProvider;
        this.printerProvider = printerProvider;
        this.levelProvider = levelProvider;
    }

    @Override
    public RequestInterceptor get() {
        // Nothing is checked here. A null handler makes RequestInterceptor return responses
        // unchanged and read bodies only for logging, and a null level logs nothing because it
        // matches no enum case.
        return new RequestInterceptor(handlerProvider.get(), printerProvider.get(), levelProvider.get());
    }
}
