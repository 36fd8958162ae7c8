package com.calrovia.plugin.ble.data;

/**
 * User gender; getCommand is the byte value sent to the device.
 */
public enum LSUserGender {
    /**
     * The device reads these byte values, so they must not change.
     */
    Male(1),
    Female(2);

    private final int command;

    LSUserGender(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
