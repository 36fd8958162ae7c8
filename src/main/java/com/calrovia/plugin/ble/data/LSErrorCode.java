package com.calrovia.plugin.ble.data;

/**
 * Result of a setting or file push; getCode is the number handed to OnSettingListener.onFailure.
 */
public enum LSErrorCode {
    Success(0),
    ParameterError(1),
    DeviceNotConnected(2),
    DeviceUnsupported(3),
    SettingTimeout(4),
    AbnormalDisconnect(5),
    BluetoothUnavailable(6),
    UserCancel(7),
    FileUpdating(8),
    FileFormatError(9),
    FileNotFound(10),
    FileCancel(11),
    FileSystemBusy(12),
    FileVerifyError(13),
    FileException(14),
    FileParameterError(15);

    private final int code;

    /**
     * Codes run 0 to 15 in declaration order; toErrorCode relies on each being unique.
     */
    LSErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The error with this code; DeviceUnsupported for a code no error has.
     */
    public static LSErrorCode toErrorCode(int code) {
        for (LSErrorCode error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        // An unknown code falls back to DeviceUnsupported, so a code outside 0 to 15 reads as an
        // unsupported device rather than failing.
        return DeviceUnsupported;
    }
}
