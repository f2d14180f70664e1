/*
 * Fills one SizeMetrics with today's activity from the first available source, checked in this
 * order: Google Fit reads when authorized, the device step counter when step counting is
 * permitted, and otherwise today's stored Fit entity. It runs synchronously inside
 * FitnessDataHandler.getTodayData, which supplies the pending Fit tasks and an empty metrics
 * object. It returns that same object.
 */
package app.course.recommend;

import com.google.android.gms.tasks.Task;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;

import app.metrics.SizeMetrics;
import app.sensor.step.StepManager;
import com.ralrilor.app.fitness.utils.PermissionHelper;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public final class GFitSyncTask<V> implements Callable {
    public final FitnessDataHandler handler;
    public final List buckets;
    public final SizeMetrics sizeMetrics;

    @Override
    public Object call() {
        if (GFitHelper.INSTANCE.isAuthorized()) {
            try {
                // Each Fit task is awaited on a computation thread and writes into the shared
                // sizeMetrics, while blockingLast holds this thread until the stream ends.
                // onErrorReturnItem ends the stream at the first error, so fields from reads not
                // yet done stay unset. An empty list makes blockingLast throw, which the catch
                // absorbs.
                Flowable.fromIterable(buckets).parallel().runOn(Schedulers.computation())
                        .map(task -> {
                            FitnessDataHandler.fillStatsFromDataSet(handler, (Task) task, sizeMetrics);
                            return sizeMetrics;
                        }).sequential()
                        .subscribeOn(Schedulers.io()).onErrorReturnItem(sizeMetrics).blockingLast();
            } catch (Exception e) {
                // A failed read leaves the metrics as far as they were filled.
            }
        } else if (PermissionHelper.isStepCountEnabled(NoxApplication.instance)) {
            // The step-counter path fills only calories and steps; the move and heart-point fields
            // are left untouched.
            sizeMetrics.widthScale = StepManager.INSTANCE.getCalories();
            sizeMetrics.columns = (int) StepManager.INSTANCE.getTodayCount();
        } else {
            GoogleFitEntity entity = GFitHelper.INSTANCE.getTodayFitEntity();
            if (entity != null) {
                sizeMetrics.widthScale = entity.getCal();
                // The stored entity's duration feeds both heightPx and rows.
                sizeMetrics.heightPx = entity.getDuration();
                sizeMetrics.columns = entity.getStep();
                entity.getSpeed();
                sizeMetrics.rows = entity.getDuration();
            }
        }
        return sizeMetrics;
    }

    public GFitSyncTask(FitnessDataHandler handler, List buckets, SizeMetrics sizeMetrics) {
        this.handler = handler;
        this.buckets = buckets;
        this.sizeMetrics = sizeMetrics;
    }
}
