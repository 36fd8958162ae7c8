package cn.oblenix.common.core.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {
    /**
     * Shared handler on the main looper.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void runOnUiThreadDelay(Runnable r, long delayMillis) {
        // Runs r on the main thread after delayMillis. Calling HANDLER.removeCallbacks(r) cancels
        // it.
        HANDLER.postDelayed(r, delayMillis);
    }
}
