/*
 * Holds one stress-test reading, a utc timestamp and an unsigned byte value, as ATStressTestReport
 * fills it from each five-byte entry.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATStressTestItem {
    private long utc;
    private int value;

    public long getUtc() {
        return utc;
    }

    public int getValue() {
        return value;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ATStressTestItem{" +
                "utc=" + utc +
                ", value=" + value +
                '}';
    }
}
