/*
 * Checks under Robolectric that openActivity starts the named activity class and copies the
 * bundle's extras into the intent.
 */
package cn.oblenix.common.core.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.garsavel.blood.pressure.component.PressureWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void openActivityStartsTheNamedActivityWithItsExtras() {
        // setup runs the activity through create, start and resume, so openActivity is called from
        // a live activity.
        PressureWebActivity activity = Robolectric.buildActivity(PressureWebActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://pressure.example/help");

        activity.openActivity(BaseWebActivity.class, bundle);

        // Robolectric records started intents instead of launching them; this takes the one
        // openActivity queued.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pressure.example/help", started.getStringExtra("url"));
    }
}
