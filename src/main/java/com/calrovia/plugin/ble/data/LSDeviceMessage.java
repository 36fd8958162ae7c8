package com.calrovia.plugin.ble.data;

/**
 * A message the app forwards to a device, tagged with the kind of app it comes from.
 */
public class LSDeviceMessage {

    /**
     * Protected and not final, so subclasses can read and change the category.
     */
    protected LSAppCategory category;

    public LSDeviceMessage(LSAppCategory category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "LSDeviceMessage{category=" + category + '}';
    }
}
