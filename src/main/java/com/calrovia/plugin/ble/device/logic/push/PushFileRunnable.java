/*
 * Wraps a device message's payload as a file and pushes it to the device over Bluetooth,
 * optionally appending the same bytes to a local log file first. run() takes the bytes from an
 * ATExpandMessage and builds an ATFileSummary named after the message id. It then wraps that
 * summary in an ATFileSyncSetting and hands it to LSBluetoothManager for the device address held
 * by PushLogic.
 */
package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSDeviceMessage;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCategory;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSummary;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSyncSetting;
import com.calrovia.plugin.ble.data.tracker.msg.ATExpandMessage;
import com.calrovia.plugin.ble.link.log.LogPaths;
import com.calrovia.plugin.ble.utils.FileUtils2;

import java.io.File;

/**
 * 把数据包封装成文件传输
 */
class PushFileRunnable implements Runnable {

    final PushLogic pushLogic;
    final LSDeviceMessage message;
    final OnSettingListener listener;
    final ATFileCategory category;
    final boolean saveLocally;

    PushFileRunnable(PushLogic pushLogic, LSDeviceMessage message, OnSettingListener listener, ATFileCategory category, boolean saveLocally) {
        this.pushLogic = pushLogic;
        this.message = message;
        this.listener = listener;
        this.category = category;
        this.saveLocally = saveLocally;
    }

    @Override
    public void run() {
        ATExpandMessage expandMessage = new ATExpandMessage(message);
        byte[] bytes = expandMessage.getMsgBytes();
        // An empty or missing payload is reported to the listener as ParameterError, and nothing
        // is written or sent.
        if (bytes == null || bytes.length == 0) {
            listener.onFailure(LSErrorCode.ParameterError.getCode());
            return;
        }

        // The name is zero-padded to four digits, so message id 7 gives "0007.bin"; padding never
        // truncates, so id 12345 gives "12345.bin".
        String fileName = String.format("%04d.bin", expandMessage.getMsgId());
        ATFileSummary fileSummary = new ATFileSummary(ATFileCmd.AppPushFile);
        fileSummary.setFileName(fileName);
        fileSummary.setType(category);
        fileSummary.setFileData(bytes);

        //- write to file if necessary
        if (saveLocally) {
            LogPaths paths = LogPaths.getInstance();
            File file = new File(FileUtils2.resolveLogPath(paths.getBaseDir(), paths.getSubDir(), paths.getContext()), fileName);
            // Bytes are appended, so repeated pushes with the same message id accumulate in one
            // file; the file is created only when it does not yet exist.
            FileUtils2.appendBytes(bytes, file.exists() ? file : FileUtils2.createFile(null, file.getParent(), fileName));
        }

        ATFileSyncSetting ATFileSyncSetting = new ATFileSyncSetting();
        ATFileSyncSetting.setFileData(fileSummary);
        // The listener gets the push outcome from the Bluetooth manager; run() itself reports only
        // the empty-payload failure.
        LSBluetoothManager.getInstance().pushSyncSetting(pushLogic.deviceMac, ATFileSyncSetting, listener);
    }
}
