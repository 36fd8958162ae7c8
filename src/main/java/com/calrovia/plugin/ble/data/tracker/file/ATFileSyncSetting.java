/*
 * Wraps one ATFileData so it can be sent as a device sync setting, taking both its bytes and its
 * command from that frame.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * Sends one file transfer frame; its command is the frame's.
 */
public class ATFileSyncSetting extends LSDeviceSyncSetting {

    private ATFileData fileData;

    public ATFileData getFileData() {
        return fileData;
    }

    public void setFileData(ATFileData fileData) {
        this.fileData = fileData;
    }

    @Override
    public byte[] encodeCmdBytes() {
        return fileData == null ? null : fileData.encode();
    }

    @Override
    public int getCmd() {
        // Also stores the command in the inherited cmd field; with no frame it is 0, and
        // encodeCmdBytes then returns null.
        cmd = fileData == null ? 0 : fileData.getCmd();
        return cmd;
    }

    @Override
    public String toString() {
        return "ATFileSyncSetting{fileData=" + fileData + '}';
    }
}
