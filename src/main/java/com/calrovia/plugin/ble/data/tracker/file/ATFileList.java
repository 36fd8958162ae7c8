package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Asks for or lists the files on one side (DevGotFileList, AppGotFileList); the list stays in
 * srcData.
 */
public class ATFileList extends ATFileData {

    /**
     * Only the header is decoded; the list bytes are not read.
     */
    public ATFileList(byte[] data) {
        super(data);
    }
}
