// Stand-in for Google sign-in's account (a sign-in service, not served): the scopes granted to the
// app; the set is live, so revoking a grant removes it here.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(Set<Scope> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
