package com.calrovia.plugin.ble.link.base;

import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.device.proto.DeviceProtoInfo;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

/**
 * Moves files between the app and a device over a protocol handler's link. The handler passes in
 * the file packets it receives.
 */
public abstract class BaseFileWorker {

    /**
     * @param deviceData the parsed packet
     * @param packet     the packet it came in, to answer on
     */
    public abstract void onFileData(ATDeviceData deviceData, DeviceProtoInfo packet);

    /**
     * This is the entry the handler calls; it passes both arguments on unchanged.
     */
    public void handleDataPackage(ATDeviceData deviceData, DeviceProtoInfo packet) {
        onFileData(deviceData, packet);
    }

    public void printLogMessage(String message) {
        ProtocolLogger.print(message);
    }

    public String getGeneralLogInfo(String mac, String msg, LogType type, String name, boolean showTime) {
        // Converts by constant name. Both LogType enums must keep the same names, or valueOf
        // throws IllegalArgumentException.
        return ProtocolLogger.format(mac, msg, com.calrovia.plugin.ble.link.log.LogType.valueOf(type.name()), name,
                showTime);
    }
}
