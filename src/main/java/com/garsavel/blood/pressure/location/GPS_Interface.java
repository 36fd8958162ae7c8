package com.garsavel.blood.pressure.location;

/**
 * Told by GPS_Presenter when location services are switched on or off.
 */
public interface GPS_Interface {
    /**
     * Runs on the main thread, and only when the state differs from the last one.
     */
    void gpsSwitchState(boolean open);
}
