package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.bpm.BPMErrorInfo;
import com.calrovia.plugin.ble.data.bpm.BPMStatusSummary;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

/**
 * A state report from the device; its first data byte is the code. ErrorStatus gives a
 * BPMErrorInfo, MeasurementStatus a BPMStatusSummary.
 */
public class StatusPacket extends BasePacket {

    private final IDeviceData statusData;

    StatusPacket(int cmd, byte[] data) {
        super(cmd);
        // Needs at least one data byte. Any command other than ErrorStatus gives a status summary.
        int code = ChunkPacket.unsignedByte(data[0]);
        if (cmd == LSScaleCmd.ErrorStatus.getValue()) {
            statusData = new BPMErrorInfo(code);
        } else {
            statusData = new BPMStatusSummary(code);
        }
    }

    public IDeviceData getStatusData() {
        return statusData;
    }
}
