package com.ralrilor.app.fitness.arms.http.imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new ImageLoader around the current strategy.
 */
public final class ImageLoader_Factory implements Factory<ImageLoader> {
    private final Provider<TrackerModule> strategyProvider;

    public ImageLoader_Factory(Provider<TrackerModule> strategyProvider) {
        this.strategyProvider = strategyProvider;
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(strategyProvider.get());
    }
}
