package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog shown at the bottom of the screen across its full width.
 */
public class BottomFullDialog extends Dialog {

    public BottomFullDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here rather than in the constructor: setting the content of a floating dialog puts
        // its size back to wrap content.
        Window window = getWindow();
        // Without this, the window background's padding keeps the content off the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog sits on the bottom edge, and its height follows the content.
        window.setGravity(Gravity.BOTTOM);
    }
}
