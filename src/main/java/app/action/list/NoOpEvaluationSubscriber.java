/*
 * An Observable source for evaluation responses that only checks its emitter is not null, then
 * emits no item, no completion and no error.
 */
package app.action.list;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationRespone;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpEvaluationSubscriber<T>
  implements ObservableOnSubscribe<EvaluationRespone>
{
  public static final NoOpEvaluationSubscriber instance = new NoOpEvaluationSubscriber();
  
  @Override
  public final void subscribe(ObservableEmitter<EvaluationRespone> paramObservableEmitter)
  {
    Intrinsics.checkNotNullParameter(paramObservableEmitter, "it");
  }
}
