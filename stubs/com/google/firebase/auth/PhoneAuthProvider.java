// Stand-in for Firebase Auth's PhoneAuthProvider (a sign-in service that can't be reached here):
// instead of texting a code, verifyPhoneNumber records one on this machine, which
// FirebaseAuth.lastSmsCode(number) gives back, and reports it sent.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneAuthProvider {

    private PhoneAuthProvider() {
    }

    /**
     * Takes a number in E.164 form only, as the real service does. The answer comes later on the
     * main thread, and not at all once the activity is finishing.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (options.activity.isFinishing()) {
                return;
            }
            if (!isE164(options.phoneNumber)) {
                options.callbacks.onVerificationFailed(new FirebaseException("The phone number is not in E.164 form"));
                return;
            }
            String verificationId = options.auth.sendSmsCode(options.phoneNumber);
            // Never calls onVerificationCompleted, which Firebase may call after instant
            // verification or SMS auto-retrieval.
            options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    private static boolean isE164(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return number.startsWith("+") && util.isValidNumber(util.parse(number, null));
        } catch (NumberParseException e) {
            return false;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
