package com.calrovia.plugin.ble.data.tracker;

/**
 * Stage of a dial file on the tracker; getValue is its code, also reported as the file state.
 */
public enum ATDialSyncStatus {
    Sent(1),
    VerifyFailure(2),
    InstallSuccess(3),
    InstallFailure(4),
    CancelConfirm(5);

    private final int value;

    ATDialSyncStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a code no stage has.
     */
    static ATDialSyncStatus fromValue(int value) {
        for (ATDialSyncStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
