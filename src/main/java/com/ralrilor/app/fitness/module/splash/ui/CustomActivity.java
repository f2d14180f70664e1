/*
 * Shows the layout R.layout.activity_custom. When BaseActivity calls initData, it logs
 * "page_custom_inter" if analytics has been set up, then starts a remote config fetch whose result
 * is ignored.
 */
package com.ralrilor.app.fitness.module.splash.ui;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;
import com.ralrilor.app.fitness.utils.RemoteConfigUtils;

import app.analytics.EventLogger;

public final class CustomActivity extends BaseActivity {
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_custom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
        // While EventLogger holds no analytics instance, the event is skipped rather than queued.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("page_custom_inter", null);
        }
        RemoteConfigUtils.fetch(new RemoteConfigUtils.OnFetchListener() {
            @Override
            public void onResult(boolean status) {
                // The fetch result is not used here.
            }
        });
    }
}
