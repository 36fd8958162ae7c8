/*
 * Walks the e-mail sign-in flow end to end against the local backend. The chooser opens
 * LoginActivity, and signing in opens EmailVerificationActivity. The link FirebaseAuth holds for
 * the address is then replayed through RedictActivity, whose forwarded intent is delivered back to
 * the verification screen, which is still open. Each started intent is read from the shadow and
 * built by hand, because Robolectric starts nothing by itself. The other tests check that an empty
 * or malformed address never leaves the login screen, and that a link other than a sign-in link
 * goes to the web page.
 */
package com.garsavel.blood.pressure.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.PressureWebActivity;
import com.garsavel.blood.pressure.component.RedictActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theEmailedLinkLogsANewUserInAndOpensMemberSetup() {
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        select.findViewById(R.id.btn_email).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText("ann@example.com");
        login.findViewById(R.id.tv_sign_in).performClick();

        ActivityController<EmailVerificationActivity> verification =
                Robolectric.buildActivity(EmailVerificationActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Idling the main looper lets work posted during the verification screen's setup finish
        // before the link is read.
        shadowOf(Looper.getMainLooper()).idle();
        String link = FirebaseAuth.getInstance().lastSignInLink("ann@example.com");

        // The mail app opens the link, which comes back through the deep-link screen.
        RedictActivity redict = Robolectric.buildActivity(RedictActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Advancing the clock by 200 ms runs what RedictActivity posted within that time, so its
        // forwarding has happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent back = shadowOf(redict).getNextStartedActivity();
        assertEquals(EmailVerificationActivity.class.getName(), back.getComponent().getClassName());
        // Pausing, delivering the intent and resuming mirrors how Android hands a new intent to a
        // running activity; the verification screen then signs in with the link.
        verification.pause().newIntent(back).resume();

        // The login answer arrives on a network thread, so the looper is idled in a loop until the
        // session is set.
        AppTestSupport.waitUntil(() -> UserManager.getInstance().isLogin());
        // Type 5 is the e-mail link login, the same type AppTestSupport.login(String) signs in
        // with.
        assertEquals(5, UserManager.getInstance().getUserInfo().getLogin_type());
        assertEquals("ann@example.com", UserManager.getInstance().getUserInfo().getEmail());
        // For a user new to the backend, verification goes on to member setup.
        assertEquals(SetMemberInfoActivity.class.getName(),
                shadowOf(verification.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView signIn = login.findViewById(R.id.tv_sign_in);
        TextView error = login.findViewById(R.id.tv_email_error_tag);
        // With the field empty the button is disabled, so the click below does nothing: it shows
        // no error and starts no screen.
        assertFalse(signIn.isEnabled());
        signIn.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.edt_email)).setText("ann@example");
        assertTrue(signIn.isEnabled());
        signIn.performClick();

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.pressure_text_the_email_address_you_entered_is_incorrect), error.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anyOtherLinkOpensTheWebPage() {
        // A link that isn't a sign-in link is passed on unchanged as the web page's url extra.
        String url = "https://links.example/blood_pressure/help";
        RedictActivity redict = Robolectric.buildActivity(RedictActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // As in the sign-in test, 200 ms of Robolectric time lets RedictActivity forward before
        // its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent web = shadowOf(redict).getNextStartedActivity();
        assertEquals(PressureWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
    }
}
