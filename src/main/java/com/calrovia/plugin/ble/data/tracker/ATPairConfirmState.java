package com.calrovia.plugin.ble.data.tracker;

/**
 * The user's answer when a tracker asks to confirm the pairing.
 */
public enum ATPairConfirmState {
    /**
     * The only answer defined.
     */
    Success
}
