/*
 * Forwards debug, error and info messages to android.util.Log at the same level, passing tag,
 * message and throwable through unchanged. Only d and e have a one-argument form, so info always
 * needs an explicit tag.
 */
package cn.oblenix.common.core.util;

import android.util.Log;

/**
 * Thin facade over android.util.Log; the one-argument forms log under TAG.
 */
public final class AnkeLog {
    private static final String TAG = "AnkeLog";

    private AnkeLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
