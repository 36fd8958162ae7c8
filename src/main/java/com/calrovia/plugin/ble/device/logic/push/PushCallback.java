package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.link.gatt.GattPushListener;

/**
 * Takes the push results of the devices' connections to their push queues. A file transfer's
 * result is its final state; its progress is not passed on.
 */
public class PushCallback implements GattPushListener {

    @Override
    public void onSettingPushResults(String deviceMac, String msgKey, boolean result, LSErrorCode code) {
        PushLogic logic = PushManager.getInstance().findPushLogic(deviceMac);
        if (logic != null) {
            logic.onResult(msgKey, result, code);
        }
    }

    @Override
    public void onSettingPushResponse(String deviceMac, String msgKey, Object object) {
        PushLogic logic = PushManager.getInstance().findPushLogic(deviceMac);
        if (logic != null) {
            logic.onResponse(msgKey, object);
        }
    }

    @Override
    public void onFilePushStateChanged(String deviceMac, String msgKey, int state, int resultCode) {
        PushLogic logic = PushManager.getInstance().findPushLogic(deviceMac);
        // Only the two final states finish the push. Intermediate states are ignored here.
        if (logic != null && (state == LSUpgradeState.UpgradeSuccess.getValue()
                || state == LSUpgradeState.UpgradeFailure.getValue())) {
            // The transfer's result code is turned into an LSErrorCode for the listener.
            logic.onResult(msgKey, state == LSUpgradeState.UpgradeSuccess.getValue(),
                    LSErrorCode.toErrorCode(resultCode));
        }
    }

    /**
     * Left empty on purpose, because progress does not move the queue.
     */
    @Override
    public void onFilePushProgressChanged(String deviceMac, String msgKey, int percent) {
    }

    /**
     * Forgets the device's settings; a new link starts with none.
     */
    public void clear(String deviceMac) {
        // Unlike DeviceSyncManager.release, this reports nothing to any listener.
        PushLogic logic = PushManager.getInstance().findPushLogic(deviceMac);
        if (logic != null) {
            logic.clear();
        }
    }
}
