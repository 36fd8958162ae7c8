// Stand-in for Google Fit's DataPoint (a cloud health service, not served): field values at one
// time. Nothing reads a point back, so its time and values are taken and not kept.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private DataPoint() {
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            return this;
        }

        public Builder setField(Field field, float value) {
            return this;
        }

        public DataPoint build() {
            return new DataPoint();
        }
    }
}
