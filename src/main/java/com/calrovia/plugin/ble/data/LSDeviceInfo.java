package com.calrovia.plugin.ble.data;

import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.link.gatt.DeviceInfo;
import com.calrovia.plugin.ble.utils.BleUtils;

/**
 * A device found by a search. The device id and broadcast id start as the MAC without colons;
 * pairing an A6 meter may give it a new device id. The device information fields are filled
 * when the device is read after connecting. A5 trackers also carry the pair mode they advertise.
 */
public class LSDeviceInfo implements DeviceInfo {

    /**
     * Fixed at construction; getDeviceMac and getMacAddress both return it.
     */
    private final String macAddress;
    private final String broadcastID;
    private final String deviceName;
    private String protocolType;
    private final String advertisementData;
    private String deviceId;
    private String deviceSn;
    /**
     * Set to 1 by LSBluetoothManager when a pairing succeeds.
     */
    private int registerStatus;
    private int pairMode;
    private String manufactureName;
    private String modelNumber;
    private String hardwareVersion;
    private String firmwareVersion;
    private String softwareVersion;
    private int battery;
    /**
     * Sent to an A6 meter while pairing.
     */
    private ATUserInfo userInfo;

    public LSDeviceInfo(String macAddress, String deviceName, String protocolType, int registerStatus,
                        String advertisementData) {
        this.macAddress = macAddress;
        // broadcastID never changes. deviceId starts equal to it and may be replaced after an A6
        // meter is paired.
        this.broadcastID = BleUtils.format(macAddress);
        this.deviceId = this.broadcastID;
        this.deviceName = deviceName;
        this.protocolType = protocolType;
        this.registerStatus = registerStatus;
        this.advertisementData = advertisementData;
    }

    /**
     * Same value as getMacAddress; this one serves the DeviceInfo interface.
     */
    @Override
    public String getDeviceMac() {
        return macAddress;
    }

    @Override
    public String getAdvertisementData() {
        return advertisementData;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProtocolType() {
        return protocolType;
    }

    /**
     * An A5 tracker's protocol is refined from the services found after connecting.
     */
    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * How an A5 tracker confirms a pairing, from its advertisement: 4 and 5 are special login
     * modes, and in mode 5 the tracker's random code needs no input from the user.
     */
    public int getPairMode() {
        return pairMode;
    }

    public void setPairMode(int pairMode) {
        this.pairMode = pairMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Changes only deviceId; broadcastID and the MAC stay fixed.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * 1 when the device already holds an id from an earlier pairing, 0 when it has none.
     */
    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public ATUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ATUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Leaves out broadcastID, the advertisement data, the pair mode and the user info.
        return "LSDeviceInfo{" +
                "deviceId=" + deviceId +
                ", deviceName=" + deviceName +
                ", macAddress=" + macAddress +
                ", protocolType=" + protocolType +
                ", registerStatus=" + registerStatus +
                ", deviceSn=" + deviceSn +
                ", manufactureName=" + manufactureName +
                ", modelNumber=" + modelNumber +
                ", hardwareVersion=" + hardwareVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", softwareVersion=" + softwareVersion +
                ", battery=" + battery +
                '}';
    }
}
