/*
 * Keeps one shared instance that reports device identifiers as JSON. init only checks that the
 * Application context was passed. getDeviceInfo stores the Wi‑Fi MAC under "mac" and, for
 * "device_id", the first non-empty of telephony id, MAC and ANDROID_ID; any other failure yields
 * null.
 */
package cn.oblenix.common.core.module.statistics;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * statictisc统计
 *
 */

public class Statistics {
    private static final String TAG = "Statistics";


    private static Statistics ourInstance = new Statistics();

    public static Statistics getInstance() {
        return ourInstance;
    }

    private Statistics() {
    }


    public void init(Context context) {
        if (!(context instanceof Application)) {
            throw new AssertionError();
        }
    }

    public String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId;
            // A SecurityException from a missing permission counts as no id, so the fallbacks
            // below still run.
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();

            json.put("mac", mac);

            // Example: id null and MAC empty leaves device_id as ANDROID_ID, while "mac" keeps the
            // empty MAC.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = mac;
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", deviceId);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
