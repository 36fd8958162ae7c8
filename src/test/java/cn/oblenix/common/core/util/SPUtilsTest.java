/*
 * Checks that SPUtils writes into the shared preferences file named "spUtils", that its getters
 * read the values back, and that a removed string then reads as empty.
 */
package cn.oblenix.common.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    @Test
    public void valuesAreKeptInThePreferencesFile() {
        SPUtils.getInstance().put("user_info", "{\"id\":7}", true);
        SPUtils.getInstance().put("member_number", 2);
        SPUtils.getInstance().put("privacy", false);

        // Reads the file directly, so the asserts check what is stored and not only what SPUtils'
        // own getters return.
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        assertEquals("{\"id\":7}", file.getString("user_info", null));
        assertEquals(2, file.getInt("member_number", 0));
        // The default true is ignored because the stored false is found.
        assertFalse(SPUtils.getInstance().getBoolean("privacy", true));

        SPUtils.getInstance().remove("user_info", true);
        // After removal, the one-argument getString returns the empty string rather than null.
        assertEquals("", SPUtils.getInstance().getString("user_info"));
    }
}
