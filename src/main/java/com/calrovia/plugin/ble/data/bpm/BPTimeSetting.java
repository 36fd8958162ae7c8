package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TimeZone;

/**
 * Sets the clock of an A6 blood pressure meter: the current UTC seconds as a big-endian int, then
 * the local time zone offset in quarter hours as a signed byte.
 */
public class BPTimeSetting extends LSDeviceSyncSetting {

    private final int utc;
    private final int timeZone;

    public BPTimeSetting() {
        // One clock reading feeds both fields, so the seconds and the zone offset belong to the
        // same instant.
        long now = System.currentTimeMillis();
        this.utc = (int) (now / 1000);
        // This is the offset in whole quarter hours, and getOffset includes daylight saving at
        // that instant. For example UTC+5:30 is 330 minutes, giving 22; UTC-5 gives -20.
        this.timeZone = TimeZone.getDefault().getOffset(now) / (15 * 60 * 1000);
        this.cmd = LSScaleCmd.PushBpmTime.getValue();
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(5).order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(utc);
        // The cast keeps the two's complement low byte, so -20 is sent as 0xEC and a negative
        // offset survives as a signed byte.
        buffer.put((byte) timeZone);
        return new SettingResponsePacket(LSScaleCmd.PushBpmTime, buffer.array()).encode();
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "BPTimeSetting{utc=" + utc + ", timeZone=" + timeZone + ", cmd=" + cmd + '}';
    }
}
