/*
 * Builds Retrofit on each get() from the builder its provider returns. The base URL and client
 * come first, then the AppModule hook, then the RxJava 2 adapter and the Gson converter.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit: the base URL and HTTP client of the component, the ConfigModules'
 * configuration, RxJava 2 call adapters and the shared Gson.
 */
public final class RetrofitProvider implements Factory<Retrofit> {
    private final Provider<Application> application;
    private final Provider<ConfigBuilder.AppModule> configuration;
    private final Provider<Retrofit.Builder> builder;
    private final Provider<OkHttpClient> client;
    private final Provider<HttpUrl> baseUrl;
    private final Provider<Gson> gson;

    public RetrofitProvider(Provider<Application> application, Provider<ConfigBuilder.AppModule> configuration,
                            Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client,
                            Provider<HttpUrl> baseUrl, Provider<Gson> gson) {
        this.application = application;
        this.configuration = configuration;
        this.builder = builder;
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = gson;
    }

    @Override
    public Retrofit get() {
        // Set before the hook so an AppModule can replace the base URL or client, because
        // Retrofit.Builder keeps the last value set.
        Retrofit.Builder retrofit = builder.get().baseUrl(baseUrl.get()).client(client.get());
        ConfigBuilder.AppModule config = configuration.get();
        // A null AppModule skips the hook.
        if (config != null) {
            config.configRetrofit(application.get(), retrofit);
        }
        // Added after the hook because Retrofit tries factories in the order added. Converters or
        // adapters the AppModule registered therefore win over these, and Gson, which accepts any
        // type, acts as the catch-all.
        return retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.get()))
                .build();
    }
}
