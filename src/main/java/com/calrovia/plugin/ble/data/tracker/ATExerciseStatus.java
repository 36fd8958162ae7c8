/*
 * Holds an exercise status as a raw int type code and a long UTC value. Both are mutable through
 * setters and are stored without validation or conversion to an ATExerciseType constant.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * 运动状态
 */
public class ATExerciseStatus {
    private int type;
    private long utc;

    public ATExerciseStatus(int type, long utc) {
        this.type = type;
        this.utc = utc;
    }

    /**
     * 获取运动类型 {ATExerciseType}
     *
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 获取utc时间
     *
     * @return
     */
    public long getUtc() {
        return utc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        // Prints type as its raw number, not as an enum name.
        return "ATExerciseStatus{" +
                "type=" + type +
                ", utc=" + utc +
                '}';
    }
}
