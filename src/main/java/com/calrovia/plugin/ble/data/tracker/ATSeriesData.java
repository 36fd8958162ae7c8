package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A series of readings taken at a fixed interval: the command, for exercise series the exercise
 * type and mode, the time of the first reading (utc, seconds), the interval, how many readings are
 * still to come (2 bytes), how many this frame holds (2 bytes), then the readings, big-endian.
 */
abstract class ATSeriesData extends ATDeviceData {

    private ATExerciseType type;
    private int mode;
    private long utc;
    private int interval;
    private int remainCount;
    private int[] values;

    ATSeriesData(byte[] data) {
        super(data);
    }

    /**
     * Bytes per reading, 1 or 2.
     */
    abstract int valueSize();

    /**
     * Frames without the exercise type and mode bytes return false here, so the time is read right
     * after the command.
     */
    boolean hasExerciseHeader() {
        return true;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            if (hasExerciseHeader()) {
                type = ATExerciseType.getDataType(toUnsignedInt(buffer.get()));
                mode = toUnsignedInt(buffer.get());
            }
            // Masked so the seconds stay unsigned: 0xFFFFFFFF reads as 4294967295, not -1.
            utc = buffer.getInt() & 0xFFFFFFFFL;
            measureTime = formatUtcTime(utc);
            interval = toUnsignedInt(buffer.get());
            remainCount = toUnsignedInt(buffer.getShort());
            // The count comes from the frame, not from the bytes left. When the frame is shorter,
            // the read stops in the catch below and the remaining readings stay 0.
            values = new int[toUnsignedInt(buffer.getShort())];
            for (int i = 0; i < values.length; i++) {
                // valueSize is asked for each reading. 2-byte readings are unsigned, 0 to 65535.
                values[i] = valueSize() == 1 ? toUnsignedInt(buffer.get()) : toUnsignedInt(buffer.getShort());
            }
        } catch (Exception e) {
            // A short frame keeps what was read before it ran out.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", mode=" + mode + ", utc=" + utc
                + ", interval=" + interval + ", remainCount=" + remainCount + ", values=" + Arrays.toString(values)
                + '}';
    }
}
