/*
 * Configures the app's networking and lifecycle hooks under the framework's config module
 * contract. applyOptions fills a ConfigBuilder.Builder with a log level, base URL, client factory,
 * error handler, auth interceptor and several configurers. One of these is a lambda that only runs
 * when it is handed an OkHttp client builder; it then sets TLS, hostname checking, a write
 * timeout, progress tracking and per-domain URL switching. The three add methods each append one
 * object to a list the caller owns.
 */
package com.ralrilor.app.fitness.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;

import app.fitness.data.ApiInterceptor;
import app.fitness.data.AppInitializer;
import app.fitness.data.ClientConfigurer;
import app.fitness.data.DefaultConverterFactory;
import app.fitness.data.NetworkConfigurer;
import app.fitness.data.ResponseErrorHandler;
import app.fitness.data.RetrofitConfigurer;
import app.fitness.data.ToolbarInitializer;
import app.auth.network.AuthInterceptor;
import com.ralrilor.app.fitness.arms.base.delegate.AppDelegate;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;
import com.ralrilor.app.fitness.arms.http.imageloader.DefaultHttpClientFactory;
import com.ralrilor.app.fitness.arms.integration.ConfigModule;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

import androidx.fragment.app.FragmentManager;

/**
 * 初始化框架
 */
public final class GlobalConfiguration implements ConfigModule {

  @Override
  public void applyOptions(Context context, ConfigBuilder.Builder builder) {
    // HTTP logging is switched off, and the builder field must hold a Level rather than null.
    RequestInterceptor.Level level = RequestInterceptor.Level.NONE;
    Objects.requireNonNull(level, "The printHttpLogLevel can not be null, use RequestInterceptor.Level.NONE instead.");
    builder.printHttpLogLevel = level;
    if (TextUtils.isEmpty("https://api.example")) {
      throw new NullPointerException("BaseUrl can not be empty");
    }
    builder.baseUrl = HttpUrl.parse(String.format(System.getProperty("fitness.server", "https://%s"), "api.example"));
    builder.httpClientFactory = new DefaultHttpClientFactory();
    builder.apiInterceptor = new ApiInterceptor(context);
    builder.responseErrorHandler = new ResponseErrorHandler();
    AuthInterceptor authInterceptor = new AuthInterceptor();
    // The list is created only when it is absent, so interceptors added earlier are kept and the
    // auth interceptor goes after them.
    if (builder.interceptors == null) {
      builder.interceptors = new ArrayList<>();
    }
    builder.interceptors.add(authInterceptor);
    builder.networkConfigurer = NetworkConfigurer.INSTANCE;
    builder.retrofitConfigurer = RetrofitConfigurer.INSTANCE;
    builder.httpClientConfigurer = (ctx, builder1) -> {
      X509TrustManager trustManager = null;
      SSLSocketFactory sslSocketFactory = null;
      try {
        TrustManagerFactory trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store, and the loop
        // takes the first X509 trust manager it returns.
        trustManagerFactory.init((KeyStore) null);
        for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
          if (tm instanceof X509TrustManager) {
            trustManager = (X509TrustManager) tm;
            break;
          }
        }
        if (trustManager != null) {
          SSLContext sslContext = SSLContext.getInstance("TLS");
          sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
          sslSocketFactory = sslContext.getSocketFactory();
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      // This call needs both values together; otherwise the client keeps its own default TLS
      // setup.
      if (sslSocketFactory != null && trustManager != null) {
        builder1.sslSocketFactory(sslSocketFactory, trustManager);
      }
      builder1.hostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
      builder1.writeTimeout(10L, TimeUnit.SECONDS);
      // ProgressManager wraps the builder so that request and response bodies can report upload
      // and download progress.
      ProgressManager.getInstance().with(builder1);
      // requests tagged with the "update" domain go to the update host
      RetrofitUrlManager.getInstance().putDomain("update", String.format(System.getProperty("fitness.server", "https://%s"), "updates.example"));
      // Adds the interceptor that rewrites the host of requests naming a domain registered through
      // putDomain.
      RetrofitUrlManager.getInstance().with(builder1);
    };
    builder.rxCacheConfigurer = ClientConfigurer.INSTANCE;
  }

  @Override
  public void addFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> factories) {
    factories.add(new DefaultConverterFactory());
  }

  @Override
  public void addAppDelegates(Context context, List<AppDelegate> initializers) {
    initializers.add(new AppInitializer());
  }

  @Override
  public void addActivityLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> list) {
    list.add(new ToolbarInitializer());
  }
}
