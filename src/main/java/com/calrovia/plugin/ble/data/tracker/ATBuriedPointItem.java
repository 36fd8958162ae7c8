package com.calrovia.plugin.ble.data.tracker;

/**
 * One usage event of an ATBuriedPointData page: when (utc, seconds), which menu and which event.
 */
public class ATBuriedPointItem {

    /**
     * Stored as a long so that unsigned 32-bit times from 2^31 up stay positive.
     */
    private long utc;
    private int menuCode;
    private int eventCode;

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setMenuCode(int menuCode) {
        this.menuCode = menuCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    @Override
    public String toString() {
        return "ATBuriedPointItem{utc=" + utc + ", menuCode=" + menuCode + ", eventCode=" + eventCode + '}';
    }
}
