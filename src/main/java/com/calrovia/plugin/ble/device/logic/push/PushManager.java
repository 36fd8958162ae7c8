package com.calrovia.plugin.ble.device.logic.push;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The push queue of each device, by MAC, and the callback that takes their results.
 */
public final class PushManager {

    /**
     * Created eagerly, so every caller of getInstance shares one map of queues from the first
     * class load.
     */
    private static final PushManager INSTANCE = new PushManager();

    /**
     * Keyed by key(deviceMac), so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" share one queue. Guarded
     * by this.
     */
    private final Map<String, PushLogic> logics = new HashMap<>();
    private final PushCallback pushCallback = new PushCallback();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The device's queue runs its timeouts on this handler from now on.
     */
    public void registerHandler(String deviceMac, Handler handler) {
        // Creates the queue when there is none, so after this getPushCallback no longer returns
        // null for the device.
        getPushLogic(deviceMac).setHandler(handler);
    }

    /**
     * Null while nothing was pushed to the device.
     */
    public synchronized PushCallback getPushCallback(String deviceMac) {
        // One callback object is shared by every device.
        return logics.containsKey(key(deviceMac)) ? pushCallback : null;
    }

    public synchronized PushLogic getPushLogic(String deviceMac) {
        PushLogic logic = logics.get(key(deviceMac));
        if (logic == null) {
            logic = new PushLogic(deviceMac);
            logics.put(key(deviceMac), logic);
        }
        return logic;
    }

    /**
     * Null while nothing was pushed to the device.
     */
    public synchronized PushLogic findPushLogic(String deviceMac) {
        // A null MAC gives null here, where key() would throw.
        return deviceMac == null ? null : logics.get(key(deviceMac));
    }

    /**
     * Every device's queue, for results that name only their key.
     */
    public synchronized List<PushLogic> getPushLogics() {
        // A copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(logics.values());
    }

    private static String key(String mac) {
        // Example: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". Locale.US keeps the upper-casing
        // the same whatever the phone's locale. A null MAC throws NullPointerException.
        return mac.replace(":", "").toUpperCase(Locale.US);
    }
}
