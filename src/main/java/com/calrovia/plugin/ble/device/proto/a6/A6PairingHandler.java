/*
 * Drives an A6 device through pairing as a queue of steps built on connect: read device
 * information, turn notifications off and on, get a device ID from the app if the device is not
 * registered, answer the device's auth request, write user info and time, send the bind notice,
 * then report the result and disconnect. Progress is event driven. GATT callbacks and decoded
 * notification packets each check currentWorkingflow. Each then either moves on with
 * getNextWorkingflow and runs the step through executeWorkflowStep, or only lets the next queued
 * GATT operation run. The fields authRequest and deviceIdResponse carry data between these events
 * and are cleared on each connect.
 */
package com.calrovia.plugin.ble.device.proto.a6;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.bpm.BPTimeSetting;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.data.scale.WSTimeSetting;
import com.calrovia.plugin.ble.data.scale.WSUserInfoSetting;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.device.proto.BleProtocolHandler;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.OperationStep;
import com.calrovia.plugin.ble.device.proto.ProtocolMessage;
import com.calrovia.plugin.ble.device.proto.a6.packet.AuthRequestPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.BasePacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.BindResponsePacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.ChunkPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.DeviceIdPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.gatt.ConnectionServiceInfo;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattEventListener;
import com.calrovia.plugin.ble.link.gatt.GattOperation;
import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * A6协议设备的配对流程：读取设备信息、注册设备ID、应答认证、写入用户信息和时间、发送绑定通知，最后断开连接。
 */
public class A6PairingHandler extends BleProtocolHandler {

    /**
     * Derived from the connected service UUID in onConnected; used to look up which
     * characteristics to disable and enable.
     */
    private String logogram;
    /**
     * Most recently decoded notification packet; null after each connect until one is decoded.
     */
    private BasePacket receivedPacket;

    /**
     * Built from the ID string the app pushes. It is written to the device in the
     * REQUEST_DEVICE_ID step, and its ID is stored on the device info once the device replies with
     * status 1.
     */
    private DeviceIdPacket deviceIdResponse;
    /**
     * Auth request sent by the device; null until it arrives. The auth response step reuses its
     * device ID and the bind notice step its bind code, so both steps need it set.
     */
    private AuthRequestPacket authRequest;

    /**
     * Read from the A6 feature characteristic as a big-endian int, e.g. bytes 00 00 01 02 give
     * 258.
     */
    private int feature;

    public A6PairingHandler(String mac) {
        super(mac);
    }


    /**
     * The hooks from here to postHandleMessage give fixed answers or do nothing: no write status,
     * reconnects always allowed, isEnableLogUpgradeFileAllData always true, and no handling for
     * file sync, operation timeouts, MTU changes or extra messages.
     */
    @Override
    protected String getWriteCharacteristicStatus() {
        return null;
    }

    @Override
    protected boolean getReconnectPermission(int reconnectIndex) {
        return true;
    }

    @Override
    protected boolean isEnableLogUpgradeFileAllData(UUID serviceUuid, int reconnectIndex, byte[] bt) {
        return true;
    }

    @Override
    protected void syncNextFile(String serviceUuid) {

    }

    @Override
    protected void postGattOperationTimeout(CharacteristicAction action, GattOperation op) {

    }

    @Override
    protected void postMtuChanged(BluetoothGatt gatt, int mut, int state) {

    }

    @Override
    protected void postHandleMessage(Message msg) {
    }

    /**
     * Turns notify and read completion events into workflow steps. ReadDone outside
     * READ_DEVICE_INFO only lets the next queued GATT operation run, and during that step it moves
     * the workflow on. DisableDone always moves on, and any other action than the three checked is
     * ignored.
     */
    @Override
    protected void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUuid, UUID characterUuid) {
        OperationStep nextFlow = null;
        if (action == CharacteristicAction.ReadDone) {
            if (OperationStep.READ_DEVICE_INFO != currentWorkingflow) {
                handleNextBluetoothGattEvent();
                return;
            } else {
                nextFlow = getNextWorkingflow();
            }
        } else if (action == CharacteristicAction.EnableDone) {
            isSetNotifyDone = true;
            // Advances only while still on ENABLE_CHARACTERISTIC, so a repeated EnableDone does
            // not skip a step.
            if (currentWorkingflow == OperationStep.ENABLE_CHARACTERISTIC) {
                currentWorkingflow = getNextWorkingflow();
            }
            // If the auth request arrived while notify setup was still running,
            // handleResetDeviceId could not start the auth step, so it is started here once the
            // workflow reaches it.
            if (currentWorkingflow != OperationStep.WRITE_AUTH_RESPONSE || authRequest == null) {
                // An unregistered device cannot be sent its ID yet because deviceIdResponse comes
                // from the app, so a DeviceIdRequest is sent to the app instead; the app's push in
                // postPushMessage then runs this step.
                if (currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
                    LSDevicePairSetting pairCmd = new LSDevicePairSetting(mDeviceAddress);
                    pairCmd.setObj(null);
                    pairCmd.setPairCmd(LSPairCommand.DeviceIdRequest);
                    callbackDeviceData(pairCmd);
                }
                return;
            } else {
                nextFlow = currentWorkingflow;
            }
        } else if (action == CharacteristicAction.DisableDone) {
            nextFlow = getNextWorkingflow();
        } else {
            return;
        }
        // A null nextFlow is logged and ignored by executeWorkflowStep.
        executeWorkflowStep(nextFlow);
    }

    @Override
    protected void postCharacteristicWrite(UUID serviceUuid, UUID characterUuid, byte[] bt, CharacteristicWriteResult writeState) {

        Log.e("LS-BLE", "postCharacteristicWrite >> " + currentWorkingflow + "; index=" + writeState.getIndex() + "; count=" + writeState.getCount() + "; cmd=" + writeState.getCmd());

        // A finished auth response write moves the workflow on, and the new step is run here only
        // if it is user info or time. Example: with the built queue, auth is followed by
        // WRITE_USER_INFO, which is executed at once.
        if (writeState.getCmd() == LSScaleCmd.ResponseAuth.getValue() && writeState.isComplete()) {
            currentWorkingflow = getNextWorkingflow();
            if ((currentWorkingflow == OperationStep.WRITE_UTC_TIME) ||
                    (currentWorkingflow == OperationStep.WRITE_USER_INFO)) {
                executeWorkflowStep(currentWorkingflow);
            }
        } else {
            // Any other write callback while on WRITE_UTC_TIME moves on to the next step,
            // WRITE_BIND_NOTICE in the built queue; at other steps it only starts the next queued
            // GATT operation.
            if (currentWorkingflow == OperationStep.WRITE_UTC_TIME) {
                executeWorkflowStep(getNextWorkingflow());
            } else {
                handleNextBluetoothGattEvent();
            }
        }
    }

    /**
     * Device information service values go to parseCharacteristicReadResults, the battery level is
     * the first byte taken as unsigned, and the feature value is a 4-byte big-endian int. A null
     * value is skipped, and each read then lets the next queued GATT operation run.
     */
    @Override
    protected void postCharacteristicRead(UUID serviceUuid, UUID characterUuid, byte[] bt) {

        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
            parseCharacteristicReadResults(serviceUuid, characterUuid, bt);
        } else if (BleUuids.CHARACTERISTIC_UUID_A6_BATTERY.equals(characterUuid)) {
            if (null != bt)
                mDeviceInfo.setBattery(ByteUtils.toUnsignedInt(bt[0]));
        } else if (BleUuids.CHARACTERISTIC_UUID_A6_FEATURE.equals(characterUuid)) {
            if (null != bt)
                feature = ByteBuffer.wrap(bt).order(ByteOrder.BIG_ENDIAN).getInt();
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    protected void postCharacteristicChange(UUID serviceUuid, UUID characteristicUuid, byte[] chunkValue) {
        // Invalid chunks are dropped without an ACK. Valid ones are acknowledged, decoded and
        // routed by command, and each cast relies on the decoded packet type matching its command.
        ChunkPacket chunkPacket = new ChunkPacket(chunkValue);
        if (chunkPacket.isInvalid())
            return;

        //收到包去确认
        byte[] dataIndex = ChunkPacket.buildAck(true);
        // Queued with type 0 before the packet is decoded, so undefined packets are still
        // acknowledged.
        handleCommandWrite(0, dataIndex, BleUuids.CHARACTERISTIC_UUID_A6_WRITE_ACK);

        receivedPacket = chunkPacket.getPacket();
        if (receivedPacket == null) {
            String logMsg = "#OnPacketException.Undefined=" + chunkPacket.toString();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));
            return;
        }

        if (receivedPacket.getCmd() == LSScaleCmd.RequestAuth.getValue()) {
            // Kept for the auth and bind steps; the stored device ID is then replaced from it.
            authRequest = (AuthRequestPacket) receivedPacket;

            handleResetDeviceId(authRequest);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseDeviceID.getValue()) {
            handleDeviceIdResponse((DeviceIdPacket) receivedPacket);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseSetting.getValue() || receivedPacket.getCmd() == LSScaleCmd.ResponseSettingBpm.getValue()) {
            handleSettingResponse((SettingResponsePacket) receivedPacket);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseBind.getValue()) {
            handleBindResponse((BindResponsePacket) receivedPacket);
        }
    }

    /**
     * @param type                     指令类型
     * @param msgContent               指令数据
     * @param predefinedCharacteristic 写入的特征
     */
    private synchronized void handleCommandWrite(int type, byte[] msgContent, UUID predefinedCharacteristic) {
        // Queues one write of msgContent to the given characteristic of the connected service,
        // passing type along, then starts the next queued GATT operation. Null or empty data is
        // logged and nothing is queued.
        if (msgContent == null || msgContent.length == 0) {
            String logMsg = "#OnCommandWrite.Failed = No Data!";
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));
            return;
        }
        addRsponsePacket(msgContent, mDeviceGattService.getServiceUuid(), predefinedCharacteristic, 1, type, null);
        handleNextBluetoothGattEvent();
    }

    /**
     * Replies at other steps are only logged; a reply while on user info or time moves on, e.g.
     * from WRITE_USER_INFO to WRITE_UTC_TIME.
     */
    private void handleSettingResponse(SettingResponsePacket settingResponse) {
        String logMsg = "#OnSettingResp.State=" + settingResponse.getState() + "; cmd=" + String.format("%04X", settingResponse.getSettingCmd().getValue());
        printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Callback_Msg, null, true));

        if (currentWorkingflow == OperationStep.WRITE_USER_INFO || currentWorkingflow == OperationStep.WRITE_UTC_TIME) {
            executeWorkflowStep(getNextWorkingflow());
        }
    }


    /**
     * The parameter shadows the field. On status 1 the ID stored is the one from the app's push
     * held in the field, not the reply. Whatever the status, the workflow leaves REQUEST_DEVICE_ID
     * but runs nothing, because the auth step starts on the device's RequestAuth packet.
     */
    private void handleDeviceIdResponse(DeviceIdPacket deviceIdResponse) {
        if (deviceIdResponse.getStatus() == 1) {
            String logMsg = "#OnDeviceId.Register=" + this.deviceIdResponse.getDeviceId() + "(" + deviceIdResponse.getStatus() + ")";
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMsg, LogType.Warning_Message, null, true));
            mDeviceInfo.setDeviceId(this.deviceIdResponse.getDeviceId());
        }
        if (currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
            currentWorkingflow = getNextWorkingflow();
        }
    }

    private void handleResetDeviceId(AuthRequestPacket connectPacketReq) {
        // The new ID is built from the hex form of the auth request's device ID and the MAC
        // address.
        String genDeviceId = ChunkPacket.generateDeviceId(ByteUtils.toHexString(connectPacketReq.getDeviceId()), mDeviceAddress);

        String logMsg = "#OnDeviceId.Reset=" + mDeviceInfo.getDeviceId() + "; toNew=" + genDeviceId + "; device=" + mDeviceAddress;
        printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));

        mDeviceInfo.setDeviceId(genDeviceId);
        // When the workflow is not yet on this step, the EnableDone path in
        // postCharacteristicActionStateChange runs it later.
        if (currentWorkingflow == OperationStep.WRITE_AUTH_RESPONSE) {
            executeWorkflowStep(currentWorkingflow);
        }

    }

    @Override
    public void onConnected(GattConnection connection, ConnectionServiceInfo serviceInfo, int status) {
        // Resets per-connection state and starts the workflow. The device info is taken from the
        // connection before the queue is built, because buildWorkflowQueue checks its register
        // status.
        super.onConnected(connection, serviceInfo, status);

        reportConnectState(LSConnectState.ConnectSuccess);

        logogram = IBGattUtils.getLogogram(serviceInfo.getServiceUuid());

        mDeviceInfo = (LSDeviceInfo) connection.getDeviceInfo();

        // Cleared so that only an EnableDone on this connection sets it again.
        isSetNotifyDone = false;

        //States flag
        deviceIdResponse = null;
        authRequest = null;
        receivedPacket = null;

        // Clears the serial number before the device information reads fill the device info again.
        mDeviceInfo.setDeviceSn(null);
        currentProtocolMessageQueue = buildWorkflowQueue();
        // The first step, READ_DEVICE_INFO, is taken off the queue and run at once.
        currentProtocolMessage = currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getOperationStep();

        executeWorkflowStep(currentWorkingflow);
    }

    @Override
    public void onCancel(int discoveryFlag) {
        super.onCancel(discoveryFlag);
    }

    @Override
    public void onDisconnect(DisconnectReason reason) {
        super.onDisconnect(reason);
    }

    @Override
    public void init(Context context, Handler messageHandler, GattEventListener listener) {
        super.init(context, messageHandler, listener);

    }

    /**
     * 执行配对流程中的当前步骤
     */
    private void executeWorkflowStep(OperationStep action) {
        // Each step only queues GATT reads, notify changes or writes, and the replies arrive later
        // through the callbacks. An undefined step is logged and ignored.
        String logMsg;
        if (action == null) {
            logMsg = "failed to handle msg action,is null.";
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));
            return;
        }

        if (action == OperationStep.READ_DEVICE_INFO) {

            //read details
            List<String> characteristics = new ArrayList<>();
            // 2A24 to 2A29 are the standard Device Information strings: model number, serial
            // number, firmware, hardware and software revisions and manufacturer name. A640 and
            // A641 are read in the same batch.
            characteristics.add("2A24");
            characteristics.add("2A25");
            characteristics.add("2A26");
            characteristics.add("2A27");
            characteristics.add("2A28");
            characteristics.add("2A29");
            characteristics.add("A640");
            characteristics.add("A641");
            readCharacteristic(characteristics);

        } else if (action == OperationStep.ENABLE_CHARACTERISTIC) {
            // Both notify steps act on the characteristics found for the logogram among the
            // discovered services; the queue puts disable before enable.
            enableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getGattServices()), mDeviceGattService.getGattServices());
        } else if (action == OperationStep.DISABLE_CHARACTERISTIC) {
            disableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getGattServices()), mDeviceGattService.getGattServices());
        } else if (action == OperationStep.REQUEST_DEVICE_ID) {
            // A registered device skips straight to the next step. Otherwise deviceIdResponse must
            // already be set by postPushMessage, which is why EnableDone asks the app for an ID
            // instead of running this branch.
            if (isRegistered()){
                executeWorkflowStep(getNextWorkingflow());
            }else {
                handleCommandWrite(deviceIdResponse.getCmd(), deviceIdResponse.encode(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }
        } else if (action == OperationStep.WRITE_AUTH_RESPONSE) {

            // The reply repeats the device ID from the device's auth request with the value 1 and
            // the flag true.
            AuthRequestPacket authResp = new AuthRequestPacket(1,
                    authRequest.getDeviceId(), true);
            handleCommandWrite(authResp.getCmd(), authResp.encode(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (action == OperationStep.WRITE_BIND_NOTICE) {

            // Needs authRequest, which is set before the auth step, so it is present by the time
            // the bind notice runs.
            BindResponsePacket bindResp = new BindResponsePacket(authRequest.getBindCode(), 1);
            handleCommandWrite(bindResp.getCmd(), bindResp.toBytes(),
                    BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (action == OperationStep.WRITE_USER_INFO) {


            // With no setting built the step is skipped at once; when one is written, the step
            // moves on through the setting reply in handleSettingResponse.
            WSUserInfoSetting userInfoSetting = buildUserInfoSetting();
            if (userInfoSetting != null) {
                String logMsg1 = "#OnUserInfo.Update=" + userInfoSetting.toString();
                printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg1, LogType.Pairing_Msg, null, true));

                handleCommandWrite(userInfoSetting.getCmd(), userInfoSetting.encodeCmdBytes(),
                        BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                executeWorkflowStep(getNextWorkingflow());
            }
        } else if (action == OperationStep.WRITE_UTC_TIME) {

            // Uses the same condition as buildUserInfoSetting: scale service with user info gets
            // WSTimeSetting, anything else BPTimeSetting.
            if (isWsTimeRequired()){
                WSTimeSetting wsTimeSetting = new WSTimeSetting();

                handleCommandWrite(wsTimeSetting.getCmd(), wsTimeSetting.encodeCmdBytes(),
                        BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }else {
                BPTimeSetting bpTimeSetting = new BPTimeSetting();

                handleCommandWrite(bpTimeSetting.getCmd(), bpTimeSetting.encodeCmdBytes(),
                        BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }
        } else if (action == OperationStep.WAITING_FOR_DISCONNECT) {

            // Reaching this step reports result 0 and disconnects.
            finishPairing(DisconnectReason.Cancel, 0);
        } else {
            logMsg = "failed to handle msg action,undefined=" + action;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));
        }
    }

    private void handleBindResponse(BindResponsePacket bindResponse) {
        // A bind reply moves past WRITE_BIND_NOTICE and always ends pairing: state 1 reports 0,
        // any other state reports -1, and both disconnect with reason Cancel.
        String logMsg = "#OnBindResp.State=" + bindResponse.getState() + "; cmd=" + String.format("%04X", bindResponse.getCmd());
        printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Callback_Msg, null, true));
        if (currentWorkingflow == OperationStep.WRITE_BIND_NOTICE) {
            currentWorkingflow = getNextWorkingflow();
        }

        if (bindResponse.getState() == 1) {
            finishPairing(DisconnectReason.Cancel, 0);
        } else {
            finishPairing(DisconnectReason.Cancel, -1);
        }
    }

    private void finishPairing(DisconnectReason reason, int pairResult) {
        // The result is reported first, so the callback goes out before cancelDeviceConnected.
        reportPairResult(pairResult);
        cancelDeviceConnected(reason);
    }

    private void reportPairResult(int errorCode) {
        // Cancels the task timeout, then sends a PairResults callback whose payload is errorCode
        // (0 or -1 from this class) along with the current device info.
        cancelTaskTimeout();
        LSDevicePairSetting pairResult = new LSDevicePairSetting(mDeviceAddress);
        pairResult.setObj(errorCode);
        pairResult.setPairCmd(LSPairCommand.PairResults);
        pairResult.setDevice(mDeviceInfo);
        callbackDeviceData(pairResult);
    }

    private void reportConnectState(LSConnectState connectState) {
        // Only these four states are forwarded, mapped by their status value; any other state is
        // dropped.
        if ((LSConnectState.ConnectSuccess == connectState)
                || (connectState == LSConnectState.Disconnect)
                || (connectState == LSConnectState.ConnectFailure)
                || (connectState == LSConnectState.Connecting)) {
            callbackConnectState(ConnectStateMapper.fromStatus(connectState.getStatus()));
        }
    }

    @Override
    protected void postPushMessage(PushMessage msg) {
        // Only a DeviceIdRequest carrying a String ID is accepted, and anything else is logged and
        // ignored. The ID is wrapped with status 1, and if the workflow is waiting on
        // REQUEST_DEVICE_ID that step runs again to write it.
        if (msg != null && msg.getPairSetting() != null) {
            LSDevicePairSetting inPairCmd = msg.getPairSetting();

            LSPairCommand pairCmd = inPairCmd.getPairCmd();
            Object obj = inPairCmd.getObj();
            if (pairCmd != LSPairCommand.DeviceIdRequest || obj == null || !(obj instanceof String)) {
                String logMsg1 = "#OnPairingMsgFailed.Undefined=" + obj + "; cmd=" + pairCmd + "; step=" + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg1, LogType.Warning_Message, null, true));
                return;
            }

            String logMsg = "#OnPairingMsg.Push=" + obj + "; cmd=" + pairCmd + "; step=" + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Operating_Msg, null, true));

            deviceIdResponse = new DeviceIdPacket((String) obj, 1);
            if (currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
                executeWorkflowStep(currentWorkingflow);
            }
        }
    }

    private boolean isRegistered() {
        // Null device info counts as not registered.
        return ((mDeviceInfo != null) && (mDeviceInfo.getRegisterStatus() == 1));
    }

    private WSUserInfoSetting buildUserInfoSetting() {
        // Returns null, so the step is skipped, when device info or its user info is missing or
        // the connected service is not the A6 scale service.
        if (mDeviceInfo == null || mDeviceInfo.getUserInfo() == null)
            return null;

        ATUserInfo userInfo = mDeviceInfo.getUserInfo();
        WSUserInfoSetting userInfoSetting = null;

        if (mDeviceGattService.getServiceUuid() != null && mDeviceGattService.getServiceUuid().equals(BleUuids.SERVICE_UUID_SCALE_A6)) {
            userInfoSetting = new WSUserInfoSetting();
            userInfoSetting.setAge(userInfo.getAge());
            userInfoSetting.setAthlete(userInfo.isAthlete());
            userInfoSetting.setAthleteLevel(userInfo.getAthleteActivityLevel());
            userInfoSetting.setHeight(userInfo.getHeight());
            userInfoSetting.setWeight(userInfo.getWeight());
            userInfoSetting.setGender(userInfo.getUserGender());
        }
        return userInfoSetting;
    }

    private boolean isWsTimeRequired() {
        // True only for the A6 scale service with user info present, the same case in which user
        // info is written.
        if (mDeviceInfo != null && mDeviceInfo.getUserInfo() != null &&
                mDeviceGattService.getServiceUuid() != null && mDeviceGattService.getServiceUuid().equals(BleUuids.SERVICE_UUID_SCALE_A6))
            return true;

        return false;
    }

    /**
     * 构造配对流程的步骤队列，已注册的设备跳过设备ID请求
     */
    private Queue<ProtocolMessage> buildWorkflowQueue() {
        // Example: a registered device gets eight steps, in the order read, disable, enable, auth,
        // user info, time, bind, disconnect. An unregistered one gets nine, with the ID request
        // after enable.
        Queue<ProtocolMessage> protocolMsgQueue = new LinkedList<>();

        ProtocolMessage readInfoMsg = new ProtocolMessage(OperationStep.READ_DEVICE_INFO);
        ProtocolMessage disableMsg = new ProtocolMessage(OperationStep.DISABLE_CHARACTERISTIC);
        ProtocolMessage enableMsg = new ProtocolMessage(OperationStep.ENABLE_CHARACTERISTIC);
        ProtocolMessage requestIdMsg = new ProtocolMessage(OperationStep.REQUEST_DEVICE_ID);
        ProtocolMessage authMsg = new ProtocolMessage(OperationStep.WRITE_AUTH_RESPONSE);
        ProtocolMessage bindMsg = new ProtocolMessage(OperationStep.WRITE_BIND_NOTICE);
        ProtocolMessage userInfoMsg = new ProtocolMessage(OperationStep.WRITE_USER_INFO);
        ProtocolMessage timeMsg = new ProtocolMessage(OperationStep.WRITE_UTC_TIME);
        ProtocolMessage disconnectMsg = new ProtocolMessage(OperationStep.WAITING_FOR_DISCONNECT);

        protocolMsgQueue.add(readInfoMsg);
        protocolMsgQueue.add(disableMsg);
        protocolMsgQueue.add(enableMsg);
        if (!isRegistered())
            protocolMsgQueue.add(requestIdMsg);
        protocolMsgQueue.add(authMsg);
        protocolMsgQueue.add(userInfoMsg);
        protocolMsgQueue.add(timeMsg);
        protocolMsgQueue.add(bindMsg);
        protocolMsgQueue.add(disconnectMsg);
        return protocolMsgQueue;
    }
}
