/*
 * Opens a GATT client link for a GattConnection and walks it from connect to a running worker.
 * connect registers a fresh LinkCallback on the connection, calls connectGatt, reports Connecting
 * and starts the connection timeout. On a successful connect the callback starts the service
 * discovery timeout and discovers services. On discovery it picks the protocol's main service,
 * stops the timeout unless pairing, and calls startWorker. A failed status or a disconnect closes
 * the gatt and then reports Disconnected. Every callback is posted to the main looper, so the
 * connection and its handler only see link events on that thread.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.device.proto.BloodPressureUuids;
import com.calrovia.plugin.ble.device.proto.ProtocolManager;
import com.calrovia.plugin.ble.link.GattConnectionManager;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

import java.util.List;

/**
 * Opens and closes GATT links. Every GATT callback is moved to the main thread and handed to the
 * connection (link state, service discovery) or to its protocol handler (reads, writes,
 * notifications).
 */
public final class GattConnector
{
    /**
     * Created eagerly with the class; getInstance always returns this one object.
     */
    private static final GattConnector INSTANCE = new GattConnector();

    private GattConnector()
    {
    }

    public static GattConnector getInstance()
    {
        return INSTANCE;
    }

    /**
     * Connects to the connection's device, reporting Connecting; the connection timeout runs
     * until the services are found. A device that cannot be reached counts as a failed attempt.
     */
    public void connect(String deviceMac, GattConnection connection)
    {
        // A missing device or context skips the attempt entirely, and it is reported as a failed
        // attempt below.
        BluetoothDevice device = connection.getBluetoothDevice();
        Context context = GattConnectionManager.getInstance().getContext();
        BluetoothGatt gatt = null;
        if (null != device && null != context)
        {
            // A new callback is made for each attempt and set on the connection before
            // connectGatt, so events from this attempt reach a callback that already knows its
            // connection. autoConnect false asks for a direct attempt, and TRANSPORT_LE forces the
            // LE transport.
            LinkCallback callback = new LinkCallback(connection);
            connection.setGattCallback(callback);
            gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        }
        // Reached when the device or context was null or connectGatt returned null. No Connecting
        // state is reported and no timeout is posted.
        if (null == gatt)
        {
            connection.onConnectionFailed();
            return;
        }
        // Connecting is only reported once a gatt object exists, so every reported Connecting has
        // a gatt that a later close can release.
        connection.onGattStateChanged(deviceMac, gatt, ConnectStateMapper.Connecting);
        connection.postTimeout(connection.getConfig().getConnectionTimeout());
    }

    /**
     * Only asks the stack to drop the link and keeps the gatt object. The resulting disconnect
     * callback closes it and reports Disconnected. A null gatt is ignored, and silent only
     * suppresses the log line.
     */
    public void disconnectGatt(BluetoothGatt gatt, String deviceMac, boolean silent)
    {
        if (null == gatt)
        {
            return;
        }
        if (!silent)
        {
            ProtocolLogger.print(ProtocolLogger.format(deviceMac, "disconnect gatt", LogType.Operating_Msg, null, true));
        }
        gatt.disconnect();
    }

    /**
     * Releases the gatt client; a null gatt is ignored. onConnectionStateChange calls this before
     * it reports Disconnected, so listeners never see Disconnected while the old gatt is still
     * open.
     */
    public void closeGatt(String deviceMac, BluetoothGatt gatt, boolean silent)
    {
        if (null == gatt)
        {
            return;
        }
        if (!silent)
        {
            ProtocolLogger.print(ProtocolLogger.format(deviceMac, "close gatt", LogType.Operating_Msg, null, true));
        }
        gatt.close();
    }

    /**
     * The service a device's protocol runs on: 0x1810 for the standard protocol, the first
     * service in the A6xx range for A6, the A5 tracker service (or the WeChat one) for A5.
     */
    private static BluetoothGattService findMainService(List<BluetoothGattService> services, String protocol)
    {
        for (BluetoothGattService service : services)
        {
            if (LSProtocolType.A6.toString().equals(protocol)
                && IBGattUtils.getLogogram(service.getUuid()).startsWith("A6"))
            {
                return service;
            }
            if (LSProtocolType.Standard.toString().equals(protocol) && BloodPressureUuids.SERVICE.equals(service.getUuid()))
            {
                return service;
            }
            if (LSProtocolType.A5.toString().equals(protocol)
                && LSProtocolType.A5 == ProtocolManager.getInstance().getProtocolType(service.getUuid()))
            {
                return service;
            }
        }
        return null;
    }

    /**
     * One instance per connect attempt. Each callback captures its arguments and posts a runnable
     * to the main looper. The gatt handler is looked up when the runnable runs, not when the
     * callback arrives. Any event that finds no handler is dropped.
     */
    private static final class LinkCallback extends BluetoothGattCallback
    {
        private final GattConnection connection;
        /**
         * Bound to the main looper, so servicesReady and the handler's queue are only changed on
         * that thread by these callbacks.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        // Set once the worker has started on the services found, so a second discovery result is
        // not handled again.
        private boolean servicesReady;

        LinkCallback(GattConnection connection)
        {
            this.connection = connection;
        }

        /**
         * Success plus CONNECTED starts discovery. Any failed status, or success plus
         * DISCONNECTED, tears the link down. Other states with a success status, such as
         * connecting or disconnecting, are ignored.
         */
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    String mac = LinkCallback.this.connection.getMac();
                    if (BluetoothGatt.GATT_SUCCESS == status && BluetoothProfile.STATE_CONNECTED == newState)
                    {
                        LinkCallback.this.servicesReady = false;
                        // The discovery timeout is posted before discoverServices, so a discovery
                        // that never calls back is still bounded.
                        LinkCallback.this.connection.postTimeout(
                            LinkCallback.this.connection.getConfig().getServiceDiscoveryTimeout());
                        gatt.discoverServices();
                    }
                    else if (BluetoothGatt.GATT_SUCCESS != status || BluetoothProfile.STATE_DISCONNECTED == newState)
                    {
                        // The gatt is closed before Disconnected is reported, so the listener's
                        // reaction cannot run against a gatt that is still open.
                        GattConnector.getInstance().closeGatt(mac, gatt, false);
                        LinkCallback.this.connection.onGattStateChanged(mac, gatt, ConnectStateMapper.Disconnected);
                    }
                }
            });
        }

        /**
         * A duplicate result after the first successful one is ignored. A failed discovery only
         * disconnects, and the disconnect callback then closes the gatt and reports Disconnected.
         * servicesReady stays false after a failure.
         */
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    GattConnection connection = LinkCallback.this.connection;
                    if (LinkCallback.this.servicesReady)
                    {
                        return;
                    }
                    if (BluetoothGatt.GATT_SUCCESS != status)
                    {
                        GattConnector.getInstance().disconnectGatt(gatt, connection.getMac(), false);
                        return;
                    }
                    LinkCallback.this.servicesReady = true;
                    List<BluetoothGattService> services = gatt.getServices();
                    // The device info must be an LSDeviceInfo; any other DeviceInfo throws
                    // ClassCastException here. The protocol string is matched against the
                    // LSProtocolType names in findMainService.
                    String protocol = ((LSDeviceInfo) connection.getDeviceInfo()).getProtocolType();
                    ConnectionServiceInfo serviceInfo = new ConnectionServiceInfo(services,
                        findMainService(services, protocol));
                    // Pairing keeps the timeout running: it bounds the whole pairing, and the
                    // pairing handler cancels it when it reports the result.
                    if (ConnectMode.Pair != connection.getConnectMode())
                    {
                        connection.cancelTimeout();
                    }
                    // The worker gets the full service list together with the chosen main service,
                    // which may be null.
                    connection.startWorker(connection.getMac(), gatt, serviceInfo);
                }
            });
        }

        /**
         * Variant without a value argument. The value is read from the characteristic here, before
         * posting, so the runnable carries the bytes as they were when the callback fired. It then
         * shares the path of the variant that takes the value.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            this.onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
            final byte[] value, final int status)
        {
            // The handler matches this read to its operation in flight; the status is passed
            // through unchanged.
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    IBGattHandler gattHandler = LinkCallback.this.connection.getGattHandler();
                    if (null != gattHandler)
                    {
                        gattHandler.onCharacteristicRead(characteristic, value, status);
                    }
                }
            });
        }

        /**
         * Only the status is passed on; the handler takes the written bytes and write result from
         * its own operation in flight.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
            final int status)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    IBGattHandler gattHandler = LinkCallback.this.connection.getGattHandler();
                    if (null != gattHandler)
                    {
                        gattHandler.onCharacteristicWrite(characteristic, status);
                    }
                }
            });
        }

        /**
         * Descriptor writes complete the enable and disable operations in the handler's queue.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    IBGattHandler gattHandler = LinkCallback.this.connection.getGattHandler();
                    if (null != gattHandler)
                    {
                        gattHandler.onDescriptorWrite(descriptor, status);
                    }
                }
            });
        }

        /**
         * Same value capture as the read variant: the bytes are copied out before posting, so a
         * later notification cannot overwrite what this one carries.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            this.onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
            final byte[] value)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    IBGattHandler gattHandler = LinkCallback.this.connection.getGattHandler();
                    if (null != gattHandler)
                    {
                        gattHandler.onCharacteristicChanged(characteristic, value);
                    }
                }
            });
        }

        /**
         * MTU results bypass the handler's queue and go straight to its postMtuChanged hook.
         */
        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status)
        {
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    IBGattHandler gattHandler = LinkCallback.this.connection.getGattHandler();
                    if (null != gattHandler)
                    {
                        gattHandler.onMtuChanged(gatt, mtu, status);
                    }
                }
            });
        }
    }
}
