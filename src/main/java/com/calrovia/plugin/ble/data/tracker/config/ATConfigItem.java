package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.device.proto.A5.parser.f;

/**
 * One item of a tracker's configuration, written as type, length and value. Several items go to
 * the tracker together in one ATConfigItemSetting; countOfItem says how many entries an item adds
 * to that list (0 for items that are only read).
 */
public abstract class ATConfigItem {

    /**
     * The first byte each item writes in encodeCmdBytes.
     */
    protected int type;
    /**
     * Model of the tracker the item is for; some items are encoded differently per model.
     */
    protected String model;

    public abstract int getCmd();

    /**
     * ATConfigItemSetting adds this into its entry count byte, so it must match the entries
     * encodeCmdBytes writes.
     */
    public abstract int countOfItem();

    /**
     * May return null; ATConfigItemSetting then writes nothing for the item.
     */
    public abstract byte[] encodeCmdBytes();

    /**
     * The hour of a time written "HH:mm"; 0 when there is none.
     */
    protected int captureHour(String time) {
        return f.a(time);
    }

    /**
     * The minute of a time written "HH:mm"; 0 when there is none.
     */
    protected int captureMinute(String time) {
        return f.b(time);
    }

    @Override
    public abstract String toString();
}
