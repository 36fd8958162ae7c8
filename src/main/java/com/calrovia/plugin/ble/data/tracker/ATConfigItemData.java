/*
 * Decodes a device reply that carries one configuration item. The first byte is kept as the
 * command, the second picks the item kind through ATConfigQueryCmd, and every remaining byte goes
 * to a setting object chosen by that kind. ATDataProfile registers this class under
 * CMD_HB_CONFIG_ITEM_DATA, so it receives the whole packet, command byte included. Callers read
 * the decoded kind and setting through the getters, and the setters fill both fields without
 * parsing.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATExerciseInfo;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigItemSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATExerciseSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATFlashSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATMessageReminder;
import com.calrovia.plugin.ble.data.tracker.setting.ATSedentarySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATUserInfoSetting;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 设备配置项数据集
 */
public class ATConfigItemData extends ATDeviceData {

    /**
     * Item kind decoded from the second byte; it stays unset when the packet is too short to hold
     * that byte.
     */
    private ATConfigQueryCmd item;

    /**
     * Decoded payload; it is left unchanged when the item kind matches none of the branches in
     * parse.
     */
    private LSDeviceSyncSetting setting;

    public ATConfigItemData(byte[] raw) {
        super(raw);
    }

    public ATConfigQueryCmd getItem() {
        return item;
    }

    public LSDeviceSyncSetting getSetting() {
        return setting;
    }

    @Override
    public void parse(byte[] raw) {
        // Null or empty input returns before touching any field.
        if (raw == null || raw.length <= 0)
            return;
        try {
            ByteBuffer buf = ByteBuffer.wrap(raw).order(ByteOrder.BIG_ENDIAN);
            this.cmd = toUnsignedInt(buf.get());
            // A one-byte packet makes this read throw BufferUnderflowException. The catch below
            // swallows it, leaving cmd set and item untouched.
            this.item = ATConfigQueryCmd.getConfigQueryItem(toUnsignedInt(buf.get()));

            // Everything after the two header bytes is the payload. For example, a 6-byte packet
            // leaves position 2 and copies 4 bytes, while a 2-byte packet yields an empty array.
            int dataLen = raw.length - buf.position();
            byte[] data = new byte[dataLen];
            buf.get(data, 0, dataLen);
            // VibrationIntensity, DisplayBrightness, Settings, SystemPairState, ClockSwitch and
            // WearingState share the generic ATConfigItemSetting keyed by the item; the other
            // listed kinds get dedicated classes.
            if (item == ATConfigQueryCmd.Flash) {
                setting = new ATFlashSetting(data);
            } else if (item == ATConfigQueryCmd.UserInfo) {
                setting = new ATUserInfoSetting(data);
            } else if (item == ATConfigQueryCmd.SedentaryRemind) {
                setting = new ATSedentarySetting(data);
            } else if (item == ATConfigQueryCmd.IncomingCallRemind) {
                setting = new ATMessageReminder(data);
            } else if (item == ATConfigQueryCmd.VibrationIntensity) {
                setting = new ATConfigItemSetting(item, data);
            } else if (item == ATConfigQueryCmd.DisplayBrightness) {
                setting = new ATConfigItemSetting(item, data);
            } else if (item == ATConfigQueryCmd.AlarmClock) {
                // The alarm clock setting takes the item's numeric value rather than the enum
                // constant.
                setting = new ATEventClockSetting(item.getValue(), data);
            } else if (item == ATConfigQueryCmd.Settings) {
                setting = new ATConfigItemSetting(item, data);
            } else if (item == ATConfigQueryCmd.SystemPairState) {
                setting = new ATConfigItemSetting(item, data);
            } else if (item == ATConfigQueryCmd.ExerciseInfo) {
                // Exercise info is decoded first, and only its list of items is wrapped into the
                // stored setting.
                ATExerciseInfo exerciseInfo = new ATExerciseInfo(data);
                this.setting = new ATExerciseSetting(exerciseInfo.getExerciseItems());
            } else if (item == ATConfigQueryCmd.ClockSwitch) {
                setting = new ATConfigItemSetting(item, data);
            } else if (item == ATConfigQueryCmd.WearingState) {
                setting = new ATConfigItemSetting(item, data);
            }
        } catch (Exception ex) {
            // Decode failures are printed and dropped, so parse never throws and callers must
            // expect null fields.
            ex.printStackTrace();
        }
    }

    public void setItem(ATConfigQueryCmd item) {
        this.item = item;
    }

    public void setSetting(LSDeviceSyncSetting setting) {
        this.setting = setting;
    }

    @Override
    public String toString() {
        return "ATConfigItemData{" +
                "item=" + item +
                ", setting=" + setting +
                '}';
    }
}
