/*
 * Runs as a WorkManager worker that shows one local push. The constructor keeps the job's input
 * data, and doWork reads its "action" string, passes it to LocalPushNotifier.showPush and reports
 * success. The static TAG_ constants are the class's simple name plus a suffix, computed once when
 * the class loads.
 */
package com.ralrilor.app.fitness.module.push;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.push.LocalPushNotifier;

public final class LocalPushWorkManager extends Worker {
    /**
     * Taken from the parameters in the constructor, so doWork reads the same key/value map the job
     * was enqueued with.
     */
    public final Data inputData;

    public LocalPushWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data data = workerParams.getInputData();
        inputData = data;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public ListenableWorker.Result doWork() {
        // A missing "action" key and a value of any other type both end up as null here.
        Object action = inputData.getKeyValueMap().get("action");
        String type = action instanceof String ? (String) action : null;
        // With no usable action the worker throws instead of returning a result, so showPush is
        // never called with null.
        if (type == null) {
            throw new NullPointerException();
        }
        LocalPushNotifier.showPush(type);
        ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
        return success;
    }

    public static final String TAG_1;

    public static final String TAG_3;

    public static final String TAG_7;

    public static final String TAG_EXERCISE;

    public static final String TAG_ARTICLE;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    static {
        // Each tag is the class's simple name plus a suffix, e.g. "LocalPushWorkManager" + '3'
        // gives "LocalPushWorkManager3" and + "article" gives "LocalPushWorkManagerarticle".
        String simpleName = LocalPushWorkManager.class.getSimpleName();
        TAG_1 = simpleName + '1';
        String simpleName2 = LocalPushWorkManager.class.getSimpleName();
        TAG_3 = simpleName2 + '3';
        String simpleName3 = LocalPushWorkManager.class.getSimpleName();
        TAG_7 = simpleName3 + '7';
        String simpleName4 = LocalPushWorkManager.class.getSimpleName();
        TAG_EXERCISE = simpleName4 + "exercise";
        String simpleName5 = LocalPushWorkManager.class.getSimpleName();
        TAG_ARTICLE = simpleName5 + "article";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
