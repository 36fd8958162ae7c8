// Stand-in for Google Fit's DataReadRequest (a cloud health service, not served): the data type and
// time range to read.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataType dataType;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataReadRequest(Builder builder) {
        dataType = builder.dataType;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    /**
     * The type read. This stand-in answers with the stored data sets of this type, neither
     * aggregated nor split into time buckets.
     */
    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataType dataType;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder aggregate(DataType inputType, DataType outputType) {
            dataType = inputType;
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startTimeMillis = unit.toMillis(start);
            endTimeMillis = unit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
