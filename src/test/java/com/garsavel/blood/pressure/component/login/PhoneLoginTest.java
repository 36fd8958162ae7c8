/*
 * Drives the phone-number login path under Robolectric. The login chooser's phone button starts
 * LoginActivity, where a typed US number is saved in SPUtils in international form. The sign-in
 * tap then starts PhoneVerificationActivity, and its code field receives digits one keystroke at a
 * time. Each test starts a backend through AppTestSupport in setUp and stops it in tearDown. One
 * test expects the texted code to log a new user in and open member setup; the other expects a
 * wrong code to leave the user logged out and show the error toast.
 */
package com.garsavel.blood.pressure.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the code screen for a US number through the login screens, with the code sent. */
    private PhoneVerificationActivity openCodeScreen() {
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        select.findViewById(R.id.btn_phone).performClick();
        // Robolectric does not launch a started activity by itself, so the intent captured from
        // the chooser is built into LoginActivity here; the verification screen is built the same
        // way below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText("(201) 555-0123");
        login.findViewById(R.id.tv_sign_in).performClick();
        // Example: "(201) 555-0123" keeps its ten digits 2015550123 and gains the +1 prefix of a
        // US number, giving +12015550123.
        assertEquals("+12015550123", SPUtils.getInstance().getString("phone"));
        Intent next = shadowOf(login).getNextStartedActivity();
        PhoneVerificationActivity verification = Robolectric.buildActivity(PhoneVerificationActivity.class, next).setup().get();
        // Runs the main-thread work the verification screen posted during setup, so the helper
        // returns with the code already sent.
        shadowOf(Looper.getMainLooper()).idle();
        return verification;
    }

    /** Types the code one digit at a time, as the keyboard does. */
    private void type(PhoneVerificationActivity verification, String code) {
        EditText field = verification.findViewById(R.id.et_code);
        for (char digit : code.toCharArray()) {
            // Each setText replaces the field with a single digit, so the code screen has to
            // collect the digits itself.
            field.setText(String.valueOf(digit));
        }
    }

    @Test
    public void theTextedCodeLogsANewUserInAndOpensMemberSetup() {
        PhoneVerificationActivity verification = openCodeScreen();
        type(verification, FirebaseAuth.getInstance().lastSmsCode("+12015550123"));

        // Login completes asynchronously after the last digit, so the test polls instead of
        // asserting at once.
        AppTestSupport.waitUntil(() -> UserManager.getInstance().isLogin());
        assertEquals(6, UserManager.getInstance().getUserInfo().getLogin_type());
        assertEquals(SetMemberInfoActivity.class.getName(),
                shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() {
        PhoneVerificationActivity verification = openCodeScreen();
        String code = FirebaseAuth.getInstance().lastSmsCode("+12015550123");
        // Picks a code that differs from the one sent: 000000, or 111111 when the sent code
        // happens to be 000000.
        type(verification, code.equals("000000") ? "111111" : "000000");
        // Idling lets the refused check post its toast before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(verification.getString(R.string.pressure_text_verification_code_error), ShadowToast.getTextOfLatestToast());
    }
}
