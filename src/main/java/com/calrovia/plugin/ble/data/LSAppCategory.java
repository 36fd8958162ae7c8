package com.calrovia.plugin.ble.data;

/**
 * Kind of phone message forwarded to a device; getValue is its category id on the wire.
 */
public enum LSAppCategory {
    /**
     * Unknown is also the fallback of getMessageID, so id 0 and any unlisted id look the same.
     */
    Unknown(0),
    IncomingCall(1);

    private final int value;

    LSAppCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown for an id no category has.
     */
    public static LSAppCategory getMessageID(int value) {
        for (LSAppCategory category : values()) {
            if (category.value == value) {
                return category;
            }
        }
        return Unknown;
    }
}
