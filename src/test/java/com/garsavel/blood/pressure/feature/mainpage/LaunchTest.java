/*
 * Covers the app's start through SplashActivity, built from the package's launch intent as a
 * launcher would. launch() runs the main looper 2 seconds ahead so the splash's delayed jump
 * fires, then returns the activity it started. The tests check the first run reaching the consent
 * screen, a consented guest landing on the Measure tab and switching tabs, and that destroying one
 * splash drops only its own pending jump.
 */
package com.garsavel.blood.pressure.feature.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.PrivacyActivity;
import com.garsavel.blood.pressure.component.SplashActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.chart.ChartFragment;
import com.garsavel.blood.pressure.feature.measure.MeasureFragment;
import com.garsavel.blood.pressure.feature.mine.MineFragment;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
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
    public void firstRunReachesTheConsentScreen() {
        // After the reset in setUp the stored preferences are fresh, which gives the first-run
        // path.
        assertEquals(PrivacyActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void afterConsentTheGuestLandsOnTheMeasureTabAndCanSwitchTabs() {
        // Storing false under "privacy" before launching is what sends the splash to MainActivity
        // instead.
        SPUtils.getInstance().put("privacy", false);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // The guest sign-in goes over the network, so the looper is polled until UserManager
        // reports it.
        AppTestSupport.waitUntil(() -> UserManager.getInstance().isTouristLogin());
        // Once signed in as a guest, the main screen starts SetMemberInfoActivity.
        assertEquals(SetMemberInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The pager opens on the Measure tab, between Chart at 0 and Mine at 2.
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MeasureFragment);

        tabs.getTabAt(0).select();
        // Idling lets the tab selection reach the pager before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ChartFragment);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MineFragment);
    }

    @Test
    public void aSplashClosedEarlyDropsOnlyItsOwnJump() {
        Activity open = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash is destroyed before its delay can end.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // The same 2 seconds that launch() allows for the jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Robolectric keeps one queue of started activities for the whole app.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        // Only one jump is queued, so the open splash kept its jump and the destroyed one's was
        // dropped.
        assertNull(shadowOf(open).getNextStartedActivity());
    }

    private static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager starts the splash as the launcher
        // would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(com.garsavel.blood.pressure.component.SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }
}
