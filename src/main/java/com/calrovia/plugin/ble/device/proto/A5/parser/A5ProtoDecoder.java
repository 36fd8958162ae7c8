package com.calrovia.plugin.ble.device.proto.A5.parser;

import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.device.ancs.AncsChunker;
import com.calrovia.plugin.ble.device.proto.DecodeListener;
import com.calrovia.plugin.ble.device.proto.DeviceProtoInfo;
import com.calrovia.plugin.ble.device.proto.ProtoDecoder;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Frames of the A5 protocol, big-endian: the package id (2 bytes), the length of what follows up
 * to the checksum (2 bytes), the command version (2 bytes, when the link uses one, e.g. AA01), the
 * command, its data, and a checksum byte (the sum of all bytes before it). A frame may span
 * several notifications. The tracker logs in with command 0xA0.
 */
public class A5ProtoDecoder implements ProtoDecoder {

    /**
     * Package id and length only; the command version is counted inside the length.
     */
    private static final int HEADER_SIZE = 4;
    private static final int LOGIN_COMMAND = 0xA0;

    private final String deviceMac;
    private final DecodeListener listener;
    /**
     * Holds the bytes of an unfinished frame until the next notification. Synchronizing on it
     * keeps concurrent notifications from interleaving.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /**
     * @param listener null for a decoder that only encodes
     */
    public A5ProtoDecoder(String deviceMac, DecodeListener listener) {
        this.deviceMac = deviceMac;
        this.listener = listener;
    }

    @Override
    public void decodePackage(UUID characteristicUuid, byte[] data, String cmdVersion) {
        List<DeviceProtoInfo> packets = new ArrayList<>();
        List<DeviceProtoInfo> untreated = new ArrayList<>();
        // Only whether a version is given matters here; its value is not compared.
        int versionSize = cmdVersion == null ? 0 : 2;
        synchronized (pending) {
            // New bytes go after the leftovers, so a frame split across notifications is joined.
            pending.write(data, 0, data.length);
            byte[] bytes = pending.toByteArray();
            int offset = 0;
            while (bytes.length - offset >= HEADER_SIZE) {
                String packageId = ByteUtils.toHexString(Arrays.copyOfRange(bytes, offset, offset + 2));
                // Unsigned and big-endian. It counts the version, command and data, but not the
                // checksum.
                int length = ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
                if (length <= versionSize) {
                    // No room for a command: what is left cannot be framed.
                    byte[] rest = Arrays.copyOfRange(bytes, offset, bytes.length);
                    untreated.add(new DeviceProtoInfo(packageId, null, rest, 0, 0));
                    // Nothing is kept, so the next notification starts a fresh frame.
                    offset = bytes.length;
                    break;
                }
                // end is the index of the checksum byte. Example: length 5 at offset 0 puts the
                // checksum at bytes[9] and makes a frame of 10 bytes.
                int end = offset + HEADER_SIZE + length;
                // Also waits for the checksum byte; the incomplete frame stays in pending.
                if (end >= bytes.length) {
                    break;
                }
                int start = offset + HEADER_SIZE;
                String version = versionSize == 0 ? null : ByteUtils.toHexString(Arrays.copyOfRange(bytes, start, start + 2));
                // The content starts with the command because the version is cut off.
                byte[] content = Arrays.copyOfRange(bytes, start + versionSize, end);
                // A frame whose checksum does not match is still delivered; the listener can check
                // isCrcValid.
                packets.add(new DeviceProtoInfo(packageId, version, content, bytes[end] & 0xFF,
                        checksum(bytes, offset, end)));
                offset = end + 1;
            }
            // Only the unconsumed tail is kept for the next call.
            pending.reset();
            pending.write(bytes, offset, bytes.length - offset);
        }
        // Bytes are framed and consumed even without a listener.
        if (listener == null) {
            return;
        }
        // The listener is called outside the lock.
        for (DeviceProtoInfo packet : packets) {
            // content is never empty here because length exceeds versionSize.
            if ((packet.getContent()[0] & 0xFF) == LOGIN_COMMAND) {
                listener.onLoginPacketReceived(deviceMac, packet);
            } else {
                listener.onPacketReceived(deviceMac, packet);
            }
        }
        if (!untreated.isEmpty()) {
            listener.onUntreatedPackets(deviceMac, untreated);
        }
    }

    /**
     * @param packageId  4 hex digits; null for 8000, the id of the app's own commands
     * @param cmdVersion 4 hex digits, or null for links without a command version
     */
    @Override
    public byte[] encodePackage(String packageId, byte[] data, String cmdVersion) {
        if (data == null) {
            return null;
        }
        int id = packageId == null ? 0x8000 : Integer.parseInt(packageId, 16);
        byte[] version = cmdVersion == null ? new byte[0] : ByteUtils.hexStringToBytes(cmdVersion);
        // The same length rule as decodePackage. Example: version AA01 and 3 data bytes give
        // length 5 and a frame of 10 bytes.
        int length = version.length + data.length;
        byte[] frame = new byte[HEADER_SIZE + length + 1];
        frame[0] = (byte) (id >> 8);
        frame[1] = (byte) id;
        // Only the low 16 bits of a longer length are kept.
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        System.arraycopy(version, 0, frame, HEADER_SIZE, version.length);
        System.arraycopy(data, 0, frame, HEADER_SIZE + version.length, data.length);
        // The checksum covers the header, the version and the data.
        frame[frame.length - 1] = (byte) checksum(frame, 0, frame.length - 1);
        return frame;
    }

    /**
     * The command of a packet, from its 2 hex digits; 255 when there is none.
     */
    public static int parsePackageCommand(String command) {
        try {
            int value = Integer.parseInt(command, 16);
            // A 255 in the packet cannot be told apart from "none". A null or non-hex command also
            // gives 255, since parseInt throws NumberFormatException.
            return value >= 0 && value < 255 ? value : 255;
        } catch (NumberFormatException e) {
            return 255;
        }
    }

    /**
     * The message packets that tell the tracker a call is ringing: a new message (0x01) of the
     * incoming call category with the caller as its title.
     */
    public static List<byte[]> formatIncomingCallMessage(String hostName) {
        byte[] title = (hostName == null ? "" : hostName).getBytes(StandardCharsets.UTF_8);
        // Layout: 0x01, a byte left at 0, the category, then the caller as UTF-8. A null caller
        // gives an empty title.
        byte[] content = new byte[title.length + 3];
        content[0] = 0x01;
        content[2] = (byte) LSAppCategory.IncomingCall.getValue();
        System.arraycopy(title, 0, content, 3, title.length);
        return new AncsChunker(content).toTextPackets(20);
    }

    /**
     * The sum of bytes from, up to but not including to, modulo 256. Example: 80 00 00 02 A0 01
     * sums to 0x123, giving 0x23.
     */
    private static int checksum(byte[] bytes, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += bytes[i] & 0xFF;
        }
        return sum & 0xFF;
    }
}
