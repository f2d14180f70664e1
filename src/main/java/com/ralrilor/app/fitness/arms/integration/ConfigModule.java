package com.ralrilor.app.fitness.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ralrilor.app.fitness.arms.base.delegate.AppDelegate;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;

import java.util.List;

/**
 * Configures the app framework. The application builds its component from the options every
 * ConfigModule named in the manifest (meta-data with the value "ConfigModule") applies, and
 * registers the callbacks they add.
 */
public interface ConfigModule {

    /** Sets the options the app component is built from. */
    void applyOptions(Context context, ConfigBuilder.Builder builder);

    /** Adds callbacks that are registered on the fragment manager of every FragmentActivity. */
    void addFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> callbacks);

    /** Adds delegates that run when the application is created. */
    void addAppDelegates(Context context, List<AppDelegate> delegates);

    /** Adds callbacks that are registered on the application for every activity. */
    void addActivityLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks);
}
