package com.garsavel.blood.pressure.config;

import cn.oblenix.common.core.util.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formats and paths. The date formats are single instances used on the main thread only;
 * SimpleDateFormat is not thread-safe.
 */
public class Constant {

    /**
     * Measurement time as the server stores it in ctime, e.g. "2024-03-05 08:30:15".
     */
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Birthdays and picked days, e.g. "1990-01-01".
     */
    public static final DateFormat DATE_FORMAT_YYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Month bounds sent as from_date/to_date, e.g. "20240301".
     */
    public static final DateFormat DATE_FORMAT_YYMMDD2 = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Day sent as from_date/to_date of the chart queries, e.g. "20240305".
     */
    public static final DateFormat DATE_FORMAT_YYMMDD_QUERY = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Chat message time, e.g. "2024-03-05 08:30".
     */
    public static final DateFormat DATE_FORMAT_YYMMDDHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Time of a message from today, e.g. "08:30 AM".
     */
    public static final DateFormat DATE_FORMAT_HHMMA = new SimpleDateFormat("hh:mm a", Locale.US);

    /**
     * Day of a daily average, e.g. "03/05/2024".
     */
    public static final DateFormat DATE_FORMAT_MMDDYY = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Reading time with seconds, e.g. "03/05/2024 08:30:15"; the week chart cuts the seconds off.
     */
    public static final DateFormat DATE_FORMAT_MMDDYYYY = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

    /**
     * Whole numbers, e.g. 80.4 shows as "80".
     */
    public static final DecimalFormat DecimalFormat = new DecimalFormat("0");

    /**
     * Chart axis labels, whole numbers.
     */
    public static final DecimalFormat DecimalFormat2 = new DecimalFormat("0");

    /**
     * Kept in a nested class so LOG_PATH is computed on first use of FilePath, not when Constant
     * loads; Utils.getApp() must return the application by then. getFilesDir is the app's private
     * internal storage, so writing logs here needs no storage permission.
     */
    public static class FilePath {
        /**
         * Network error logs; FileIOUtils creates the folder on the first write.
         */
        public static final String LOG_PATH = Utils.getApp().getFilesDir() + File.separator + "log";
    }
}
