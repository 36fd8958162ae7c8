// Stand-in for Google sign-in's client (a sign-in service, not served): the app keeps one but calls
// nothing on it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }
}
