// Stand-in for Google Fit's DataSet (a cloud health service, not served): the points of one data
// source; only its data type is read, to check the write permission.
package com.google.android.gms.fitness.data;

public final class DataSet {
    private final DataSource dataSource;

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public static final class Builder {
        private final DataSource dataSource;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder add(DataPoint dataPoint) {
            return this;
        }

        public DataSet build() {
            return new DataSet(dataSource);
        }
    }
}
