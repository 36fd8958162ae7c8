/*
 * Numbers the chart kinds from 0 to 8. getChart turns a number back into its constant and falls
 * back to Unknown.
 */
package com.calrovia.plugin.ble.data.tracker.config;

public enum ATDataChart {
    Unknown(0),
    Step(1),
    Calories(2),
    StandingTime(3),
    ExerciseTime(4),
    Weather(5),
    HeartRate(6),
    Sleep(7),
    Music(8),
    ;
    private int value;

    private ATDataChart(int value) {
        this.value = value;
    }
    public static ATDataChart getChart(int i) {
        ATDataChart[] values = ATDataChart.values();
        // A linear scan returns the first match, and any unlisted number, such as 9 or -1, yields
        // Unknown.
        for (ATDataChart charType : values) {
            if (charType.getValue() == i) {
                return charType;
            }
        }
        return Unknown;
    }
    public int getValue() {
        return value;
    }

    /**
     * This changes the code on the shared enum constant for every user, and getChart will then
     * match the new value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
