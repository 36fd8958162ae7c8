/*
 * Maps encouragement target codes to named types, either by exact numeric value or by testing bits
 * of a flag mask.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

public enum ATEncourageType {
    None(0),
    Step(1),
    Calories(2),
    Distance(3),
    Sleep(4),
    StandingTime(5),
    ExerciseTime(6),
    ExerciseAmount(7),
    NumOfSwimming(64);

    private int value;

    ATEncourageType(int value) {
        this.value = value;
    }

    /**
     * Linear search over all constants; any code not listed falls back to Step instead of null, so
     * 8 gives Step.
     */
    public static ATEncourageType getTargetState(int state) {
        for (ATEncourageType item : ATEncourageType.values()) {
            if (state == item.getValue()) {
                return item;
            }
        }

        return ATEncourageType.Step;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests the bits from lowest to highest and returns the type for the first set bit, so 0x6
     * gives Calories and 0 gives None.
     */
    public static ATEncourageType parseTargetType(int target) {
        if ((target & 0x1) == 0x1) {
            return Step;
        } else if ((target & 0x2) == 0x2) {
            return Calories;
        } else if ((target & 0x4) == 0x4) {
            return Distance;
        } else if ((target & 0x8) == 0x8) {
            return Sleep;
        } else if ((target & 0x10) == 0x10) {
            return StandingTime;
        } else if ((target & 0x20) == 0x20) {
            return ExerciseTime;
        } else if ((target & 0x40) == 0x40) {
            return NumOfSwimming;
        } else {
            return None;
        }
    }
}
