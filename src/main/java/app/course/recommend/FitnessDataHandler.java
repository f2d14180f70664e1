package app.course.recommend;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import app.data.repository.RepositoryManager;
import app.fitness.course.state.CourseStateUpdater;
import app.metrics.SizeMetrics;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

public final class FitnessDataHandler {
    public d.h.e.j gson;
    public CourseLiveDataHolder cache;
    public final RepositoryManager repositoryManager;
    public final CourseStateUpdater courseStateSource;

    /**
     * Only the first data point is used, and its data type picks the stats field to set. An empty
     * set or any other type leaves stats unchanged.
     */
    public static final void fillStatsFromDataSet(FitnessDataHandler handler, d.h.a.d.k.g task, SizeMetrics stats) {
        try {
            // Waits up to two seconds for the read result.
            DataSet dataSet = (DataSet) d.h.a.d.c.j.r.a.a(task, 2L, TimeUnit.SECONDS);
            Collection collection = dataSet.C();
            if (collection != null && !collection.isEmpty()) {
                DataPoint dataPoint = (DataPoint) dataSet.C().get(0);
                DataType dataType = dataPoint.e.e;
                if (a0.r.b.g.a(dataType, DataType.i)) {
                    stats.columns = dataPoint.a(Field.k).D();
                } else if (a0.r.b.g.a(dataType, DataType.l)) {
                    // The value is divided by 1000, so 2500 becomes 2.5.
                    stats.widthScale = dataPoint.a(Field.H).C() / 1000.0F;
                } else if (a0.r.b.g.a(dataType, DataType.z)) {
                    // The value is multiplied by 60, so 30 becomes 1800.
                    stats.heightPx = dataPoint.a(Field.m).D() * 60;
                } else if (a0.r.b.g.a(dataType, DataType.M)) {
                    dataPoint.a(Field.A).D();
                } else if (a0.r.b.g.a(dataType, DataType.F)) {
                    stats.rows = dataPoint.a(Field.v).D() * 60;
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
