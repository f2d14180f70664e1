package com.ralrilor.app.fitness.arms.http.imageloader;

import android.content.Context;

import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;

/**
 * The app's image loader, from the app component: it loads each ImageConfigImpl's image into its
 * view with the loading strategy the ConfigModule set.
 */
public final class ImageLoader {
    private final TrackerModule strategy;

    public ImageLoader(TrackerModule strategy) {
        this.strategy = strategy;
    }

    public void loadImage(Context context, ImageConfigImpl config) {
        if (strategy == null) {
            throw new IllegalStateException("No image loading strategy: set ConfigBuilder.Builder.httpClientFactory in a ConfigModule");
        }
        strategy.loadImage(context, config);
    }
}
