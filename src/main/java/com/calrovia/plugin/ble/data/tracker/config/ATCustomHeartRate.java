/*
 * Carries one custom heart rate value as config type 47. The parsing constructor takes the bare
 * one-byte payload, and encodeCmdBytes writes it back behind a type byte and a length byte.
 * countOfItem reports that single item.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATCustomHeartRate extends ATConfigItem {
    private int heartRate;

    public ATCustomHeartRate(int heartRate) {
        this.heartRate=heartRate;
        this.type=47;
    }
    public ATCustomHeartRate(byte[] data) {
        // For null or empty data neither type nor heartRate is assigned, so both keep their
        // defaults.
        if(data!=null&&data.length>0) {
            type = 47;
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                heartRate=ByteUtils.toUnsignedInt(byteBuffer.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "ATHeartRateSaveSetting{" +
                "targetHeartRate=" + heartRate +
                '}';
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // The 20-byte buffer is trimmed to its write position, so the result is always 3 bytes.
        // With heartRate 150 it is 0x2F, 0x01, 0x96; a value above 255 keeps only its low 8 bits,
        // so 300 goes out as 44.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) this.type);
        byteBuffer.put((byte) 1);
        byteBuffer.put((byte) heartRate);
        byte[] bytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        return bytes;
    }
}
