package cn.oblenix.common.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class NotificationUtils {
    /**
     * Delivered to the activity's onRequestPermissionsResult, which has to match 1001 to see the
     * answer.
     */
    private static final int REQUEST_CODE_NOTIFICATIONS = 1001;

    private NotificationUtils() {
    }

    /**
     * Asks for POST_NOTIFICATIONS on Android 13 and later when it is not granted yet; earlier
     * versions need no runtime permission.
     */
    public static void requestNotificationPermissions(Activity activity) {
        // Below API 33 (TIRAMISU) no runtime grant is needed. When the permission is already
        // granted, no prompt is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATIONS);
        }
    }
}
