package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An exercise the tracker recorded (0x72, 0xE2, 20): the command, the exercise type, the mode, and
 * when it started and ended (utc, seconds, big-endian). The statistics that follow stay in
 * srcData.
 */
public class ATExerciseData extends ATDeviceData {

    private ATExerciseType type;
    private int mode;
    private long startUtc;
    private long endUtc;

    public ATExerciseData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // Eleven bytes are command, type and mode at one byte each plus two 4-byte times. A
        // shorter frame leaves every field default, cmd included.
        if (data == null || data.length < 11) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        type = ATExerciseType.getDataType(toUnsignedInt(buffer.get()));
        mode = toUnsignedInt(buffer.get());
        startUtc = buffer.getInt() & 0xFFFFFFFFL;
        endUtc = buffer.getInt() & 0xFFFFFFFFL;
        // The exercise is dated by its start, not its end.
        measureTime = formatUtcTime(startUtc);
    }

    @Override
    public String toString() {
        return "ATExerciseData{type=" + type + ", mode=" + mode + ", startUtc=" + startUtc + ", endUtc=" + endUtc + '}';
    }
}
