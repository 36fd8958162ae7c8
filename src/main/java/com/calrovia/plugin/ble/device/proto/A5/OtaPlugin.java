package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.GattEventAdapter;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.utils.FileUtils2;

import java.io.File;
import java.util.UUID;

/**
 * Sends a firmware or dial file to an A5 tracker's update service: the whole file is written to
 * the update characteristic, acknowledged piece by piece; progress follows the pieces written and
 * the upgrade succeeds with the last one.
 */
class OtaPlugin {

    private final A5SyncWorker worker;
    private final String deviceMac;
    private final File file;
    /**
     * -1 so the first piece written always reports its percent.
     */
    private int progress = -1;
    private boolean cancelled;

    private final GattEventAdapter gattCallback = new GattEventAdapter() {
        @Override
        public void onDataResponse(UUID service, UUID characteristic, byte[] data, CharacteristicWriteResult result) {
            // Every write result this adapter receives counts as a piece, whatever its
            // characteristic.
            onPieceWritten(result);
        }
    };

    OtaPlugin(A5SyncWorker worker, String deviceMac, File file) {
        this.worker = worker;
        this.deviceMac = deviceMac;
        this.file = file;
    }

    void startUpgrade() {
        byte[] data = FileUtils2.readBytes(file);
        // An unreadable or empty file fails before anything is written or any progress is
        // reported.
        if (data == null || data.length == 0) {
            worker.callbackUpgradeState(LSUpgradeState.UpgradeFailure, LSErrorCode.FileNotFound.getCode());
            return;
        }
        worker.callbackUpgradeProgress(0);
        worker.writeOtaDataPacket(data, BleUuids.APOLLO_DEVICE_DFU_WRITE_CHARACTERISTIC_UUID, 0);
    }

    /**
     * Later write results are ignored; the worker reports the cancel.
     */
    void cancelUpgrade() {
        cancelled = true;
    }

    GattEventAdapter getGattCallback() {
        return gattCallback;
    }

    /**
     * The file's pieces are not logged byte by byte.
     */
    boolean isEnableLogData(UUID characteristicUuid, int index, byte[] data) {
        return !BleUuids.APOLLO_DEVICE_DFU_WRITE_CHARACTERISTIC_UUID.equals(characteristicUuid);
    }

    private void onPieceWritten(CharacteristicWriteResult result) {
        if (cancelled || result == null) {
            return;
        }
        if (!result.isSuccess()) {
            // Set so that results still arriving after the failure are ignored and the failure is
            // reported once.
            cancelled = true;
            worker.callbackUpgradeState(LSUpgradeState.UpgradeFailure, LSErrorCode.FileException.getCode());
            return;
        }
        // Integer division truncates. Example: piece 3 of 8 gives 37.
        int percent = result.getPacketIndex() * 100 / result.getPacketCount();
        // Only changes are reported, so many pieces within one percent make one report.
        if (percent != progress) {
            progress = percent;
            worker.callbackUpgradeProgress(percent);
        }
        // Success comes with the piece whose index equals the count, so indexes count from 1.
        if (result.getPacketIndex() == result.getPacketCount()) {
            worker.callbackUpgradeState(LSUpgradeState.UpgradeSuccess, LSErrorCode.Success.getCode());
        }
    }

    @Override
    public String toString() {
        return "OtaPlugin{deviceMac=" + deviceMac + ", file=" + file + ", progress=" + progress + '}';
    }
}
