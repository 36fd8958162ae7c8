/*
 * Pairs an exercise type with an on or off flag; both fields are final, so changing a setting
 * means building a new item.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.ATExerciseType;

/**
 * Whether the tracker recognises one kind of exercise by itself.
 */
public class ATAutoRecognitionItem {

    private final ATExerciseType type;
    private final boolean enable;

    public ATAutoRecognitionItem(ATExerciseType type, boolean enable) {
        this.type = type;
        this.enable = enable;
    }

    public ATExerciseType getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }
}
