package com.calrovia.plugin.ble.device.ancs;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.Arrays;

/**
 * A tracker's answer on the message service: the command, the message id, a value (a status, or
 * for a call control 0xA0 the control: 1 answer, 2 mute, otherwise hang up) and any detail bytes.
 */
public class AncsPacket {

    private final byte[] value;
    private final boolean image;

    public AncsPacket(byte[] value, boolean image) {
        // A null value is held as empty, so the getters below return 0 or an empty header instead
        // of failing.
        this.value = value == null ? new byte[0] : value;
        this.image = image;
    }

    public boolean isValid() {
        // Command, id and value need three bytes. A shorter packet reads 0 for whatever is
        // missing.
        return value.length >= 3;
    }

    public int getCommand() {
        return value.length > 0 ? value[0] & 0xFF : 0;
    }

    public int getMsgId() {
        return value.length > 1 ? value[1] & 0xFF : 0;
    }

    public int getStatus() {
        return value.length > 2 ? value[2] & 0xFF : 0;
    }

    public int getControlValue() {
        return getStatus();
    }

    /**
     * The command and message id, echoed in an answer.
     */
    public byte[] getHeader() {
        // At most two bytes, so a one-byte packet gives only its command.
        return Arrays.copyOf(value, Math.min(2, value.length));
    }

    public String getDetail() {
        return value.length > 3 ? ByteUtils.toHexString(Arrays.copyOfRange(value, 3, value.length)) : "";
    }

    @Override
    public String toString() {
        return "AncsPacket{image=" + image + ", value=" + ByteUtils.toHexString(value) + '}';
    }
}
