/*
 * Assembles the HTTP client from the builder its provider returns, adding settings in a fixed
 * order: timeouts, application interceptors, the dispatcher, then the ClientModule hook.
 * Interceptors run in the order they are added, so the global handler's rewritten request is what
 * the extra interceptors and RequestInterceptor see. Each get() configures whatever builder the
 * provider yields and builds a new client from it.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import com.ralrilor.app.fitness.arms.http.CacheProviderSource;
import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;

import dagger.internal.Factory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: 10-second timeouts, the global HTTP handler before each request, the
 * ConfigModules' interceptors, then RequestInterceptor; calls run on the app-wide executor, and
 * the ConfigModules' own client configuration comes last.
 */
public final class OkHttpClientProvider implements Factory<OkHttpClient> {
    /**
     * Applied to the connect and read timeouts only; the write timeout keeps OkHttp's default.
     */
    private static final long TIMEOUT_SECONDS = 10;

    private final Provider<Application> application;
    private final Provider<ConfigBuilder.ClientModule> configuration;
    private final Provider<OkHttpClient.Builder> builder;
    private final Provider<RequestInterceptor> requestInterceptor;
    private final Provider<List<Interceptor>> interceptors;
    private final Provider<CacheProviderSource> handler;
    private final Provider<ExecutorService> executorService;

    public OkHttpClientProvider(Provider<Application> application, Provider<ConfigBuilder.ClientModule> configuration,
                                Provider<OkHttpClient.Builder> builder, Provider<RequestInterceptor> requestInterceptor,
                                Provider<List<Interceptor>> interceptors, Provider<CacheProviderSource> handler,
                                Provider<ExecutorService> executorService) {
        this.application = application;
        this.configuration = configuration;
        this.builder = builder;
        this.requestInterceptor = requestInterceptor;
        this.interceptors = interceptors;
        this.handler = handler;
        this.executorService = executorService;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient.Builder client = builder.get()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        CacheProviderSource httpHandler = handler.get();
        if (httpHandler != null) {
            // Wraps the handler as the first interceptor, so the request it returns replaces the
            // original for the rest of the chain; with no handler, nothing is added.
            client.addInterceptor(chain -> chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request())));
        }
        List<Interceptor> extra = interceptors.get();
        // A null list adds nothing, the same as an empty one.
        if (extra != null) {
            for (Interceptor interceptor : extra) {
                client.addInterceptor(interceptor);
            }
        }
        // After the others, so it logs the request as sent and the response body decoded.
        client.addInterceptor(requestInterceptor.get());
        // Runs enqueued calls on the shared executor instead of OkHttp's own pool.
        client.dispatcher(new Dispatcher(executorService.get()));
        ConfigBuilder.ClientModule config = configuration.get();
        // Runs last, so the ClientModule can override the timeouts or dispatcher set above; any
        // interceptors it adds run after RequestInterceptor.
        if (config != null) {
            config.configOkhttp(application.get(), client);
        }
        return client.build();
    }
}
