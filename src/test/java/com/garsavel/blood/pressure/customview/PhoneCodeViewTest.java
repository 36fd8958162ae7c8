/*
 * Checks that PhoneCodeView, fed one digit per keystroke through its code field, reports typing
 * through onInput and a complete six-digit code through onSucess. It also checks that one delete
 * press clears only the last box, after which the code can be completed and reported again.
 */
package com.garsavel.blood.pressure.customview;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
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

/** Typing a whole code is covered by PhoneLoginTest; this covers correcting one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeViewTest {

    @Test
    public void afterAWrongCodeDeleteTakesOneDigitAndTheCorrectedCodeIsReportedAgain() {
        // An activity serves as the context, and the attribute set is null, as it is for views
        // built in code.
        PhoneCodeView view = new PhoneCodeView(Robolectric.buildActivity(AuthorityActivity.class).setup().get(), null);
        List<String> events = new ArrayList<>();
        view.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onInput() {
                events.add("input");
            }

            @Override
            public void onSucess(String phoneCode) {
                events.add(phoneCode);
            }
        });
        EditText field = view.findViewById(R.id.et_code);
        type(field, "123456");
        // One press (down and up) removes one digit.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("5", ((TextView) view.findViewById(R.id.tv_code5)).getText().toString());
        assertEquals("", ((TextView) view.findViewById(R.id.tv_code6)).getText().toString());
        type(field, "78");

        // The expected sequence is one onInput for each of the first five digits, then the full
        // code, then one more onInput and the corrected code 123457; the last typed digit adds
        // nothing more.
        assertEquals(Arrays.asList("input", "input", "input", "input", "input", "123456", "input", "123457"), events);
        assertEquals("123457", view.getPhoneCode());
    }

    /** One keystroke at a time, as the keyboard sends them. */
    private static void type(EditText field, String digits) {
        for (char digit : digits.toCharArray()) {
            field.setText(String.valueOf(digit));
        }
    }
}
