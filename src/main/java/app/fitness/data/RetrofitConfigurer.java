package app.fitness.data;

import android.content.Context;

import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;

import retrofit2.Retrofit;

/**
 * Retrofit configuration of the app: Call.enqueue callbacks run on the main thread, as the login
 * client's do; the component's Gson converter and RxJava adapters serve every API of the app.
 */
public final class RetrofitConfigurer implements ConfigBuilder.AppModule {
  public static final RetrofitConfigurer INSTANCE = new RetrofitConfigurer();

  private RetrofitConfigurer() {
  }

  @Override
  public void configRetrofit(Context context, Retrofit.Builder builder) {
    builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
  }
}
