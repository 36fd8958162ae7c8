package com.garsavel.blood.pressure.customview.chat;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureLayoutChatInputBinding;

/**
 * Input bar of the chat screens: a picture button on the left, the text field and a send button.
 * Send hands the trimmed text to the listener and empties the field; blank text is not sent.
 */
public class ChatInput extends FrameLayout {

    private final PressureLayoutChatInputBinding mBinding;
    private OnChatKeyBoardListener mListener;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this FrameLayout, so the layout's root becomes its child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_layout_chat_input, this, true);
        mBinding.tvSend.setOnClickListener(v -> {
            // "  hi " is sent as "hi". Text made only of spaces sends nothing.
            String content = mBinding.edtContent.getText().toString().trim();
            // With no listener set, the text stays in the field.
            if (content.isEmpty() || mListener == null) {
                return;
            }
            mListener.onSendButtonClicked(content);
            // The field is cleared only after the listener returns.
            mBinding.edtContent.setText("");
        });
        mBinding.ivPicture.setOnClickListener(v -> {
            // A listener that takes the click (it opens the picture picker) closes the keyboard.
            if (mListener != null && mListener.onLeftIconClicked(v)) {
                hideKeyboard();
            }
        });
    }

    /**
     * This replaces every filter on the field, including any length limit set in the layout.
     */
    public void setEtFilters(InputFilter[] filters) {
        mBinding.edtContent.setFilters(filters);
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        mListener = listener;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.edtContent.getWindowToken(), 0);
    }

    public interface OnChatKeyBoardListener {
        void onSendButtonClicked(String content);

        /**
         * @return true when the click was handled, which closes the keyboard
         */
        boolean onLeftIconClicked(View view);
    }
}
