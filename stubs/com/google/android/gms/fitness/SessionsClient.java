// Stand-in for Google Fit's SessionsClient (a cloud health service, not served): inserted sessions
// are kept in memory when the account may write their data types.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class SessionsClient {
    static final List<SessionInsertRequest> INSERTED = new ArrayList<>();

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
        synchronized (INSERTED) {
            INSERTED.add(request);
        }
        return Tasks.forResult(null);
    }
}
