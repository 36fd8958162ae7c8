package com.calrovia.plugin.ble.data.tracker.msg;

/**
 * How an ATMsgRemoveSetting picks the messages to remove; getValue is its code in the frame.
 */
public enum ATMsgRemove {
    /**
     * Codes start at 1. These are the frame's bytes, not ordinal().
     */
    MessageId(1),
    Time(2);

    private final int value;

    ATMsgRemove(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
