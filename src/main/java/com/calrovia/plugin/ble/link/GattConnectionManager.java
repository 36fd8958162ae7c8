package com.calrovia.plugin.ble.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.calrovia.plugin.ble.device.logic.LSScanController;

/**
 * The Bluetooth adapter of the context the library was initialised with, and lookups of devices
 * by MAC.
 */
public final class GattConnectionManager
{
    private static final GattConnectionManager INSTANCE = new GattConnectionManager();

    private Context context;

    private GattConnectionManager()
    {
    }

    public static GattConnectionManager getInstance()
    {
        return INSTANCE;
    }

    public void init(Context context)
    {
        // Keeps the application context, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext()
    {
        return this.context;
    }

    /**
     * Null before init or on a device without Bluetooth.
     */
    public BluetoothAdapter getAdapter()
    {
        if (null == this.context)
        {
            return null;
        }
        // The adapter is looked up again on every call rather than cached.
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        return null == manager ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnabled()
    {
        BluetoothAdapter adapter = this.getAdapter();
        // False before init.
        return null != adapter && adapter.isEnabled();
    }

    /**
     * The device as seen by the current search.
     */
    public BluetoothDevice findDevice(String deviceMac)
    {
        return LSScanController.getInstance().getScannedDevice(deviceMac);
    }

    /**
     * A device the system already knows because it is bonded.
     */
    public BluetoothDevice findCachedDevice(String deviceMac)
    {
        BluetoothAdapter adapter = this.getAdapter();
        if (null == adapter)
        {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices())
        {
            // Compared ignoring case, so lower-case MAC text still matches the system's address.
            if (device.getAddress().equalsIgnoreCase(deviceMac))
            {
                return device;
            }
        }
        return null;
    }

    public BluetoothDevice getRemoteDevice(String deviceMac)
    {
        BluetoothAdapter adapter = this.getAdapter();
        // Android throws IllegalArgumentException for a malformed address. For a valid one it
        // returns a device object even if that device was never seen.
        return null == adapter ? null : adapter.getRemoteDevice(deviceMac);
    }
}
