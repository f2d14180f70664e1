package app.course.viewmodel.factory;

import a0.r.a.Function1;

import a0.r.b.Intrinsics;

import io.reactivex.functions.Consumer;

public final class LambdaConsumerA implements Consumer{
   public final Function1 action;

   @Override
   public final void accept(Object t) {
      // The result is discarded; a null return fails the check and throws.
      Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(t), "invoke(...)");
   }

   public LambdaConsumerA(Function1 action) {
      this.action = action;
   }
}
