package com.garsavel.blood.pressure.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a text field at most maxLength characters long, cutting off anything typed or pasted past
 * it, and reports the count as "length/maxLength", for example "12/300".
 */
public class TextWatcherListener implements TextWatcher {

    private final int mMaxLength;
    private final UpdateListener mListener;

    public TextWatcherListener(int maxLength, UpdateListener listener) {
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is counted in chars. Pasting to 305 with a limit of 300 deletes positions 300 to
        // 304.
        if (s.length() > mMaxLength) {
            // Deleting calls this watcher again with the shortened text, which reports the count.
            s.delete(mMaxLength, s.length());
            return;
        }
        // The listener must not be null. Clearing the field reports "0/300".
        mListener.update(s.length() + "/" + mMaxLength);
    }

    public interface UpdateListener {
        void update(String text);
    }
}
