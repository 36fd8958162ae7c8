package com.calrovia.plugin.ble.device.proto.a6.packet;

import java.nio.ByteBuffer;

/**
 * One A6 message: a 16-bit command code (big endian, an LSScaleCmd value) followed by its data.
 * On the wire a message travels in ChunkPacket frames.
 */
public abstract class BasePacket {

    protected final int cmd;

    protected BasePacket(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * The frames that carry the command and data.
     */
    protected static byte[] encodeMessage(int cmd, byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(2 + data.length);
        // ByteBuffer defaults to big endian and putShort keeps only the low 16 bits. 0x1234 goes
        // out as 0x12, 0x34.
        buffer.putShort((short) cmd);
        buffer.put(data);
        ChunkPacket chunkPacket = new ChunkPacket(false);
        chunkPacket.setPayload(buffer.array());
        return chunkPacket.toBytes();
    }
}
