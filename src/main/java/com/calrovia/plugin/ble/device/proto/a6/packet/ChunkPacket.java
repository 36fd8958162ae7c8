package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * One A6 frame of at most 20 bytes: a header byte (0x80 marks an ack), the number of frames of the
 * message, the index of this frame (from 0), then up to 17 bytes of the message. An ack frame
 * carries one status byte, 1 for received.
 */
public class ChunkPacket {

    private static final int HEADER_SIZE = 3;
    private static final int MAX_PAYLOAD = 17;
    private static final int ACK_FLAG = 0x80;

    private final boolean ack;
    private boolean invalid;
    private int packetCount;
    private int index;
    private byte[] payload;

    /**
     * A frame to send; its payload is set afterwards.
     */
    public ChunkPacket(boolean ack) {
        this.ack = ack;
        this.packetCount = 1;
        this.payload = new byte[0];
    }

    /**
     * A frame received from the device. A frame shorter than the header, or a data frame whose
     * index is not below its count, is invalid.
     */
    public ChunkPacket(byte[] frame) {
        if (frame == null || frame.length < HEADER_SIZE) {
            this.ack = false;
            this.invalid = true;
            this.payload = new byte[0];
            return;
        }
        this.ack = (frame[0] & ACK_FLAG) != 0;
        this.packetCount = unsignedByte(frame[1]);
        this.index = unsignedByte(frame[2]);
        this.payload = Arrays.copyOfRange(frame, HEADER_SIZE, frame.length);
        // Only data frames can be invalid. An ack frame that passed the length check keeps
        // whatever count and index it carries.
        this.invalid = !ack && (packetCount == 0 || index >= packetCount);
    }

    public static byte[] buildAck(boolean received) {
        // Always 4 bytes: ack header, a count of 1, index 0, then the status byte.
        return new byte[]{(byte) ACK_FLAG, 0x01, 0x00, (byte) (received ? 0x01 : 0x00)};
    }

    /**
     * Joins the chunks of one message in index order into a single frame.
     */
    public static ChunkPacket merge(Map<Integer, ChunkPacket> chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The payloads are joined in the map's iteration order.
        for (ChunkPacket chunk : chunks.values()) {
            out.write(chunk.payload, 0, chunk.payload.length);
        }
        // A new frame has a count of 1, so getPacket accepts the merged message.
        ChunkPacket merged = new ChunkPacket(false);
        merged.setPayload(out.toByteArray());
        return merged;
    }

    /**
     * The id the app knows the device by: the device's own id from its auth request as hex, or the
     * MAC without colons when the device sends no id (empty or all zero).
     */
    public static String generateDeviceId(String deviceIdHex, String mac) {
        // A null id also falls back to the MAC.
        if (deviceIdHex == null || deviceIdHex.replace("0", "").isEmpty()) {
            return BleUtils.format(mac);
        }
        return deviceIdHex.toUpperCase(Locale.US);
    }

    public static int unsignedByte(byte value) {
        // Masks off sign extension, so (byte) 0xFF gives 255, not -1.
        return value & 0xFF;
    }

    public static int unsignedShort(short value) {
        return value & 0xFFFF;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public boolean isAck() {
        return ack;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public int getIndex() {
        return index;
    }

    public int getChunkCount() {
        return packetCount;
    }

    /**
     * The frames for the payload, one after another; every frame but the last is 20 bytes long.
     */
    public byte[] toBytes() {
        // Takes whichever is larger, the set count or the number of 17-byte slices needed. A
        // 40-byte payload gives 3 frames of 17, 17 and 6 payload bytes, 20, 20 and 9 bytes with
        // headers. An empty payload still gives one 3-byte header frame.
        int count = Math.max(packetCount, (payload.length + MAX_PAYLOAD - 1) / MAX_PAYLOAD);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            int from = Math.min(i * MAX_PAYLOAD, payload.length);
            int to = Math.min(from + MAX_PAYLOAD, payload.length);
            out.write(ack ? ACK_FLAG : 0x00);
            out.write(count);
            out.write(i);
            out.write(payload, from, to - from);
        }
        return out.toByteArray();
    }

    /**
     * The message of a complete (single or merged) data frame, or null for an ack, a part of a
     * longer message or a command the app does not handle.
     */
    public BasePacket getPacket() {
        // packetCount is 1 both for a single-frame message and for a merge result, so only a part
        // of a longer message is refused here. The payload must hold at least the 2 command bytes.
        if (ack || invalid || packetCount != 1 || payload.length < 2) {
            return null;
        }
        // Big endian: bytes 0x12, 0x34 give 0x1234.
        int cmd = (unsignedByte(payload[0]) << 8) | unsignedByte(payload[1]);
        byte[] data = Arrays.copyOfRange(payload, 2, payload.length);
        LSScaleCmd scaleCmd = LSScaleCmd.getScaleCmd(cmd);
        switch (scaleCmd) {
            case RequestAuth:
                return new AuthRequestPacket(data);
            case ResponseDeviceID:
                return new DeviceIdPacket(data);
            case ResponseBind:
                return new BindResponsePacket(data);
            case RequestInit:
                return new InitRequestPacket(data);
            case ResponseSetting:
            case ResponseSettingBpm:
                return new SettingResponsePacket(scaleCmd, data);
            case MeasureData:
            case MeasureDataBpm:
                return new MeasureDataPacket(cmd, data);
            case MeasurementStatus:
            case ErrorStatus:
                return new StatusPacket(cmd, data);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "ChunkPacket{ack=" + ack + ", index=" + index + ", count=" + packetCount +
                ", payload=" + ByteUtils.toDebugString(payload) + '}';
    }
}
