/*
 * Maps a Task into the sync task's sizeMetrics. It fills them through
 * FitnessDataHandler.fillStatsFromDataSet with this$0's handler and returns the same object, even
 * when filling throws.
 */
package app.course.recommend;

import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResultApplier<T, R> implements Function<T, R> {
    public final GFitSyncTask this$0;

    public ResultApplier(GFitSyncTask gFitSyncTask) {
        this.this$0 = gFitSyncTask;
    }

    @Override
    public R apply(T o) {
        Task dataSet = (Task) o;
        Intrinsics.checkNotNullParameter(dataSet, "it");
        try {
            FitnessDataHandler.fillStatsFromDataSet(this.this$0.handler, dataSet, this.this$0.sizeMetrics);
        } catch (Exception unused) {
        }
        return (R) this.this$0.sizeMetrics;
    }
}
