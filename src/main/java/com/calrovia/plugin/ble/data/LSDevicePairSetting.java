package com.calrovia.plugin.ble.data;

/**
 * One pairing message: a device id request (obj is the id the app answers with) or the pairing
 * result (obj is 0 on success, -1 on failure).
 */
public class LSDevicePairSetting {

    /**
     * Shown only by toString; it has no getter.
     */
    private final String deviceMac;
    private LSPairCommand pairCmd;
    private Object obj;
    private LSDeviceInfo device;

    public LSDevicePairSetting(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public LSPairCommand getPairCmd() {
        return pairCmd;
    }

    public void setPairCmd(LSPairCommand pairCmd) {
        this.pairCmd = pairCmd;
    }

    /**
     * An Integer for PairResults, since LSBluetoothManager unboxes it; for DeviceIdRequest, the id
     * the app answers with.
     */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public LSDeviceInfo getDevice() {
        return device;
    }

    /**
     * The device of a PairResults message, marked registered on success.
     */
    public void setDevice(LSDeviceInfo device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "LSDevicePairSetting{" +
                "deviceMac=" + deviceMac +
                ", pairCmd=" + pairCmd +
                ", obj=" + obj +
                '}';
    }
}
