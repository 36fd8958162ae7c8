// Stand-in for Google Fit's Session (a cloud health service, not served): a named activity over a
// time span. Nothing reads a session back, so its details are taken and not kept.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {

    private Session() {
    }

    public static final class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            return this;
        }

        public Builder setActivity(String activity) {
            return this;
        }

        public Session build() {
            return new Session();
        }
    }
}
