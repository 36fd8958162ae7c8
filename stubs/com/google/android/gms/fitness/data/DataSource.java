// Stand-in for Google Fit's DataSource (a cloud health service, not served): which app writes which
// data type; only the data type is read.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    private final DataType dataType;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setAppPackageName(String packageName) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        /**
         * Unlike Google Fit, this accepts a builder with no data type set.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
