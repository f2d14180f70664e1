// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry here serves:
// hands an error to the ResponseErrorListener together with the handler's context.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ErrorHandlerFactory {
    private final Context context;
    private final ResponseErrorListener listener;

    ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }
}
