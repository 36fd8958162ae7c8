/*
 * Checks two EditText input filters. Text is appended chunk by chunk to a field that carries only
 * the filter under test. MyInputFilter removes spaces from each insertion. OrderInputFilter keeps
 * a chunk only if every character in it is a letter, digit or hyphen, and otherwise drops the
 * whole chunk.
 */
package com.garsavel.blood.pressure.customview;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    /** A field filtered as the email fields (MyInputFilter) or the order field (OrderInputFilter) are. */
    private static EditText field(InputFilter filter) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        return field;
    }

    private static void type(EditText field, String... keys) {
        for (String key : keys) {
            // Each append is a separate edit, so the filter sees one chunk at a time, as it would
            // with a single keystroke or paste.
            field.getText().append(key);
        }
    }

    @Test
    public void emailFieldsDropATypedSpace() {
        EditText email = field(new MyInputFilter());
        type(email, "a", " ", "n", "@", " ", "x.com");
        assertEquals("an@x.com", email.getText().toString());
    }

    @Test
    public void orderFieldKeepsLettersDigitsAndHyphensAndRejectsAnyOtherChunkWhole() {
        EditText order = field(new OrderInputFilter());
        type(order, "112-", "ab", " ", "3/4", "#", "C9");
        // Trace: "112-", "ab" and "C9" are kept, while " ", "3/4" and "#" each contain another
        // character and vanish whole.
        assertEquals("112-abC9", order.getText().toString());
        // Deleting inserts nothing, so it is let through.
        order.getText().delete(0, 4);
        assertEquals("abC9", order.getText().toString());
    }
}
