// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness), which no registry
// here serves. Google Fit is a service; this plain stand-in keeps the data in memory, per account.
// What to read: raw data types, and aggregates (an input type or data source summed into an output
// type per time bucket), over a time range.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> dataTypes;
    private final List<Aggregate> aggregates;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        this.dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        this.aggregates = Collections.unmodifiableList(new ArrayList<>(builder.aggregates));
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bucketMillis = builder.bucketMillis;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /** Stand-in only: the requested aggregates, in request order. */
    public List<Aggregate> getAggregates() {
        return aggregates;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    /** Stand-in only: one aggregate of the request; source is null when any source of the input counts. */
    public static final class Aggregate {
        public final DataType inputType;
        public final DataSource source;
        public final DataType outputType;

        Aggregate(DataType inputType, DataSource source, DataType outputType) {
            this.inputType = inputType;
            this.source = source;
            this.outputType = outputType;
        }
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<Aggregate> aggregates = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder read(DataType dataType) {
            // A type is accepted here even if it is also aggregated; the library rejects adding
            // one type as both aggregated and detailed.
            dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            // Any pair of input and output types is accepted here; the library rejects an output
            // type that is not an aggregate of the input type.
            aggregates.add(new Aggregate(inputDataType, null, outputDataType));
            return this;
        }

        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            aggregates.add(new Aggregate(dataSource.getDataType(), dataSource, outputDataType));
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Must specify a valid minimum duration for a bucket: " + duration);
            }
            this.bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            if (start <= 0 || end < start) {
                throw new IllegalArgumentException("Invalid time range: " + start + " - " + end);
            }
            this.startMillis = timeUnit.toMillis(start);
            this.endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (dataTypes.isEmpty() && aggregates.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            if (startMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("Invalid start/end time");
            }
            if (!aggregates.isEmpty() && bucketMillis == 0) {
                throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            }
            return new DataReadRequest(this);
        }
    }
}
