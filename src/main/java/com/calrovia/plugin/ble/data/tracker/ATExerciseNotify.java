package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The tracker's note that an exercise changed state (0xE1): the command, the state, the exercise
 * type, a flag (1: the tracker waits for the phone's GPS state) and the time (utc, seconds).
 */
public class ATExerciseNotify extends ATDeviceData {

    private int state;
    private ATExerciseType type;
    private int flag;
    private long utc;

    public ATExerciseNotify(byte[] data) {
        super(data);
    }

    public int getState() {
        return state;
    }

    public ATExerciseType getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public void parse(byte[] data) {
        // Eight bytes are four 1-byte fields plus the 4-byte time. A shorter frame leaves every
        // field default, cmd included.
        if (data == null || data.length < 8) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        state = toUnsignedInt(buffer.get());
        type = ATExerciseType.getDataType(toUnsignedInt(buffer.get()));
        flag = toUnsignedInt(buffer.get());
        // Masked to unsigned so that times from 2^31 up stay positive.
        utc = buffer.getInt() & 0xFFFFFFFFL;
        measureTime = formatUtcTime(utc);
    }

    @Override
    public String toString() {
        return "ATExerciseNotify{state=" + state + ", type=" + type + ", flag=" + flag + ", utc=" + utc + '}';
    }
}
