package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.plugin.ble.utils.BleUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The services found on a connected device, and its main service: the one its protocol runs on.
 * The characteristics start as all of them; a protocol may narrow them to the ones it uses.
 */
public class ConnectionServiceInfo
{
    private final List<BluetoothGattService> gattServices;
    private final BluetoothGattService mainService;
    private Queue<BluetoothGattCharacteristic> characteristics;

    public ConnectionServiceInfo(List<BluetoothGattService> gattServices, BluetoothGattService mainService)
    {
        this.gattServices = gattServices;
        this.mainService = mainService;
        // ~0 sets every property bit, so this matches any characteristic with at least one
        // property. The copy lets setCharacteristics narrow the queue without touching the
        // services.
        this.characteristics = new LinkedList<>(this.findCharacteristics(~0));
    }

    /**
     * The main service's UUID as text, or null when the device has none.
     */
    public String getMainService()
    {
        return null == this.mainService ? null : this.mainService.getUuid().toString();
    }

    public UUID getServiceUuid()
    {
        return null == this.mainService ? null : this.mainService.getUuid();
    }

    public List<BluetoothGattService> getGattServices()
    {
        return this.gattServices;
    }

    public Collection<BluetoothGattCharacteristic> getCharacteristics()
    {
        // This is the live queue, not a copy.
        return this.characteristics;
    }

    public void setCharacteristics(Queue<BluetoothGattCharacteristic> characteristics)
    {
        this.characteristics = characteristics;
    }

    /**
     * The main service and the characteristics in use, for logs.
     */
    public String getServiceInfo()
    {
        return "service=" + BleUtils.formatUuid(this.getServiceUuid()) + "; characteristics={"
            + BleUtils.formatCharacteristics(this.characteristics) + "}";
    }

    /**
     * Characteristics of every service that can notify or indicate, in service order.
     */
    public List<BluetoothGattCharacteristic> getNotifyCharacteristics()
    {
        // These searches cover every service, not the narrowed queue.
        return this.findCharacteristics(BluetoothGattCharacteristic.PROPERTY_NOTIFY
            | BluetoothGattCharacteristic.PROPERTY_INDICATE);
    }

    /**
     * Characteristics of every service that can be written, with or without response.
     */
    public List<BluetoothGattCharacteristic> getWriteCharacteristics()
    {
        return this.findCharacteristics(BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
    }

    private List<BluetoothGattCharacteristic> findCharacteristics(int properties)
    {
        List<BluetoothGattCharacteristic> list = new ArrayList<>();
        // gattServices must not be null; the constructor already iterates it.
        for (BluetoothGattService service : this.gattServices)
        {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
            {
                if ((characteristic.getProperties() & properties) != 0)
                {
                    list.add(characteristic);
                }
            }
        }
        return list;
    }
}
