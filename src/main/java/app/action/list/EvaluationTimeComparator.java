/*
 * Orders evaluation history records by their evaluation time.
 */
package app.action.list;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;

import app.splash.animation.CoroutineUtils;

import java.util.Comparator;

public final class EvaluationTimeComparator<T>
  implements Comparator<T>
{
  // newest evaluation first
  @Override
  public final int compare(T paramT1, T paramT2)
  {
    // Passing the second record's time first reverses the order CoroutineUtils.compare would give.
    return CoroutineUtils.compare(Long.valueOf(((EvaluationHistoryDao)paramT2).getEvaluationTime()), Long.valueOf(((EvaluationHistoryDao)paramT1).getEvaluationTime()));
  }
}
