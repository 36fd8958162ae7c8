/*
 * Checks GenderView. setGender shows a side without calling the callback registered through
 * setCalcBack. Each tap on the view's first child switches to the other gender, reports it and
 * restyles both halves. assertShown defines the shown state: the chosen half is selected with
 * white text, and the other half is unselected with pressure_color_797979 text.
 */
package com.garsavel.blood.pressure.customview.gender_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.AuthorityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenderViewTest {

    @Test
    public void aSetGenderIsShownSilentlyAndEachTapFlipsReportsAndShowsTheOtherSide() {
        GenderView view = new GenderView(Robolectric.buildActivity(AuthorityActivity.class).setup().get());
        List<Integer> reported = new ArrayList<>();
        view.setCalcBack(reported::add);

        // The member editor shows a saved woman this way.
        view.setGender(Gender.FEMALE);
        assertShown(view, R.id.layout_female, R.id.tv_female, R.id.layout_male, R.id.tv_male);
        assertTrue(reported.isEmpty());

        // The same first child is tapped twice, and it switches from female to male and back, so
        // it toggles the gender rather than choosing one side.
        view.getChildAt(0).performClick();
        assertEquals(Gender.MALE, view.getGender());
        assertShown(view, R.id.layout_male, R.id.tv_male, R.id.layout_female, R.id.tv_female);
        view.getChildAt(0).performClick();
        assertShown(view, R.id.layout_female, R.id.tv_female, R.id.layout_male, R.id.tv_male);
        // The list holds only the two tapped values, which shows that setGender above reported
        // nothing.
        assertEquals(Arrays.asList(Gender.MALE, Gender.FEMALE), reported);
    }

    /** The chosen side is selected with white text, the other one unselected and grey. */
    private static void assertShown(GenderView view, int chosen, int chosenText, int other, int otherText) {
        assertTrue(view.findViewById(chosen).isSelected());
        assertEquals(Color.WHITE, ((TextView) view.findViewById(chosenText)).getCurrentTextColor());
        assertFalse(view.findViewById(other).isSelected());
        assertEquals(view.getContext().getColor(R.color.pressure_color_797979),
                ((TextView) view.findViewById(otherText)).getCurrentTextColor());
    }
}
