package com.calrovia.plugin.ble.device.ancs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts a message into packets for the message service: each packet is a sequence number from 1
 * (with the top bit set for image data), the length of its part, then the part. Also builds the
 * app's answer to a tracker's packet: its header with another command, and a status byte.
 */
public class AncsChunker {

    private final byte[] content;
    private final boolean success;
    private int command;

    public AncsChunker(byte[] content) {
        this(content, true);
    }

    /**
     * An answer to the packet with this header.
     */
    public AncsChunker(byte[] header, boolean success) {
        this.content = header;
        this.success = success;
        // The command is the header's first byte read unsigned, or 0 for an empty header.
        // setCommand replaces it for the answer.
        this.command = header.length > 0 ? header[0] & 0xFF : 0;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    /**
     * The answer: the command, the rest of the header, 1 or 0.
     */
    public byte[] toBytes() {
        // This keeps room for at least the command and adds the status byte. Header A1 05 becomes
        // cmd 05 01 on success, and an empty header gives cmd 01.
        byte[] bytes = Arrays.copyOf(content, Math.max(1, content.length) + 1);
        bytes[0] = (byte) command;
        bytes[bytes.length - 1] = (byte) (success ? 1 : 0);
        return bytes;
    }

    public List<byte[]> toTextPackets(int mtu) {
        return split(mtu, 0);
    }

    public List<byte[]> toImagePackets(int mtu) {
        return split(mtu, 0x80);
    }

    /**
     * Null when there is nothing to send.
     */
    private List<byte[]> split(int mtu, int flag) {
        if (content == null || content.length == 0) {
            return null;
        }
        // Two bytes of each packet go to the sequence and the length, so mtu 20 gives 18-byte
        // parts. An mtu of 2 or less still moves one byte per packet.
        int partSize = Math.max(1, mtu - 2);
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0, sequence = 1; start < content.length; start += partSize, sequence++) {
            int length = Math.min(partSize, content.length - start);
            byte[] packet = new byte[length + 2];
            // The sequence keeps its low 7 bits, leaving the top bit for the image flag: part 1 of
            // an image is 0x81.
            packet[0] = (byte) (flag | (sequence & 0x7F));
            packet[1] = (byte) length;
            System.arraycopy(content, start, packet, 2, length);
            packets.add(packet);
        }
        return packets;
    }
}
