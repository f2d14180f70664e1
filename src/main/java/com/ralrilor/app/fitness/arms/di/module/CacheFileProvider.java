package com.ralrilor.app.fitness.arms.di.module;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * The directory RxCache keeps its records in, inside the cache directory.
 */
public final class CacheFileProvider implements Factory<File> {
    private final Provider<File> cacheDir;

    public CacheFileProvider(Provider<File> cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    public File get() {
        return new File(cacheDir.get(), "RxCache");
    }
}
