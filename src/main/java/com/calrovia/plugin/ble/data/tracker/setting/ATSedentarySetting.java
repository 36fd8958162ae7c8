package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Sedentary reminder as the tracker reported it, written back with its command (0x6E).
 */
public class ATSedentarySetting extends ATReportedSetting {

    /**
     * data is the reported value alone. Encoding adds 0x6E before it.
     */
    public ATSedentarySetting(byte[] data) {
        super(data);
    }

    @Override
    public int getCmd() {
        cmd = 0x6E;
        return cmd;
    }
}
