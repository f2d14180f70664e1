// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness), which no registry
// here serves. Google Fit is a service; this plain stand-in keeps the data in memory, per account.
// The history of one account: insertData adds points; readDailyTotal and readData read them back,
// raw or summed per time bucket. Each call needs the account to hold the data type's OAuth scope
// (read, or write for inserts), as Google Fit does; otherwise the task fails with status 5000.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final int NEEDS_OAUTH_PERMISSIONS = 5000;
    private static final String GMS_PACKAGE = "com.google.android.gms";

    /** Points per account, kept for the life of the process. */
    private static final Map<String, List<DataPoint>> STORE = new HashMap<>();

    /** The aggregate each input type adds up to. */
    private static final Map<DataType, DataType> AGGREGATES = new LinkedHashMap<>();

    static {
        AGGREGATES.put(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA);
        AGGREGATES.put(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED);
        AGGREGATES.put(DataType.TYPE_MOVE_MINUTES, DataType.AGGREGATE_MOVE_MINUTES);
        AGGREGATES.put(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA);
        AGGREGATES.put(DataType.TYPE_HEART_POINTS, DataType.AGGREGATE_HEART_POINTS);
        AGGREGATES.put(DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY);
        AGGREGATES.put(DataType.TYPE_SPEED, DataType.AGGREGATE_SPEED_SUMMARY);
    }

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        Exception denied = checkScope(dataSet.getDataType().getWriteScope());
        if (denied != null) {
            return Tasks.forException(denied);
        }
        synchronized (STORE) {
            List<DataPoint> points = STORE.get(accountKey());
            if (points == null) {
                points = new ArrayList<>();
                STORE.put(accountKey(), points);
            }
            points.addAll(dataSet.getDataPoints());
        }
        // The task returned here is already complete, while the real client's tasks finish only
        // after Google Play services answers, so code that waits on or listens to them gets the
        // result at once.
        return Tasks.forResult(null);
    }

    /** Today's total of the input type (from local midnight to now), as one aggregated point. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        DataType input = dataType;
        DataType output = AGGREGATES.get(dataType);
        if (output == null) {
            for (Map.Entry<DataType, DataType> entry : AGGREGATES.entrySet()) {
                if (entry.getValue().equals(dataType)) {
                    input = entry.getKey();
                    output = dataType;
                }
            }
        }
        if (output == null) {
            return Tasks.forException(new IllegalArgumentException("Unsupported input data type: " + dataType));
        }
        Exception denied = checkScope(input.getReadScope());
        if (denied != null) {
            return Tasks.forException(denied);
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long start = midnight.getTimeInMillis();
        long end = System.currentTimeMillis() + 1;
        return Tasks.forResult(aggregate(select(input, null, start, end), output, start, end));
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        for (DataType type : request.getDataTypes()) {
            Exception denied = checkScope(type.getReadScope());
            if (denied != null) {
                return Tasks.forException(denied);
            }
        }
        for (DataReadRequest.Aggregate aggregate : request.getAggregates()) {
            Exception denied = checkScope(aggregate.inputType.getReadScope());
            if (denied != null) {
                return Tasks.forException(denied);
            }
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            DataSet.Builder set = DataSet.builder(derivedSource(type, "merged"));
            for (DataPoint point : select(type, null, start, end)) {
                set.add(point);
            }
            dataSets.add(set.build());
        }
        List<Bucket> buckets = new ArrayList<>();
        long bucket = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (!request.getAggregates().isEmpty()) {
            for (long from = start; from < end; from += bucket) {
                long to = Math.min(from + bucket, end);
                List<DataSet> sets = new ArrayList<>();
                for (DataReadRequest.Aggregate aggregate : request.getAggregates()) {
                    sets.add(aggregate(select(aggregate.inputType, aggregate.source, from, to),
                            aggregate.outputType, from, to));
                }
                buckets.add(new Bucket(from, to, sets));
            }
        }
        return Tasks.forResult(new DataReadResponse(dataSets, buckets));
    }

    private Exception checkScope(String scope) {
        if (account.getGrantedScopes().contains(new Scope(scope))) {
            return null;
        }
        return new ApiException(new Status(NEEDS_OAUTH_PERMISSIONS,
                "Application needs OAuth consent from the user (" + scope + ")"));
    }

    private String accountKey() {
        if (account.getEmail() != null) {
            return account.getEmail();
        }
        return account.getId() != null ? account.getId() : "";
    }

    /**
     * The account's points of the type that start in [from, to), by start time. A source of the
     * Google Play services package (its merged and estimated streams) takes every source's points.
     */
    private List<DataPoint> select(DataType type, DataSource source, long from, long to) {
        List<DataPoint> selected = new ArrayList<>();
        synchronized (STORE) {
            List<DataPoint> points = STORE.get(accountKey());
            if (points != null) {
                for (DataPoint point : points) {
                    long startTime = point.getStartTime(TimeUnit.MILLISECONDS);
                    if (point.getDataType().equals(type) && startTime >= from && startTime < to
                            && (source == null || GMS_PACKAGE.equals(source.getAppPackageName())
                            || source.equals(point.getDataSource()))) {
                        selected.add(point);
                    }
                }
            }
        }
        selected.sort(Comparator.comparingLong(point -> point.getStartTime(TimeUnit.MILLISECONDS)));
        return selected;
    }

    /** The points summed into the output type over [from, to); no points give an empty data set. */
    private static DataSet aggregate(List<DataPoint> points, DataType output, long from, long to) {
        DataSource source = derivedSource(output, "aggregated");
        DataSet.Builder set = DataSet.builder(source);
        if (points.isEmpty()) {
            return set.build();
        }
        if (output.getFields().contains(Field.FIELD_AVERAGE)) {
            Field field = points.get(0).getDataType().getFields().get(0);
            float sum = 0;
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (DataPoint point : points) {
                float value = number(point, field);
                sum += value;
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            set.add(DataPoint.builder(source).setTimeInterval(from, to, TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_AVERAGE, sum / points.size())
                    .setField(Field.FIELD_MAX, max)
                    .setField(Field.FIELD_MIN, min)
                    .build());
        } else if (output.equals(DataType.AGGREGATE_ACTIVITY_SUMMARY)) {
            Map<Integer, long[]> byActivity = new LinkedHashMap<>();
            for (DataPoint point : points) {
                int activity = point.getValue(Field.FIELD_ACTIVITY).asInt();
                long[] totals = byActivity.get(activity);
                if (totals == null) {
                    totals = new long[2];
                    byActivity.put(activity, totals);
                }
                totals[0] += millis(point);
                totals[1]++;
            }
            for (Map.Entry<Integer, long[]> entry : byActivity.entrySet()) {
                set.add(DataPoint.builder(source).setTimeInterval(from, to, TimeUnit.MILLISECONDS)
                        .setField(Field.FIELD_ACTIVITY, entry.getKey())
                        .setField(Field.FIELD_DURATION, (int) entry.getValue()[0])
                        .setField(Field.FIELD_NUM_SEGMENTS, (int) entry.getValue()[1])
                        .build());
            }
        } else {
            DataPoint.Builder total = DataPoint.builder(source).setTimeInterval(from, to, TimeUnit.MILLISECONDS);
            DataType input = points.get(0).getDataType();
            for (Field field : output.getFields()) {
                float sum = 0;
                for (DataPoint point : points) {
                    sum += input.getFields().contains(field) ? number(point, field)
                            : field.equals(Field.FIELD_DURATION) ? TimeUnit.MILLISECONDS.toMinutes(millis(point)) : 0;
                }
                if (field.getFormat() == Field.FORMAT_INT32) {
                    total.setField(field, Math.round(sum));
                } else {
                    total.setField(field, sum);
                }
            }
            set.add(total.build());
        }
        return set.build();
    }

    private static float number(DataPoint point, Field field) {
        return field.getFormat() == Field.FORMAT_INT32
                ? point.getValue(field).asInt() : point.getValue(field).asFloat();
    }

    private static long millis(DataPoint point) {
        return point.getEndTime(TimeUnit.MILLISECONDS) - point.getStartTime(TimeUnit.MILLISECONDS);
    }

    private static DataSource derivedSource(DataType type, String stream) {
        return new DataSource.Builder().setAppPackageName(GMS_PACKAGE).setDataType(type)
                .setType(DataSource.TYPE_DERIVED).setStreamName(stream).build();
    }
}
