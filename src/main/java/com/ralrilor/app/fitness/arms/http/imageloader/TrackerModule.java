package com.ralrilor.app.fitness.arms.http.imageloader;

import android.content.Context;

import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;

/**
 * How ImageLoader loads an image: the ConfigModule picks it (ConfigBuilder.Builder.httpClientFactory).
 */
public interface TrackerModule {

    void loadImage(Context context, ImageConfigImpl config);
}
