package com.calrovia.plugin.ble.link.gatt;

/**
 * State of a GATT link. getValue is the status of the matching LSConnectState.
 */
public enum ConnectStateMapper
{
    /**
     * The gaps match the statuses that fromStatus folds in. fromStatus(getValue()) gives back the
     * same constant for each of the four.
     */
    Unknown(0),
    Connecting(1),
    ConnectSuccess(3),
    Disconnected(5);

    private final int value;

    ConnectStateMapper(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Maps an LSConnectState status: 1 and 2 (connecting, GATT connected) to Connecting, 3 to
     * ConnectSuccess, 4 and 5 (failure, disconnect) to Disconnected, anything else to Unknown.
     */
    public static ConnectStateMapper fromStatus(int status)
    {
        switch (status)
        {
            case 1:
            case 2:
                return Connecting;
            case 3:
                return ConnectSuccess;
            case 4:
            case 5:
                return Disconnected;
            default:
                return Unknown;
        }
    }
}
