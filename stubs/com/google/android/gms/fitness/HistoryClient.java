// Stand-in for Google Fit's HistoryClient (a cloud health service, not served): reads the data sets
// of the sessions inserted in this process.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * The stored data sets of the requested type with a point inside the time range.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null || !account.getGrantedScopes().contains(
                FitnessOptions.scope(request.getDataType(), FitnessOptions.ACCESS_READ))) {
            return Tasks.forException(Fitness.needsPermission());
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> found = new ArrayList<>();
        synchronized (SessionsClient.INSERTED) {
            for (SessionInsertRequest inserted : SessionsClient.INSERTED) {
                for (DataSet dataSet : inserted.getDataSets()) {
                    if (!dataSet.getDataType().getName().equals(request.getDataType().getName())) {
                        continue;
                    }
                    for (DataPoint point : dataSet.getDataPoints()) {
                        long time = point.getTimestamp(TimeUnit.MILLISECONDS);
                        if (time >= start && time < end) {
                            found.add(dataSet);
                            break;
                        }
                    }
                }
            }
        }
        return Tasks.forResult(new DataReadResponse(found));
    }
}
