/*
 * Shows the dialog for a session ended elsewhere; its confirm button signs the user out and leaves
 * the login choice screen in front.
 */
package com.garsavel.blood.pressure.utils;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.customview.dialog.CommonDialog;

public class DialogUtil {

    /**
     * Tells the user the account was signed in elsewhere; confirming ends the local session and
     * goes back to the login screen.
     */
    public static void showOfflineDialog(BaseActivity activity) {
        // Cancel is turned off for this dialog, so confirm is the action it offers.
        new CommonDialog.CommonDialogBuilder(activity)
                .setTitle(activity.getString(R.string.pressure_text_offline_title))
                .setContent(activity.getString(R.string.pressure_text_offline_tips))
                .setConfirmText(activity.getString(R.string.anke_dialog_confirm))
                .setCancelEnable(false)
                .setOnConfirmClick(() -> {
                    // Logout runs before the login screen opens, so that screen starts with no
                    // user.
                    UserManager.getInstance().logout();
                    activity.openActivity(LoginSelectActivity.class);
                    // The login screen is started first and is named as the activity to keep, so
                    // it is not finished with the rest.
                    ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                })
                .build()
                .show();
    }
}
