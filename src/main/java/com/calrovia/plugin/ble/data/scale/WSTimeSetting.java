/*
 * Builds the clock-setting command: a five-byte payload of a leading 0x01 byte followed by the UTC
 * seconds as a big-endian int, wrapped in a SettingResponsePacket tagged PushScaleTime.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSTimeSetting extends LSDeviceSyncSetting {
    private int utc;//当前UTC时间
    private int timeZone;//时区

    /**
     * Defaults to the current time in whole seconds since the epoch and a time zone of 0.
     */
    public WSTimeSetting() {
        utc = (int) (System.currentTimeMillis() / 1000);
        timeZone = 0;
    }

    public WSTimeSetting(int utc, int timeZone) {
        this.utc = utc;
        this.timeZone = timeZone;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Only utc is written. timeZone is kept and reported through its getter and toString, but
        // it is not part of the payload.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) 0x01);
        byteBuffer.putInt(utc);
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushScaleTime, dataBytes).encode();
        return data;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushScaleTime.getValue();
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getUtc() {
        return utc;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ScaleTimeSetting{" +
                "utc=" + utc +
                ", timeZone=" + timeZone +
                ", cmd=" + cmd +
                '}';
    }
}
