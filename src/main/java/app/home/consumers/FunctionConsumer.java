/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so a lambda can be passed where RxJava expects a
 * consumer.
 */
package app.home.consumers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The function's result is only checked for null, which throws, and is otherwise
        // discarded.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
