// Stand-in for Google Fit's ConfigClient (a cloud health service, not served): disabling Fit
// revokes the account's Fit scopes, so permissions must be asked for again.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final GoogleSignInAccount account;

    ConfigClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> disableFit() {
        if (account == null) {
            return Tasks.forException(Fitness.needsPermission());
        }
        account.getGrantedScopes().removeIf(scope -> scope.getScopeUri().startsWith("fitness:"));
        return Tasks.forResult(null);
    }
}
