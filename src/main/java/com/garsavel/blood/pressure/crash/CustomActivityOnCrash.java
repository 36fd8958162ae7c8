package com.garsavel.blood.pressure.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.util.FileIOUtils;

import com.garsavel.blood.pressure.config.Constant;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash handling: an uncaught exception opens CrashErrorActivity with a report of it, and the
 * process ends. The error screen can restart MainActivity with the report, which whiteLog then
 * writes to the log folder.
 */
public class CustomActivityOnCrash {

    /**
     * Extra holding the crash report, from the handler to the error screen and on to MainActivity.
     */
    public static final String EXTRA_CRASH_LOG = "crash_log";

    /**
     * Call once from Application.onCreate.
     */
    public static void install(Context context) {
        Context appContext = context.getApplicationContext();
        // Kept so that a crash of the error screen still reaches the default handling.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // A crash of the error screen itself goes to the previous handler, so it cannot open
            // itself over and over.
            if (ActivityManager.getInstance().currentActivity() instanceof CrashErrorActivity) {
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
                return;
            }
            Intent intent = new Intent(appContext, CrashErrorActivity.class);
            // The report is built now, as the process ends right after the start.
            intent.putExtra(EXTRA_CRASH_LOG, buildCrashLog(thread, throwable));
            // NEW_TASK is required to start an activity from an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
            // Ends the crashed process.
            Process.killProcess(Process.myPid());
        });
    }

    /**
     * Writes the crash report carried by the intent, if any, to a file in the log folder, and
     * removes it from the intent so that it is written once.
     */
    public static void whiteLog(Activity activity, Intent intent) {
        String log = intent.getStringExtra(EXTRA_CRASH_LOG);
        if (TextUtils.isEmpty(log)) {
            return;
        }
        intent.removeExtra(EXTRA_CRASH_LOG);
        // A new file for each crash, named by the write time in milliseconds.
        FileIOUtils.writeFileFromString(Constant.FilePath.LOG_PATH + File.separator + "crash_" + System.currentTimeMillis() + ".txt", log, false);
    }

    private static String buildCrashLog(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace also prints the chain of causes.
        throwable.printStackTrace(new PrintWriter(stackTrace));
        // A new formatter per call, as the handler can run on any thread and the shared formats in
        // Constant are not thread-safe.
        return "time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + "\n"
                + "device=" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n"
                + "thread=" + thread.getName() + "\n"
                + stackTrace;
    }
}
