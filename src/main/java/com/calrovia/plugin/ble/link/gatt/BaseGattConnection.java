package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.device.proto.A5.A5PairWorker;
import com.calrovia.plugin.ble.device.proto.A5.A5SyncWorker;
import com.calrovia.plugin.ble.device.proto.a6.A6PairingHandler;
import com.calrovia.plugin.ble.device.proto.a6.ScaleProtocol;
import com.calrovia.plugin.ble.device.proto.bpm.BloodPressureProtocol;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

/**
 * Picks the protocol handler for a connection and formats its log lines.
 */
public abstract class BaseGattConnection
{
    public abstract DeviceInfo getDeviceInfo();

    /**
     * The handler follows the device's protocol: the standard blood pressure service goes to
     * BloodPressureProtocol, an A6 meter to A6PairingHandler when pairing and ScaleProtocol when
     * syncing, an A5 tracker to A5PairWorker when pairing and A5SyncWorker otherwise. Null when
     * the device has no main service or its protocol has no handler.
     */
    protected IBGattHandler createGattHandler(ConnectMode mode, String deviceMac, ConnectionServiceInfo serviceInfo)
    {
        if (null == serviceInfo || null == serviceInfo.getServiceUuid())
        {
            return null;
        }
        // getDeviceInfo must return an LSDeviceInfo, or this cast throws ClassCastException.
        String protocol = ((LSDeviceInfo) this.getDeviceInfo()).getProtocolType();
        // The protocol is matched on its enum's toString, so a null or unrecognised protocol type
        // falls through to null. The mode picks a handler only for A6 and A5; Sync and PairToSync
        // both get the sync handler.
        if (LSProtocolType.Standard.toString().equals(protocol))
        {
            return new BloodPressureProtocol(deviceMac);
        }
        if (LSProtocolType.A6.toString().equals(protocol))
        {
            return ConnectMode.Pair == mode ? new A6PairingHandler(deviceMac) : new ScaleProtocol(deviceMac);
        }
        if (LSProtocolType.A5.toString().equals(protocol))
        {
            return ConnectMode.Pair == mode ? new A5PairWorker(deviceMac) : new A5SyncWorker(deviceMac);
        }
        return null;
    }

    public void printLogMessage(String message)
    {
        ProtocolLogger.print(message);
    }

    public String getGeneralLogInfo(String mac, String msg, LogType type, String name, boolean showTime)
    {
        return ProtocolLogger.format(mac, msg, type, name, showTime);
    }

    /**
     * A line about the link itself rather than the protocol, marked with the connection class.
     */
    public String getSupperLogInfo(String mac, String msg, LogType type, String name, boolean showTime)
    {
        return ProtocolLogger.format(mac, this.getClass().getSimpleName() + ": " + msg, type, name, showTime);
    }

    /**
     * A trace line; level 1 is a warning, 3 a debug trace.
     */
    public String getPrintLogInfo(String msg, int level)
    {
        // For example, level 1 in class X gives "(1) X: msg".
        return "(" + level + ") " + this.getClass().getSimpleName() + ": " + msg;
    }
}
