/*
 * Runs the A5 sync protocol for one device over GATT. After a connection it builds a queue of
 * steps: a login reset, or characteristic disable/enable. The queue then continues with an auth
 * response and a final wait step, advanced from GATT callbacks. Incoming notifications are routed
 * by service: A5 packets to the decoder, file data to the file sync helper, ANCS indications to
 * text/image replies, DFU data to the OTA plugin. Decoded packages are acknowledged in
 * analyzeDataPacket and reported in callbackDataPackage. Outgoing commands, notifications and file
 * chunks are queued with addRsponsePacket/addResponseBytes and started by
 * handleNextBluetoothGattEvent. Upgrade state, the current file key and the pending read are reset
 * on each connect and decide which pushes may run.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSPhoneCallState;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;
import com.calrovia.plugin.ble.data.tracker.ATControlCmd;
import com.calrovia.plugin.ble.data.tracker.ATControlData;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceInfo;
import com.calrovia.plugin.ble.data.tracker.ATDialInfoResp;
import com.calrovia.plugin.ble.data.tracker.ATDialSyncStatus;
import com.calrovia.plugin.ble.data.tracker.ATDialSyncStatusData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import com.calrovia.plugin.ble.data.tracker.ATImageInfo;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.data.tracker.ATWorkStateData;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSyncSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATDialRemoveSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATDialStatusSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATReadSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATStatusControlSetting;
import com.calrovia.plugin.ble.device.ancs.AncsChunker;
import com.calrovia.plugin.ble.device.ancs.AncsMessage;
import com.calrovia.plugin.ble.device.ancs.AncsPacket;
import com.calrovia.plugin.ble.device.proto.A5.parser.A5ProtoDecoder;
import com.calrovia.plugin.ble.device.proto.DecodeListener;
import com.calrovia.plugin.ble.device.proto.ProtoDecoder;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.BleProtocolHandler;
import com.calrovia.plugin.ble.link.gatt.ConnectionServiceInfo;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.gatt.GattEventListener;
import com.calrovia.plugin.ble.link.gatt.GattOperation;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.utils.ByteUtils;
import com.calrovia.plugin.ble.utils.DataParseUtils;

import java.io.File;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * A per-device protocol handler. Most per-link fields are reassigned in onConnected, so values
 * from an earlier connection do not leak into the next one.
 */
public class A5SyncWorker extends BleProtocolHandler {
    /**
     * Usable payload bytes per write. It defaults to 20 and is set to the negotiated MTU minus 3
     * in postMtuChanged. It sets the chunk size for ANCS text and image packets, and
     * writeCommandToDevice uses it to choose how ANCS writes are queued.
     */
    private int mtuOfData = 20;
    /**
     * Passed with MAX_RECONNECT_COUNT as the bounds to checkReconnectPermission in
     * getReconnectPermission.
     */
    private final static int MIN_RECONNECT_COUNT = 3;
    private final static int MAX_RECONNECT_COUNT = 5;
    /**
     * One listener per worker; it is handed to every new decoder built in onConnected.
     */
    private DecodeListener decodeListener = new SyncWorkerHandler(this);
    /**
     * Non-null only while upgradeDevice has started a transfer. It is cleared on success, failure,
     * cancel or a terminal dial status. While it is set, DFU notifications, write results and,
     * during an upgrade, MTU changes are forwarded to it.
     */
    private OtaPlugin mOtaPlugin;
    /**
     * The read request being served. Only one read runs at a time. It is cleared once its answer
     * is posted back, on a read timeout, or when the characteristic is not supported.
     */
    private ATReadSetting mReadSetting;
    /**
     * Upgrading while a firmware or dial file is being pushed. In that state postPushMessage
     * rejects other pushes and postMtuChanged hands MTU changes to the OTA plugin instead of
     * recomputing mtuOfData.
     */
    private LSUpgradeState mDeviceUpgradeStatus;
    /**
     * The file of the current upgrade. It is kept so that the upgrade can resume with the same
     * file after the A701 characteristic reset reports EnableDone.
     */
    private File mUpgadeFile;
    /**
     * ANCS messages waiting for the device to request their content, keyed by message key. It is a
     * concurrent sorted map, recreated on each connect, and entries are removed once their content
     * has been sent or refused.
     */
    private Map<String, AncsMessage> ancsMessageMap;
    /**
     * Key of the current file push (firmware or dial). Every file state and progress callback is
     * reported under this key.
     */
    private String mFileMsgKey;
    /**
     * Decoder for the current connection. It also wraps every outgoing command with a package id
     * and the current command version.
     */
    ProtoDecoder mDecoder;
    /**
     * File sync helper. syncNextFile replaces it with a fresh instance before each queued request
     * starts.
     */
    private A5FileSync filePlugin;
    /**
     * File sync requests that arrived while another sync was running, served first-in first-out by
     * syncNextFile.
     */
    private List<ATFileSyncSetting> fileSyncReqs;
    /**
     * Reset to false on each connect. Both paths into WRITE_AUTH_RESPONSE check it, after
     * ENABLE_CHARACTERISTIC or after LOGIN_RESET.
     */
    boolean isLoginSuccess;
    /**
     * Non-null while a dial style file is pushed. A successful transfer then sends a dial status
     * command instead of reporting completion, and a successful 0xF9 reply starts the transfer
     * from this file.
     */
    private File mDialStyleFile;
    /**
     * Set only when an ANCS characteristic enable is reported. Push types 2 and 3 are refused
     * while it is false.
     */
    private boolean isSupportAncs;
    /**
     * Last status control setting pushed. When the link drops, it is reported to its caller as a
     * success and then cleared.
     */
    private ATStatusControlSetting mControlSetting;
    private ATExerciseNotify mSportsNotify;// 运动模式提醒
    /**
     * Also supplies the package id that WRITE_AUTH_RESPONSE reuses, so that step needs a package
     * received first.
     */
    com.calrovia.plugin.ble.device.proto.DeviceProtoInfo currentDataPackage;// 当前数据包，同步用
    private ATDialRemoveSetting dialRemoveSetting = null;// 移除表盘回复处理
    /**
     * Attached to each data object reported from callbackDataPackage, except device info, through
     * setQueryCmd.
     */
    private ATDataQueryCmd currentQueryCmd;// 读取当前数据的命令

    public A5SyncWorker(String address) {
        super(address);
    }

    /**
     * The retry count is checked against MAX_RECONNECT_COUNT and MIN_RECONNECT_COUNT by the base
     * class.
     */
    @Override
    protected boolean getReconnectPermission(int retyCount) {
        return super.checkReconnectPermission(retyCount, MAX_RECONNECT_COUNT, MIN_RECONNECT_COUNT);
    }

    @Override
    public void init(Context context, Handler registServiceHandler, GattEventListener gattEventListener) {
        super.init(context, registServiceHandler, gattEventListener);
    }

    @Override
    public void onCancel(int reason) {
        super.onCancel(reason);
        // The sync manager entry for this address is released after the base class has handled the
        // cancel.
        com.calrovia.plugin.ble.device.logic.DeviceSyncManager.getInstance().release(mDeviceAddress);
    }

    /**
     * Resets all per-link state, resolves the protocol from the service UUID, and starts the step
     * queue. With an unknown service it only reports ConnectSuccess and returns, so no steps run
     * and the decoder never sees an auth step.
     */
    @Override
    public void onConnected(com.calrovia.plugin.ble.link.gatt.GattConnection connection, ConnectionServiceInfo serviceParams, int connectState) {
        super.onConnected(connection, serviceParams, connectState);
        this.mDeviceInfo = (LSDeviceInfo) connection.getDeviceInfo();
        // Any push callback already held for this address is cleared before this worker's handler
        // is registered for new push messages.
        com.calrovia.plugin.ble.device.logic.push.PushCallback pushCallback = com.calrovia.plugin.ble.device.logic.push.PushManager.getInstance().getPushCallback(mDeviceAddress);
        if (pushCallback != null) {
            pushCallback.clear(mDeviceAddress);
        }
        com.calrovia.plugin.ble.device.logic.push.PushManager.getInstance().registerHandler(this.mDeviceAddress, this.mWorkerHandler);
        mFileMsgKey = null;
        isLoginSuccess = false;
        mUpgadeFile = null;
        currentCmdVersion = null;
        isSetNotifyDone = false;
        isSupportAncs = false;
        mOtaPlugin = null;
        mReadSetting = null;
        isFirmwareUpdating = false;
        mDeviceUpgradeStatus = LSUpgradeState.Unknown;
        // A fresh map on every connect, so ANCS messages still waiting from an earlier link cannot
        // be answered on this one.
        ancsMessageMap = new ConcurrentSkipListMap<String, AncsMessage>();
        mDecoder = new A5ProtoDecoder(mDeviceAddress, decodeListener);
        mDialStyleFile = null;
        filePlugin = new A5FileSync(this, this.mDeviceAddress);
        fileSyncReqs = new ArrayList<ATFileSyncSetting>();
        dialRemoveSetting = null;
        LSProtocolType protocolType = com.calrovia.plugin.ble.device.proto.ProtocolManager.getInstance().getProtocolType(serviceParams.getServiceUuid());
        if (protocolType == LSProtocolType.Unknown) {
            String detailInfo = "failed to parse protocol,undefined service = " + (serviceParams.getServiceUuid() == null ? "null" : serviceParams.getServiceUuid().toString());
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
            updateDeviceConnectState(LSConnectState.ConnectSuccess);
            return;
        }
        // Keeps only the characteristics that belong to the resolved protocol. Later enable,
        // disable and read calls work on this filtered queue.
        Queue queue = com.calrovia.plugin.ble.utils.BleUtils.filterCharacteristics(serviceParams.getCharacteristics(), protocolType);
        this.mDeviceGattService.setCharacteristics(queue);
        String detailInfo = "protocol=" + protocolType + "; characteristics{" + com.calrovia.plugin.ble.utils.BleUtils.formatCharacteristics(queue) + "}";
        printLogMessage(getGeneralLogInfo(mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Data_Parse, null, true));
        this.mDeviceInfo.setProtocolType(protocolType.toString());
        this.currentProtocolMessageQueue = createSyncMsgQueue();
        // Takes the first step off the queue and runs it. The queue always holds at least three
        // steps, so remove does not fail here.
        currentProtocolMessage = this.currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getOperationStep();
        this.handleProtocolWorkingflow(currentWorkingflow);
    }

    /**
     * Builds the ordered step list. In PairToSync mode: LOGIN_RESET, WRITE_AUTH_RESPONSE,
     * WAITING_TO_RECEIVE_DATA. Otherwise: READ_DEVICE_INFO, RESET_MTU, DISABLE_CHARACTERISTIC,
     * ENABLE_CHARACTERISTIC, WRITE_AUTH_RESPONSE, WAITING_TO_RECEIVE_DATA.
     */
    private Queue<com.calrovia.plugin.ble.device.proto.ProtocolMessage> createSyncMsgQueue() {
        Queue<com.calrovia.plugin.ble.device.proto.ProtocolMessage> unfinishedActionQueue = new LinkedList<com.calrovia.plugin.ble.device.proto.ProtocolMessage>();
        com.calrovia.plugin.ble.device.proto.ProtocolMessage readDeviceInfoMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(com.calrovia.plugin.ble.device.proto.OperationStep.READ_DEVICE_INFO);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage resetMtuMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(com.calrovia.plugin.ble.device.proto.OperationStep.RESET_MTU);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage disableCharacteristicMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(com.calrovia.plugin.ble.device.proto.OperationStep.DISABLE_CHARACTERISTIC);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage enableCharacteristicMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(com.calrovia.plugin.ble.device.proto.OperationStep.ENABLE_CHARACTERISTIC);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage authRespMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(
                com.calrovia.plugin.ble.device.proto.OperationStep.WRITE_AUTH_RESPONSE);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage waitingReceiveDataMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(
                com.calrovia.plugin.ble.device.proto.OperationStep.WAITING_TO_RECEIVE_DATA);
        com.calrovia.plugin.ble.device.proto.ProtocolMessage loginResetMessage = new com.calrovia.plugin.ble.device.proto.ProtocolMessage(
                com.calrovia.plugin.ble.device.proto.OperationStep.LOGIN_RESET);
        // A pair-to-sync link skips characteristic setup and starts with a login reset command
        // instead.
        if (this.gattClient.getConnectMode() == com.calrovia.plugin.ble.link.gatt.ConnectMode.PairToSync) {
            unfinishedActionQueue.add(loginResetMessage);
        }else{
            unfinishedActionQueue.add(readDeviceInfoMessage);
            unfinishedActionQueue.add(resetMtuMessage);
            unfinishedActionQueue.add(disableCharacteristicMessage);
            unfinishedActionQueue.add(enableCharacteristicMessage);
        }
        unfinishedActionQueue.add(authRespMessage);
        unfinishedActionQueue.add(waitingReceiveDataMessage);
        return unfinishedActionQueue;
    }

    /**
     * Decides what a GATT timeout does. A timed-out MTU request just moves the GATT queue on. A
     * timed-out read answers any pending read with an empty battery info, so the caller is not
     * left waiting.
     */
    @Override
    protected void postGattOperationTimeout(CharacteristicAction action, GattOperation currentOperation) {
        if (action == CharacteristicAction.RequestMtu) {
            handleNextBluetoothGattEvent();
        } else if (action == CharacteristicAction.DisableCharacteristic) {

        } else if (action == CharacteristicAction.EnableCharacteristic) {

        } else if (action == CharacteristicAction.ReadCharacteristic) {
            printLogMessage(getSupperLogInfo(this.mDeviceAddress, "failed to read character,times out....", com.calrovia.plugin.ble.link.log.LogType.Read_Character, null, false));
            // With Bluetooth off, the GATT queue is not advanced; only the pending read is
            // answered and cleared.
            if (!com.calrovia.plugin.ble.link.GattConnectionManager.getInstance().isBluetoothEnabled()) {
                printLogMessage(getSupperLogInfo(this.mDeviceAddress, "unhandle read character request,bluetooth status error..", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, false));
                if (this.mReadSetting != null) {
                    ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
                    this.onSettingPushResponse(this.mDeviceAddress, this.mReadSetting.getMsgKey(), batteryInfo);
                    mReadSetting = null;
                }
                return;
            }
            handleNextBluetoothGattEvent();
            if (this.mReadSetting != null) {
                ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
                this.onSettingPushResponse(this.mDeviceAddress, this.mReadSetting.getMsgKey(), batteryInfo);
                mReadSetting = null;
            }
        }
    }

    /**
     * During an upgrade the MTU change belongs to the OTA plugin. Otherwise mtuOfData becomes mtu
     * minus the 3 bytes of ATT write overhead, for example 185 gives 182. A result of 0 or less,
     * such as mtu 3, falls back to 20.
     */
    @Override
    protected void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (LSUpgradeState.Upgrading == this.mDeviceUpgradeStatus) {
            if (this.mOtaPlugin != null) {
                this.mOtaPlugin.getGattCallback().onMtuChanged(gatt, mtu, status);
            }
        } else {
            mtuOfData = mtu - 3;
            mtuOfData = (mtuOfData <= 0 ? 20 : mtuOfData);
            String detailInfo = "A5SyncWorkerDel.onMtuChanged:" + mtu + "(" + mtuOfData + "); staus=" + status;
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));

            // The step queue advances only when the current step is RESET_MTU. MTU changes at
            // other times only update mtuOfData.
            if (currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.RESET_MTU) {
                handleProtocolWorkingflow(getNextWorkingflow());
            }
        }
    }

    /**
     * DisableDone advances to the next step. EnableDone either resumes an upgrade that waited on a
     * characteristic reset or finishes the enable step. ReadDone moves the GATT queue on. An
     * EnableCharacteristic report on the ANCS service marks ANCS as usable.
     */
    @Override
    protected void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUUID, UUID characteristicUUID) {
        if (action == CharacteristicAction.DisableDone) {
            handleProtocolWorkingflow(getNextWorkingflow());
        } else if (action == CharacteristicAction.EnableDone) {
            if (isUpdating()) {
                // Passing false stops upgradeDevice from asking for the reset again, so the
                // transfer itself starts this time.
                this.upgradeDevice(mUpgadeFile, mFileMsgKey, false);
            } else {
                handleCharacteristicEnableAction(action, serviceUUID, characteristicUUID);
            }
        } else if (action == CharacteristicAction.ReadDone) {
            handleNextBluetoothGattEvent();
        } else if (action == CharacteristicAction.EnableCharacteristic) {
            if (serviceUUID != null && serviceUUID.equals(BleUuids.SERVICE_UUID_ANCS)) {
                isSupportAncs = true;
            }
        }
    }

    /**
     * True only when a file key, an upgrade file and the Upgrading state are all present.
     * postPushMessage and upgradeDevice set these before enabling A701.
     */
    private boolean isUpdating() {
        return !TextUtils.isEmpty(this.mFileMsgKey) && this.mUpgadeFile != null && this.mDeviceUpgradeStatus == LSUpgradeState.Upgrading;
    }

    /**
     * Marks notifications as set up, which lets sendPhoneStateMessageToDevice start the queue. It
     * moves to the auth response only if login succeeded and the current step is
     * ENABLE_CHARACTERISTIC.
     */
    private void handleCharacteristicEnableAction(CharacteristicAction action, UUID serviceUUID, UUID characteristicUUID) {
        isSetNotifyDone = true;
        if (isLoginSuccess && currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.ENABLE_CHARACTERISTIC) {
            this.currentWorkingflow = getNextWorkingflow();
            if (currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WRITE_AUTH_RESPONSE) {
                this.handleProtocolWorkingflow(currentWorkingflow);
            }
        }
    }

    @Override
    protected String getWriteCharacteristicStatus() {
        return null;
    }

    @Override
    protected String getCurrentStatus() {
        return null;
    }

    /**
     * Routes notifications by service. On the A5 service, the file-write characteristic carries
     * file data for the file sync helper and everything else goes to the decoder with the AA01
     * version. WeChat-service packets are decoded with no version, ANCS indications go to the text
     * or image handlers, and DFU data goes to the OTA plugin.
     */
    @Override
    protected void postCharacteristicChange(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
            if (A5FileSync.isWriteFileCharacteristic(characteristicUUID) && this.filePlugin != null) {
                this.filePlugin.saveFileData(value);
            } else {
                mDecoder.decodePackage(characteristicUUID, value, "AA01");
            }
        } else if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            mDecoder.decodePackage(characteristicUUID, value, null);
        } else if (serviceUUID.equals(BleUuids.SERVICE_UUID_ANCS)) {
            if (BleUuids.CHARACTERISTIC_UUID_ANCS_TEXT_INDICATE.equals(characteristicUUID)) {
                handleTextMessageResp(value, characteristicUUID);
            } else if (BleUuids.CHARACTERISTIC_UUID_ANCS_IMAGE_INDICATE.equals(characteristicUUID)) {
                handleImageMessageResp(value, characteristicUUID);
            }
        } else if (serviceUUID.equals(BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            if (this.mOtaPlugin != null) {
                this.mOtaPlugin.getGattCallback().onDataReceived(serviceUUID, characteristicUUID, value);
            }
        }
    }

    /**
     * Runs one protocol step. READ_DEVICE_INFO and RESET_MTU do nothing here and fall straight
     * through to the next step. So a normal connect reaches DISABLE_CHARACTERISTIC at once, and
     * the DisableDone callback then carries it to ENABLE_CHARACTERISTIC. Log output is collected
     * and printed once at the end.
     */
    final void handleProtocolWorkingflow(com.calrovia.plugin.ble.device.proto.OperationStep workingflow) {
        com.calrovia.plugin.ble.link.log.LogEntry logEntry = null;
        if (workingflow != null) {
            if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.READ_DEVICE_INFO || workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.RESET_MTU) {
                this.handleProtocolWorkingflow(this.getNextWorkingflow());
            } else if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.DISABLE_CHARACTERISTIC) {
                // Short characteristic ids A501 and FEC8 are disabled, and the DisableDone
                // callback then advances the flow.
                List<String> uuidList = new ArrayList<String>();
                uuidList.add("A501");
                uuidList.add("FEC8");
                this.disableCharacteristic(uuidList, mDeviceGattService.getCharacteristics());
            } else if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.ENABLE_CHARACTERISTIC) {
                this.enableCharacteristic(null, mDeviceGattService.getCharacteristics());
            } else if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WRITE_AUTH_RESPONSE) {
                // The auth reply uses the package id and command version of the last package seen
                // by analyzeDataPacket, so it depends on the device having sent a package first.
                byte[] authRespCmd = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.encodeAuthResponse("01", currentCmdVersion);
                String packageId = currentDataPackage.getPackageId();
                this.writeCommandToDevice(mDecoder.encodePackage(packageId, authRespCmd, currentCmdVersion), false, 1, null);
            } else if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.LOGIN_RESET) {
                // The login reset is a status control setting with value 0, sent under package id
                // 8000. Its own command code is the push type, so the write result can be matched
                // to it.
                ATStatusControlSetting controlSetting = new ATStatusControlSetting(0);
                this.writeCommandToDevice(mDecoder.encodePackage("8000", controlSetting.encodeCmdBytes(), currentCmdVersion), false, controlSetting.getCmd(), null);
            } else if (workingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WAITING_TO_RECEIVE_DATA) {
                logEntry = getGeneralLogInfo(this.mDeviceAddress, "waiting for measurement data update...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true);
            } else {
                String detailInfo = "failed to handle msg action,undefined=" + workingflow;
                logEntry = getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true);
            }
        } else {
            logEntry = getGeneralLogInfo(this.mDeviceAddress, "failed to handle msg action,is null.", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true);
        }
        if (logEntry != null) {
            printLogMessage(logEntry);
        }
    }

    /**
     * Acknowledges each decoded package. A command that parsePackageCommand maps to 255 is only
     * logged. Otherwise the hex command is parsed, for example "E1" gives 0xE1. The package and
     * its version are recorded, and every later command is encoded with this version.
     */
    final void analyzeDataPacket(com.calrovia.plugin.ble.device.proto.DeviceProtoInfo dataPackage) {
        String command = dataPackage.getCommand();
        String packageId = dataPackage.getPackageId();
        if (A5ProtoDecoder.parsePackageCommand(command) == 255) {
            String detailInfo = "failed to parse data package command,has exception..." + dataPackage.toString();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
            return;
        }
        int cmdType = Integer.parseInt(command, 16);
        this.currentDataPackage = dataPackage;
        currentCmdVersion = dataPackage.getCmdVersion();
        // 0x50 is answered with the user info, or a default one when none is set. It marks the
        // connection as successful, and only changes the state if it is not already
        // ConnectSuccess.
        if (0x50 == cmdType) {
            ATUserInfo userInfo = this.mDeviceInfo.getUserInfo();
            if (userInfo == null) {
                userInfo = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.createDefaultUserInfo();
            } else {
                String detailInfo = "syncing,update user info=" + userInfo.toString();
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
            }
            byte[] userInfoCmd = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.encodeUserInfo(userInfo);
            this.writeCommandToDevice(mDecoder.encodePackage(packageId, userInfoCmd, currentCmdVersion), false, 1, null);
            if (this.getDeviceConnectState() != LSConnectState.ConnectSuccess) {
                updateDeviceConnectState(LSConnectState.ConnectSuccess);
            }
        } else if (0xE1 == cmdType) {
            analyzeSportsModePacket(dataPackage);
        } else if (0x1A == cmdType) {
            ATDeviceData deviceData = ATDataProfile.parseData(dataPackage.getContent(), this.mDeviceAddress);
            if (deviceData != null && deviceData instanceof ATWorkStateData) {
                byte[] respCmd = ((ATWorkStateData) deviceData).formatRespPacket(true);
                this.writeCommandToDevice(mDecoder.encodePackage(packageId, respCmd, currentCmdVersion), false, 1, null);
            } else {
                byte[] respCmd = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.encodeResponse("01", command);
                this.writeCommandToDevice(mDecoder.encodePackage(packageId, respCmd, currentCmdVersion), false, 1, null);
            }
        } else if (A5FileSync.isDevCmd(cmdType)) {
            ATDeviceData deviceData = ATDataProfile.parseData(dataPackage.getContent(), this.mDeviceAddress);
            this.filePlugin.handleDataPackage(deviceData, dataPackage);
        } else {
            byte[] respCmd = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.encodeResponse("01", command);
            this.writeCommandToDevice(mDecoder.encodePackage(packageId, respCmd, currentCmdVersion), false, 1, null);
        }
    }

    /**
     * Parses a sports mode notice. A flag of 1 is only logged while the device waits for GPS
     * positioning; any other flag is answered at once.
     */
    private void analyzeSportsModePacket(com.calrovia.plugin.ble.device.proto.DeviceProtoInfo dataPackage) {
        String hexData = dataPackage.getHexData();
        // the AA01 version carries a 2-byte prefix before the payload
        if ("AA01".equalsIgnoreCase(dataPackage.getCmdVersion())) {
            hexData = new String(dataPackage.getHexData().substring(4));
        }
        mSportsNotify = (ATExerciseNotify) ATDataProfile.parseData(ByteUtils.hexStringToBytes(hexData), this.mDeviceAddress);
        if (mSportsNotify == null) {
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "failed to parse sports mode,has exception...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, false));
            return;
        }
        String packageId = dataPackage.getPackageId();
        if (mSportsNotify.getFlag() == 1) {
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "waiting for gps state and positioning confirm......", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, false));
        } else {
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "response sport status notify...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, false));
            byte[] respCmd = com.calrovia.plugin.ble.device.proto.A5.parser.A5CommandFactory.encodeExerciseNotifyResp(mSportsNotify, null);
            this.writeCommandToDevice(mDecoder.encodePackage(packageId, respCmd, currentCmdVersion), false, 1, null);
        }
    }

    /**
     * Fails every queued write that still expects a result callback with AbnormalDisconnect, keyed
     * by its command and address, then empties the queue.
     */
    private void checkUnfinishedResponsePacket() {
        Queue<GattOperation> gattEventQueue = getBluetoothGattEventQueue();
        if (gattEventQueue != null && gattEventQueue.size() != 0) {
            LSErrorCode.AbnormalDisconnect.getCode();
            // Every queued operation is inspected once before the queue is cleared.
            for (int i = 0, count = gattEventQueue.size(); i < count; i++) {
                // The count is taken before the loop because each remove shrinks the queue.
                GattOperation operation = gattEventQueue.remove();
                if (operation != null && CharacteristicAction.WriteCharacteristic == operation.getAction()) {
                    CharacteristicWriteResult writeResult = operation.getWriteResult();
                    if (writeResult != null && writeResult.isNeedCallback()) {
                        String pushKey = com.calrovia.plugin.ble.utils.BleUtils.getPushKey(writeResult.getCmd(), mDeviceAddress);
                        this.onSettingPushResults(this.mDeviceAddress, pushKey, false, LSErrorCode.AbnormalDisconnect);
                    }
                }
            }
            clearBluetoothGattEventQueue();
        }
    }

    /**
     * On the ANCS service, the image-read characteristic yields image info posted with arg1 5. Any
     * other ANCS read posts its raw bytes with arg1 3 and is treated as battery data. Both are
     * handled in postHandleMessage on the worker handler. The GATT queue always advances
     * afterwards.
     */
    @Override
    protected void postCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        if (BleUuids.SERVICE_UUID_ANCS.equals(serviceUUID)) {
            if (characteristicUUID.equals(BleUuids.CHARACTERISTIC_UUID_ANCS_IMAGE_READ)) {
                ATImageInfo imageInfo = new ATImageInfo(value);
                Message msg = mWorkerHandler.obtainMessage();
                msg.arg1 = 5;
                msg.obj = imageInfo;
                mWorkerHandler.sendMessage(msg);
            } else {
                Message msg = mWorkerHandler.obtainMessage();
                msg.arg1 = 3;
                msg.obj = value;
                mWorkerHandler.sendMessage(msg);
            }
        } else if (BleUuids.PEDOMETER_SERVICE_UUID_A5.equals(serviceUUID)) {
            if (characteristicUUID.equals(BleUuids.PEDOMETER_A5_READ_CHARACTERISTIC_UUID)) {
                // The A5 read characteristic carries the device's preferred payload size, read as
                // a little-endian integer.
                int mtu = ByteUtils.toInt(value, ByteOrder.LITTLE_ENDIAN);
                resetMtuValue(mtu);
            }
        }
        handleNextBluetoothGattEvent();
    }

    /**
     * Asks for the device's payload size plus 3 bytes of ATT overhead, so a reported 244 requests
     * 247 and postMtuChanged then computes 244 again. A negative size or a refused request moves
     * the flow on directly instead of waiting for an MTU change.
     */
    private void resetMtuValue(int mtu) {
        String detailInfo = "request mtu on syncing:" + mtu + "; status=" + currentWorkingflow;
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
        if (mtu < 0 || !this.requestMtu(mtu + 3)) {
            handleProtocolWorkingflow(getNextWorkingflow());
        }
    }

    @Override
    protected void postCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] value, CharacteristicWriteResult writeResult) {
        // A result is reported only after the last packet of a write, when the packet index equals
        // the packet count, so a command split into several packets gives one callback.
        if (writeResult != null && writeResult.isNeedCallback() && writeResult.getPacketIndex() == writeResult.getPacketCount()) {
            // Dial-file (0xF9), dial removal (0xFA) and file sync commands are not finished by the
            // write itself; their result comes later in a reply packet from the device, so the
            // callback is skipped here.
            if (writeResult.getCmd() == 0xF9 || writeResult.getCmd() == 0xFA || A5FileSync.isDevCmd(writeResult.getCmd())) {
                String detailInfo = "#OnSettingResp.Waiting=" + String.format("%02x", (int) writeResult.getCmd());
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Callback_Msg, null, true));
                return;
            } else {
                // A failed write is reported as AbnormalDisconnect.
                onSettingPushResults(this.mDeviceAddress, writeResult.getMsgKey(), writeResult.isSuccess(),
                        writeResult.isSuccess() ? LSErrorCode.Success : LSErrorCode.AbnormalDisconnect);
            }
        }
        if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // After the login reset write, notifications count as set up and the flow moves on.
            // The auth step runs only if login already succeeded.
            if (this.currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.LOGIN_RESET) {
                isSetNotifyDone = true;
                this.currentWorkingflow = getNextWorkingflow();
                if (this.currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WRITE_AUTH_RESPONSE && isLoginSuccess) {
                    this.handleProtocolWorkingflow(currentWorkingflow);
                }
            } else if (this.currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WRITE_AUTH_RESPONSE) {
                // After the auth reply has been written, the flow moves to the waiting step.
                this.handleProtocolWorkingflow(this.getNextWorkingflow());
            } else {
                this.handleNextBluetoothGattEvent();
            }

            // Writes on the file characteristic are also reported to the file sync helper so it
            // can pace its chunks.
            if (A5FileSync.isWriteFileCharacteristic(characteristicUUID) && this.filePlugin != null) {
                this.filePlugin.getWriteCallback().onDataResponse(serviceUUID, characteristicUUID, value, writeResult);
            }
        } else if (serviceUUID.equals(BleUuids.SERVICE_UUID_ANCS)) {
            this.handleNextBluetoothGattEvent();
        } else if (serviceUUID.equals(BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            this.handleNextBluetoothGattEvent();
            if (this.mOtaPlugin != null) {
                this.mOtaPlugin.getGattCallback().onDataResponse(serviceUUID, characteristicUUID, value, writeResult);
            }
        }
    }

    /**
     * Checks run in this order: connection state, cancel request (push type 65534), an upgrade in
     * progress, file pushes, reads and file sync, then any other setting. The query command is
     * recorded before the cancel and upgrade checks, so it is set even for requests that are then
     * refused.
     */
    @Override
    protected void postPushMessage(com.calrovia.plugin.ble.device.logic.push.PushMessage messageModel) {
        if (LSConnectState.ConnectSuccess != this.getDeviceConnectState()) {
            this.onSettingPushResults(mDeviceAddress, messageModel.getMsgKey(), false, LSErrorCode.DeviceNotConnected);
            return;
        }
        this.currentQueryCmd = messageModel.getQueryCmd();
        if (messageModel.getPushType() == 65534) {
            this.cancelFileUpdating(messageModel.getMsgKey(), messageModel.getSetting());
            return;
        }
        if (this.mDeviceUpgradeStatus == LSUpgradeState.Upgrading) {
            String detailInfo = "no permission to push setting=" + messageModel.getPushType() + ", file updating." + mFileMsgKey;
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
            // While upgrading, a new firmware or dial file push gets no result callback here;
            // other pushes fail with FileUpdating.
            if (messageModel.getPushType() != 0xffff && messageModel.getPushType() != 0xf9) {
                onSettingPushResults(this.mDeviceAddress, messageModel.getMsgKey(), false, LSErrorCode.FileUpdating);
            }
            return;
        }

        // 0xffff: firmware file, 0xf9: dial style file
        if (messageModel.getPushType() == 0xffff || messageModel.getPushType() == 0xf9) {
            this.mFileMsgKey = messageModel.getMsgKey();
            // The firmware upgrade starts at once. Older models first need a characteristic reset,
            // chosen by isNeedCharacteristicReset.
            if (messageModel.getPushType() == 0xffff) {
                boolean isNeedReset = this.isNeedCharacteristicReset();
                mDialStyleFile = null;
                this.upgradeDevice(messageModel.getFile(), messageModel.getMsgKey(), isNeedReset);
                return;
            } else if (messageModel.getPushType() == 0xf9) {
                // A dial push enters Upgrading and then falls through to writePushMessage, which
                // sends the dial command. The device's 0xF9 reply, handled in callbackDataPackage,
                // starts the file transfer.
                dialRemoveSetting = null;
                mDialStyleFile = messageModel.getFile();
                this.mDeviceUpgradeStatus = LSUpgradeState.Upgrading;
            } else {
                onFilePushStateChanged(mDeviceAddress, messageModel.getMsgKey(), LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.DeviceUnsupported.getCode());
                return;
            }
        } else {
            if (messageModel.getOperationType() == com.calrovia.plugin.ble.link.OperationType.Read) {
                handleReadMessage(messageModel);
                return;
            } else if (messageModel.getSetting() != null && messageModel.getSetting() instanceof ATFileSyncSetting) {
                sendFileSyncSetting((ATFileSyncSetting) messageModel.getSetting());
                return;
            } else if (messageModel.getSetting() != null && messageModel.getSetting() instanceof ATStatusControlSetting) {
                // The control setting is kept so that onDisconnect can report its result.
                mControlSetting = (ATStatusControlSetting) messageModel.getSetting();
            }
        }
        writePushMessage(messageModel);

    }

    /**
     * Starts the sync at once if the helper is idle; otherwise the request is queued until
     * syncNextFile takes it.
     */
    private void sendFileSyncSetting(ATFileSyncSetting fileSyncSetting) {
        if (this.filePlugin != null && !this.filePlugin.isSyncing()) {
            this.filePlugin.startSync(fileSyncSetting);
        } else {
            fileSyncReqs.add(fileSyncSetting);
            String detailInfo = "#FileSyncing=" + this.filePlugin.getFileAbsolutePath() + ", Wait=" + fileSyncSetting.getMsgKey() + ", Count=" + fileSyncReqs.size();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.File_Message, null, true));
        }
    }

    /**
     * Besides base handling, ends any upgrade in progress and reports it as failed. The error code
     * starts as AbnormalDisconnect, becomes UserCancel for a requested disconnect, and becomes
     * BluetoothUnavailable when Bluetooth is off. That last check runs after the others, so a
     * requested disconnect with Bluetooth off reports BluetoothUnavailable.
     */
    @Override
    public void onDisconnect(DisconnectReason reason) {
        super.onDisconnect(reason);
        dialRemoveSetting = null;
        com.calrovia.plugin.ble.device.logic.DeviceSyncManager.getInstance().release(mDeviceAddress);
        if (LSUpgradeState.Upgrading == this.mDeviceUpgradeStatus) {
            this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
            this.isFirmwareUpdating = false;
            int erroCode = LSErrorCode.AbnormalDisconnect.getCode();
            boolean isBLEOpen = com.calrovia.plugin.ble.link.GattConnectionManager.getInstance().isBluetoothEnabled();
            if (reason == DisconnectReason.Request) {
                erroCode = LSErrorCode.UserCancel.getCode();
            }
            if (!isBLEOpen) {
                erroCode = LSErrorCode.BluetoothUnavailable.getCode();
            }
            String detailInfo = "file update failed,errorCode=" + erroCode;
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Upgrade_Message, null, true));
            onFilePushStateChanged(this.mDeviceAddress, mFileMsgKey, LSUpgradeState.UpgradeFailure.getValue(), erroCode);
        }
        if (this.mControlSetting != null) {
            String detailInfo = "control setting resp=" + this.mControlSetting.getState();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Callback_Msg, null, true));
            onSettingPushResults(this.mDeviceAddress, this.mControlSetting.getMsgKey(), true, LSErrorCode.Success);
            mControlSetting = null;
        }
    }

    /**
     * Queues an OTA chunk on the DFU service and starts the queue. Packet type 1 writes without
     * response; any other value writes with response.
     */
    public void writeOtaFileData(byte[] value, UUID characteristicUUID, int packetType) {
        int dataType = (1 == packetType) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        this.addResponseBytes(value, BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID, characteristicUUID, dataType, 0, null);
        handleNextBluetoothGattEvent();
    }

    /**
     * Same as writeOtaFileData but queued through addRsponsePacket instead of addResponseBytes.
     */
    public void writeOtaDataPacket(byte[] value, UUID characteristicUUID, int packetType) {
        int dataType = (1 == packetType) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        this.addRsponsePacket(value, BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID, characteristicUUID, dataType, 0, null);
        handleNextBluetoothGattEvent();
    }

    /**
     * Queues a file sync chunk on the A5 file characteristic as a write without response, then
     * starts the queue.
     */
    public void writeFileData(byte[] value) {
        this.addResponseBytes(value, BleUuids.PEDOMETER_SERVICE_UUID_A5, BleUuids.PEDOMETER_A5_WRITE_FILE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 0, null);
        handleNextBluetoothGattEvent();
    }

    /**
     * Called by the OTA plugin with the final transfer state. A successful dial file transfer is
     * not reported here: a Sent dial status is written and the device's 0xB9 statuses finish the
     * push. Firmware success and any failure clear the upgrade state and plugin before the state
     * is reported under mFileMsgKey.
     */
    public void callbackUpgradeState(LSUpgradeState state, int errorCode) {
        if (LSUpgradeState.UpgradeSuccess == state) {
            if (this.mDialStyleFile != null) {
                ATDialStatusSetting setting = new ATDialStatusSetting(ATDialSyncStatus.Sent.getValue());
                byte[] pkgBytes = this.mDecoder.encodePackage("8000", setting.encodeCmdBytes(), currentCmdVersion);
                String detailInfo = "sync dial file status,cmd=" + ByteUtils.toHexString(setting.encodeCmdBytes());
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                this.writeCommandToDevice(pkgBytes, false, setting.getCmd(), setting.getMsgKey());
                return;
            } else {
                this.isFirmwareUpdating = false;
                this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
                this.mOtaPlugin = null;
            }
        } else if (LSUpgradeState.UpgradeFailure == state) {
            this.isFirmwareUpdating = false;
            this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
            this.mOtaPlugin = null;
        }
        onFilePushStateChanged(this.mDeviceAddress, mFileMsgKey, state.getValue(), errorCode);
    }

    public void callbackUpgradeProgress(int progress) {
        onFilePushProgressChanged(this.mDeviceAddress, mFileMsgKey, progress);
    }

    /**
     * Reports decoded packages upward. 0xF9 settles a pending dial removal or starts a dial
     * transfer. 0xB9 reports dial install progress while upgrading. File sync commands are not
     * reported. Everything else is parsed, tagged with model and query command, and passed to
     * callbackDeviceData.
     */
    public void callbackDataPackage(com.calrovia.plugin.ble.device.proto.DeviceProtoInfo dataPackage) {
        com.calrovia.plugin.ble.link.log.LogEntry logEntry = null;
        if (dataPackage == null) {
            logEntry = getGeneralLogInfo(this.mDeviceAddress, "failed to call back data package,is null...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true);
        } else {
            String command = dataPackage.getCommand();
            int cmdType = A5ProtoDecoder.parsePackageCommand(command);
            if (cmdType != 255) {
                ATDeviceData deviceData = null;
                byte[] content = dataPackage.getContent();
                if (0x50 == cmdType) {
                    // Device info is parsed with the device address and also updates the stored
                    // model number. This parse result is the one reported, and the broadcast-id
                    // parse below is skipped for 0x50.
                    ATDeviceInfo deviceInfo = (ATDeviceInfo) ATDataProfile.parseData(content, this.mDeviceAddress);
                    deviceData = deviceInfo;
                    if (deviceInfo != null && this.mDeviceInfo != null) {
                        this.mDeviceInfo.setModelNumber(deviceInfo.getModel());
                    }
                } else if (cmdType == 0xF9) {
                    ATDialInfoResp delResp = (ATDialInfoResp) ATDataProfile.parseData(content, this.mDeviceAddress);
                    // A pending dial removal takes priority. It is cleared first, then reported as
                    // success or with the error code mapped from the response status.
                    if (dialRemoveSetting != null && delResp != null) {
                        String removeKey = dialRemoveSetting.getMsgKey();
                        dialRemoveSetting = null;
                        if (delResp.isRespSuccess()) {
                            this.onSettingPushResults(this.mDeviceAddress, removeKey, true, LSErrorCode.Success);
                        } else {
                            this.onSettingPushResults(this.mDeviceAddress, removeKey, false, LSErrorCode.toErrorCode(delResp.getRespStatus()));
                        }
                        return;
                    } else if (delResp != null && delResp.isRespSuccess()) {
                        upgradeDevice(mDialStyleFile, mFileMsgKey, false);
                        return;
                    }
                    this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
                    onFilePushStateChanged(this.mDeviceAddress, mFileMsgKey, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.DeviceUnsupported.getCode());
                    return;
                } else if (cmdType == 0xB9) {
                    // Dial status is treated as file state only during an upgrade. Otherwise the
                    // package falls through to the generic parse and report below.
                    if (mDeviceUpgradeStatus == LSUpgradeState.Upgrading) {
                        ATDialSyncStatusData statusData = (ATDialSyncStatusData) ATDataProfile.parseData(content, this.mDeviceAddress);
                        if (statusData == null) {
                            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "failed to parse dial sync status,is null...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                            return;
                        }
                        String detailInfo = "#onDialSyncStatusChanged = " + statusData.getStatus();
                        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Callback_Msg, null, true));
                        this.onFilePushStateChanged(mDeviceAddress, mFileMsgKey, statusData.getStatus().getValue(), 0);
                        if (statusData.getStatus() == ATDialSyncStatus.VerifyFailure || statusData.getStatus() == ATDialSyncStatus.InstallFailure) {
                            if (this.mOtaPlugin != null) {
                                this.mOtaPlugin.cancelUpgrade();
                            }
                        }
                        // Install success, install failure, cancel confirm and verify failure end
                        // the dial push; other statuses leave it running.
                        if (statusData.getStatus() == ATDialSyncStatus.InstallSuccess || statusData.getStatus() == ATDialSyncStatus.InstallFailure
                                || statusData.getStatus() == ATDialSyncStatus.CancelConfirm || statusData.getStatus() == ATDialSyncStatus.VerifyFailure) {
                            mDeviceUpgradeStatus = LSUpgradeState.Unknown;
                            this.mOtaPlugin = null;
                        }
                        return;
                    }
                } else if (A5FileSync.isDevCmd(cmdType)) {
                    return;
                }

                if (0x50 != cmdType) {
                    deviceData = ATDataProfile.parseData(content, mDeviceInfo.getBroadcastID());
                    if (deviceData != null) {
                        deviceData.setDeviceModel(this.mDeviceInfo.getModelNumber());
                        deviceData.setQueryCmd(this.currentQueryCmd);
                    }
                }
                this.callbackDeviceData(deviceData);
                return;
            } else {
                logEntry = getGeneralLogInfo(this.mDeviceAddress, "failed to call back data package,has exception...", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true);
            }
        }
        if (logEntry != null) {
            printLogMessage(logEntry);
        }
    }

    /**
     * During an upgrade the OTA plugin decides whether each data write is logged in full; at all
     * other times everything is logged.
     */
    @Override
    protected boolean isEnableLogUpgradeFileAllData(UUID characteristicUUId, int type, byte[] data) {
        if (mDeviceUpgradeStatus == LSUpgradeState.Upgrading) {
            if (this.mOtaPlugin != null) {
                return this.mOtaPlugin.isEnableLogData(characteristicUUId, type, data);
            }
        }
        return true;
    }

    /**
     * Handles messages posted to the worker handler. arg1 3 is a battery read, 5 is image info and
     * 1 is a decoded data package. Read answers are dropped when no read is pending, for example
     * after a timeout has already answered it.
     */
    @Override
    protected void postHandleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        if (3 == msg.arg1) {
            byte[] value = (byte[]) msg.obj;
            if (this.mReadSetting == null) {
                return;
            }
            ATBatteryInfo batteryInfo = new ATBatteryInfo(value);
            int flag = batteryInfo.getFlag();
            // When bit 0x02 of the flag is clear, the battery level is computed from the voltage.
            // A flag of 0x01 gives 0x01 & 0x02 = 0, so the level is computed; a flag of 0x03 keeps
            // the device's own value.
            if ((flag & 0x02) != 0x02) {
                batteryInfo.setBattery(DataParseUtils.getPedometerBattery(mDeviceInfo, batteryInfo.getVoltage()));
            }
            String logInfo = "#" + batteryInfo.toString();
            com.calrovia.plugin.ble.link.log.LogRecorder.getInstance().record(mDeviceAddress, com.calrovia.plugin.ble.link.log.LogType.Data_Parse, true, logInfo, null);
            this.onSettingPushResponse(this.mDeviceAddress, this.mReadSetting.getMsgKey(), batteryInfo);
            this.mReadSetting = null;
        } else if (5 == msg.arg1) {
            if (this.mReadSetting == null) {
                return;
            }
            ATImageInfo imageInfo = (ATImageInfo) msg.obj;
            String detailInfo = "call back image info >> " + imageInfo.toString();
            com.calrovia.plugin.ble.link.log.LogRecorder.getInstance().record(mDeviceAddress, com.calrovia.plugin.ble.link.log.LogType.Callback_Msg, true, detailInfo, null);
            this.onSettingPushResponse(this.mDeviceAddress, this.mReadSetting.getMsgKey(), imageInfo);
            this.mReadSetting = null;
        } else if (1 == msg.arg1) {
            com.calrovia.plugin.ble.device.proto.DeviceProtoInfo dataPackage = (com.calrovia.plugin.ble.device.proto.DeviceProtoInfo) msg.obj;
            callbackDataPackage(dataPackage);
        }
    }

    /**
     * Takes the oldest queued file sync. An empty queue or a request without a key is only logged.
     * When connected, a fresh helper runs it. When not connected, it fails with DeviceNotConnected
     * and the method calls itself again, so three queued requests give three failures and then the
     * empty-queue log.
     */
    @Override
    protected void syncNextFile(String bleAddress) {
        ATFileSyncSetting setting = null;
        if (this.fileSyncReqs != null && this.fileSyncReqs.size() > 0) {
            setting = this.fileSyncReqs.remove(0);
        }

        if (setting == null || setting.getMsgKey() == null) {
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "#FileSync.Next=#", com.calrovia.plugin.ble.link.log.LogType.File_Message, null, true));
        } else {
            String detailInfo = "#FileSync.Next=" + setting.getMsgKey() + ", Count=" + this.fileSyncReqs.size() + ", State="
                    + this.getDeviceConnectState();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.File_Message, null, true));
            if (LSConnectState.ConnectSuccess == this.getDeviceConnectState()) {
                this.filePlugin = new A5FileSync(this, this.mDeviceAddress);
                this.sendFileSyncSetting(setting);
            } else {
                this.onSettingPushResults(mDeviceAddress, setting.getMsgKey(), false, LSErrorCode.DeviceNotConnected);
                this.filePlugin = new A5FileSync(this, this.mDeviceAddress);
                this.syncNextFile(null);
            }
        }
    }

    /**
     * Lets helpers such as the OTA or file sync plugin start the next queued GATT operation.
     */
    public void notifyMessageChanged() {
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "notify next task from plugin.", com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
        this.handleNextBluetoothGattEvent();
    }

    /**
     * Image results are always reported under the push key for type 3 on this address. The message
     * id is padded to two digits, so 7 is logged as 07.
     */
    private void callbackImageMessageResp(AncsMessage messageObj, boolean status, LSErrorCode errorCode) {
        String msgID = (messageObj != null) ? String.format("%02d", messageObj.getMsgId()) : "#";
        String detailInfo = "#OnImageMessage.Resp=[3]; status=" + status + "; errorCode=" + errorCode + "; msgId=" + msgID;
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
        String pushKey = com.calrovia.plugin.ble.utils.BleUtils.getPushKey(3, mDeviceAddress);
        this.onSettingPushResults(this.mDeviceAddress, pushKey, status, errorCode);
    }

    /**
     * Incoming-call messages report under push type 2 and all others under 3. The result goes to
     * the push key of that type and address, not to the message's own key.
     */
    private void callbackTextMessageResp(AncsMessage messageObj, boolean status, LSErrorCode errorCode) {
        String msgID = (messageObj != null) ? String.format("%02d", messageObj.getMsgId()) : "#";
        int pushType = 3;
        if (messageObj != null) {
            if (messageObj.getCategoryId() == LSAppCategory.IncomingCall.getValue()) {
                pushType = 2;
            }
        }
        String detailInfo = "#OnTextMessage.Resp=[" + pushType + "]; status=" + status + "; errorCode=" + errorCode + "; msgId=" + msgID;
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
        String pushKey = com.calrovia.plugin.ble.utils.BleUtils.getPushKey(pushType, mDeviceAddress);
        this.onSettingPushResults(this.mDeviceAddress, pushKey, status, errorCode);
    }

    /**
     * Serves the device's request for image data. The key uses the message id and the command with
     * its top bit cleared, for example 0x81 becomes 0x01. Invalid packets are ignored. An unknown
     * message is reported as success, status 2 as unsupported, and missing data as success.
     * Otherwise the data is chunked to mtuOfData and written; the entry is removed in each case.
     */
    private void handleImageMessageResp(byte[] value, UUID characteristicUUID) {
        AncsPacket packet = new AncsPacket(value, true);
        String strMsdkey = AncsMessage.formatMessageKey(true, packet.getMsgId(), packet.getCommand() & 0x7f);
        AncsMessage messageObj = ancsMessageMap.get(strMsdkey);
        if (packet.isValid()) {
            if (messageObj == null) {
                this.callbackImageMessageResp(null, true, LSErrorCode.Success);
                return;
            }
            this.onSettingPushResponse(this.mDeviceAddress, null, messageObj);
            if (packet.getStatus() == 2) {
                String detailInfo = "failed to download image info,unsupported=" + packet.getDetail();
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                ancsMessageMap.remove(strMsdkey);
                this.callbackImageMessageResp(messageObj, true, LSErrorCode.DeviceUnsupported);
                return;
            }

            byte[] contentBytes = messageObj.getImageData(packet);
            if (contentBytes == null) {
                String detailInfo = "failed to download image info,no data" + packet.getDetail();
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                ancsMessageMap.remove(strMsdkey);
                this.callbackImageMessageResp(messageObj, true, LSErrorCode.Success);
                return;
            }

            AncsChunker chunker = new AncsChunker(contentBytes);
            List<byte[]> packets = chunker.toImagePackets(mtuOfData);
            if (packets != null) {
                for (byte[] byteValue : packets) {
                    this.writeImageData(byteValue);
                }
            }
            ancsMessageMap.remove(strMsdkey);
        }
    }

    /**
     * Handles ANCS text indications by command. 0xA0 is a call control from the device. 0x01
     * settles the message stored under key 0001. 0x04 either forwards the packet or marks the
     * message unsupported. 0xA1 requests text content, which is chunked and sent before reporting
     * success.
     */
    private void handleTextMessageResp(byte[] value, UUID characteristicUUID) {
        AncsPacket packet = new AncsPacket(value, false);
        String strMsdkey = AncsMessage.formatMessageKey(false, packet.getMsgId(), packet.getCommand() & 0x7f);
        AncsMessage messageObj = ancsMessageMap.get(strMsdkey);
        if (packet.getCommand() == 0xA0) {
            ATControlData controlData = new ATControlData(null);
            // A control value of 1 means answer and 2 means mute; any other value is treated as
            // hang up.
            ATControlCmd controlCmd = (packet.getControlValue() == 1) ? ATControlCmd.Answer : (packet.getControlValue() == 2 ? ATControlCmd.Mute : ATControlCmd.Hangup);
            controlData.setControlCmd(controlCmd);
            this.callbackDeviceData(controlData);

            // The received header is sent back with its command set to 0xC0 to confirm the
            // control.
            AncsChunker chunker = new AncsChunker(packet.getHeader(), true);
            chunker.setCommand(0xC0);
            byte[] packetValue = chunker.toBytes();
            this.writeCommandToDevice(packetValue, true, 1, null);
        } else if (packet.getCommand() == 0x01) {
            AncsMessage paramMsg = ancsMessageMap.get("0001");
            ancsMessageMap.remove("0001");
            this.onSettingPushResponse(this.mDeviceAddress, null, paramMsg);
            this.callbackTextMessageResp(paramMsg, true, LSErrorCode.Success);
        } else if (packet.getCommand() == 0x04) {
            if (packet.getMsgId() > 0) {
                this.onSettingPushResponse(this.mDeviceAddress, null, packet);
            } else {
                this.onSettingPushResponse(this.mDeviceAddress, null, messageObj);
                ancsMessageMap.remove(strMsdkey);
                this.callbackTextMessageResp(messageObj, false, LSErrorCode.DeviceUnsupported);
            }
        } else if (packet.getCommand() == 0xA1) {
            if (messageObj == null) {
                String detailInfo = "failed to get txt message,msgId=" + packet.toString();
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                return;
            }
            // Only a positive message id gets the message echoed as a response; the content is
            // sent either way.
            if (packet.getMsgId() > 0) {
                this.onSettingPushResponse(this.mDeviceAddress, null, messageObj);
            }
            List<byte[]> contents = messageObj.getTextContents(packet);
            if (contents != null && contents.size() > 0) {
                for (byte[] byteValue : contents) {
                    AncsChunker chunker = new AncsChunker(byteValue);
                    List<byte[]> packets = chunker.toTextPackets(mtuOfData);
                    if (packets != null) {
                        for (byte[] pktValue : packets) {
                            this.writeCommandToDevice(pktValue, true, 1, null);
                        }
                    }
                }
            }
            ancsMessageMap.remove(strMsdkey);
            this.callbackTextMessageResp(messageObj, true, LSErrorCode.Success);
        }
    }

    /**
     * Queues an incoming-call message while ringing, or a fixed packet for any other call state.
     * The queue is started only once notifications are set up; before that the packets wait for a
     * later start of the queue.
     */
    private void sendPhoneStateMessageToDevice(String hostName, int state) {
        UUID serviceUUID = BleUuids.SERVICE_UUID_ANCS;
        UUID characteristicUUID = BleUuids.CHARACTERISTIC_UUID_ANCS_TEXT_WRITE;
        if (state == LSPhoneCallState.Ringing.getValue()) {
            List<byte[]> packets = A5ProtoDecoder.formatIncomingCallMessage(hostName);
            if (packets == null || packets.size() <= 0) {
                return;
            }
            for (byte[] value : packets) {
                this.addRsponsePacket(value, serviceUUID, characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 2, null);
            }
            if (!isSetNotifyDone) {
                return;
            }
        } else {
            this.addRsponsePacket(new byte[]{0x01, 0x04, 0x01, 0x02, 0x00, 0x03}, serviceUUID, characteristicUUID,
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 2, null);
            if (!isSetNotifyDone) {
                return;
            }
        }

        this.handleNextBluetoothGattEvent();
    }

    /**
     * Queues one image chunk on the ANCS image characteristic as a write without response with
     * push type 1, then starts the queue.
     */
    private synchronized void writeImageData(byte[] packet) {
        this.addResponseBytes(packet, BleUuids.SERVICE_UUID_ANCS, BleUuids.CHARACTERISTIC_UUID_ANCS_IMAGE_WRITE,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 1, null);
        this.handleNextBluetoothGattEvent();
    }

    /**
     * ANCS writes go to the ANCS text characteristic without response. With an MTU above 20 they
     * are queued through addResponseBytes, otherwise through addRsponsePacket. Other writes go to
     * the A5 write characteristic with response. The method is synchronized, so enqueueing and
     * starting from different threads run one call at a time.
     */
    public synchronized void writeCommandToDevice(byte[] value, boolean isAncs, int pushType, String msgKey) {
        if (isAncs) {
            UUID serviceUUID = BleUuids.SERVICE_UUID_ANCS;
            UUID characteristicUUID = BleUuids.CHARACTERISTIC_UUID_ANCS_TEXT_WRITE;
            if (this.mtuOfData > 20) {
                this.addResponseBytes(value, serviceUUID, characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, pushType,
                        msgKey);
            } else {
                this.addRsponsePacket(value, serviceUUID, characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, pushType,
                        msgKey);
            }
        } else {
            this.addRsponsePacket(value, BleUuids.PEDOMETER_SERVICE_UUID_A5, BleUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, pushType, msgKey);
        }
        this.handleNextBluetoothGattEvent();
    }

    /**
     * Dispatches a push by type. Type 3 is an ANCS notification, 2 a call state, 0x69 an alarm
     * clock and 0x6a a call reminder. A dial removal setting is sent and tracked. Anything else is
     * wrapped under package id 8000 and written with its own push type and key.
     */
    private void writePushMessage(com.calrovia.plugin.ble.device.logic.push.PushMessage messageModel) {
        int pushType = messageModel.getPushType();
        String msgKey = messageModel.getMsgKey();
        if (3 == pushType) {
            // Without ANCS, or without a message, the caller gets the message back and a
            // ParameterError under push key 3.
            if (!isSupportAncs) {
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "no permission to send ancs message,characteristic no enable...",
                        com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                this.onSettingPushResponse(this.mDeviceAddress, msgKey, messageModel.getAncsMessage());
                this.callbackTextMessageResp(null, false, LSErrorCode.ParameterError);
                return;
            } else if (messageModel.getAncsMessage() == null) {
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "failed to send ancs message,no data...",
                        com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                this.onSettingPushResponse(this.mDeviceAddress, msgKey, messageModel.getAncsMessage());
                this.callbackTextMessageResp(null, false, LSErrorCode.ParameterError);
                return;
            } else {
                AncsMessage messageObj = messageModel.getAncsMessage();
                // A message already waiting under the same key is kept, so a duplicate push does
                // not replace it.
                if (!ancsMessageMap.containsKey(messageObj.getMessageKey())) {
                    ancsMessageMap.put(messageObj.getMessageKey(), messageObj);
                }
                // Image messages send only a summary first; the device then requests the image
                // parts, which handleImageMessageResp sends.
                if (messageObj.getImageInfo() != null) {
                    LSAppCategory categoryID = LSAppCategory.getMessageID(messageObj.getCategoryId());
                    String detailInfo = "push image message,msgId=" + messageObj.getMsgId() + "; msgType=" + categoryID + "; title=" + messageObj.getTitle()
                            + "; width=" + messageObj.getImageInfo().getHorizontalPx() + "; height=" + messageObj.getImageInfo().getVerticalPx();
                    printLogMessage(getSupperLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Push_Message, null, true));
                    sendImageSummary(messageObj, messageObj.getMessageKey());
                } else {
                    LSAppCategory categoryID = LSAppCategory.getMessageID(messageObj.getCategoryId());
                    String detailInfo = "push text message,msgId=" + messageObj.getMsgId() + "; msgType=" + categoryID + "; title=" + messageObj.getTitle();
                    printLogMessage(getSupperLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Push_Message, null, true));

                    byte[] value = messageObj.getTextBytes();
                    AncsChunker chunker = new AncsChunker(value);
                    List<byte[]> packets = chunker.toTextPackets(mtuOfData);
                    if (packets != null) {
                        for (byte[] pktValue : packets) {
                            this.writeCommandToDevice(pktValue, true, pushType, null);
                        }
                    } else {
                        this.onSettingPushResponse(this.mDeviceAddress, msgKey, messageObj);
                        ancsMessageMap.remove(messageObj.getMessageKey());
                        this.callbackTextMessageResp(messageObj, false, LSErrorCode.ParameterError);
                    }
                }
            }
        } else if (2 == pushType) {
            if (!isSupportAncs) {
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "no permission to send call message to device,characteristic no enable...",
                        com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                return;
            } else {
                AncsMessage messageObj = messageModel.getAncsMessage();
                if (!ancsMessageMap.containsKey(messageObj.getMessageKey())) {
                    ancsMessageMap.put(messageObj.getMessageKey(), messageObj);
                }
                this.sendPhoneStateMessageToDevice(messageObj.getTitle(), messageObj.getCallState());
            }
        } else if (0x69 == pushType) {
            this.updatePedometerAlarmClock(messageModel);
        } else if (0x6a == pushType) {
            this.updateCallReminderToDevice(messageModel);
        } else if (messageModel.getRawSetting() != null && messageModel.getRawSetting() instanceof ATDialRemoveSetting) {
            // The upgrade state is cleared and the removal kept, so the 0xF9 reply in
            // callbackDataPackage settles this request instead of starting a dial transfer.
            mDeviceUpgradeStatus = LSUpgradeState.Unknown;
            dialRemoveSetting = (ATDialRemoveSetting) messageModel.getRawSetting();
            byte[] pkgBytes = this.mDecoder.encodePackage("8000", messageModel.getCmdBytes(), currentCmdVersion);
            this.writeCommandToDevice(pkgBytes, false, pushType, messageModel.getMsgKey());
        } else {
            byte[] pkgBytes = this.mDecoder.encodePackage("8000", messageModel.getCmdBytes(), currentCmdVersion);
            this.writeCommandToDevice(pkgBytes, false, pushType, messageModel.getMsgKey());
        }
    }

    /**
     * Chunks the image summary to mtuOfData and writes it inside a lock on this worker. Without
     * summary data or packets, the message is dropped from the map.
     */
    private void sendImageSummary(AncsMessage messageObj, String msgKey) {
        synchronized (this) {
            byte[] summary = messageObj.getImageSummary();
            if (summary == null) {
                String detailInfo = "failed to get image summary info,no data..";
                printLogMessage(getSupperLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
                ancsMessageMap.remove(msgKey);
                return;
            }
            AncsChunker chunker = new AncsChunker(summary);
            List<byte[]> packets = chunker.toImagePackets(mtuOfData);
            if (packets != null) {
                for (byte[] byteValue : packets) {
                    writeImageData(byteValue);
                }
            } else {
                ancsMessageMap.remove(msgKey);
            }
        }
    }

    /**
     * Only ConnectSuccess, Disconnect, ConnectFailure and Connecting are mapped and reported; any
     * other state is ignored.
     */
    private void updateDeviceConnectState(LSConnectState connectState) {
        if (LSConnectState.ConnectSuccess == connectState ||
                LSConnectState.Disconnect == connectState || LSConnectState.ConnectFailure == connectState
                || LSConnectState.Connecting == connectState) {
            this.callbackConnectState(ConnectStateMapper.fromStatus(connectState.getStatus()));
        }
    }

    /**
     * A file sync cancel only stops the sync helper and reports nothing here. Any other cancel
     * reports the current file push as failed with UserCancel, stops the OTA plugin, and clears
     * the upgrade state. It then reports the cancel request itself as successful under its own
     * key.
     */
    private void cancelFileUpdating(String pushKey, IDeviceSetting pushSetting) {
        String detailInfo = "#FileSync.Cancel=" + this.mFileMsgKey + "; pushKey=" + pushKey + "; filePlugin=" + this.filePlugin;
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Warning_Message, null, true));
        if (pushSetting != null && pushSetting instanceof ATFileSyncSetting) {
            if (this.filePlugin != null) {
                this.filePlugin.cancelSync();
            }
            return;
        }
        this.onFilePushStateChanged(mDeviceAddress, mFileMsgKey, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.UserCancel.getCode());
        if (mOtaPlugin != null) {
            this.mOtaPlugin.cancelUpgrade();
        }
        this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
        this.mOtaPlugin = null;
        this.mFileMsgKey = null;
        this.onSettingPushResults(mDeviceAddress, pushKey, true, LSErrorCode.Success);
    }

    /**
     * Checks the file first; a rejected file ends with FileFormatError. Otherwise the file is
     * recorded and the state set to Upgrading. With a reset, the A701 characteristic is enabled
     * and the upgrade resumes from the EnableDone callback. Without one, an OTA plugin is created
     * and started, unless one already exists.
     */
    public void upgradeDevice(File sourceFile, String pushKey, boolean needCharacteristicReset) {
        boolean isSuccess = com.calrovia.plugin.ble.device.proto.ProtocolManager.getInstance().checkUpgradeFile(mDeviceAddress, sourceFile, null);
        if (!isSuccess) {
            this.mDeviceUpgradeStatus = LSUpgradeState.Unknown;
            this.onFilePushStateChanged(this.mDeviceAddress, pushKey, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.FileFormatError.getCode());
            return;
        }
        String detailInfo = "#Firmware.Updating=" + pushKey + ", otaPlugin=" + mOtaPlugin + "; state=" + mDeviceUpgradeStatus + "; reset=" + needCharacteristicReset;
        printLogMessage(getSupperLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Upgrade_Message, null, true));
        mUpgadeFile = sourceFile;
        this.mDeviceUpgradeStatus = LSUpgradeState.Upgrading;
        if (needCharacteristicReset) {
            List<String> uuidList = new ArrayList<String>();
            uuidList.add("A701");
            this.enableCharacteristic(uuidList, mDeviceGattService.getCharacteristics());
            return;
        } else {
            if (mOtaPlugin == null) {
                this.isFirmwareUpdating = true;
                this.mOtaPlugin = new OtaPlugin(this, this.mDeviceAddress, mUpgadeFile);
                this.mOtaPlugin.startUpgrade();
            }
        }
    }

    /**
     * Requests the given MTU as is, without the +3 that resetMtuValue adds.
     */
    public boolean applyMtuValue(int mtu) {
        return this.requestMtu(mtu);
    }

    /**
     * Models whose parsed code lies in 1..431 need the characteristic reset. For example 300 needs
     * it, while 432, 0 or a missing model number do not.
     */
    private boolean isNeedCharacteristicReset() {
        boolean isOtaRestRequest = false;
        if (mDeviceInfo != null && mDeviceInfo.getModelNumber() != null) {
            int modelCode = ByteUtils.parseModelValue(mDeviceInfo.getModelNumber());
            if (modelCode > 0 && modelCode <= 431) {
                isOtaRestRequest = true;
            }
        }
        return isOtaRestRequest;
    }

    /**
     * Serves a read push. Every path that does not start a read answers with an empty battery
     * info. Reads are refused during a file upgrade and allowed only when connected or waiting for
     * data. A second read while one is pending is only logged.
     */
    private void handleReadMessage(com.calrovia.plugin.ble.device.logic.push.PushMessage readMessage) {
        if (LSUpgradeState.Upgrading == this.mDeviceUpgradeStatus && this.mUpgadeFile != null) {
            String detailInfo = "no permission to read device's voltage,status error >> " + this.mDeviceUpgradeStatus;
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Read_Character, null, false));
            ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
            this.onSettingPushResponse(this.mDeviceAddress, readMessage.getMsgKey(), batteryInfo);
            return;
        }
        IDeviceSetting resetSetting = readMessage.getSetting();
        if (resetSetting != null && resetSetting instanceof ATReadSetting) {
            if (this.getDeviceConnectState() == LSConnectState.ConnectSuccess
                    || currentWorkingflow == com.calrovia.plugin.ble.device.proto.OperationStep.WAITING_TO_RECEIVE_DATA) {
                if (this.mReadSetting != null) {
                    printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "no permission to read device's battery again,waiting.",
                            com.calrovia.plugin.ble.link.log.LogType.Read_Character, null, false));
                    return;
                }
                this.mReadSetting = (ATReadSetting) resetSetting;
                List<String> uuidList = new ArrayList<String>();
                uuidList.add(this.mReadSetting.getReadName());
                // The read name from the setting selects which characteristic to read; false means
                // no matching characteristic.
                boolean isSupport = super.readCharacteristic(uuidList);
                if (!isSupport) {
                    String errorMsg = "failed to read device voltage,unsupported...." + mDeviceGattService.getServiceInfo();
                    printLogMessage(getGeneralLogInfo(this.mDeviceAddress, errorMsg, com.calrovia.plugin.ble.link.log.LogType.Read_Character, null,
                            false));
                    ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
                    this.onSettingPushResponse(this.mDeviceAddress, readMessage.getMsgKey(), batteryInfo);
                    this.mReadSetting = null;
                }
                return;
            } else {
                String detailInfo = "failed to read device voltage,status error >> " + this.getDeviceConnectState() + " ;flow >> "
                        + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, detailInfo, com.calrovia.plugin.ble.link.log.LogType.Read_Character, null, false));
                ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
                this.onSettingPushResponse(this.mDeviceAddress, readMessage.getMsgKey(), batteryInfo);
                return;
            }
        }
        ATBatteryInfo batteryInfo = new ATBatteryInfo(null);
        this.onSettingPushResponse(this.mDeviceAddress, readMessage.getMsgKey(), batteryInfo);
    }

    /**
     * Always written with push type 0x6a, so the write result is keyed by that type.
     */
    private void updateCallReminderToDevice(com.calrovia.plugin.ble.device.logic.push.PushMessage messageModel) {
        byte[] pkgBytes = messageModel.getCmdBytes();
        this.writeCommandToDevice(mDecoder.encodePackage("8000", pkgBytes, currentCmdVersion), false, 0x6a, messageModel.getMsgKey());
    }

    /**
     * Uses the message's own push type, which is 0x69 when reached from writePushMessage.
     */
    private void updatePedometerAlarmClock(com.calrovia.plugin.ble.device.logic.push.PushMessage messageModel) {
        byte[] pkgBytes = mDecoder.encodePackage("8000", messageModel.getCmdBytes(), currentCmdVersion);
        this.writeCommandToDevice(pkgBytes, false, messageModel.getPushType(), messageModel.getMsgKey());
    }

}
