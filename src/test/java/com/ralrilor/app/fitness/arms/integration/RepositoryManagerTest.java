package com.ralrilor.app.fitness.arms.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.course.network.CourseListProvider;
import app.fitness.data.api.UserInfoApi;

import com.google.gson.Gson;
import com.ralrilor.app.fitness.arms.integration.cache.Cache;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class RepositoryManagerTest {

    @Test
    public void buildsOnFirstUseAndKeepsEachService() throws Exception {
        AtomicInteger retrofitBuilds = new AtomicInteger();
        AtomicInteger rxCacheBuilds = new AtomicInteger();
        File cacheDir = Files.createTempDirectory("rxcache").toFile();
        RepositoryManager manager = new RepositoryManager(() -> {
            retrofitBuilds.incrementAndGet();
            return new Retrofit.Builder().baseUrl("https://api.example/").build();
        }, () -> {
            rxCacheBuilds.incrementAndGet();
            return new RxCache.Builder().persistence(cacheDir, new Gson());
        }, new Cache.CacheStore());
        assertEquals(0, retrofitBuilds.get() + rxCacheBuilds.get());

        UserInfoApi api = manager.obtainRetrofitService(UserInfoApi.class);
        assertSame(api, manager.obtainService(UserInfoApi.class));
        CourseListProvider cache = manager.obtainCacheService(CourseListProvider.class);
        assertSame(cache, manager.obtainCacheService(CourseListProvider.class));
        assertEquals(1, retrofitBuilds.get());
        assertEquals(1, rxCacheBuilds.get());
    }
}
