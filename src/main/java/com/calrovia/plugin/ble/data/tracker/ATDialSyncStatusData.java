/*
 * Decodes the tracker's dial status frame: the base constructor calls parse, which reads the
 * command and turns the second byte into a stage.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * The tracker's dial status frame (0xB9): the command, then the stage code.
 */
public class ATDialSyncStatusData extends ATDeviceData {

    /**
     * Set by parse while the base constructor runs, so an initializer here would overwrite the
     * parsed stage.
     */
    private ATDialSyncStatus status;

    public ATDialSyncStatusData(byte[] data) {
        super(data);
    }

    public ATDialSyncStatus getStatus() {
        return status;
    }

    @Override
    public void parse(byte[] data) {
        super.parse(data);
        if (data != null && data.length > 1) {
            // Null when the frame holds only the command or the code matches no stage.
            status = ATDialSyncStatus.fromValue(toUnsignedInt(data[1]));
        }
    }

    @Override
    public String toString() {
        return "ATDialSyncStatusData{status=" + status + '}';
    }
}
