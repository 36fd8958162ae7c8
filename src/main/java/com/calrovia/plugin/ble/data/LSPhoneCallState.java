package com.calrovia.plugin.ble.data;

/**
 * State of a phone call told to a device; getValue is the code the app passes on.
 */
public enum LSPhoneCallState {
    /**
     * The only state defined; no other call state has a code here.
     */
    Ringing(1);

    private final int value;

    LSPhoneCallState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
