package com.calrovia.plugin.ble.link.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the library's log lines to logcat and, once file logging is enabled, appends them to the
 * log file as well.
 */
public final class ProtocolLogger {

    private static final String TAG = "LS-BLE";

    /**
     * Written in setLogFile and read in appendToFile, both synchronized on the class.
     */
    private static String logFilePath;

    private ProtocolLogger() {
    }

    /**
     * A null path turns file logging off. The version is written as the first line of each
     * session.
     */
    public static synchronized void setLogFile(String path, String version) {
        logFilePath = path;
        // The session header goes only to the file, never to logcat.
        if (path != null) {
            appendToFile("---- LS-BLE " + version + " ----");
        }
    }

    /**
     * Level 1 is a warning, 2 information and 3 a debug trace.
     */
    public static void log(Object source, String msg, int level) {
        String name = source == null ? "" : source.getClass().getSimpleName() + ": ";
        // Zero and negative levels log as warnings; anything above 2 logs as debug.
        if (level <= 1) {
            Log.w(TAG, name + msg);
        } else if (level == 2) {
            Log.i(TAG, name + msg);
        } else {
            Log.d(TAG, name + msg);
        }
        // The file receives every level, whatever logcat shows.
        appendToFile(name + msg);
    }

    public static void print(String line) {
        // valueOf turns a null line into the text "null".
        Log.i(TAG, String.valueOf(line));
        appendToFile(line);
    }

    /**
     * Example: "[Warning_Message][AA:BB:CC:DD:EE:FF][2A35] text", optionally preceded by the time.
     */
    public static String format(String mac, String msg, LogType type, String name, boolean showTime) {
        StringBuilder builder = new StringBuilder();
        if (showTime) {
            // A new formatter each call, since SimpleDateFormat is not thread-safe and format is
            // not synchronized.
            builder.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())).append(' ');
        }
        builder.append('[').append(type).append(']');
        if (mac != null) {
            builder.append('[').append(mac).append(']');
        }
        if (name != null) {
            builder.append('[').append(name).append(']');
        }
        return builder.append(' ').append(msg).toString();
    }

    private static synchronized void appendToFile(String line) {
        if (logFilePath == null) {
            return;
        }
        File file = new File(logFilePath);
        File parent = file.getParentFile();
        // Missing folders are created on the first write. If creation fails, the open below fails
        // and is logged.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Opened in append mode and closed after every line, so written lines survive the process
        // dying. It costs one file open per line.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            // Write failures are only reported to logcat; callers never see them.
            Log.w(TAG, "failed to write log file " + logFilePath, e);
        }
    }
}
