// Stand-in for Firebase Auth (a sign-in service that can't be reached here): email-link sign-in
// works on this machine. sendSignInLinkToEmail records a link for the address instead of mailing
// it; lastSignInLink(email) is the one addition, so a test or the start can read that link.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAuth {
    private static FirebaseAuth sInstance;

    /** Each recorded link not yet used, with the address it was sent to, oldest first. */
    private final Map<String, String> mLinks = new LinkedHashMap<>();
    private FirebaseUser mCurrentUser;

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
        return mLinks.containsKey(link);
    }

    /**
     * A link works once, and only with the address it was sent to.
     */
    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        if (!email.equals(mLinks.get(link))) {
            return Tasks.forException(new IllegalArgumentException("The sign-in link is not valid for this email"));
        }
        mLinks.remove(link);
        FirebaseUser user = new FirebaseUser(email);
        mCurrentUser = user;
        return Tasks.forResult(() -> user);
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public void signOut() {
        mCurrentUser = null;
    }
}
