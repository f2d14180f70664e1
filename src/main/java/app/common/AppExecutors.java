package app.common;

import android.content.Context;

import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import java.util.concurrent.Executor;

/**
 * The app's background executor (the app component's executor service), reached from any
 * context of the application.
 */
public final class AppExecutors {
    private final Executor executor;

    private AppExecutors(Executor executor) {
        this.executor = executor;
    }

    public static AppExecutors from(Context context) {
        return new AppExecutors(ArmsUtils.obtainAppComponentFromContext(context).executorService());
    }

    public Executor executor() {
        return executor;
    }
}
