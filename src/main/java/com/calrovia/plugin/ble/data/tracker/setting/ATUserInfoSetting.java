package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * User info as the tracker reported it, written back with the user info command (0x68).
 */
public class ATUserInfoSetting extends ATReportedSetting {

    /**
     * data is the reported user info alone. Encoding puts 0x68 first.
     */
    public ATUserInfoSetting(byte[] data) {
        super(data);
    }

    @Override
    public int getCmd() {
        cmd = 0x68;
        return cmd;
    }
}
