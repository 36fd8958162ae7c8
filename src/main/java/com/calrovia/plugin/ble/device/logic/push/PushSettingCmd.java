/*
 * Holds one queued setting command: the GATT connection, device address, setting and result
 * listener. Setters fill it, and the push logic and its timeout read it back.
 */
package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.link.gatt.GattConnection;

public class PushSettingCmd {

    private GattConnection gattClient;
    private String deviceMac;
    private IDeviceSetting setting;
    private OnSettingListener listener;

    public GattConnection getGattClient() {
        return gattClient;
    }

    public void setListener(OnSettingListener listener) {
        this.listener = listener;
    }

    public void setSetting(IDeviceSetting setting) {
        this.setting = setting;
    }

    public void setGattClient(GattConnection gattClient) {
        this.gattClient = gattClient;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public IDeviceSetting getSetting() {
        return setting;
    }

    public OnSettingListener getListener() {
        return listener;
    }

    /**
     * Returns the literal text "null" when no setting is attached. Otherwise it returns the
     * command as uppercase hex padded to two digits, so a command of 10 gives "0A".
     */
    public String getCmdHex() {
        String cmdHex = "null";
        if (setting != null) {
            cmdHex = String.format("%02X", setting.getCmd());
        }
        return cmdHex;
    }

    @Override
    public String toString() {
        // The timeout handler logs this text, so it carries every field, including the listener.
        return "IPushSettingCmd{" +
                "gattClient=" + gattClient +
                ", deviceMac='" + deviceMac + '\'' +
                ", setting=" + setting +
                ", listener=" + listener +
                '}';
    }
}
