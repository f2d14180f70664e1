/*
 * Coroutine exception handler that reacts to any uncaught coroutine failure by running a
 * no-argument callback. The exception is not handed to the callback, so the callback learns only
 * that a failure happened.
 */
package app.mine.evaluation;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorCallbackHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  public final Function0 callback;

  public ErrorCallbackHandler(CoroutineContext.Key key, Function0 callback) {
    super(key);
    this.callback = callback;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    String message = exception.getMessage();
    this.callback.invoke();
  }
}
