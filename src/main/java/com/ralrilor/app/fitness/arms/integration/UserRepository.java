/*
 * Keeps one shared list of fragment lifecycle callbacks and attaches it to the support fragment
 * manager of each activity as that activity is created. Only the creation step does any work. The
 * list is kept by reference, so whatever it holds at the moment an activity is created is what
 * gets registered.
 */
package com.ralrilor.app.fitness.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Registers the fragment callbacks the ConfigModules add on the fragment manager of every
 * FragmentActivity, for its fragments and their child fragments.
 */
public final class UserRepository implements Application.ActivityLifecycleCallbacks {
    /** Filled by the ConfigModules while the application is created. */
    public final List<FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacks;

    /**
     * The list is stored, not copied, so callbacks added later reach only activities created after
     * that point.
     */
    public UserRepository(List<FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities without a support fragment manager are skipped.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentCallbacks) {
                // A recreated activity is a new instance with its own manager, so the callbacks
                // are registered on it again.
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    /**
     * No later lifecycle stage registers or undoes anything.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
