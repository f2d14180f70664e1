// Stand-in for ProgressManager (me.jessyan.progressmanager), which no registry here serves: with(builder)
// adds its network interceptor to an OkHttp client. The app registers no progress listeners, so the
// interceptor has nothing to report and passes each exchange through.
package me.jessyan.progressmanager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }
}
