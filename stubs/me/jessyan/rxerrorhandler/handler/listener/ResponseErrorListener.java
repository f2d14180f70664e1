// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry here serves:
// receives every error that an ErrorHandleSubscriber gets.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
