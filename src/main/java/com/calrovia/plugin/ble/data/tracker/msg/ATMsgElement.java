package com.calrovia.plugin.ble.data.tracker.msg;

/**
 * Kind of record in a message sent to the tracker; getValue is the record's key byte.
 */
public enum ATMsgElement {
    /**
     * The values are the key bytes; reordering the constants leaves them unchanged.
     */
    Name(0),
    Address(1),
    Avatar(2);

    private final int value;

    ATMsgElement(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
