/*
 * Holds one listed device's index, node state, working state and name, filled through setters and
 * read back only through toString, as no getters exist.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * One device in a tracker's list of connected IoT devices.
 */
public class ATIotDevice {

    private int index;
    /**
     * Kept as the numbers given, without any mapping to named states.
     */
    private int nodeState;
    private int workingState;
    private String name;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNodeState(int nodeState) {
        this.nodeState = nodeState;
    }

    public void setWorkingState(int workingState) {
        this.workingState = workingState;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ATIotDevice{index=" + index + ", nodeState=" + nodeState + ", workingState=" + workingState
                + ", name=" + name + '}';
    }
}
