package com.calrovia.plugin.ble.data.tracker.msg;

/**
 * What a message frame (0x90) is about; getValue is its code in the frame's 16-bit options field,
 * whose top two bits are flags.
 */
public enum ATMsgOptions {
    PushMessage(1),
    MessageSummary(2),
    MessageState(3);

    private final int value;

    ATMsgOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The option in an options field, ignoring the flag bits; null for an unknown code.
     */
    public static ATMsgOptions getMessageOptions(int options) {
        for (ATMsgOptions option : values()) {
            // 0x3FFF keeps the low 14 bits, so 0x8002 and 0x4002 both give MessageSummary.
            if (option.value == (options & 0x3FFF)) {
                return option;
            }
        }
        // Callers must handle null.
        return null;
    }
}
