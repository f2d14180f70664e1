package com.ralrilor.app.fitness.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees every request of the app's HTTP client before it is sent and every response before the
 * caller gets it.
 */
public interface CacheProviderSource {

    /**
     * Returns the response the caller gets. {@code body} is the response body when it is text,
     * otherwise null.
     */
    Response onHttpResultResponse(String body, Interceptor.Chain chain, Response response);

    /** Returns the request that is sent instead of {@code request}. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
