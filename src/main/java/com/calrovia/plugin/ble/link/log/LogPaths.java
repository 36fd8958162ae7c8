package com.calrovia.plugin.ble.link.log;

import android.content.Context;

/**
 * Where the library keeps files it saves: the folder of the log file when file logging is on,
 * otherwise a "ls-ble" folder on the device's storage.
 */
public final class LogPaths {

    /**
     * One shared instance, so the context and base folder are the same across the whole process.
     */
    private static final LogPaths INSTANCE = new LogPaths();

    private Context context;
    private String baseDir;

    private LogPaths() {
    }

    public static LogPaths getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Null while file logging is off.
     */
    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getSubDir() {
        // A fixed name; it does not depend on getBaseDir.
        return "ls-ble";
    }
}
