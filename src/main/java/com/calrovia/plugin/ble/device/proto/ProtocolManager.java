package com.calrovia.plugin.ble.device.proto;

import com.calrovia.plugin.ble.data.LSProtocolType;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Knows which protocol a device's main service speaks, and which files may go to a device.
 */
public final class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    /**
     * A5 for the A5 tracker service and the WeChat service; Unknown otherwise.
     */
    public LSProtocolType getProtocolType(UUID serviceUuid) {
        // A null UUID matches neither, so it gives Unknown.
        if (BleUuids.PEDOMETER_SERVICE_UUID_A5.equals(serviceUuid)
                || BleUuids.PEDOMETER_SERVICE_UUID_WECHAT.equals(serviceUuid)) {
            return LSProtocolType.A5;
        }
        return LSProtocolType.Unknown;
    }

    /**
     * Whether the file can be sent to the device: a non-empty file, whose name contains the model
     * when one is given.
     */
    public boolean checkUpgradeFile(String deviceMac, File file, String model) {
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        // Locale.US keeps case folding independent of the phone's locale. isFile above also
        // rejects directories and missing paths.
        return model == null || file.getName().toUpperCase(Locale.US).contains(model.toUpperCase(Locale.US));
    }
}
