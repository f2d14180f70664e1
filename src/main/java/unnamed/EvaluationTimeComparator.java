/*
 * Compares two EvaluationHistoryDao records by evaluation time, passing the second record's time
 * to CoroutineUtils.compareValues before the first. That reverses the argument order. Modes 0 and
 * 1 behave the same, and other modes throw NullPointerException.
 */
package unnamed;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import app.splash.animation.CoroutineUtils;

import java.util.Comparator;

public final class EvaluationTimeComparator<T> implements Comparator<T> {
    public final int mode;

    public EvaluationTimeComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        int i = this.mode;
        if (i == 0) {
            // Example: with t at time 100 and t2 at time 200, the call receives (200, 100).
            return CoroutineUtils.compareValues(Long.valueOf(((EvaluationHistoryDao) t2).getEvaluationTime()), Long.valueOf(((EvaluationHistoryDao) t).getEvaluationTime()));
        }
        if (i == 1) {
            return CoroutineUtils.compareValues(Long.valueOf(((EvaluationHistoryDao) t2).getEvaluationTime()), Long.valueOf(((EvaluationHistoryDao) t).getEvaluationTime()));
        }
        throw null;
    }
}
