package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A tracker's battery as read from its battery characteristic: a flag byte, the level in percent
 * and the voltage in millivolts (2 bytes, big-endian). Bit 0x02 of the flag says the level is
 * valid; otherwise it is worked out from the voltage. A null value leaves everything 0.
 */
public class ATBatteryInfo {

    private int flag;
    private int battery;
    private float voltage;

    public ATBatteryInfo(byte[] value) {
        // A short array also leaves every field 0, not only a null one.
        if (value == null || value.length < 4) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN);
        flag = buffer.get() & 0xFF;
        battery = buffer.get() & 0xFF;
        // The value is millivolts, unsigned; for example 0x0FA0 = 4000 mV gives 4.0 V.
        voltage = (buffer.getShort() & 0xFFFF) / 1000f;
    }

    public int getFlag() {
        return flag;
    }

    public int getBattery() {
        return battery;
    }

    /**
     * Lets a caller replace the level, for instance when the flag marks it invalid.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * In volts.
     */
    public float getVoltage() {
        return voltage;
    }

    @Override
    public String toString() {
        return "ATBatteryInfo{flag=" + flag + ", battery=" + battery + ", voltage=" + voltage + '}';
    }
}
