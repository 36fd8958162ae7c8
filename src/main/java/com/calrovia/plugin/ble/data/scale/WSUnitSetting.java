/*
 * Builds the weight-unit command: the unit as a single byte wrapped in a SettingResponsePacket
 * tagged PushUnit, with getCmd returning the same code.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSUnitSetting extends LSDeviceSyncSetting {
    private int unit;

    public WSUnitSetting(int unit) {
        this.unit = unit;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        // Only the low 8 bits of unit survive the cast, and copying up to position() trims the
        // 20-byte scratch buffer to that one byte.
        byteBuffer.put((byte)unit);
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushUnit, dataBytes).encode();
        return data;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushUnit.getValue();
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "ScaleUnitSetting{" +
                "unit=" + unit +
                ", cmd=" + cmd +
                '}';
    }
}
