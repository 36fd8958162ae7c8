/*
 * Checks the country picker round trip from the login screen. LoginActivity, opened with type 1,
 * first shows a default area, and its area row starts SelectAreaActivity for a result. A search
 * narrows the list to one country, and tapping that row and then OK returns RESULT_OK. The result
 * is passed back to LoginActivity by hand, which must then show the country name and its dialling
 * code.
 */
package com.garsavel.blood.pressure.component.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {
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
    public void aCountryPickedReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new android.content.Intent().putExtra("type", 1)).setup().get();
        TextView area = login.findViewById(R.id.tv_area);
        // The default area appears asynchronously, so the test waits for it before opening the
        // picker.
        AppTestSupport.waitUntil(() -> area.getText().toString().equals("United States"));
        login.findViewById(R.id.ll_select_area).performClick();

        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class, request.intent).setup().get();
        ((EditText) select.findViewById(R.id.edt_search)).setText("France");
        ListView list = select.findViewById(R.id.lv_area);
        // Searching for "France" must leave exactly one row, so position 0 below is that country.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        select.findViewById(R.id.tv_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Activities built separately do not pass results to each other, so the picker's code and
        // intent are handed to the login screen here, together with the original request.
        shadowOf(login).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("France", area.getText().toString());
        assertEquals("+33", ((TextView) login.findViewById(R.id.tv_phone_code)).getText().toString());
    }
}
