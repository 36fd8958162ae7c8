package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A night's sleep report (0x82): the command, when the sleep started and ended (utc, seconds,
 * big-endian). The statistics that follow stay in srcData.
 */
public class ATSleepReportData extends ATDeviceData {

    private long startUtc;
    private long endUtc;

    public ATSleepReportData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // 9 bytes is the command plus the two 4-byte times. A shorter frame leaves every field at
        // its default.
        if (data == null || data.length < 9) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        startUtc = buffer.getInt() & 0xFFFFFFFFL;
        endUtc = buffer.getInt() & 0xFFFFFFFFL;
        // The report is dated by when the sleep started, not when it ended.
        measureTime = formatUtcTime(startUtc);
    }

    @Override
    public String toString() {
        return "ATSleepReportData{startUtc=" + startUtc + ", endUtc=" + endUtc + '}';
    }
}
