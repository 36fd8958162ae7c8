// Stand-in for Google sign-in's client (a sign-in service, not served): holds the options it was
// made with.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }
}
