/*
 * Builds the heart-rate measurement switch command: a one-byte payload, 1 for enabled and 0 for
 * disabled, wrapped in a SettingResponsePacket tagged PushHeartRateSwitch.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSHeartRateSetting extends LSDeviceSyncSetting {
    private boolean enable;

    public WSHeartRateSetting(boolean enable) {
        this.enable = enable;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) (enable ? 1 : 0));
        // Copying up to position() cuts the 20-byte scratch buffer down to the one byte written.
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushHeartRateSwitch, dataBytes).encode();
        return data;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushHeartRateSwitch.getValue();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Reads the inherited cmd field directly instead of calling getCmd().
     */
    @Override
    public String toString() {
        return "ScaleHeartRateSetting{" +
                "enable=" + enable +
                ", cmd=" + cmd +
                '}';
    }
}
