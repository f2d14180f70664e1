/*
 * Reaches the dependency graph held by the application object from static code and fails loudly
 * when it cannot.
 */
package com.ralrilor.app.fitness.arms.utils;

import android.content.Context;

import com.ralrilor.app.fitness.arms.base.BaseApplication;

import app.di.injection.AppComponentApi;

/**
 * Reaches the app component from any context of the application.
 */
public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static AppComponentApi obtainAppComponentFromContext(Context context) {
        // Going through the application context lets activity, service and view contexts all reach
        // the same object.
        Context application = context.getApplicationContext();
        if (!(application instanceof BaseApplication)) {
            throw new IllegalStateException(application + " is not a BaseApplication");
        }
        AppComponentApi component = ((BaseApplication) application).getAppComponent();
        // A null component throws here, so callers never receive null.
        if (component == null) {
            throw new IllegalStateException("The application has no app component");
        }
        return component;
    }
}
