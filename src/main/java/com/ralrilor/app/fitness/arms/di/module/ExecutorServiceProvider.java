package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app-wide thread pool: it runs the HTTP client's calls and the app's background tasks.
 * Threads are made as needed and end after a minute of idleness.
 */
public final class ExecutorServiceProvider implements Factory<ExecutorService> {

    @Override
    public ExecutorService get() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(),
                runnable -> new Thread(runnable, "app-worker"));
    }
}
