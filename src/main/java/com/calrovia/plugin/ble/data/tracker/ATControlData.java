/*
 * Decodes a control packet whose second byte holds either a volume level or a control command. It
 * stores the command byte, the chosen ATControlCmd and the volume for the getters.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 设备控制类数据（含音量调节）
 */
public class ATControlData extends ATDeviceData {

    private ATControlCmd controlCmd;

    private int volume;

    public ATControlData(byte[] raw) {
        super(raw);
    }

    public ATControlCmd getControlCmd() {
        return controlCmd;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public void parse(byte[] raw) {
        if (raw == null || raw.length <= 0)
            return;
        try {
            ByteBuffer buf = ByteBuffer.wrap(raw).order(ByteOrder.BIG_ENDIAN);
            this.cmd = toUnsignedInt(buf.get());
            int value = toUnsignedInt(buf.get());
            // The high bit marks a volume change and the low seven bits carry the level, 0 to 127.
            // For example, 0x8A gives Volume with level 10.
            if ((value & 0x80) == 0x80) {
                this.controlCmd = ATControlCmd.Volume;
                this.volume = value & 0x7F;
            } else {
                // Any other value clears the volume and is looked up as a plain control command.
                this.volume = 0;
                this.controlCmd = ATControlCmd.getControlCmd(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setControlCmd(ATControlCmd controlCmd) {
        this.controlCmd = controlCmd;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "ATControlData{" +
                "，controlCmd=" + controlCmd +
                ", volume=" + volume +
                '}';
    }
}
