/*
 * Decodes one big-endian packet of event-tracking records into ATBuriedPointItem objects: a
 * seven-byte header (command, remaining count, offset and size) followed by eight-byte records.
 * parse fills the fields that the getters return. Any exception during decoding is printed, and
 * fields assigned before the failure keep their values.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/*
数据格式（大端）：
cmd(1字节)
RemainCount(2字节)    剩余条数
DataOffset(2字节)    偏移量
DataSize(2字节)    数据大小
之后每条记录8字节：
时间(4字节)
菜单代码(2字节)
事件代码(2字节)
*/
public class ATBuriedPointData extends ATDeviceData {
    @Override
    public String toString() {
        return "ATBuriedPointData{" +
                "remainCount=" + remainCount +
                ", dataOffset=" + dataOffset +
                ", dataSize=" + dataSize +
                ", items=" + items +
                '}';
    }

    public ATBuriedPointData(byte[] raw) {
        super(raw);
    }

    // 剩余条数
    private int remainCount;
    //发送的偏移量
    private int dataOffset;
    //发包数据的大小
    private int dataSize;

    private List<ATBuriedPointItem> items;


    public int getDataOffset() {
        return dataOffset;
    }

    public int getDataSize() {
        return dataSize;
    }

    public List<ATBuriedPointItem> getItems() {
        return items;
    }

    public int getRemainCount() {
        return remainCount;
    }


    @Override
    public void parse(byte[] raw) {
        // Null or empty input returns at once, leaving items null and the counters at their
        // previous values.
        if (raw == null || raw.length <= 0) {
            return;
        }
        try {
            //-----------------命令-----------------------
            ByteBuffer buffer = ByteBuffer.wrap(raw);
            buffer.order(ByteOrder.BIG_ENDIAN);//大小端
            cmd = toUnsignedInt(buffer.get());
            remainCount = toUnsignedInt(buffer.getShort());

            dataOffset = toUnsignedInt(buffer.getShort());
            dataSize = toUnsignedInt(buffer.getShort());


            {
                // The header takes 1+2+2+2 = 7 bytes, so the records start at position 7, and
                // every byte after it is copied into a separate buffer.
                int offset = buffer.position();
                int length = raw.length - offset;
                byte[] data = new byte[length];
                buffer.get(data, 0, length);
                ByteBuffer itembuffer = ByteBuffer.wrap(data);
                itembuffer.order(ByteOrder.BIG_ENDIAN);//大小端
                items = new ArrayList<>();
                // The do-while reads one record before any length check, so with fewer than 8
                // record bytes the first read throws and the handler leaves items as an empty
                // list. After that, a record is read only while at least 8 unread bytes remain:
                // for example, 20 record bytes give two items and the last 4 bytes are ignored.
                do {
                    long interval = itembuffer.getInt();
                    int eventindex = toUnsignedInt(itembuffer.getShort());
                    int menuindex = toUnsignedInt(itembuffer.getShort());
                    ATBuriedPointItem item = new ATBuriedPointItem();
                    item.setUtc(interval);
                    // The first short after the time is stored as the menu code and the second as
                    // the event code, matching the record order in the layout above.
                    item.setEventCode(menuindex);
                    item.setMenuCode(eventindex);
                    items.add(item);
                } while (length - itembuffer.position() >= 8);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setItems(List<ATBuriedPointItem> items) {
        this.items = items;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }


}
