/*
 * Checks linking the two fitness services, each test running against a fresh backend with a user
 * logged in. The Google Fit switch must record google_fit_type in SPUtils and add or remove the
 * fitness scopes on the signed-in account. The Fitbit switch opens the authorization page. The
 * redirect back to the app is then delivered as a new intent, and the token obtained for the code
 * must be stored both in SPUtils and on the server. Turning the switch off must clear both.
 */
package com.garsavel.blood.pressure.feature.mine;

import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import backend.BackendServer;

import cn.oblenix.common.core.util.GsonUtils;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.module.network.entity.response.RspFitToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FitnessLinkTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppTestSupport.startBackend();
        // Login happens in setUp, so both screens open with a signed-in user.
        AppTestSupport.login("ann@example.com");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theGoogleFitSwitchRecordsPermissionAndSetting() {
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        View toggle = fit.findViewById(R.id.iv_google_fit_arrow);
        toggle.performClick();
        // Turning the switch on completes asynchronously, so the test waits until the toggle shows
        // selected.
        waitUntil(toggle::isSelected);
        assertEquals(1, SPUtils.getInstance().getInt("google_fit_type", 0));
        assertFalse(GoogleSignIn.getAccountForExtension(fit, null).getGrantedScopes().isEmpty());

        toggle.performClick();
        // Turning off is asserted without a wait, so it must take effect at once.
        assertFalse(toggle.isSelected());
        assertEquals(0, SPUtils.getInstance().getInt("google_fit_type", 0));
        // After unlinking, no granted scope may start with "fitness:", although other scopes may
        // remain.
        assertTrue(GoogleSignIn.getAccountForExtension(fit, null).getGrantedScopes().stream()
                .noneMatch(scope -> scope.getScopeUri().startsWith("fitness:")));
    }

    @Test
    public void theFitbitCallbackCodeGetsATokenStoredAndUnlinkingRevokesIt() {
        ActivityController<FitbitActivity> controller = Robolectric.buildActivity(FitbitActivity.class).setup();
        FitbitActivity fitbit = controller.get();
        View toggle = fitbit.findViewById(R.id.iv_fitbit_arrow);
        toggle.performClick();
        Intent authorize = shadowOf(fitbit).getNextStartedActivity();
        assertTrue(authorize.getDataString().startsWith("https://www.fitbit.com/oauth2/authorize?response_type=code"));

        // Fitbit sends the browser back to the app's redirect URI with the code and the state it was given.
        String state = authorize.getData().getQueryParameter("state");
        // newIntent hands the callback to the running activity, and the pause and resume below let
        // it process that intent.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bloodpressure://fitbitcallback?code=c0de42&state=" + state + "#_=_")));
        controller.pause().resume();
        waitUntil(toggle::isSelected);
        // The local token is stored as RspFitToken JSON, and its access token must match the one
        // the server keeps under fitTokens.
        RspFitToken token = GsonUtils.fromJson(SPUtils.getInstance().getString("fit_bit_token", ""), RspFitToken.class);
        Map<String, Map<String, Object>> tokens = MineTestSupport.stored(server, "fitTokens");
        assertEquals(token.getAccess_token(), tokens.values().iterator().next().get("access_token"));
        assertEquals(1, SPUtils.getInstance().getInt("fit_bit_type", 0));

        toggle.performClick();
        waitUntil(() -> !toggle.isSelected());
        assertEquals("", SPUtils.getInstance().getString("fit_bit_token", ""));
        // Unlinking must remove the token from the server as well as from SPUtils.
        assertTrue(tokens.isEmpty());
    }
}
