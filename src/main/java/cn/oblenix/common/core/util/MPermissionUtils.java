/*
 * Offers a way out after a permission refusal: the positive button opens the system's
 * application-details settings screen for this package, where the user can grant the permission by
 * hand.
 */
package cn.oblenix.common.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public final class MPermissionUtils {
    private MPermissionUtils() {
    }

    /**
     * Tells the user a permission was refused and offers to open this app's system settings page.
     */
    public static void showTipsDialog(Context context) {
        // The context must be an Activity, because a dialog needs a window to attach to; Cancel
        // has a null listener, so it only dismisses.
        new AlertDialog.Builder(context)
                .setTitle("Permission required")
                .setMessage("Some permissions this app needs were denied. Please allow them in Settings.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Settings", (dialog, which) -> {
                    // The package URI built from the context's own package name selects this app's
                    // page, not another app's.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }
}
