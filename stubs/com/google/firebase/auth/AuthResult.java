// Stand-in for Firebase Auth's AuthResult (a sign-in service): the user a local sign-in produced.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
