/*
 * Offers one shared response-error listener, INSTANCE, whose handler returns without acting on the
 * context or throwable it receives.
 */
package app.fitness.gfit.guide;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ResponseErrorHandler implements ResponseErrorListener {
    public static final ResponseErrorHandler INSTANCE = new ResponseErrorHandler();

    @Override
    public final void handleResponseError(Context context, Throwable th) {
    }
}
