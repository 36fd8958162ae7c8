package com.calrovia.plugin.ble.device.ancs;

import android.service.notification.NotificationListenerService;

/**
 * Listens to the phone's notifications so they can be shown on a tracker; the user has to grant
 * it notification access.
 */
public class NotificationService extends NotificationListenerService {

    /**
     * Volatile so that a read from any thread sees the latest connect or disconnect. It is false
     * until the first connect.
     */
    private static volatile boolean bound;

    /**
     * Whether the system has connected the listener.
     */
    public static boolean isServiceBindSuccess() {
        return bound;
    }

    @Override
    public void onListenerConnected() {
        bound = true;
    }

    @Override
    public void onListenerDisconnected() {
        bound = false;
    }
}
