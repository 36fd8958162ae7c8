// Stand-in for Google Fit's HistoryClient (a cloud health service, not served): a read succeeds
// when the account may read the requested type. The app only logs whether it did, so the
// response carries no data.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null || !account.getGrantedScopes().contains(
                FitnessOptions.scope(request.getDataType(), FitnessOptions.ACCESS_READ))) {
            return Tasks.forException(Fitness.needsPermission());
        }
        return Tasks.forResult(new DataReadResponse());
    }
}
