package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Commands of a file transfer; getValue is the command byte. The device starts transfers with the
 * Dev commands (0x20-0x25) and the app with the App commands (0x40-0x45); each side answers a
 * command with the same command.
 */
public enum ATFileCmd {
    /**
     * getFileCmd returns this for unknown bytes, and ATFileCompleted() uses it for a frame that
     * only reports an outcome.
     */
    Unknown(0),
    DevGotFileList(0x20),
    DevGotFile(0x21),
    DevPushFile(0x22),
    DevSendFileConfirm(0x23),
    DevSendFileCompleted(0x24),
    DevCancel(0x25),
    AppGotFileList(0x40),
    AppGotFile(0x41),
    AppPushFile(0x42),
    AppSendFileConfirm(0x43),
    AppSendFileCompleted(0x44),
    AppCancel(0x45);

    private final int value;

    ATFileCmd(int value) {
        this.value = value;
    }

    /**
     * The byte written first in every file frame.
     */
    public int getValue() {
        return value;
    }

    /**
     * Unknown for a byte no command has.
     */
    public static ATFileCmd getFileCmd(int value) {
        for (ATFileCmd cmd : values()) {
            if (cmd.value == value) {
                return cmd;
            }
        }
        return Unknown;
    }
}
