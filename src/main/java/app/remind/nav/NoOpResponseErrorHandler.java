/*
 * Response error listener that ignores every error: handleResponseError has an empty body, so
 * errors reaching it are neither logged nor shown.
 */
package app.remind.nav;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class NoOpResponseErrorHandler implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
    }
}
