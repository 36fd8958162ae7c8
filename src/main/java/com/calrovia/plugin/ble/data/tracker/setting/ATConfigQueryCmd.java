package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Which configuration an ATConfigItemData frame reports; getValue is its code, the frame's second
 * byte.
 */
public enum ATConfigQueryCmd {
    UserInfo(0x01),
    AlarmClock(0x02),
    SedentaryRemind(0x03),
    IncomingCallRemind(0x04),
    VibrationIntensity(0x05),
    DisplayBrightness(0x06),
    Flash(0x07),
    SystemPairState(0x08),
    ExerciseInfo(0x09),
    WearingState(0x0A),
    /**
     * A list of config items (count, then type, length and value of each).
     */
    Settings(0x0B),
    ClockSwitch(0x0E);

    private final int value;

    ATConfigQueryCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a code no configuration has.
     */
    public static ATConfigQueryCmd getConfigQueryItem(int value) {
        // A linear search over all constants. The codes are unique, so the first match is the only
        // one. Codes 0x0C and 0x0D have no constant and give null.
        for (ATConfigQueryCmd item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
