// Stand-in for Google Fit (a cloud health service, not served): clients that work on this
// process's memory for the given account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class Fitness {
    private Fitness() {
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(account);
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(account);
    }

    /**
     * The failure of a call the account has no scope for, with Fit's NEEDS_OAUTH_PERMISSIONS code.
     */
    static ApiException needsPermission() {
        return new ApiException(new Status(5000, "NEEDS_OAUTH_PERMISSIONS"));
    }
}
