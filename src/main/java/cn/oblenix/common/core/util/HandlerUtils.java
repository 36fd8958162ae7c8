package cn.oblenix.common.core.util;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class HandlerUtils {
    /**
     * Shared handler on the main looper.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    /**
     * Posts under token, so that its owner can remove it with removeCallbacksAndMessages(token).
     */
    public static void runOnUiThreadDelay(Runnable r, Object token, long delayMillis) {
        HandlerCompat.postDelayed(HANDLER, r, token, delayMillis);
    }
}
