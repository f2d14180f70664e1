package app.course.recommend;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import app.fitness.course.state.CourseStateUpdater;
import app.metrics.SizeMetrics;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FitnessDataHandler {
    public Gson gson;
    public CourseLiveDataHolder cache;
    public final RepositoryManager repositoryManager;
    public final CourseStateUpdater courseStateSource;

    /**
     * Only the first data point is used, and its data type picks the stats field to set. An empty
     * set or any other type leaves stats unchanged.
     */
    public static final void fillStatsFromDataSet(FitnessDataHandler handler, Task task, SizeMetrics stats) {
        try {
            // Waits up to two seconds for the read result.
            DataSet dataSet = (DataSet) Tasks.await(task, 2L, TimeUnit.SECONDS);
            Collection collection = dataSet.getDataPoints();
            if (collection != null && !collection.isEmpty()) {
                DataPoint dataPoint = (DataPoint) dataSet.getDataPoints().get(0);
                DataType dataType = dataPoint.getDataType();
                if (Intrinsics.areEqual(dataType, DataType.TYPE_STEP_COUNT_DELTA)) {
                    stats.columns = dataPoint.getValue(Field.FIELD_STEPS).asInt();
                } else if (Intrinsics.areEqual(dataType, DataType.TYPE_CALORIES_EXPENDED)) {
                    // The value is divided by 1000, so 2500 becomes 2.5.
                    stats.widthScale = dataPoint.getValue(Field.FIELD_CALORIES).asFloat() / 1000.0F;
                } else if (Intrinsics.areEqual(dataType, DataType.TYPE_MOVE_MINUTES)) {
                    // The value is multiplied by 60, so 30 becomes 1800.
                    stats.heightPx = dataPoint.getValue(Field.FIELD_DURATION).asInt() * 60;
                } else if (Intrinsics.areEqual(dataType, DataType.AGGREGATE_SPEED_SUMMARY)) {
                    dataPoint.getValue(Field.FIELD_AVERAGE).asInt();
                } else if (Intrinsics.areEqual(dataType, DataType.AGGREGATE_HEART_POINTS)) {
                    stats.rows = dataPoint.getValue(Field.FIELD_DURATION).asInt() * 60;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including one from the wait, is rethrown unchanged. In GFitSyncTask it
            // ends the parallel read through onErrorReturnItem.
            throw sneakyThrow(thrown);
        }
    }

    public FitnessDataHandler(RepositoryManager repositoryManager, CourseStateUpdater courseStateSource) {
        this.repositoryManager = repositoryManager;
        this.courseStateSource = courseStateSource;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
