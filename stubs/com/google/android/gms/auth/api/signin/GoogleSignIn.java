// Stand-in for Google sign-in (a sign-in service, not served): no account is signed in until
// permissions are requested; a request grants them at once, records the account in memory and
// answers the activity with RESULT_OK in onActivityResult, as after the consent screen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.FitnessOptions;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static GoogleSignInAccount sAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * The signed-in account, or null while none is.
     */
    public static GoogleSignInAccount getAccountForExtension(Context context, FitnessOptions options) {
        // Google sign-in gives an account here even before any sign-in; this stub gives null until
        // permissions are requested.
        return sAccount;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null && account.getGrantedScopes().containsAll(options.getImpliedScopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        Set<Scope> scopes = new HashSet<>(options.getImpliedScopes());
        if (account != null) {
            scopes.addAll(account.getGrantedScopes());
        }
        sAccount = new GoogleSignInAccount(scopes);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
