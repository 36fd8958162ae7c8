/*
 * Packs a list of config items into one command frame: a command byte from getCmd, a count byte,
 * then each item's own encoded bytes back to back. encodeCmdBytes calls each item's encoder twice,
 * first to size the buffer and then to write, so both calls must give the same length.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * 手环配置模块
 *
 */
@Deprecated
public class ATUnitSetting extends LSDeviceSyncSetting {
    /**
     * 配置功能项
     */
    private List<ATConfigItem> items;

    public ATUnitSetting(List<ATConfigItem> items) {
        this.items = items;
    }

    /**
     * Returns null for a null or empty list. Example: items of 3 and 4 bytes give 3 + 4 + 2 = 9
     * bytes, starting 0xFB, 0x02. The count byte is items.size() cast to a byte, so only its low 8
     * bits are sent.
     */
    @Override
    public byte[] encodeCmdBytes() {
        if (items != null && items.size() > 0) {
            int length = 0;
            for (ATConfigItem item : items) {
                byte[] itemValue = item.encodeCmdBytes();
                if (itemValue != null && itemValue.length > 0) {
                    length += itemValue.length;
                }
            }
            length += 2;
            ByteBuffer buf = ByteBuffer.allocate(length).order(ByteOrder.BIG_ENDIAN);
            buf.put((byte) getCmd());
            buf.put((byte) items.size());
            for (ATConfigItem item : items) {
                buf.put(item.encodeCmdBytes());
            }
            return Arrays.copyOf(buf.array(), buf.position());
        }
        return null;
    }

    @Override
    public int getCmd() {
    		// Stores 0xFB in the inherited cmd field on every call before returning it.
    		this.cmd = 0xFB;
        return cmd;
    }

    public List<ATConfigItem> getItems() {
        return items;
    }

    public void setItems(List<ATConfigItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ATUnitSetting{" +
                "items=" + items +
                '}';
    }
}
