package app.fitness.data;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;

/**
 * Gson configuration of the app: null fields are written, and maps with object keys are written
 * as arrays of key-value pairs.
 */
public final class NetworkConfigurer implements ConfigBuilder.ConfigModule {
  public static final NetworkConfigurer INSTANCE = new NetworkConfigurer();

  private NetworkConfigurer() {
  }

  @Override
  public void configGson(Context context, GsonBuilder builder) {
    builder.serializeNulls().enableComplexMapKeySerialization();
  }
}
