package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Kind of file moved between the app and a tracker; getValue is its byte in the file summary.
 */
public enum ATFileCategory {
    Unknown(0),
    /**
     * A message too large for one frame (ATExpandMessage).
     */
    Message(1);

    private final int value;

    ATFileCategory(int value) {
        this.value = value;
    }

    /**
     * Only the file frames in this package read it.
     */
    int getValue() {
        return value;
    }

    /**
     * Unknown for a byte no category has, so parsing never yields null.
     */
    static ATFileCategory fromValue(int value) {
        for (ATFileCategory category : values()) {
            if (category.value == value) {
                return category;
            }
        }
        return Unknown;
    }
}
