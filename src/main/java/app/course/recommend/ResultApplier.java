package app.course.recommend;

import a0.r.b.g;

import io.reactivex.functions.Function;

/**
 * Fills the task's stats from the data set and returns that same stats object. Any exception is
 * swallowed, so the stream still emits the stats when filling fails partway.
 */
public final class ResultApplier<T, R> implements Function<T, R> {
    public final GFitSyncTask this$0;

    public ResultApplier(GFitSyncTask gFitSyncTask) {
        this.this$0 = gFitSyncTask;
    }

    @Override
    public R apply(T o) {
        d.h.a.d.k.g dataSet = (d.h.a.d.k.g) o;
        g.d(dataSet, "it");
        try {
            FitnessDataHandler.fillStatsFromDataSet(this.this$0.handler, dataSet, this.this$0.stats);
        } catch (Exception unused) {
        }
        return (R) this.this$0.stats;
    }
}
