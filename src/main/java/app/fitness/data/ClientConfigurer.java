package app.fitness.data;

import android.content.Context;

import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;

import io.rx_cache2.internal.RxCache;

/**
 * RxCache configuration: none of its own, so the app component builds RxCache with persistence
 * in its cache directory.
 */
public final class ClientConfigurer implements ConfigBuilder.ServiceModule {
  public static final ClientConfigurer INSTANCE = new ClientConfigurer();

  private ClientConfigurer() {
  }

  @Override
  public RxCache configRxCache(Context context, RxCache.Builder builder) {
    return null;
  }
}
