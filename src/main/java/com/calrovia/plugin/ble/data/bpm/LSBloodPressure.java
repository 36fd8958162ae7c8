package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

/**
 * One blood pressure reading. Pressures are in mmHg, the pulse in beats per minute, the user
 * number counts from 1 and utc is in seconds.
 */
public class LSBloodPressure extends IDeviceData {

    private static final double MMHG_PER_KPA = 7.50062;

    private int systolic;
    private int diastolic;
    private int meanPressure;
    private int pulseRate;
    private int userNumber;
    private long utc;
    private int remainCount;
    private int battery;
    private boolean realtimeData;
    private BPMErrorData errorData;

    public LSBloodPressure() {
    }

    /**
     * Keeps the bytes without decoding them, for a report that carries only error data.
     */
    public LSBloodPressure(byte[] srcData) {
        this.srcData = srcData;
    }

    /**
     * Decodes a Blood Pressure Measurement record (characteristic 0x2A35, little endian): a flags
     * byte, then systolic, diastolic and mean arterial pressure as SFLOAT, then the fields the
     * flags announce: bit 1 a time stamp (year as uint16, month, day, hours, minutes, seconds),
     * bit 2 the pulse rate as SFLOAT, bit 3 a user id byte, bit 4 a measurement status. Bit 0 set
     * means the pressures are in kPa; they are converted to mmHg. Without a time stamp the reading
     * is dated now; without a user id, or with the unknown id 0xFF, it belongs to user 1.
     *
     * @param realtimeData true for the cuff's result on the standard characteristic, false for
     *                     a stored record read from the vendor service
     */
    public LSBloodPressure(byte[] data, boolean realtimeData) {
        this.srcData = data;
        this.realtimeData = realtimeData;
        // Fields are packed in flag-bit order with nothing to mark absent ones, so the reads below
        // must keep this order. A record shorter than its flags announce throws
        // BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int flags = buffer.get() & 0xFF;
        boolean kpa = (flags & 0x01) != 0;
        // The stored fields are always mmHg, whatever unit the device used.
        systolic = toPressure(decodeSfloat(buffer.getShort()), kpa);
        diastolic = toPressure(decodeSfloat(buffer.getShort()), kpa);
        meanPressure = toPressure(decodeSfloat(buffer.getShort()), kpa);
        Calendar time = null;
        if ((flags & 0x02) != 0) {
            int year = buffer.getShort() & 0xFFFF;
            int month = buffer.get() & 0xFF;
            int day = buffer.get() & 0xFF;
            int hours = buffer.get() & 0xFF;
            int minutes = buffer.get() & 0xFF;
            int seconds = buffer.get() & 0xFF;
            // Year, month or day 0 means the device does not know the date.
            if (year != 0 && month != 0 && day != 0) {
                // The time stamp is taken as local time in the default zone. clear() drops the
                // current milliseconds so that utc is whole seconds.
                time = Calendar.getInstance();
                time.clear();
                time.set(year, month - 1, day, hours, minutes, seconds);
            }
        }
        // If there is no time stamp, or its date is unknown, the time falls back to now.
        utc = (time != null ? time.getTimeInMillis() : System.currentTimeMillis()) / 1000;
        measureTime = formatUtcTime(utc);
        if ((flags & 0x04) != 0) {
            // Pulse is never converted, even when bit 0 marks the pressures as kPa.
            pulseRate = toPressure(decodeSfloat(buffer.getShort()), false);
        }
        // User ids count from 0 on the device, so id 0 becomes user 1.
        userNumber = 1;
        if ((flags & 0x08) != 0) {
            int userId = buffer.get() & 0xFF;
            if (userId != 0xFF) {
                userNumber = userId + 1;
            }
        }
    }

    /**
     * IEEE-11073 16-bit SFLOAT: a 4-bit signed exponent over a 12-bit signed mantissa. NaN, NRes,
     * +INF, -INF and the reserved value give NaN.
     */
    private static double decodeSfloat(short raw) {
        int value = raw & 0xFFFF;
        // These are NaN, NRes, +INF, -INF and reserved, in that order.
        if (value == 0x07FF || value == 0x0800 || value == 0x07FE || value == 0x0802 || value == 0x0801) {
            return Double.NaN;
        }
        int mantissa = value & 0x0FFF;
        // Sign-extends the 12-bit mantissa; for example 0xFFF becomes -1.
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        // value is 0 to 0xFFFF here, so the shift yields the top nibble, 0 to 15.
        int exponent = value >> 12;
        if (exponent >= 0x8) {
            exponent -= 0x10;
        }
        // For example 0xF4E2 has exponent -1 and mantissa 0x4E2 = 1250, giving 125.0.
        return mantissa * Math.pow(10, exponent);
    }

    /**
     * A value the device could not give is reported as 0.
     */
    private static int toPressure(double value, boolean kpa) {
        if (Double.isNaN(value)) {
            return 0;
        }
        // For example 16.0 kPa times 7.50062 is 120.01, which rounds to 120 mmHg.
        return (int) Math.round(kpa ? value * MMHG_PER_KPA : value);
    }

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getMeanPressure() {
        return meanPressure;
    }

    public void setMeanPressure(int meanPressure) {
        this.meanPressure = meanPressure;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    /**
     * Records the device still holds after this one; 0 for a live reading.
     */
    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public BPMErrorData getErrorData() {
        return errorData;
    }

    public void setErrorData(BPMErrorData errorData) {
        this.errorData = errorData;
    }

    @Override
    public String toString() {
        return "LSBloodPressure{" +
                "systolic=" + systolic +
                ", diastolic=" + diastolic +
                ", meanPressure=" + meanPressure +
                ", pulseRate=" + pulseRate +
                ", userNumber=" + userNumber +
                ", measureTime=" + measureTime +
                ", utc=" + utc +
                ", remainCount=" + remainCount +
                ", battery=" + battery +
                ", realtimeData=" + realtimeData +
                ", broadcastId=" + broadcastId +
                ", errorData=" + errorData +
                '}';
    }
}
