/*
 * Watches GATT events for an A5FileSync and paces its outgoing blocks. Each write response either
 * raises the owner's frame counter, when it came on the file-write characteristic, or, once the
 * counter matches the block's frame count, sends a single AppSendFileConfirm with the block's
 * size, CRC, session and offset. After cancelSync, both callbacks only log.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileConfirm;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSyncSetting;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.GattEventAdapter;
import com.calrovia.plugin.ble.link.base.LogType;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;

import java.util.UUID;

class FileWriteCallback extends GattEventAdapter {
    final A5FileSync owner;

    FileWriteCallback(A5FileSync owner) {
        this.owner = owner;
    }

    /**
     * Notifications do no file handling here; the only effect is a log line once the transfer is
     * cancelled.
     */
    @Override
    public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (serviceUuid != null && characteristicUuid != null && data != null) {
            if(this.owner.cancelled){
                this.owner.printLogMessage(this.owner.getGeneralLogInfo(this.owner.macAddress, "onCharacteristicChange.Task canceled", LogType.Warning_Message, null, true));
                return;
            }
        }
    }

    @Override
    public void onDataResponse(UUID serviceUuid, UUID characteristicUuid, byte[] data, CharacteristicWriteResult result) {
        if (serviceUuid != null && characteristicUuid != null && result != null) {
            if(this.owner.cancelled){
                this.owner.printLogMessage(this.owner.getGeneralLogInfo(this.owner.macAddress,  "#FileSync.OnCharacteristicWriteTask=Canceled", LogType.File_Message, null, true));
                return;
            }
            // Completeness is checked before counting, so the response that finds blockIndex equal
            // to the frame count sends the confirm. With 3 frames, responses 1 and 2 raise the
            // count to 3, and response 3 sends the confirm.
            if(!this.owner.confirmSent&& this.owner.isBlockComplete()){
                this.owner.confirmSent=true;
                ATFileConfirm confirmCmd = new ATFileConfirm(ATFileCmd.AppSendFileConfirm);
                confirmCmd.setBlockSize(this.owner.currentBlock.getBlockSize());
                confirmCmd.setBlockCrc(this.owner.currentBlock.getBlockCrc());
                confirmCmd.setSessionId(this.owner.fileSummary.getSessionId());
                confirmCmd.setFileOffset(this.owner.currentBlock.getFileOffset());
                ATFileSyncSetting setting = new ATFileSyncSetting();
                setting.setFileData(confirmCmd);
                this.owner.sendSetting(setting, null);
            }
            else if(characteristicUuid.equals(BleUuids.PEDOMETER_A5_WRITE_FILE_CHARACTERISTIC_UUID)){
                // Only responses on the file-write characteristic count as frames.
                this.owner.blockIndex++;
            }
        }
    }
}
