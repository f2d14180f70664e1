/*
 * Coroutine exception handler kept in a coroutine context under the key given to its constructor.
 * It carries a MarkRemoteData whose tag it reads when a coroutine fails.
 */
package app.coroutine;

import com.ralrilor.app.fitness.remotedata.MarkRemoteData;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MarkExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  public final MarkRemoteData remoteData;

  public MarkExceptionHandler(final CoroutineContext.Key key, MarkRemoteData remoteData) {
    super(key);
    this.remoteData = remoteData;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // Both arguments are checked first, so a null context or exception throws before remoteData is
    // read.
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    String tag = remoteData.tag;


  }
}
