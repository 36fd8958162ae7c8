package com.calrovia.plugin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import java.util.UUID;

/** The device's side of a Bluetooth link, played with Robolectric's shadows, for the Bluetooth tests. */
public final class GattTestSupport {
    private GattTestSupport() {
    }

    /** A characteristic that notifies or indicates, with the descriptor a client writes to subscribe. */
    public static BluetoothGattCharacteristic subscribable(UUID uuid, int property) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, property,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the client characteristic configuration descriptor; a client writes it to turn
        // notifications or indications on.
        characteristic.addDescriptor(new BluetoothGattDescriptor(sig(0x2902),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /** The link to the device comes up, offering the services; the client then discovers them. */
    public static BluetoothGatt connect(BluetoothDevice device, BluetoothGattService... services) {
        // This is the first GATT the client opened to the device, so the client must already be
        // connecting when this is called.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        for (BluetoothGattService service : services) {
            // The services are added before the connection comes up, so that discovery finds them.
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED);
        // This runs the discovery and subscription work the client posts to the main looper.
        idle();
        return gatt;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static UUID sig(int shortUuid) {
        // Puts a 16-bit SIG id on the Bluetooth base UUID: 0x2A35 becomes
        // 00002a35-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    public static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xA5 becomes byte -91 and values can be written as
            // unsigned.
            data[i] = (byte) values[i];
        }
        return data;
    }
}
