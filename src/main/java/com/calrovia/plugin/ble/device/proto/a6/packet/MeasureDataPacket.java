package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The app's request for measurement data (the auth session and whether to send all stored
 * records) and the device's measurement messages. A blood pressure message is the number of
 * records still to come (16 bits, big endian) followed by a record in the layout of the standard
 * Blood Pressure Measurement characteristic; a weight message is an LSScaleWeight record.
 */
public class MeasureDataPacket extends BasePacket {

    private final int authSession;
    private final boolean allRecords;
    /**
     * Only one of bpmData and scaleData is set, as the command decides; the other stays null.
     */
    private LSBloodPressure bpmData;
    private LSScaleWeight scaleData;

    public MeasureDataPacket(int cmd, int authSession, boolean allRecords) {
        super(cmd);
        this.authSession = authSession;
        this.allRecords = allRecords;
    }

    MeasureDataPacket(int cmd, byte[] data) {
        super(cmd);
        this.authSession = 0;
        this.allRecords = false;
        if (cmd == LSScaleCmd.MeasureDataBpm.getValue()) {
            // Needs at least 2 bytes. getShort reads big endian and the mask keeps 0xFFFF as
            // 65535, so 0x00, 0x03 means 3 more records.
            int remainCount = ChunkPacket.unsignedShort(ByteBuffer.wrap(data).getShort());
            bpmData = new LSBloodPressure(Arrays.copyOfRange(data, 2, data.length), true);
            bpmData.setRemainCount(remainCount);
        } else {
            scaleData = new LSScaleWeight(data);
        }
    }

    public byte[] encode() {
        // Only the low 8 bits of authSession are sent.
        return encodeMessage(cmd, new byte[]{(byte) authSession, (byte) (allRecords ? 0x01 : 0x00)});
    }

    public LSBloodPressure getBpmData() {
        return bpmData;
    }

    public LSScaleWeight getScaleData() {
        return scaleData;
    }
}
