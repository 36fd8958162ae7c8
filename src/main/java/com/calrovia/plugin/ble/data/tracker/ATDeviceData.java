package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A frame a tracker sends, parsed by its subclass. The first byte is the command; the constructor
 * keeps the raw bytes in srcData and parses them, so a null frame leaves every field at its
 * default.
 */
public class ATDeviceData extends IDeviceData {

    protected int cmd;
    protected String deviceModel;

    public ATDeviceData(byte[] data) {
        this.srcData = data;
        // parse runs before subclass field initializers. Any field a subclass fills in parse must
        // have no initializer, or the initializer will overwrite the parsed value.
        parse(data);
    }

    /**
     * Reads the command; subclasses that know their frame decode the rest.
     */
    public void parse(byte[] data) {
        if (data != null && data.length > 0) {
            // Masked so that commands from 0x80 up are positive, for example 0xB9 gives 185.
            cmd = toUnsignedInt(data[0]);
        }
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Told the query the app sent that this data answers, if any; no frame's parsing or reader
     * uses it, so it is not kept.
     */
    public void setQueryCmd(ATDataQueryCmd queryCmd) {
    }

    protected static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    protected static int toUnsignedInt(short value) {
        return value & 0xFFFF;
    }

    /**
     * Two bytes as an unsigned number.
     */
    protected static int byte2Uint16(byte[] data, ByteOrder order) {
        // Reads only the first two bytes, and throws IndexOutOfBoundsException if data is shorter.
        // For example {0x01, 0x02} gives 258 big-endian and 513 little-endian.
        return ByteBuffer.wrap(data, 0, 2).order(order).getShort() & 0xFFFF;
    }

    /**
     * Four bytes as a number; values from 2^31 come back negative.
     */
    protected static int byte2Uint32(byte[] data, ByteOrder order) {
        // For example FF FF FF FF gives -1; mask with 0xFFFFFFFFL for the unsigned value.
        return ByteBuffer.wrap(data, 0, 4).order(order).getInt();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{cmd=" + cmd + ", broadcastId=" + broadcastId + '}';
    }
}
