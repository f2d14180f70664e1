// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness), which no registry
// here serves. Google Fit is a service; this plain stand-in keeps the data in memory, per account.
// One reading of a data type over a time interval (or at an instant), with a value per field.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startMillis;
    private long endMillis;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        DataType type = dataSource.getDataType();
        this.values = new Value[type.getFields().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(type.getFields().get(i).getFormat());
        }
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public Value getValue(Field field) {
        return values[getDataType().indexOf(field)];
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + getDataType().getName() + " " + java.util.Arrays.toString(values)
                + " @" + startMillis + "-" + endMillis + "}";
    }

    public static final class Builder {
        private final DataPoint point;
        private boolean built;

        private Builder(DataSource dataSource) {
            this.point = new DataPoint(dataSource);
        }

        public Builder setField(Field field, int value) {
            // The format is not checked here, so an int can go into a float field and a float into
            // an int field, where asInt truncates it; the library throws on such a mismatch.
            point.getValue(field).set(value);
            return this;
        }

        public Builder setField(Field field, float value) {
            point.getValue(field).set(value);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            // Times are kept in milliseconds here, so any finer part is dropped; the library keeps
            // nanoseconds.
            point.startMillis = unit.toMillis(startTime);
            point.endMillis = unit.toMillis(endTime);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            point.startMillis = unit.toMillis(timestamp);
            point.endMillis = point.startMillis;
            return this;
        }

        public DataPoint build() {
            if (built) {
                throw new IllegalStateException("DataPoint#build should not be called multiple times.");
            }
            built = true;
            return point;
        }
    }
}
