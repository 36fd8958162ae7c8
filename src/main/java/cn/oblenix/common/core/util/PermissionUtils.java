package cn.oblenix.common.core.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Expands permission groups into the permissions to request; plain permissions pass through.
     */
    public static String[] getPermissions(String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            // The location group expands to fine and then coarse. Any other group passes through
            // unchanged.
            if (Manifest.permission_group.LOCATION.equals(permission)) {
                result.add(Manifest.permission.ACCESS_FINE_LOCATION);
                result.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                result.add(permission);
            }
        }
        // Duplicates are kept. For example, LOCATION plus ACCESS_FINE_LOCATION gives the fine
        // permission twice.
        return result.toArray(new String[0]);
    }

    /**
     * @return true if every permission is granted to the application
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // Utils.init must have run first. An empty argument list returns true.
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if every result is granted; empty results (a cancelled request) count as denied
     */
    public static boolean isGranted(int[] grantResults) {
        // Results are empty when the request is interrupted, so that case counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
