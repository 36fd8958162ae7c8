package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Configuration written to a tracker (0xFB): the command, the number of entries, then each entry
 * as type, length and value. It holds either config items, or one configuration as the tracker
 * reported it (its code as type, then its bytes).
 */
public class ATConfigItemSetting extends LSDeviceSyncSetting {

    private List<ATConfigItem> items;
    private ATConfigQueryCmd item;
    private byte[] data;

    public ATConfigItemSetting(List<ATConfigItem> items) {
        this.items = items;
    }

    public ATConfigItemSetting(ATConfigQueryCmd item, byte[] data) {
        this.item = item;
        this.data = data;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps the low 8 bits, so each count and length here is
        // one byte.
        out.write(getCmd());
        // Built from a query code and its bytes, which make exactly one entry.
        if (items == null) {
            out.write(1);
            out.write(item.getValue());
            out.write(data.length);
            out.write(data, 0, data.length);
            return out.toByteArray();
        }
        // The count is the sum of countOfItem, not items.size(). An item that returns 0 still has
        // its bytes written.
        int count = 0;
        for (ATConfigItem configItem : items) {
            count += configItem.countOfItem();
        }
        out.write(count);
        for (ATConfigItem configItem : items) {
            byte[] bytes = configItem.encodeCmdBytes();
            if (bytes != null) {
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    @Override
    public int getCmd() {
        // Always 0xFB, whichever constructor was used.
        cmd = 0xFB;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATConfigItemSetting{items=" + items + ", item=" + item + '}';
    }
}
