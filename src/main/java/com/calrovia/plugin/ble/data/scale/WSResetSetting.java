/*
 * Builds one of two commands depending on state: a bare device reset when it is true, or a
 * clear-data request for one user when it is false. getCmd follows the same switch, so the code it
 * reports matches the packet that gets encoded. There is no constructor, so state starts false,
 * userNumber 0 and type null until the setters run.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.ChunkPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSResetSetting extends LSDeviceSyncSetting {
    private int userNumber;
    private WSResetType type;
    private boolean state;

    @Override
    public byte[] encodeCmdBytes() {
        // Reset mode skips SettingResponsePacket. Its payload is just the two-byte code 0x100A,
        // the same value as PushReset, sent as one ChunkPacket with a packet count of 1, and
        // userNumber and type are ignored.
        if (state) {
            ByteBuffer bb = ByteBuffer.allocate(10).order(ByteOrder.BIG_ENDIAN);
            bb.putShort((short) 0x100A);
            byte[] messageBytes = Arrays.copyOf(bb.array(), bb.position());
            ChunkPacket chunkPacket = new ChunkPacket(false);
            chunkPacket.setPayload(messageBytes);
            chunkPacket.setPacketCount(0x01);
            return chunkPacket.toBytes();
        }
        // The clear-data payload is five bytes: the user number as one byte, then the type value
        // as a four-byte big-endian int. Type must be set first, or getValue() throws a
        // NullPointerException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) userNumber);
        byteBuffer.putInt(type.getValue());
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushClearData, dataBytes).encode();

        return data;
    }

    @Override
    public int getCmd() {
        return (state ? LSScaleCmd.PushReset : LSScaleCmd.PushClearData).getValue();
    }

    public WSResetType getType() {
        return type;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setType(WSResetType type) {
        this.type = type;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String toString() {
        return "WSResetSetting{" +
                "userNumber=" + userNumber +
                ", type=" + type +
                ", state=" + state +
                '}';
    }
}
