package com.calrovia.plugin.ble.device.logic;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.logic.push.PushLogic;
import com.calrovia.plugin.ble.device.logic.push.PushManager;
import com.calrovia.plugin.ble.device.logic.push.PushSettingCmd;
import com.calrovia.plugin.ble.link.gatt.GattConnection;

/**
 * Settings pushed to the devices being synced: queued per device, and moved on when a push is over
 * or its device goes.
 */
public final class DeviceSyncManager {

    private static final DeviceSyncManager INSTANCE = new DeviceSyncManager();

    private DeviceSyncManager() {
    }

    public static DeviceSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the setting for the device on this connection; the listener hears the result.
     */
    public void pushSetting(GattConnection connection, LSDeviceSyncSetting setting, OnSettingListener listener) {
        PushSettingCmd cmd = new PushSettingCmd();
        cmd.setGattClient(connection);
        cmd.setDeviceMac(connection.getMac());
        cmd.setSetting(setting);
        cmd.setListener(listener);
        // The queue is chosen by the connection's MAC. A setting added while nothing is in flight
        // is sent at once.
        PushManager.getInstance().getPushLogic(connection.getMac()).addSettingCmd(cmd);
    }

    /**
     * The push with this key is over and its result reported; its device's next setting goes out.
     */
    public void finishMessage(String msgKey) {
        // Every device's queue is asked, but only the one whose current push has this key moves
        // on. The others ignore the key.
        for (PushLogic logic : PushManager.getInstance().getPushLogics()) {
            logic.finishMessage(msgKey);
        }
    }

    /**
     * The device's link is gone: the settings not sent yet fail.
     */
    public void release(String deviceMac) {
        PushLogic logic = PushManager.getInstance().findPushLogic(deviceMac);
        // With no queue for the device there is nothing to fail.
        if (logic != null) {
            logic.releasePending();
        }
    }
}
