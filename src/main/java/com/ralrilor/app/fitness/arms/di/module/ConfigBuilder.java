package com.ralrilor.app.fitness.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.ralrilor.app.fitness.arms.http.CacheProviderSource;
import com.ralrilor.app.fitness.arms.http.imageloader.TrackerModule;
import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app component's global options: the ConfigModules fill a {@link Builder}, and the module
 * providers of this package read it when the component builds what they provide.
 */
public final class ConfigBuilder {

    private ConfigBuilder() {
    }

    public static final class Builder {
        /** What RequestInterceptor logs of each call; null logs everything. */
        public RequestInterceptor.Level printHttpLogLevel;
        /** The base URL of the app's Retrofit APIs. */
        public HttpUrl baseUrl;
        /** How ImageLoader loads images. */
        public TrackerModule httpClientFactory;
        /** Sees every request before it is sent and every response before it is returned. */
        public CacheProviderSource apiInterceptor;
        /** Receives the errors of the app's Rx calls that report to RxErrorHandler. */
        public ResponseErrorListener responseErrorHandler;
        /** Added to the HTTP client in order; may stay null. */
        public List<Interceptor> interceptors;
        public ConfigModule networkConfigurer;
        public AppModule retrofitConfigurer;
        public ClientModule httpClientConfigurer;
        public ServiceModule rxCacheConfigurer;
    }

    /** Configures Retrofit before the component builds it. */
    public interface AppModule {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /** Configures the HTTP client before the component builds it. */
    public interface ClientModule {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Configures the app's Gson before the component builds it. */
    public interface ConfigModule {
        void configGson(Context context, GsonBuilder builder);
    }

    /**
     * Configures RxCache. Returning null lets the component build it with persistence in its
     * cache directory.
     */
    public interface ServiceModule {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
