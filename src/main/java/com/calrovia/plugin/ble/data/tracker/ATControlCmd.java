package com.calrovia.plugin.ble.data.tracker;

/**
 * A call or media control the user gives on the tracker, by its code in the control frame.
 */
public enum ATControlCmd {
    Answer(1),
    Mute(2),
    Hangup(3),
    /**
     * Volume frames set the top bit of the code and carry the level in the low seven bits.
     */
    Volume(0x80);

    private final int value;

    ATControlCmd(int value) {
        this.value = value;
    }

    /**
     * Null for a code no control has.
     */
    public static ATControlCmd getControlCmd(int value) {
        // Only exact codes match. A volume frame such as 0x85 (level 5) matches nothing unless the
        // caller masks it to 0x80 first.
        for (ATControlCmd cmd : values()) {
            if (cmd.value == value) {
                return cmd;
            }
        }
        return null;
    }
}
