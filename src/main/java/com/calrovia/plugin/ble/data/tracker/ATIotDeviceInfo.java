/*
 * Parses a device-list reply into a count and a list of ATIotDevice entries. The constructor hands
 * the raw bytes to the superclass, and parse fills the fields. It reads a command byte and a count
 * byte, then fixed 16-byte records in order until fewer than 16 bytes of the source remain.
 * Getters and setters expose the results.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ATIotDeviceInfo.java</p>
 * <p/>
 * <p>Description:手环获取到的设备列表信息 </p>
 */
public class ATIotDeviceInfo extends ATDeviceData {
    /**
     * 数量
     */
    private int count;

    /**
     * 设备列表
     */
    private List<ATIotDevice> iotDevices;


    public ATIotDeviceInfo(byte[] srcData) {
        super(srcData);
    }

    public int getCount() {
        return count;
    }

    public List<ATIotDevice> getIotDevices() {
        return iotDevices;
    }

    @Override
    public void parse(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                // Each record is index, node state, working state, 12 name bytes and one skipped
                // byte, 16 bytes in all. For a 34-byte source, two records are read: after the
                // first, 16 bytes remain; after the second, none.
                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                cmd = toUnsignedInt(byteBuffer.get());//cmd
                count = toUnsignedInt(byteBuffer.get());//count

                iotDevices = new ArrayList<>();
                // The loop always runs at least once and is bounded by the remaining bytes, not by
                // count. If the buffer runs short mid-record, get throws, the catch below logs it,
                // and the records already added stay in the list.
                do {
                    int index = toUnsignedInt(byteBuffer.get());//Index
                    int nodeState = toUnsignedInt(byteBuffer.get());//NodeState
                    int workingState = toUnsignedInt(byteBuffer.get());//WorkingState
                    byte[] macBytes = new byte[12];
                    byteBuffer.get(macBytes, 0, macBytes.length);

                    String macString = ByteUtils.bytesToString(macBytes);

                    byteBuffer.get();      //skip one byte

                    ATIotDevice iotDevice = new ATIotDevice();
                    iotDevice.setIndex(index);
                    iotDevice.setNodeState(nodeState);
                    iotDevice.setWorkingState(workingState);
                    iotDevice.setName(macString);
                    iotDevices.add(iotDevice);

                }while (srcData.length - byteBuffer.position() >= 16);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIotDevices(List<ATIotDevice> iotDevices) {
        this.iotDevices = iotDevices;
    }

    @Override
    public String toString() {
        return "ATIotDeviceInfo{" +
                "count=" + count +
                ", iotDevices=" + iotDevices +
                '}';
    }
}
