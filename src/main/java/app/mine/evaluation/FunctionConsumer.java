/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted item is passed to the
 * function, and whatever the function returns is discarded.
 */
package app.mine.evaluation;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final   class FunctionConsumer implements Consumer {
  public FunctionConsumer(Function1 function) {
    super();
    this.function = function;
  }

  public   final Function1 function;

  @Override
  public   final void accept(Object object) {
    this.function.invoke(object);
  }
}
