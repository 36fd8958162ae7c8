/*
 * Inflates every layout listed in the generated DataBinderMapperImpl and checks that each produces
 * its own binding class with every public field set. The layout table is read by reflection from
 * InnerLayoutIdLookup.sKeys, a map from "layout/..._0" keys to layout ids, and its size is
 * asserted. The expected class name for each key is built by stripping the prefix and suffix and
 * capitalising each underscore-separated part.
 */
package com.garsavel.blood.pressure.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.DataBinderMapperImpl;
import com.garsavel.blood.pressure.component.AuthorityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsTest {
    @Test
    public void everyMappedLayoutInflatesToItsOwnBinding() throws Exception {
        AppTestSupport.resetState();
        AuthorityActivity activity = Robolectric.buildActivity(AuthorityActivity.class).setup().get();
        ViewGroup parent = new FrameLayout(activity);
        // The FrameLayout parent gives inflate a container for resolving layout params, and
        // passing false keeps the inflated views out of it.
        activity.setContentView(parent);
        Class<?> lookup = Class.forName(DataBinderMapperImpl.class.getName() + "$InnerLayoutIdLookup");
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        Map<?, ?> layouts = (Map<?, ?>) keys.get(null);
        assertEquals(66, layouts.size());

        for (Map.Entry<?, ?> layout : layouts.entrySet()) {
            // Example: the key "layout/a_b_0" becomes "a_b" and then the expected class name
            // "ABBindingImpl".
            String name = ((String) layout.getKey()).replaceAll("^layout/|_0$", "");
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), (Integer) layout.getValue(), parent, false);
            StringBuilder expected = new StringBuilder();
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
            // The public fields are declared on the binding's superclass, not on the Impl class
            // itself, so the superclass is the one scanned.
            for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(view.getModifiers())) {
                    assertNotNull(name + "." + view.getName(), view.get(binding));
                }
            }
        }
    }
}
