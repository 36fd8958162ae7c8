// Stand-in for Firebase Auth's PhoneAuthCredential (a sign-in service): a typed code together with
// the verification id it was sent under.
package com.google.firebase.auth;

public final class PhoneAuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
