// Stand-in for Firebase Auth's FirebaseUser (a sign-in service): a user signed in on this machine
// by email link or phone code, with a uid derived from the email or number and ID tokens made here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FirebaseUser {
    private final String mEmail;
    private final String mUid;

    FirebaseUser(String email, String phoneNumber) {
        mEmail = email;
        // The same email or number always gives the same uid, as one account would.
        String account = email != null ? email : phoneNumber;
        mUid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * An account made by email link or phone code has no display name.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * Every call makes a fresh token, so a forced refresh and a plain one behave alike.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Firebase gives a signed JWT; this token is the uid, a dot and random hex.
        return Tasks.forResult(new GetTokenResult(mUid + "." + UUID.randomUUID().toString().replace("-", "")));
    }
}
