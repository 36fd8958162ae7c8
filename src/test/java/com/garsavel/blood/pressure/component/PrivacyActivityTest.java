/*
 * Checks the consent screen against the local backend. Agreeing writes the "privacy" preference as
 * false and leads through AuthorityActivity to MainActivity. An unticked box disables commit, and
 * read-only mode (extra "type" 1) hides the bottom bar. Each test gets a fresh backend and reset
 * app state in setUp, and the backend is stopped again in tearDown.
 */
package com.garsavel.blood.pressure.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendServer;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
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
    public void agreeingLeadsOnToTheAuthorityScreenAndThenMain() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String policy = ((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString();
        assertFalse(policy.isEmpty());
        // The error string shown when the policy can't be read would also be non-empty, so it is
        // ruled out separately.
        assertFalse(policy.equals(privacy.getString(R.string.pressure_tips_read_asset_error)));

        privacy.findViewById(R.id.tv_commit).performClick();

        // With a default of true, a missing key fails the check, so only an explicit false written
        // by the click passes.
        assertFalse(SPUtils.getInstance().getBoolean("privacy", true));
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(AuthorityActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent; building the activity from it runs the next
        // screen.
        AuthorityActivity authority = Robolectric.buildActivity(AuthorityActivity.class, next).setup().get();
        authority.findViewById(R.id.tv_continue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(authority).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeNeedsTheBoxTickedAndIsHiddenWhenOnlyReading() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ((CheckBox) privacy.findViewById(R.id.cb_agree)).setChecked(false);
        assertFalse(privacy.findViewById(R.id.tv_commit).isEnabled());

        // Type 1 opens the policy for reading only, without the agree bar.
        Intent readOnly = new Intent().putExtra("type", 1);
        PrivacyActivity reading = Robolectric.buildActivity(PrivacyActivity.class, readOnly).setup().get();
        assertEquals(View.GONE, reading.findViewById(R.id.constraint_bottom).getVisibility());
    }
}
