/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, so a lambda can be passed where subscribe
 * expects a Consumer.
 */
package app.debug.action;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    public final Function1 listener;

    public ConsumerAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Calls the listener with the emitted item and discards its result; a null return makes
        // the Kotlin check throw.
        Intrinsics.checkExpressionValueIsNotNull(this.listener.invoke(obj), "invoke(...)");
    }
}
