/*
 * Decodes the three-byte notice that a history upload has finished: cmd, a data-type byte mapped
 * to an ATDataQueryCmd, and a reserved byte, all read unsigned in that order.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 历史数据同步完成数据
 * <p>
 * 1 1 1
 * [1]cmd     [1]data type    [1]reserved
 */

public class ATUploadDoneNotify extends ATDeviceData {

    /**
     * 数据类型唯一标识 {@link ATDataQueryCmd}
     */
    private ATDataQueryCmd dataType;
    /**
     * 保留字段
     */
    private int reserved;

    public ATUploadDoneNotify(byte[] data) {
        super(data);
    }

    public ATDataQueryCmd getDataType() {
        return dataType;
    }

    public int getReserved() {
        return reserved;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            // What this holds for a byte with no matching constant depends on
            // ATDataQueryCmd.getDataType.
            dataType = ATDataQueryCmd.getDataType(toUnsignedInt(buffer.get()));
            // A packet shorter than three bytes throws at the first missing read; the exception is
            // printed and the fields read before it keep their values.
            reserved = toUnsignedInt(buffer.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataType(ATDataQueryCmd dataType) {
        this.dataType = dataType;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    @Override
    public String toString() {
        return "ATUploadDoneNotify{" +
                "dataType=" + dataType +
                ", reserved=" + reserved +
                '}';
    }
}
