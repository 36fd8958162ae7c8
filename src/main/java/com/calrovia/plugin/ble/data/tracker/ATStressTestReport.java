/*
 * Decodes a stress-test report packet into header fields and a list of ATStressTestItem entries.
 * parse reads an 11-byte big-endian header: cmd, a 4-byte flag, then remainCount, offset and
 * dataSize as unsigned shorts. It then reads dataSize five-byte entries, each a 4-byte utc and a
 * 1-byte value.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ATStressTestReport extends ATDeviceData {
    private int remainCount;
    private int offset;
    private int dataSize;
    private int flag;
    private List<ATStressTestItem> items;


    public ATStressTestReport(byte[] data) {
        super(data);
    }


    public int getDataSize() {
        return dataSize;
    }

    public int getFlag() {
        return flag;
    }


    public List<ATStressTestItem> getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    public int getRemainCount() {
        return remainCount;
    }


    /**
     * Reads the inherited srcData, not the data argument. A report with dataSize 3 needs 11 + 3 ×
     * 5 = 26 bytes.
     */
    @Override
    public void parse(byte[] data) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }

        try {
            ByteBuffer buffer = ByteBuffer.wrap(srcData).order(ByteOrder.BIG_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            flag = buffer.getInt();
            remainCount = toUnsignedInt(buffer.getShort());
            offset = toUnsignedInt(buffer.getShort());
            dataSize = toUnsignedInt(buffer.getShort());
            // Replaced on each parse. If the packet ends early, the exception is printed and the
            // entries read so far remain in the list.
            items = new ArrayList<ATStressTestItem>();
            for (int i = 0; i < dataSize; i++) {
                ATStressTestItem item = new ATStressTestItem();
                item.setUtc(buffer.getInt());
                item.setValue(toUnsignedInt(buffer.get()));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setItems(List<ATStressTestItem> items) {
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    @Override
    public String toString() {
        return "ATPressureData{" +
                "remainCount=" + remainCount +
                ", offset=" + offset +
                ", dataSize=" + dataSize +
                ", dataList=" + items +
                '}';
    }
}
