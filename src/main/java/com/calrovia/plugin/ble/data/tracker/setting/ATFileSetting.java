/*
 * Holds a file, a session id and a reset flag as plain properties with no command payload.
 * encodeCmdBytes returns an empty array, and getCmd stores and returns 0xFFFF.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.io.File;

public class ATFileSetting extends LSDeviceSyncSetting {

    /**
     * These fields are protected, so subclasses can use them directly as well as through the
     * accessors.
     */
    protected File file;

    protected int sessionId;

    protected boolean reset;


    @Override
    public byte[] encodeCmdBytes() {
        return new byte[0];
    }

    @Override
    public int getCmd() {
        // 0xFFFF needs two bytes, unlike the one-byte codes of the other settings here.
        cmd = 0xFFFF;
        return cmd;
    }


    public File getFile() {
        return file;
    }

    public int getSessionId() {
        return sessionId;
    }


    public boolean isReset() {
        return reset;
    }

    public void setFile(File file) {
        this.file = file;
    }


    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // The reset flag is not included in this string.
        return "ATFileSetting{" +
                ", file=" + file +
                ", sessionId=" + sessionId +
                '}';
    }
}
