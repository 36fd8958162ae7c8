/*
 * Queries Android system services. It checks whether NotificationService is both listed as running
 * and reports a successful bind, and it looks up the contact display name that matches a phone
 * number.
 */
package com.calrovia.plugin.ble.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Contacts;
import android.provider.ContactsContract;

import com.calrovia.plugin.ble.device.ancs.NotificationService;

import java.util.List;

public class SystemServiceUtils {

    public static boolean isAncsReady(Context context){
        boolean isServiceRunning = isServiceRunning(context, NotificationService.class.getName());
        // Both checks must hold, so a running service whose bind has not succeeded still reports
        // not ready.
        return isServiceRunning && NotificationService.isServiceBindSuccess();
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        if(context == null || serviceName == null){
            return false;
        }
        boolean isRunning = false;
        try{
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Compares the full class name against every entry from ActivityManager. A null
            // argument or any exception gives false.
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            if(runningServices != null && runningServices.size() > 0){
                for(ActivityManager.RunningServiceInfo runningServiceInfo:runningServices){
                    CharSequence className = runningServiceInfo.service.getClassName();
                    if(className.toString().equals(serviceName)){
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isRunning;
    }

    private static Uri smsUri = Uri.parse("content://sms/");

    public static String getContactName(Context context, String number){
        if(context == null){
            return number;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cur = null;
        String[] projection = {BaseColumns._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        try{
            // The legacy Contacts.Phones lookup is tried only when building or running the
            // PhoneLookup query throws, not when that query simply finds no row.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cur = resolver.query(uri, projection, null, null, null);
        }catch (Exception e){
            e.printStackTrace();
            //fall back to the legacy contacts provider
            try{
                Uri uri = Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL,Uri.encode(number));
                cur = resolver.query(uri, projection, null,null,null);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // Returns an empty string when no row matches or both queries fail, while a null context
        // returns the number itself. Column 1 is DISPLAY_NAME from the projection.
        String name = "";
        if(cur != null){
            if(cur.getCount() > 0 && cur.moveToFirst()){
                name = cur.getString(1);
            }
            cur.close();
        }
        return name;
    }
}
