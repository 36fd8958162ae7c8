// Stand-in for Google Fit's SessionsClient (a cloud health service, not served): an insert succeeds
// when the account may write its data types. Nothing reads sessions back, so none are kept.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        for (DataSet dataSet : request.getDataSets()) {
            if (account == null || !account.getGrantedScopes().contains(
                    FitnessOptions.scope(dataSet.getDataType(), FitnessOptions.ACCESS_WRITE))) {
                return Tasks.forException(Fitness.needsPermission());
            }
        }
        return Tasks.forResult(null);
    }
}
