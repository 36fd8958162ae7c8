package com.calrovia.plugin.ble.data;

/**
 * State of a file pushed to a device (firmware, dial or data file); getValue is the state code
 * reported to the push listener.
 */
public enum LSUpgradeState {
    /**
     * getValue is what the push listener receives, so renumbering breaks listeners that switch on
     * it.
     */
    Unknown(0),
    Upgrading(1),
    UpgradeSuccess(2),
    UpgradeFailure(3);

    private final int value;

    LSUpgradeState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
