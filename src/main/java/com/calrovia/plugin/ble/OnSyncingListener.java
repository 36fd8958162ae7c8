package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

/**
 * Receives what the devices added for syncing report. The device id is the MAC without colons.
 * Override the methods needed.
 */
public class OnSyncingListener {

    /**
     * Receives every connection change of a synced device. A link that will not come back ends
     * with ConnectFailure and is then dropped from syncing.
     */
    public void onStateChanged(String deviceId, LSConnectState state) {
    }

    /**
     * The device's information after it has been read on connecting.
     */
    public void onDeviceInformationUpdate(String deviceId, LSDeviceInfo deviceInfo) {
    }

    public void onBloodPressureDataUpdate(String deviceId, LSBloodPressure data) {
    }

    /**
     * Other reports: measurement errors (BPMErrorInfo), measurement states (BPMStatusSummary) and
     * other records.
     */
    public void onNotificationDataUpdate(String deviceId, IDeviceData data) {
    }
}
