/*
 * Returns the Application's cache directory as a File, getting the Application from the provider
 * on each get call.
 */
package com.ralrilor.app.fitness.arms.di.module;

import android.app.Application;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * The app's cache directory.
 */
public final class CacheDirProvider implements Factory<File> {
    private final Provider<Application> application;

    public CacheDirProvider(Provider<Application> application) {
        this.application = application;
    }

    @Override
    public File get() {
        // Nothing is kept here, so each call reads the directory again.
        return application.get().getCacheDir();
    }
}
