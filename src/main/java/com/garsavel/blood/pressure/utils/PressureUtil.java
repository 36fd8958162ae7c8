/*
 * Collects static helpers. They build date strings with Calendar and the shared DateFormat
 * instances in Constant, and read device details such as the Android ID, OS release, model and
 * signing-key hash. They also log Firebase events, convert between dp and px, check location
 * providers, pick an image path and widen a byte. The methods share no state of their own. Several
 * format with the same Constant formatter objects.
 */
package com.garsavel.blood.pressure.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.luck.picture.lib.entity.LocalMedia;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PressureUtil {

    public static String getAndroidId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * currentMonth is 1-based and is reduced by 1 for Calendar's 0-based MONTH field, so 3 selects
     * March. The day is then set to 1, and the time of day is left at the current time.
     */
    public static String getMonthFirstDay(int currentYear, int currentMonth) {

        //获取某月第一天
        Calendar firstDate = Calendar.getInstance();
        //设置日期为本月最小日期
        firstDate.set(Calendar.YEAR, currentYear);
        firstDate.set(Calendar.MONTH, currentMonth - 1);
        firstDate.set(Calendar.DAY_OF_MONTH, 1);
        return Constant.DATE_FORMAT_YYMMDD2.format(firstDate.getTime());
    }

    public static String getToday() {
        return TimeUtils.getNowString(Constant.DATE_FORMAT_YYMMDD_QUERY);

    }

    /**
     * The argument is a count of seconds, scaled to milliseconds and formatted in the device's
     * default time zone.
     */
    public static String secondToDate(long second) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second * 1000L);
        Date date = calendar.getTime();
        return Constant.DATE_FORMAT_YYMMDDHHMM.format(date);

    }

    /**
     * The caller's DateFormat is switched to non-lenient and stays that way afterwards.
     * DateFormat.parse(String) fails only when nothing at the start parses, so a valid date
     * followed by extra text still returns true.
     */
    public static boolean isDate(String dateString, DateFormat dateFormat) {
        try {
            dateFormat.setLenient(false);
            dateFormat.parse(dateString);
            return true;
        } catch (ParseException pe) {
            return false;
        }
    }

    /**
     * Counts dayOfYear days back from today. Calendar is lenient, so going past day 1 rolls into
     * the previous year: 0 gives today and 7 gives a week ago.
     */
    public static String getLastDay(int dayOfYear) {

        Calendar cal = Calendar.getInstance();// 获取当前日期
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - dayOfYear);

        Date today = cal.getTime();
        return Constant.DATE_FORMAT_YYMMDD_QUERY.format(today);
    }

    // currentMonth is 1-based, so this yields the first day of the following month
    public static String getMonthLastDay(int currentYear, int currentMonth) {
        Calendar firstDate = Calendar.getInstance();
        firstDate.set(Calendar.YEAR, currentYear);
        firstDate.set(Calendar.MONTH, currentMonth);
        firstDate.set(Calendar.DAY_OF_MONTH, 1);
        return Constant.DATE_FORMAT_YYMMDD2.format(firstDate.getTime());
    }

    /**
     * month goes straight into the 0-based MONTH field, so a 1-based month gives the following
     * month. Lenient rolling carries an oversized day forward: day 31 in a 30-day month lands on
     * the 1st of the month after.
     */
    public static String getNextMonthDate(int year, int month, int day) {
        Calendar firstDate = Calendar.getInstance();
        firstDate.set(Calendar.YEAR, year);
        firstDate.set(Calendar.MONTH, month);
        firstDate.set(Calendar.DAY_OF_MONTH, day);
        return Constant.DATE_FORMAT_YYMMDD.format(firstDate.getTime());
    }

    /**
     * Pads the month to two digits, so 3 gives "-03" and 12 gives "-12".
     */
    public static String dateToString(int year, int month) {
        String str;
        str = year + (month < 10 ? "-0" + month : "-" + month);
        return str;
    }

    public static String calendarToString(int year, int month, int day) {
        String str;
        str = year + (month < 10 ? "-0" + month : "-" + month) + (day < 10 ? "-0" + day : "-" + day);
        return str;
    }

    public static String calendarToString2(int year, int month, int day) {
        String str;
        // Builds the same padding with no separators, so month 3 and day 9 give "0309" after the
        // year.
        str = year + (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
        return str;
    }

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate. Both lookup exceptions are
     * swallowed, so on failure nothing is logged.
     */
    public static void getKeyHash(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("tyl", "KeyHash=" + sign);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * 上报 Firebase 统计事件，已登录时附带用户信息
     *
     * @param context
     * @param event
     */
    public static void setFirebaseAnalytics(Context context, String event) {
        // The user ID and nickname are attached only when UserManager holds user info; otherwise
        // the event is logged with an empty bundle.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        if (UserManager.getInstance().getUserInfo() != null) {
            mFirebaseAnalytics.setUserId(UserManager.getInstance().getUserId());
            bundle.putString("userId", UserManager.getInstance().getUserId());
            bundle.putString("nick_name", UserManager.getInstance().getUserInfo().getNick_name());
        }
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * dp转为px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转为dp
     *
     * @param context
     * @param px
     * @return
     */
    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 判断 用户是否开启了定位功能（网络或GPS）
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (networkProvider || gpsProvider) return true;
        return false;
    }


    /**
     * The picked image's compressed copy, or its own file where the picker left it uncompressed
     * (a GIF).
     */
    public static String getPickedImagePath(LocalMedia media) {
        return media.isCompressed() ? media.getCompressPath() : media.getRealPath();
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Masking drops sign extension, so the byte -1 becomes 255 and values fall between 0 and 255.
     */
    public static int byte2Int(byte b){
        return 0xFF&b;
    }

}
