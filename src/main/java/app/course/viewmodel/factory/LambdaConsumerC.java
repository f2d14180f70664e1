/*
 * Lets an RxJava stream feed items to a Kotlin one-argument function, raising an exception
 * whenever that function returns null.
 */
package app.course.viewmodel.factory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class LambdaConsumerC implements Consumer{
   public final Function1 action;

   @Override
   public final void accept(Object t) {
      Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(t), "invoke(...)");
   }

   public LambdaConsumerC(Function1 action) {
      this.action = action;
   }
}
