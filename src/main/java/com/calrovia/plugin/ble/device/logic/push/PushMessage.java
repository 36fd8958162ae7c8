package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATReadSetting;
import com.calrovia.plugin.ble.device.ancs.AncsMessage;
import com.calrovia.plugin.ble.link.OperationType;

import java.io.File;

/**
 * A message the app pushes to a connected device through its protocol handler: an answer while
 * pairing, or a setting. A setting's push type is its command and its message key names the push
 * in the results. No push carries a phone notification, a file or a data query yet.
 */
public class PushMessage {

    /**
     * Exactly one of these two is non-null, fixed by the constructor used.
     */
    private final LSDevicePairSetting pairSetting;
    private final LSDeviceSyncSetting setting;

    public PushMessage(LSDevicePairSetting pairSetting) {
        this.pairSetting = pairSetting;
        this.setting = null;
    }

    public PushMessage(LSDeviceSyncSetting setting) {
        this.pairSetting = null;
        this.setting = setting;
    }

    public LSDevicePairSetting getPairSetting() {
        return pairSetting;
    }

    public IDeviceSetting getSetting() {
        return setting;
    }

    /**
     * The same object as getSetting, kept in its concrete type.
     */
    public LSDeviceSyncSetting getRawSetting() {
        return setting;
    }

    public int getPushType() {
        // 0 for a pairing answer, which has no command.
        return setting == null ? 0 : setting.getCmd();
    }

    public String getMsgKey() {
        // Null for a pairing answer.
        return setting == null ? null : setting.getMsgKey();
    }

    public byte[] getCmdBytes() {
        // Null for a pairing answer; the bytes come from the setting itself.
        return setting == null ? null : setting.encodeCmdBytes();
    }

    /**
     * Read for an ATReadSetting, which reads a characteristic instead of writing.
     */
    public OperationType getOperationType() {
        // A pairing answer always counts as a write.
        return setting instanceof ATReadSetting ? OperationType.Read : OperationType.Write;
    }

    public AncsMessage getAncsMessage() {
        return null;
    }

    public File getFile() {
        return null;
    }

    public ATDataQueryCmd getQueryCmd() {
        return null;
    }
}
