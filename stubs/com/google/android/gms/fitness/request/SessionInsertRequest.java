// Stand-in for Google Fit's SessionInsertRequest (a cloud health service, not served): a session
// and the data sets recorded in it.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

public final class SessionInsertRequest {
    private final List<DataSet> dataSets;

    private SessionInsertRequest(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public static final class Builder {
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            dataSets.add(dataSet);
            return this;
        }

        /**
         * Unlike Google Fit, this builds without a session.
         */
        public SessionInsertRequest build() {
            return new SessionInsertRequest(dataSets);
        }
    }
}
