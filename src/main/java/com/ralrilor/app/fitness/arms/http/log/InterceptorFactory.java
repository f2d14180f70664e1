package com.ralrilor.app.fitness.arms.http.log;

import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Writes what RequestInterceptor logs of an HTTP call to Timber.
 */
public final class InterceptorFactory {
    private static final String TAG = "HTTP";

    public void printRequest(Request request) {
        Timber.tag(TAG).d("--> %s %s", request.method(), request.url());
    }

    /** {@code body} is null when the response body is not text. */
    public void printResponse(long tookMs, Response response, String body) {
        Timber.tag(TAG).d("<-- %d %s (%d ms)%s", response.code(), response.request().url(), tookMs,
                body != null ? "\n" + body : "");
    }
}
