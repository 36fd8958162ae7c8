// Stand-in for Google Fit's Session (a cloud health service, not served): a named activity over a
// time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final String name;
    private final String identifier;
    private final String description;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String activity;

    private Session(Builder builder) {
        name = builder.name;
        identifier = builder.identifier;
        description = builder.description;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        activity = builder.activity;
    }

    public static final class Builder {
        private String name;
        private String identifier;
        private String description;
        private long startTimeMillis;
        private long endTimeMillis;
        private String activity;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Session build() {
            return new Session(this);
        }
    }
}
