/*
 * Builds today's activity duration for the stats screen. When GFitHelper reports authorization, it
 * waits up to two seconds for the given daily-total task and uses the first data point if it holds
 * move minutes. If the wait fails, it falls back to today's locally saved fit entity, which is
 * also the only source when not authorized.
 */
package app.stats;

import app.stats.model.DurationSummary;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DailyTotalCallable implements Callable<DurationSummary> {
    public final StatsPlaceholder model;

    public final Task task;

    @Override
    public DurationSummary call() {
        StatsPlaceholder statsPlaceholder = this.model;
        Task gVar = this.task;
        Intrinsics.checkExpressionValueIsNotNull(gVar, "readDailyTotal");
        // A null model ends the call with a NullPointerException before anything is read.
        if (statsPlaceholder == null) {
            throw null;
        }
        // Mask 7 marks all three arguments as defaults, so duration starts at 0 and stays 0 when
        // no data is found.
        DurationSummary durationSummary = new DurationSummary(0, 0.0f, 0.0f, 7);
        GoogleFitEntity findLocalEntity;
        if (GFitHelper.INSTANCE.isAuthorized()) {
            DataSet dataSet;
            try {
                // Tasks.await blocks the calling thread and throws when called on the main thread;
                // a timeout or failed task goes to the catch.
                dataSet = (DataSet) Tasks.await(gVar, 2L, TimeUnit.SECONDS);
            } catch (Exception exception) {
                // 读取超时或失败时回退到本地记录
                findLocalEntity = GFitHelper.INSTANCE.getTodayFitEntity();
                if (findLocalEntity != null) {
                    durationSummary.duration = findLocalEntity.getDuration();
                }
                return durationSummary;
            }
            Intrinsics.checkExpressionValueIsNotNull(dataSet, "dataSets");
            List<DataPoint> dataPoints = dataSet.getDataPoints();
            // An empty data set, or a first point of another type, returns the zero summary
            // without trying local data.
            if (dataPoints == null || dataPoints.isEmpty()) {
                return durationSummary;
            }
            DataPoint point = dataPoints.get(0);
            Intrinsics.checkExpressionValueIsNotNull(point, "dataPoint");
            if (!Intrinsics.areEqual(point.getDataType(), DataType.TYPE_MOVE_MINUTES)) {
                return durationSummary;
            }
            // The value is multiplied by 60; for example, 25 move minutes give a duration of 1500.
            durationSummary.duration = point.getValue(Field.FIELD_DURATION).asInt() * 60;
        } else {
            findLocalEntity = GFitHelper.INSTANCE.getTodayFitEntity();
            if (findLocalEntity != null) {
                durationSummary.duration = findLocalEntity.getDuration();
            }
        }
        return durationSummary;
    }

    public DailyTotalCallable(StatsPlaceholder statsPlaceholder, Task task) {
        this.model = statsPlaceholder;
        this.task = task;
    }
}
