package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Incoming call reminder as the tracker reported it, written back with the call reminder command
 * (0x6A).
 */
public class ATMessageReminder extends ATReportedSetting {

    /**
     * data is the reported value without a command byte. Encoding puts 0x6A in front of it.
     */
    public ATMessageReminder(byte[] data) {
        super(data);
    }

    @Override
    public int getCmd() {
        cmd = 0x6A;
        return cmd;
    }
}
