/*
 * Puts one preferences file behind a lazily created singleton. Each put overload builds an editor
 * holding one change and passes it to save, which chooses commit or apply. Getters read straight
 * from the SharedPreferences object, whose in-memory values already show an applied change before
 * it reaches disk.
 */
package cn.oblenix.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file ("spUtils") for the whole app. Writes use apply() unless isCommit is
 * true, in which case they commit() synchronously.
 */
public final class SPUtils {
    private static SPUtils sInstance;

    private final SharedPreferences mSp;

    private SPUtils() {
        // Utils.init must have run before the first getInstance, since this reads the Application
        // from Utils.
        mSp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        save(mSp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        save(mSp.edit().putInt(key, value), isCommit);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        save(mSp.edit().putBoolean(key, value), isCommit);
    }

    /**
     * An absent key reads as an empty string; use the two-argument form to tell absence apart from
     * a stored value.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    /**
     * Reading a key stored as another type throws ClassCastException, as SharedPreferences does.
     */
    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public void remove(String key, boolean isCommit) {
        save(mSp.edit().remove(key), isCommit);
    }

    /**
     * commit blocks the calling thread until the disk write ends; apply updates memory at once and
     * writes in the background.
     */
    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
