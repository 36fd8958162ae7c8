package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.plugin.ble.utils.BleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lookups over discovered services by their short names.
 */
public final class IBGattUtils
{
    private IBGattUtils()
    {
    }

    /**
     * Short name of a service, e.g. "A602" for 0000a602-0000-1000-8000-00805f9b34fb.
     */
    public static String getLogogram(UUID serviceUuid)
    {
        return BleUtils.formatUuid(serviceUuid);
    }

    /**
     * Short names of the characteristics that can notify or indicate in the service with the
     * given short name.
     */
    public static List<String> findServiceCharacteristics(String logogram, List<BluetoothGattService> services)
    {
        List<String> list = new ArrayList<>();
        for (BluetoothGattService service : services)
        {
            // Case is ignored, so "a602" matches "A602". Every service with that short name adds
            // its characteristics, not just the first one found.
            if (!getLogogram(service.getUuid()).equalsIgnoreCase(logogram))
            {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
            {
                // Only characteristics a subscription can be turned on for are listed; read-only
                // and write-only ones are skipped.
                if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0)
                {
                    list.add(BleUtils.formatUuid(characteristic.getUuid()));
                }
            }
        }
        // Empty when no service has the short name.
        return list;
    }
}
