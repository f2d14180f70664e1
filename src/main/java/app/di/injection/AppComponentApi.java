package app.di.injection;

import app.course.recommend.CourseLiveDataHolder;

import com.google.gson.Gson;
import com.ralrilor.app.fitness.arms.base.delegate.ActivityDelegate;
import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import com.ralrilor.app.fitness.arms.integration.cache.Cache;

import java.io.File;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * What the app component offers the app. ArmsUtils.obtainAppComponentFromContext reaches it.
 */
public interface AppComponentApi {

    /** Gives the application (a BaseApplication) its injector for the app's screens. */
    void inject(Object application);

    /** Hands the framework's activity callbacks to the application's delegate. */
    void injectActivity(ActivityDelegate delegate);

    ExecutorService executorService();

    File getCacheDir();

    OkHttpClient getHttpClient();

    RepositoryManager repositoryManager();

    Gson getGson();

    ImageLoader imageLoader();

    Cache<String, Object> getCache();

    Cache.CacheStore getCacheStore();

    /** The app-wide holder of the current plan's course (the one HomeFragment shares). */
    CourseLiveDataHolder getLocalRepository();
}
