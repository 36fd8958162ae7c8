/*
 * Plain mutable holder for a scale's Wi-Fi details: command code, length, SSID, access-point
 * address, authentication mode, signal strength and connection flag. Nothing here parses or checks
 * values, so each field stays 0 or null until its setter is called, and toString prints all seven
 * for logging.
 */
package com.calrovia.plugin.ble.data.scale;

public class LSScaleWifiInfo {

    private int cmd;
    private int len;
    private String ssid;
    private String apAddress;
    private int authMode;
    private int rssi;
    private int connectFlag;

    public String getApAddress() {
        return apAddress;
    }

    public int getAuthMode() {
        return authMode;
    }

    public int getCmd() {
        return cmd;
    }

    public int getConnectFlag() {
        return connectFlag;
    }

    public int getLen() {
        return len;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public void setApAddress(String apAddress) {
        this.apAddress = apAddress;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setConnectFlag(int connectFlag) {
        this.connectFlag = connectFlag;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Strings are wrapped in quotes, so a null SSID or address prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ScaleWifiInfo{" +
                "cmd=" + cmd +
                ", len=" + len +
                ", ssid='" + ssid + '\'' +
                ", apAddress='" + apAddress + '\'' +
                ", authMode=" + authMode +
                ", rssi=" + rssi +
                ", connectFlag=" + connectFlag +
                '}';
    }
}
