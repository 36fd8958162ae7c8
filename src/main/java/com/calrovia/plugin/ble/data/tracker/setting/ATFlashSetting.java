/*
 * Wraps flash data, either given directly or built from raw bytes. It encodes a nine-byte
 * big-endian frame: a type byte, then the start and end addresses as four-byte ints. No command
 * code is written, and getCmd returns 0.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATFlashData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATFlashSetting extends LSDeviceSyncSetting {

    private ATFlashData flash;

    public ATFlashSetting(byte[] data) {
        this.flash = new ATFlashData(data);

    }

    public ATFlashSetting(ATFlashData flash) {
        this.flash = flash;
    }

    @Override
    public byte[] encodeCmdBytes() {
        if (this.flash == null) return null;
        // A start or end address of zero or below yields null. For example, start 0x1000 and end
        // 0x2000 encode as type, 00 00 10 00, 00 00 20 00.
        if (this.flash.getStartAddress() <= 0 || this.flash.getEndAddress() <= 0) return null;
        ByteBuffer buffer = ByteBuffer.allocate(9);
        buffer = buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) this.flash.getType());
        buffer.putInt(this.flash.getStartAddress());
        buffer.putInt(this.flash.getEndAddress());
        // After one type byte and two four-byte ints the buffer is full, so the copy is all nine
        // bytes.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int getCmd() {
        // This returns 0 without setting the inherited cmd field.
        return 0;
    }


    public ATFlashData getFlash() {
        return flash;
    }

    public void setFlash(ATFlashData flash) {
        this.flash = flash;
    }


    @Override
    public String toString() {
        return "ATFlashSetting{" +
                "flash=" + flash +
                '}';
    }
}
