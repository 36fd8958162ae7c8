// Stand-in for Google Fit's DataPoint (a cloud health service, not served): field values at one
// time.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final long timestampNanos;
    private final Map<String, Float> values;

    private DataPoint(long timestampNanos, Map<String, Float> values) {
        this.timestampNanos = timestampNanos;
        this.values = values;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder();
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private long timestampNanos;
        private final Map<String, Float> values = new HashMap<>();

        private Builder() {
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timestampNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field.getName(), value);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(timestampNanos, values);
        }
    }
}
