/*
 * Checks the avatar picker dialog. OK starts disabled, and tapping a photo in its RecyclerView
 * enables it. OK then hands exactly one PhotoInfo, the one tapped last, to the confirm listener
 * and dismisses the dialog. The confirmed photo's uid and resource id are matched against its
 * position in the pressure_user_image array.
 */
package com.garsavel.blood.pressure.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.AuthorityActivity;
import com.garsavel.blood.pressure.module.network.entity.response.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoDialogTest {

    @Test
    public void okHandsTheLastTappedPhotoToTheListener() {
        Activity activity = Robolectric.buildActivity(AuthorityActivity.class).setup().get();
        ChoosePhotoDialog dialog = new ChoosePhotoDialog(activity);
        List<PhotoInfo> confirmed = new ArrayList<>();
        dialog.setConfirmListener(confirmed::add);
        dialog.show();
        // Idling lets the RecyclerView lay out its rows, so they exist as children before they are
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View ok = dialog.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());

        RecyclerView photos = dialog.findViewById(R.id.rv_photo);
        photos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        photos.getChildAt(2).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();

        assertEquals(1, confirmed.size());
        // The photo at position 2 is the third one: its uid is "3", one above its position, and
        // its resource id is entry 2 of the array.
        assertEquals("3", confirmed.get(0).getUid());
        assertEquals(activity.getResources().obtainTypedArray(R.array.pressure_user_image).getResourceId(2, 0),
                confirmed.get(0).getResourceId());
        assertFalse(dialog.isShowing());
    }
}
