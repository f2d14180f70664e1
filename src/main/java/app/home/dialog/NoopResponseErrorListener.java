/*
 * Response error listener that ignores every error it receives, so nothing is reported or shown.
 */
package app.home.dialog;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class NoopResponseErrorListener implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
    }
}
