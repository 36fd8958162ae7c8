package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * A kind of stored data the app asks a tracker for, by its code.
 */
public final class ATDataQueryCmd {

    private final int value;

    private ATDataQueryCmd(int value) {
        this.value = value;
    }

    /**
     * Each call makes a new instance, and equals is not overridden, so two results never compare
     * equal.
     */
    public static ATDataQueryCmd getDataType(int value) {
        return new ATDataQueryCmd(value);
    }

    @Override
    public String toString() {
        return "ATDataQueryCmd{" + value + '}';
    }
}
