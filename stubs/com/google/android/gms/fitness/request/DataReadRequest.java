// Stand-in for Google Fit's DataReadRequest (a cloud health service, not served): the data type to
// read; only the type is read, to check the permission.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataType dataType;

    private DataReadRequest(Builder builder) {
        dataType = builder.dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder aggregate(DataType inputType, DataType outputType) {
            dataType = inputType;
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        /**
         * Unlike Google Fit, this builds without a time range.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
