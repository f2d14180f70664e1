package com.ralrilor.app.fitness.arms.http.log;

import com.ralrilor.app.fitness.arms.http.CacheProviderSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Logs the app's HTTP calls as far as its level says, and hands each response to the global HTTP
 * handler.
 */
public final class RequestInterceptor implements Interceptor {

    /** What is logged of each call. */
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final CacheProviderSource handler;
    private final InterceptorFactory printer;
    private final Level level;

    public RequestInterceptor(CacheProviderSource handler, InterceptorFactory printer, Level level) {
        this.handler = handler;
        this.printer = printer;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean logResponse = level == Level.RESPONSE || level == Level.ALL;
        if (level == Level.REQUEST || level == Level.ALL) {
            printer.printRequest(request);
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Timber.w(e, "HTTP %s %s failed", request.method(), request.url());
            throw e;
        }
        String body = null;
        if ((logResponse || handler != null) && isText(response.body())) {
            // peekBody leaves the body unread for the caller.
            body = response.peekBody(Long.MAX_VALUE).string();
        }
        if (logResponse) {
            printer.printResponse(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start), response, body);
        }
        return handler != null ? handler.onHttpResultResponse(body, chain, response) : response;
    }

    /** Only text bodies are read: a file download is not buffered in memory. */
    private static boolean isText(ResponseBody body) {
        MediaType type = body != null ? body.contentType() : null;
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
