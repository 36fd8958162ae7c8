/*
 * Joins the encodings of several message items into one command. encodeCmdBytes asks each
 * ATMessageItem for its own bytes and keeps only the two bytes after that item's first two. It
 * then wraps the joined bodies in a header of the command byte, 1, 0x21 and the body length.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATMessageItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * Message remind setting
 */
public class ATMessageSetting extends LSDeviceSyncSetting {

    private List<ATMessageItem> items;

    public ATMessageSetting() {
    }

    public ATMessageSetting(List<ATMessageItem> items) {
        this.items = items;
    }

    @Override
    public int getCmd() {
        cmd = 0xFB;
        return cmd;
    }

    public List<ATMessageItem> getItems() {
        return items;
    }

    public void setItems(List<ATMessageItem> items) {
        this.items = items;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // A missing or empty list yields null rather than a header with no body.
        if (null == items || items.size() <= 0) {
            return null;
        }
        // Two bytes per item is the upper bound; items that encode to null or to nothing add no
        // bytes, so the body is trimmed to what was written.
        ByteBuffer buffer = ByteBuffer.allocate(items.size() * 2).order(ByteOrder.BIG_ENDIAN);
        for (ATMessageItem item : items) {
            byte[] bytes = item.encodeCmdBytes();
            if (null != bytes && bytes.length > 0) {
                byte[] body = new byte[2];
                // Each item's bytes must hold at least four entries; for three items the body is 6
                // bytes and the whole result is 10.
                System.arraycopy(bytes, 2, body, 0, 2);
                buffer.put(body);
            }
        }
        byte[] body = Arrays.copyOf(buffer.array(), buffer.position());
        ByteBuffer byteBuffer = ByteBuffer.allocate(body.length + 4).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) getCmd());
        byteBuffer.put((byte) 1);
        byteBuffer.put((byte) 0x21);
        // The length is cast to one byte, so it is exact only while the body is under 256 bytes,
        // which is at most 127 items.
        byteBuffer.put((byte) body.length);
        byteBuffer.put(body);
        return Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
    }

    @Override
    public String toString() {
        return "ATMessageSetting{" +
                "items=" + items +
                '}';
    }
}
