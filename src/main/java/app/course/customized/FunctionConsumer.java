/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each accepted value is passed to the function,
 * and a null return value makes accept throw.
 */
package app.course.customized;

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
        Object invoke = function.invoke(obj);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
