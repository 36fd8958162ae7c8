package com.calrovia.plugin.ble.data;

/**
 * Connection state reported to OnSyncingListener.onStateChanged; getStatus is the number the app
 * switches on (1 and 2 still connecting, 3 connected, 4 failed, 5 disconnected).
 */
public enum LSConnectState {
    /**
     * Also the fallback of getConnectionStatus, so status 0 and any unlisted status give the same
     * result.
     */
    Unknown(0),
    Connecting(1),
    GattConnected(2),
    ConnectSuccess(3),
    ConnectFailure(4),
    Disconnect(5);

    /**
     * The manager maps ConnectStateMapper values through getConnectionStatus, so these numbers
     * must stay in step with that mapper's.
     */
    private final int status;

    LSConnectState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any value not listed maps to Unknown.
     */
    public static LSConnectState getConnectionStatus(int status) {
        for (LSConnectState state : values()) {
            if (state.status == status) {
                return state;
            }
        }
        return Unknown;
    }
}
