package com.calrovia.plugin.ble.data.tracker.file;

/**
 * How far a file from the device has come, in percent; reported to the app, never sent.
 */
public class ATFileProgress extends ATFileData {

    private int progress;

    /**
     * Progress is held only for reporting. encode sends the header alone.
     */
    public ATFileProgress(ATFileCmd fileCmd) {
        super(fileCmd);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "ATFileProgress{progress=" + progress + '}';
    }
}
