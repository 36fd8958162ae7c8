package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Cancels a transfer (DevCancel, AppCancel); no body.
 */
public class ATFileCancel extends ATFileData {

    public ATFileCancel(byte[] data) {
        super(data);
    }

    /**
     * Built by the app to cancel; only the header is sent.
     */
    public ATFileCancel(ATFileCmd fileCmd) {
        super(fileCmd);
    }
}
