package com.ralrilor.app.fitness.arms.base.delegate;

import android.app.Application;

/**
 * Work a ConfigModule adds to the application's start.
 */
public interface AppDelegate {

    /** Runs in Application.onCreate, once the app component is built. */
    void onCreate(Application application);
}
