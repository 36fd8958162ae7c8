/*
 * Decodes a step-summary notification into a list of ATStepItem records. parse reads the first
 * byte as cmd, and for 27 it hands the whole packet to parseRestingHeartRate, which reads a
 * three-byte header and then a counted run of records, each with a two-byte flag and an optional
 * heart-rate byte. Any other cmd is read as back-to-back 19-byte records with no header. Both
 * paths append to the steps list that parse creates first. Any parse exception is printed, and the
 * items read before it stay in steps.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ATStepSummary extends ATDeviceData {
    private int dataSize;
    private int dataType;
    /**
     * Holds the flag of the last record decoded on the 27 path; the other path leaves it
     * unchanged.
     */
    private int flag;
    private List<ATStepItem> steps;

    public ATStepSummary(byte[] data) {
        super(data);
    }

    /**
     * Reads cmd, dataType and dataSize from the first three bytes, then dataSize records. When bit
     * 0 of a record's flag is set, one heart-rate byte follows the 19 common bytes, so each record
     * takes 21 or 22 bytes. Needs steps to exist already, which parse makes sure of.
     */
    private void parseRestingHeartRate(byte[] data) {
        if (data == null) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        dataType = toUnsignedInt(buffer.get());
        dataSize = toUnsignedInt(buffer.get());
        byte[] datas = new byte[data.length - 3];
        // the last resting heart rate read is reused for items without one
        int heartRate = 0;
        System.arraycopy(data, 3, datas, 0, datas.length);
        buffer = ByteBuffer.wrap(datas).order(ByteOrder.BIG_ENDIAN);
        // The local copy is counted down so the dataSize field keeps the header's count.
        int dataSize = this.dataSize;
        do {
            flag = toUnsignedInt(buffer.getShort());
            byte[] step3Bytes = new byte[4];
            // The three count bytes fill positions 1 to 3 of a zeroed array, so the big-endian
            // read gives a 24-bit value; bytes 01 00 00 give a step count of 65536.
            buffer.get(step3Bytes, 1, 3);
            int step = byte2Uint32(step3Bytes, ByteOrder.BIG_ENDIAN);
            int time = buffer.getInt();
            int exerciseAmount = toUnsignedInt(buffer.getShort());
            int calories = buffer.getInt();
            int exerciseTime = toUnsignedInt(buffer.getShort());
            int distance = toUnsignedInt(buffer.getShort());
            int status = toUnsignedInt(buffer.get());
            int battery = toUnsignedInt(buffer.get());
            if ((flag & 1) == 1) {
                heartRate = toUnsignedInt(buffer.get());
            }

            ATStepItem step_item = new ATStepItem();
            step_item.setCmd(cmd);
            step_item.setUtc((long) time);
            step_item.setMeasureTime(formatUtcTime((long) time));
            step_item.setStep(step);
            step_item.setCalories(ByteUtils.decodeFloat(calories));
            step_item.setExerciseTime(exerciseTime);
            step_item.setExerciseAmount(ByteUtils.decodeShortFloat((short) exerciseAmount));
            step_item.setDistance(distance);
            step_item.setStatus(status);
            // The raw battery byte counts hundredths above 1.6, so a raw 150 gives 1.6 + 1.5 =
            // 3.1.
            step_item.setBatteryVoltage((float) (1.6 + battery * 0.01));
            step_item.setRestingHeartRate(heartRate);
            steps.add(step_item);
            dataSize--;
        } while (dataSize > 0);
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDataType() {
        return dataType;
    }

    public int getFlag() {
        return flag;
    }

    public List<ATStepItem> getSteps() {
        return steps;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        try {
            // Created before the cmd check so both decoding paths have a list to append to.
            steps = new ArrayList<>();
            int offset = 0;
            cmd = toUnsignedInt(data[0]);
            // 0x1B: step summary with resting heart rate
            if (cmd == 27) {
                parseRestingHeartRate(data);
                return;
            }
            // Drops the cmd byte; the rest is split into 19-byte records with no count, so a
            // 39-byte packet yields two items.
            byte[] datas = new byte[data.length - 1];
            System.arraycopy(data, 1, datas, 0, datas.length);
            ByteBuffer buffer = ByteBuffer.wrap(datas).order(ByteOrder.BIG_ENDIAN);
            do {
                byte[] step3Bytes = new byte[4];
                buffer.get(step3Bytes, 1, 3);
                int step = byte2Uint32(step3Bytes, ByteOrder.BIG_ENDIAN);
                int time = buffer.getInt();
                int exerciseAmount = toUnsignedInt(buffer.getShort());
                int calories = buffer.getInt();
                int exerciseTime = toUnsignedInt(buffer.getShort());
                int distance = toUnsignedInt(buffer.getShort());
                int status = toUnsignedInt(buffer.get());
                int battery = toUnsignedInt(buffer.get());

                // Tracks the 19 bytes each record uses, so the loop stops once the remaining
                // payload is used up.
                offset += 3 + 4 + 2 + 4 + 2 + 2 + 1 + 1;

                ATStepItem item = new ATStepItem();
                item.setCmd(cmd);
                item.setUtc((long) time);
                item.setMeasureTime(formatUtcTime((long) time));
                item.setStep(step);
                item.setCalories(ByteUtils.decodeFloat(calories));
                item.setExerciseTime(exerciseTime);
                item.setExerciseAmount(ByteUtils.decodeShortFloat((short) exerciseAmount));
                item.setDistance(distance);
                item.setStatus(status);
                item.setBatteryVoltage((float) (1.6 + battery * 0.01));

                steps.add(item);

            } while (datas.length - offset > 0);
        } catch (Exception e) {
            // Items parsed before the failure stay in steps.
            e.printStackTrace();
        }
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSteps(List<ATStepItem> steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "ATStepSummary{" +
                "dataType=" + dataType +
                ", dataSize=" + dataSize +
                ", flag=" + flag +
                ", steps=" + steps +
                ", cmd=" + cmd +
                '}';
    }
}
