/*
 * Coroutine exception handler that logs each uncaught coroutine exception at error level, tagged
 * with the owning view model's class name.
 */
package app.mine.evaluation;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final  class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public   final NamedViewModel owner;

    public LoggingExceptionHandler(CoroutineContext.Key key, NamedViewModel owner) {
        super(key);
        this.owner = owner;
    }

    @Override
    public   void handleException(CoroutineContext context, Throwable exception) {
        String tag = this.owner.className;
        String message = exception.getMessage();
        // Passing the throwable as the third argument makes Log include its stack trace, not just
        // the message.
        Log.e(tag, message, exception);

    }


}
