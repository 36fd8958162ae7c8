package com.calrovia.plugin.ble.data.tracker.file;

/**
 * State of a file transfer. Success to ParameterError travel in the state byte of the file frames;
 * Idle, Syncing and CancelByApp are the app's own.
 */
public enum ATFileRespState {
    Success(0),
    NotFound(1),
    Cancel(2),
    SystemBusy(3),
    VerifyError(4),
    FileException(5),
    ParameterError(6),
    Idle(0x10),
    Syncing(0x11),
    CancelByApp(0x12);

    private final int value;

    ATFileRespState(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }

    /**
     * FileException for a byte no state has.
     */
    static ATFileRespState fromValue(int value) {
        for (ATFileRespState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        // An unknown byte reads as FileException, so a parsed frame never has a null state.
        return FileException;
    }
}
