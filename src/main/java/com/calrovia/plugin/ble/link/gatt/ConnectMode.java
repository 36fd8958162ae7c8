package com.calrovia.plugin.ble.link.gatt;

/**
 * Why a link is opened: to pair a device, to sync its data, or to sync right after pairing on the
 * same link (an A5 tracker then only resets its login before syncing).
 */
public enum ConnectMode
{
    Pair,
    Sync,
    /**
     * createGattHandler gives this the same handler as Sync.
     */
    PairToSync
}
