package com.calrovia.plugin.ble.data.scale;

/**
 * What a WSResetSetting clears on a scale; getValue is the 4-byte code sent to it.
 */
public enum WSResetType {
    UserData(0x01),
    /**
     * As a 4-byte code this is 00 00 00 FF.
     */
    AllData(0xFF);

    private final int value;

    WSResetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
