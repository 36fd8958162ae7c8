/*
 * Encodes a list of auto-recognition items into a command frame: code 0xA2, the item count, one
 * type-value and enable-flag byte pair per item, and a trailing zero byte. A null or empty list
 * yields null instead of a frame.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.util.List;

/**
 * Auto recognition of motion mode setting
 */

public class ATExerciseModeSetting extends LSDeviceSyncSetting {


    private List<ATAutoRecognitionItem> autoRecognitionItems;


    private ATExerciseModeSetting() {
    }

    public ATExerciseModeSetting(List<ATAutoRecognitionItem> autoRecognitionItems) {
        this.autoRecognitionItems = autoRecognitionItems;
    }

    @Override
    public byte[] encodeCmdBytes() {
        if (autoRecognitionItems == null || autoRecognitionItems.size() <= 0) {
            return null;
        }
        int length = autoRecognitionItems.size();
        byte[] data = new byte[2 * length];
        for (int i = 0; i < autoRecognitionItems.size(); i++) {
            ATAutoRecognitionItem mItem = autoRecognitionItems.get(i);
            // Each type value is narrowed to a byte, so only its low eight bits are sent; a
            // disabled item sends 0 and an enabled one sends 1.
            data[i * 2] = (byte) mItem.getType().getValue();
            data[i * 2 + 1] = (byte) (mItem.isEnable() ? 1 : 0);
        }
        // For example, two items give four pair bytes and a seven-byte frame: code, count 2, the
        // pairs, then zero at index 6.
        byte[] mArray = new byte[data.length + 3];
        mArray[0] = (byte) this.getCmd();
        // The count byte keeps only the low eight bits of the list size.
        mArray[1] = (byte) length;
        System.arraycopy(data, 0, mArray, 2, data.length);
        mArray[2 + data.length] = 0;
        return mArray;
    }

    public List<ATAutoRecognitionItem> getAutoRecognitionItems() {
        return autoRecognitionItems;
    }

    @Override
    public int getCmd() {
        cmd = 0xA2;
        return cmd;
    }

    public void setAutoRecognitionItems(List<ATAutoRecognitionItem> autoRecognitionItems) {
        this.autoRecognitionItems = autoRecognitionItems;
    }
}
