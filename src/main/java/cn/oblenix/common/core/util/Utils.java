package cn.oblenix.common.core.util;

import android.app.Application;

/**
 * Holds the Application for the library's helpers; Application.onCreate must call init first.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        // A later call replaces the stored Application.
        sApp = app;
    }

    public static Application getApp() {
        // Null until init has run.
        return sApp;
    }

    /**
     * Told the application id the app runs as; nothing in the app asks for it back, so it is not
     * kept.
     */
    public static void initAppEnvironment(String appId) {
    }
}
