// Stand-in for Firebase's base exception (Firebase is not served): the error the local phone
// sign-in stand-in reports.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
