// Stand-in for Firebase Auth (a sign-in service that can't be reached here): email-link and phone
// sign-in work on this machine. sendSignInLinkToEmail records a link for the address instead of
// mailing it, and PhoneAuthProvider records a code for the number instead of texting it;
// lastSignInLink(email) and lastSmsCode(number) are the additions, so a test or the start can read
// them.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAuth {
    private static FirebaseAuth sInstance;

    /** Each recorded link not yet used, with the address it was sent to, oldest first. */
    private final Map<String, String> mLinks = new LinkedHashMap<>();
    /** Each texted code not yet used, by verification id: the number and the code, oldest first. */
    private final Map<String, String[]> mSmsCodes = new LinkedHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /**
     * Fails, as the real service does, when the settings do not ask for the code to be handled
     * in the app.
     */
    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (!settings.handleCodeInApp) {
            return Tasks.forException(new IllegalArgumentException("handleCodeInApp must be true for an email sign-in link"));
        }
        String link = Uri.parse(settings.url).buildUpon()
                .appendQueryParameter("apiKey", "local")
                .appendQueryParameter("oobCode", UUID.randomUUID().toString().replace("-", ""))
                .appendQueryParameter("mode", "signIn")
                .appendQueryParameter("email", email)
                .build().toString();
        mLinks.put(link, email);
        return Tasks.forResult(null);
    }

    /**
     * The newest unused link recorded for the address, or null.
     */
    public String lastSignInLink(String email) {
        String last = null;
        for (Map.Entry<String, String> entry : mLinks.entrySet()) {
            if (entry.getValue().equals(email)) {
                last = entry.getKey();
            }
        }
        return last;
    }

    public boolean isSignInWithEmailLink(String link) {
        // Firebase checks only the link's form; here only a recorded, unused link passes.
        return mLinks.containsKey(link);
    }

    /**
     * A link works once, and only with the address it was sent to.
     */
    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        if (!email.equals(mLinks.get(link))) {
            // Firebase fails with a FirebaseAuthException subclass here, not
            // IllegalArgumentException.
            return Tasks.forException(new IllegalArgumentException("The sign-in link is not valid for this email"));
        }
        mLinks.remove(link);
        FirebaseUser user = new FirebaseUser(email, null);
        return Tasks.forResult(() -> user);
    }

    /**
     * Records a six-digit code for the number and gives the verification id it is sent under.
     */
    String sendSmsCode(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString().replace("-", "");
        mSmsCodes.put(verificationId, new String[]{phoneNumber, String.format(Locale.US, "%06d", mRandom.nextInt(1000000))});
        return verificationId;
    }

    /**
     * The newest unused code recorded for the number, or null.
     */
    public String lastSmsCode(String phoneNumber) {
        String last = null;
        for (String[] sent : mSmsCodes.values()) {
            if (sent[0].equals(phoneNumber)) {
                last = sent[1];
            }
        }
        return last;
    }

    /**
     * A code works once, and only with the verification id it was sent under; a wrong code leaves
     * it open for another try.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = mSmsCodes.get(credential.verificationId);
        if (sent == null || !sent[1].equals(credential.smsCode)) {
            // Firebase fails with FirebaseAuthInvalidCredentialsException for a wrong code, not
            // IllegalArgumentException.
            return Tasks.forException(new IllegalArgumentException("The verification code is not valid"));
        }
        mSmsCodes.remove(credential.verificationId);
        FirebaseUser user = new FirebaseUser(null, sent[0]);
        return Tasks.forResult(() -> user);
    }

    /**
     * The app never asks who is signed in, so no user is kept and there is nothing to forget.
     */
    public void signOut() {
    }
}
