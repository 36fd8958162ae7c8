// Stand-in for Firebase Auth's GetTokenResult (a sign-in service): an ID token made on this
// machine.
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String mToken;

    GetTokenResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
