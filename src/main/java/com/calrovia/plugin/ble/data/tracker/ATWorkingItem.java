/*
 * Holds one entry of a work-state packet, an action code, its utc timestamp and a flag, each set
 * by ATWorkStateData.parse from a six-byte record.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATWorkingItem {
    private int action;
    private long utc;
    private int flag;

    public int getAction() {
        return action;
    }

    public int getFlag() {
        return flag;
    }

    public long getUtc() {
        return utc;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ATWorkingItem{" +
                "action=" + action +
                ", utc=" + utc +
                ", flag=" + flag +
                '}';
    }
}
