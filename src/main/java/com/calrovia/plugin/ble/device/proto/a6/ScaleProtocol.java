/*
 * Runs one connection session with a scale, or with a blood-pressure device when the service is
 * not the A6 scale service, over the A6 packet format. A connect resets per-connection state,
 * builds a queue of operation steps and starts the first one. GATT completions, incoming packets
 * and host pushes then advance the step held in currentWorkingflow. Notifications are reassembled
 * from chunks, acknowledged and decoded by command. Auth, init, device-id and setting replies move
 * the workflow on, while measurement and status data go to callbackDeviceData. Every outgoing
 * write goes through handleCommandResponse, which queues the bytes and kicks the GATT event queue.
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
import com.calrovia.plugin.ble.device.proto.a6.packet.AuthRequestPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.BasePacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.ChunkPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.DeviceIdPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.InitRequestPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.MeasureDataPacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;
import com.calrovia.plugin.ble.device.proto.a6.packet.StatusPacket;
import com.calrovia.plugin.ble.device.proto.BleProtocolHandler;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.OperationStep;
import com.calrovia.plugin.ble.device.proto.ProtocolMessage;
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
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 体脂称协议处理类(A6单协议)
 */
public class ScaleProtocol extends BleProtocolHandler {


    // 当前执行步骤链标识
    private String logogram;
    /**
     * Filled from the A6 feature characteristic in postCharacteristicRead by reading its first
     * four bytes as a big-endian int; bytes 00 00 01 02 give 258.
     */
    private int featureValue;
    /**
     * Chunks of the message being reassembled, keyed by chunk index. The skip-list map keeps keys
     * in ascending index order. It is replaced at each connect and whenever a chunk with index 0
     * arrives.
     */
    private Map<Integer, ChunkPacket> chunkBuffer;
    /**
     * Chunk count taken from the index-0 chunk; a message is complete when a chunk with index
     * chunkTotal - 1 arrives.
     */
    private int chunkTotal;
    /**
     * Latest auth request from the device. WRITE_AUTH_RESPONSE reads its auth data and
     * START_MEASURE_DATA reads its session, so both steps need it set first.
     */
    private AuthRequestPacket authRequestPacket;
    /**
     * Last decoded packet, overwritten by each non-ack message that decodes.
     */
    private BasePacket currentPacket;
    /**
     * Set when the device sends an init request. After a successful auth write,
     * WRITE_INIT_RESPONSE runs at once only if this is already set; otherwise handleInitRequest
     * runs it on arrival.
     */
    private InitRequestPacket initRequestPacket;
    /**
     * Built from a device id pushed by the host; the REQUEST_DEVICE_ID step writes it when the
     * device is not registered.
     */
    private DeviceIdPacket deviceIdPacket;

    public ScaleProtocol(String macAddress) {
        super(macAddress);
    }

    /**
     * Accepts only a DeviceIdRequest whose payload is a String and stores it as deviceIdPacket
     * with a second argument of 1. If the workflow is waiting at REQUEST_DEVICE_ID, that step runs
     * now. A null message or null pair setting is ignored without logging.
     */
    @Override
    protected void postPushMessage(PushMessage message) {
        if (message != null && message.getPairSetting() != null) {
            LSDevicePairSetting pairCommand = message.getPairSetting();
            LSPairCommand cmd = pairCommand.getPairCmd();
            Object pairVal = pairCommand.getObj();
            if (cmd == LSPairCommand.DeviceIdRequest && pairVal != null && pairVal instanceof String) {
                String tip = "#OnPairingMsg.Push=" + pairVal + "; cmd=" + cmd + "; step=" + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, tip, LogType.Operating_Msg, null, true));
                deviceIdPacket = new DeviceIdPacket((String) pairVal, 1);
                if (currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
                    handleWorkflowStep(currentWorkingflow);
                }
            } else {
                // Any other command, or a DeviceIdRequest with a non-String or null payload, is
                // only logged as a warning.
                String tip = "#OnPairingMsgFailed.Undefined=" + pairVal + "; cmd=" + cmd + "; step=" + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(this.mDeviceAddress, tip, LogType.Warning_Message, null, true));
            }
        }


    }

    @Override
    public void onConnected(GattConnection gatt, ConnectionServiceInfo gattServiceInfo, int delay) {
        // The base class handles the connection first, and then success is reported to the
        // listener.
        super.onConnected(gatt, gattServiceInfo, delay);
        notifyConnectState(LSConnectState.ConnectSuccess);
        // The short service tag from the discovered service UUID; the enable and disable steps use
        // it to find which characteristics to act on.
        this.logogram = IBGattUtils.getLogogram(gattServiceInfo.getServiceUuid());
        this.mDeviceInfo = (LSDeviceInfo) gatt.getDeviceInfo();
        // Cleared here and set again when the EnableDone callback arrives.
        this.isSetNotifyDone = false;
        // Packets from an earlier connection are dropped so that no step acts on stale auth or
        // init data.
        deviceIdPacket = null;
        authRequestPacket = null;
        initRequestPacket = null;
        currentPacket = null;
        chunkBuffer = new ConcurrentSkipListMap<>();
        this.mDeviceInfo.setDeviceSn(null);
        // A fresh queue is built for every connection. Its head, READ_DEVICE_INFO, is removed and
        // run at once, and the remaining steps stay queued.
        currentProtocolMessageQueue = buildWorkflowQueue();
        currentProtocolMessage = currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getOperationStep();
        handleWorkflowStep(currentWorkingflow);

    }

    /**
     * Reconnecting is always allowed, whatever the attempt count.
     */
    @Override
    protected boolean getReconnectPermission(int connectTime) {
        return true;
    }

    @Override
    protected String getWriteCharacteristicStatus() {
        return null;
    }

    @Override
    protected void postGattOperationTimeout(CharacteristicAction actionType, GattOperation operationParams) {

    }

    @Override
    protected void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    @Override
    public void init(Context ctx, Handler handler, GattEventListener listener) {
        super.init(ctx, handler, listener);
    }

    @Override
    protected boolean isEnableLogUpgradeFileAllData(UUID serviceUUID, int maxMtuSize, byte[] upgradeFileContent) {
        return true;
    }

    @Override
    protected void syncNextFile(String tips) {

    }

    @Override
    protected void postHandleMessage(Message msg) {

    }

    @Override
    public void onDisconnect(DisconnectReason reason) {
        super.onDisconnect(reason);
    }

    /**
     * Turns finished GATT actions into workflow moves. Any action other than ReadDone, DisableDone
     * or EnableDone is ignored.
     */
    @Override
    protected void postCharacteristicActionStateChange(CharacteristicAction actionType, UUID serviceUUID, UUID characteristicUUID) {
        OperationStep nextStep;
        if (CharacteristicAction.ReadDone == actionType) {
            // A ReadDone moves the workflow on only while at READ_DEVICE_INFO; otherwise it just
            // lets the next queued GATT operation run.
            if (OperationStep.READ_DEVICE_INFO != this.currentWorkingflow) {
                handleNextBluetoothGattEvent();
                return;
            }
            nextStep = getNextWorkingflow();
        } else if (CharacteristicAction.DisableDone == actionType) {
            nextStep = getNextWorkingflow();
        } else if (CharacteristicAction.EnableDone != actionType) {
            return;
        } else {
            // Once notifications are on, the step after ENABLE_CHARACTERISTIC is made current,
            // which is WRITE_AUTH_RESPONSE in the queue built here.
            this.isSetNotifyDone = true;
            if (this.currentWorkingflow == OperationStep.ENABLE_CHARACTERISTIC) {
                this.currentWorkingflow = getNextWorkingflow();
            }
            // This reads as: the step is WRITE_AUTH_RESPONSE and an auth request has already
            // arrived. If the request has not arrived, nothing runs here, and handleAuthRequest
            // starts the write when it comes.
            if (!(this.currentWorkingflow != OperationStep.WRITE_AUTH_RESPONSE || this.authRequestPacket == null)) {
                nextStep = this.currentWorkingflow;
            } else if (this.currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
                // At REQUEST_DEVICE_ID the host is asked for an id with a null payload; the reply
                // comes back through postPushMessage.
                LSDevicePairSetting pairCommand = new LSDevicePairSetting(this.mDeviceAddress);
                pairCommand.setObj(null);
                pairCommand.setPairCmd(LSPairCommand.DeviceIdRequest);
                callbackDeviceData(pairCommand);
                return;
            } else {
                return;
            }
        }
        handleWorkflowStep(nextStep);
    }

    @Override
    protected void postCharacteristicChange(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // Every notification is wrapped as a chunk; ack chunks go straight to handleChunkPacket,
        // which ignores them.
        ChunkPacket packet = new ChunkPacket(data);
        boolean singleMsg = packet.isAck();
        if (singleMsg) {
            handleChunkPacket(packet);
        } else {
            // Index 0 starts a new message, so both the expected count and the buffer are reset.
            if (packet.getIndex() == 0) {
                chunkTotal = packet.getChunkCount();
                chunkBuffer = new ConcurrentSkipListMap<>();
            }
            chunkBuffer.put(packet.getIndex(), packet);
            // With a count of 3, chunks 0, 1 and 2 are stored, and the arrival of index 2 merges
            // the buffer and handles the whole message.
            if (packet.getIndex() + 1 == chunkTotal) {
                ChunkPacket finalPacket = ChunkPacket.merge(chunkBuffer);
                handleChunkPacket(finalPacket);
            }
        }
    }

    @Override
    protected void postCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] val) {
        // Reads from the standard device information service go to the base parser.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            parseCharacteristicReadResults(serviceUUID, characteristicUUID, val);
        } else if (BleUuids.CHARACTERISTIC_UUID_A6_BATTERY.equals(characteristicUUID) && val != null) {
            // Battery is the first byte taken as unsigned, so 0xFF gives 255 rather than -1.
            this.mDeviceInfo.setBattery(ByteUtils.toUnsignedInt(val[0]));
        } else if (BleUuids.CHARACTERISTIC_UUID_A6_FEATURE.equals(characteristicUUID) && val != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(val);
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            this.featureValue = byteBuffer.getInt();
        }
        // Each read result, even from an unrecognised characteristic, lets the next queued GATT
        // operation run.
        handleNextBluetoothGattEvent();
    }

    @Override
    protected void postCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] commandBytes, CharacteristicWriteResult writeResult) {
        // After the auth response is written successfully, the workflow advances. The new step
        // runs at once if it is a time or user-info write. It also runs at once if it is the init
        // response and the init request has already been received.
        if (writeResult.getCmd() == LSScaleCmd.ResponseAuth.getValue() && writeResult.isSuccess()) {
            this.currentWorkingflow = getNextWorkingflow();
            if (this.currentWorkingflow == OperationStep.WRITE_UTC_TIME) {
                handleWorkflowStep(this.currentWorkingflow);
                return;
            } else if (this.currentWorkingflow == OperationStep.WRITE_USER_INFO) {
                handleWorkflowStep(this.currentWorkingflow);
                return;
            } else if (this.currentWorkingflow == OperationStep.WRITE_INIT_RESPONSE && this.initRequestPacket != null) {
                handleWorkflowStep(this.currentWorkingflow);
                return;
            } else {
                return;
            }
        } else if (writeResult.getCmd() != LSScaleCmd.ResponseInit.getValue()
                && writeResult.getCmd() != LSScaleCmd.MeasureData.getValue()
                && writeResult.getCmd() != LSScaleCmd.MeasureDataBpm.getValue()
                && writeResult.getCmd() != LSScaleCmd.PushScaleTime.getValue()) {
            if (writeResult.getCmd() == LSScaleCmd.SyncingData.getValue()
                    && writeResult.isSuccess()) {
                this.mWorkerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleWorkflowStep(ScaleProtocol.this.getNextWorkingflow());
                    }
                }, 500);
                return;
            } else {
                handleNextBluetoothGattEvent();
                return;
            }
        } else if (writeResult.isSuccess()) {
            this.mWorkerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleWorkflowStep(ScaleProtocol.this.getNextWorkingflow());
                }
            }, 500);
            return;
        } else {
            handleNextBluetoothGattEvent();
            return;
        }
    }

    /**
     * 构建后续的通信工作流队列(A6单协议)
     */
    private Queue<ProtocolMessage> buildWorkflowQueue() {
        // For the A6 scale service, the queue holds eight steps: read info, disable, enable, auth
        // response, init response, UTC time, start measure and wait for disconnect. Other services
        // skip the init response and get seven.
        Queue<ProtocolMessage> queue = new LinkedList<>();
        ProtocolMessage msgReadDeviceInfo = new ProtocolMessage(OperationStep.READ_DEVICE_INFO);
        ProtocolMessage msgDisableCharacteristic = new ProtocolMessage(OperationStep.DISABLE_CHARACTERISTIC);
        ProtocolMessage msgEnableCharacteristic = new ProtocolMessage(OperationStep.ENABLE_CHARACTERISTIC);
        ProtocolMessage msgWriteAuthResponse = new ProtocolMessage(OperationStep.WRITE_AUTH_RESPONSE);
        ProtocolMessage msgWriteInitResponse = new ProtocolMessage(OperationStep.WRITE_INIT_RESPONSE);
        new ProtocolMessage(OperationStep.WRITE_USER_INFO);
        ProtocolMessage msgWriteUTCTime = new ProtocolMessage(OperationStep.WRITE_UTC_TIME);
        ProtocolMessage msgStartMeasureData = new ProtocolMessage(OperationStep.START_MEASURE_DATA);
        ProtocolMessage msgWaitingForDisconnect = new ProtocolMessage(OperationStep.WAITING_FOR_DISCONNECT);

        boolean isA6Scale = isA6Scale();
        queue.add(msgReadDeviceInfo);
        queue.add(msgDisableCharacteristic);
        queue.add(msgEnableCharacteristic);
        //反馈认证
        queue.add(msgWriteAuthResponse);
        //反馈初始化
        if (isA6Scale) {
            queue.add(msgWriteInitResponse);
        }
        //反馈UTC时间同步
        queue.add(msgWriteUTCTime);
        //执行完写完时间之后向BLE请求数据
        queue.add(msgStartMeasureData);
        // Last step; handleWorkflowStep does nothing for it, so the session stays idle until
        // disconnect.
        queue.add(msgWaitingForDisconnect);
        return queue;
    }

    /**
     * 处理接收到的数据包
     * @param packet 数据包
     */
    private void handleChunkPacket(ChunkPacket packet) {
        //应答包不做处理,其余数据包先回复应答
        if (packet.isAck()) {
            // Ack packets are replies to our own writes and need no answer.
            return;
        }
        // Every non-ack message, even one that fails to decode, is acknowledged first on the ack
        // characteristic with command 0.
        handleCommandResponse(0, ChunkPacket.buildAck(true), BleUuids.CHARACTERISTIC_UUID_A6_WRITE_ACK);
        if (packet.getPacket() == null) {
            Log.e("LS-BLE", "failed to parse data message,undefined=" + packet.toString());
            return;
        }
        this.currentPacket = packet.getPacket();
        if (this.currentPacket == null) {
            String tip = "#OnPacketException.Undefined=" + packet.toString();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, tip, LogType.Warning_Message, null, true));
        } else if (this.currentPacket.getCmd() == LSScaleCmd.RequestAuth.getValue()) {
            // The request is stored before it is handled, because the EnableDone path and
            // START_MEASURE_DATA read this field later.
            this.authRequestPacket = (AuthRequestPacket) this.currentPacket;
            handleAuthRequest((AuthRequestPacket) this.currentPacket);
        } else if (this.currentPacket.getCmd() == LSScaleCmd.ResponseDeviceID.getValue()) {
            //反馈自定义deviceId
            handleDeviceIdResponse((DeviceIdPacket) this.currentPacket);
        } else if (this.currentPacket.getCmd() == LSScaleCmd.ResponseSetting.getValue()
                || this.currentPacket.getCmd() == LSScaleCmd.ResponseSettingBpm.getValue()) {
            handleSettingResponse((SettingResponsePacket) this.currentPacket);
        } else if (this.currentPacket.getCmd() == LSScaleCmd.MeasureDataBpm.getValue()) {
            MeasureDataPacket dataPacket = (MeasureDataPacket) this.currentPacket;
            // The device's broadcast id is copied onto the reading before it is delivered.
            dataPacket.getBpmData().setBroadcastId(this.mDeviceInfo.getBroadcastID());
            callbackDeviceData(dataPacket.getBpmData());
        } else if (this.currentPacket.getCmd() == LSScaleCmd.MeasureData.getValue()) {
            MeasureDataPacket dataPacket = (MeasureDataPacket) this.currentPacket;
            dataPacket.getScaleData().setBroadcastId(this.mDeviceInfo.getBroadcastID());
            callbackDeviceData(dataPacket.getScaleData());
        } else if (this.currentPacket.getCmd() == LSScaleCmd.ErrorStatus.getValue()
                || this.currentPacket.getCmd() == LSScaleCmd.MeasurementStatus.getValue()) {
            //测量状态或错误状态
            StatusPacket statusPacket = (StatusPacket) this.currentPacket;
            // Status data may be null, and it is still passed to callbackDeviceData.
            if (statusPacket.getStatusData() != null) {
                statusPacket.getStatusData().setBroadcastId(this.mDeviceInfo.getBroadcastID());
            }
            callbackDeviceData(statusPacket.getStatusData());
        } else if (this.currentPacket.getCmd() == LSScaleCmd.RequestInit.getValue()) {
            handleInitRequest((InitRequestPacket) this.currentPacket);
        }
    }

    /**
     * 处理设置透传反馈
     * @param responsePacket 反馈包
     */
    private void handleSettingResponse(SettingResponsePacket responsePacket) {
        // The setting command is logged as four uppercase hex digits, so 0x1A2 appears as 01A2.
        String tip = "#OnSettingResp.State=" + responsePacket.getState() + "; cmd=" + String.format("%04X", responsePacket.getSettingCmd().getValue());
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, tip, LogType.Callback_Msg, null, true));
        // Only a reply that arrives during the user-info or time write moves the workflow on; in
        // other steps it is only logged.
        if (this.currentWorkingflow == OperationStep.WRITE_USER_INFO
                || this.currentWorkingflow == OperationStep.WRITE_UTC_TIME) {
            handleWorkflowStep(getNextWorkingflow());
        }
    }

    /**
     * 处理当前步骤
     */
    private void handleWorkflowStep(OperationStep action) {
        // Runs one workflow step by writing, reading or toggling characteristics. Most branches
        // queue GATT work and return, and the callbacks above choose the next step.
        if (action == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,is null.", LogType.Warning_Message, null, true));
        } else if (action == OperationStep.READ_DEVICE_INFO) {
            List<String> readablelst = new ArrayList<>();
            // Standard Device Information characteristics from 2A24 to 2A29, followed by two
            // device-specific ones.
            readablelst.add("2A24");
            readablelst.add("2A25");
            readablelst.add("2A26");
            readablelst.add("2A27");
            readablelst.add("2A28");
            readablelst.add("2A29");
            readablelst.add("A640");
            readablelst.add("A641");
            readCharacteristic(readablelst);
        } else if (action == OperationStep.ENABLE_CHARACTERISTIC) {
            enableCharacteristic(IBGattUtils.findServiceCharacteristics(this.logogram, this.mDeviceGattService.getGattServices()), this.mDeviceGattService.getGattServices());
        } else if (action == OperationStep.DISABLE_CHARACTERISTIC) {
            disableCharacteristic(IBGattUtils.findServiceCharacteristics(this.logogram, this.mDeviceGattService.getGattServices()), this.mDeviceGattService.getGattServices());
        } else if (action == OperationStep.REQUEST_DEVICE_ID) {
            // A registered device skips the id write and goes straight on; otherwise
            // deviceIdPacket must already have been set by postPushMessage.
            if (isRegistered()) {
                handleWorkflowStep(getNextWorkingflow());
            } else {
                handleCommandResponse(this.deviceIdPacket.getCmd(), this.deviceIdPacket.encode(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }
        } else if (action == OperationStep.WRITE_AUTH_RESPONSE) {
            // The reply is built from the stored request's auth data, so this step needs
            // authRequestPacket to be non-null.
            AuthRequestPacket authRequestPacket = new AuthRequestPacket(0, this.authRequestPacket.getAuthData(), true);
            handleCommandResponse(authRequestPacket.getCmd(), authRequestPacket.encode(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (action == OperationStep.WRITE_INIT_RESPONSE) {
            // The response is encoded from a new packet; the stored init request only decides when
            // this step may run.
            InitRequestPacket initRequestPacket = new InitRequestPacket();
            handleCommandResponse(initRequestPacket.getCmd(), initRequestPacket.encodeResponse(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (action == OperationStep.START_MEASURE_DATA) {
            MeasureDataPacket measureDataPacket;
            // Both branches reuse the session from the auth request; the A6 scale uses
            // SyncingData, and other services use SyncingDataBpm.
            if (isA6Scale()) {
                measureDataPacket = new MeasureDataPacket(LSScaleCmd.SyncingData.getValue(), this.authRequestPacket.getAuthSession(), true);
            } else {
                measureDataPacket = new MeasureDataPacket(LSScaleCmd.SyncingDataBpm.getValue(), this.authRequestPacket.getAuthSession(), true);
            }
            handleCommandResponse(measureDataPacket.getCmd(), measureDataPacket.encode(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (action == OperationStep.WRITE_USER_INFO) {
            WSUserInfoSetting userInfoSetting = buildUserInfoSetting();
            // With no user info to send, the step is skipped and the next one runs directly.
            if (userInfoSetting != null) {
                String tip = "#OnUserInfo.Update=" + userInfoSetting.toString();
                printLogMessage(getGeneralLogInfo(mDeviceAddress, tip, LogType.Pairing_Msg, null, true));
                handleCommandResponse(userInfoSetting.getCmd(), userInfoSetting.encodeCmdBytes(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                handleWorkflowStep(getNextWorkingflow());
            }
        } else if (action == OperationStep.WRITE_UTC_TIME) {
            if (isA6Scale()) {
                //向A6称写入UTC时间
                WSTimeSetting timeSetting = new WSTimeSetting();
                handleCommandResponse(timeSetting.getCmd(), timeSetting.encodeCmdBytes(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                //透传时间
                BPTimeSetting timeSetting = new BPTimeSetting();
                handleCommandResponse(timeSetting.getCmd(), timeSetting.encodeCmdBytes(), BleUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }

        } else if (action != OperationStep.WAITING_FOR_DISCONNECT) {
            String tip = "failed to handle msg action,undefined=" + action;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, tip, LogType.Warning_Message, null, true));
        }
    }

    private boolean isRegistered() {
        // Registration status 1 counts as registered; missing device info counts as not
        // registered.
        return this.mDeviceInfo != null && this.mDeviceInfo.getRegisterStatus() == 1;
    }

    @Override
    public void onCancel(int operation) {
        super.onCancel(operation);
    }

    /**
     * @return 用户信息设置,非A6称时为null
     */
    private WSUserInfoSetting buildUserInfoSetting() {
        // Returns null unless device info holds user info and the service UUID equals the A6 scale
        // service.
        WSUserInfoSetting userInfoSetting = null;
        if (this.mDeviceInfo != null && this.mDeviceInfo.getUserInfo() != null) {
            ATUserInfo userInfo = this.mDeviceInfo.getUserInfo();
            // The double negation means the UUID is non-null and equals the A6 scale service UUID.
            if (!(this.mDeviceGattService.getServiceUuid() == null
                    || !this.mDeviceGattService.getServiceUuid().equals(BleUuids.SERVICE_UUID_SCALE_A6))) {
                userInfoSetting = new WSUserInfoSetting();
                userInfoSetting.setAge(userInfo.getAge());
                userInfoSetting.setAthlete(userInfo.isAthlete());
                userInfoSetting.setAthleteLevel(userInfo.getAthleteActivityLevel());
                userInfoSetting.setHeight(userInfo.getHeight());
                userInfoSetting.setWeight(userInfo.getWeight());
                userInfoSetting.setGender(userInfo.getUserGender());
            }
        }
        return userInfoSetting;
    }

    private boolean isA6Scale() {
        return this.mDeviceGattService.getServiceUuid() != null && this.mDeviceGattService.getServiceUuid().equals(BleUuids.SERVICE_UUID_SCALE_A6);
    }

    private void handleInitRequest(InitRequestPacket initRequestPacket) {
        // Stored first so that a later successful auth write can run the init step. If the
        // workflow is already at WRITE_INIT_RESPONSE, it runs now, so whichever of the two events
        // comes second triggers the write.
        this.initRequestPacket = initRequestPacket;
        String tip = "#OnInitRequest" + initRequestPacket.toString() + "; step=" + this.currentWorkingflow;
        printLogMessage(getGeneralLogInfo(this.mDeviceAddress, tip, LogType.Warning_Message, null, true));
        if (this.currentWorkingflow == OperationStep.WRITE_INIT_RESPONSE) {
            handleWorkflowStep(this.currentWorkingflow);
        }
    }

    /**
     * 处理设备ID的反馈数据
     * @param response 反馈包
     */
    private void handleDeviceIdResponse(DeviceIdPacket response) {
        // Status 1 means the device accepted the id, so the id that was sent, not one from the
        // response, becomes the device id.
        if (response.getStatus() == 1) {
            String tip = "#OnDeviceId.Register=" + this.deviceIdPacket.getDeviceId() + "(" + response.getStatus() + ")";
            printLogMessage(getGeneralLogInfo(this.mDeviceInfo.getMacAddress(), tip, LogType.Warning_Message, null, true));
            this.mDeviceInfo.setDeviceId(this.deviceIdPacket.getDeviceId());
        }
        // Only the current step is moved forward here; nothing runs for the new step until another
        // event handles it.
        if (this.currentWorkingflow == OperationStep.REQUEST_DEVICE_ID) {
            this.currentWorkingflow = getNextWorkingflow();
        }
    }

    /**
     * 处理设备发来的认证请求
     * @param authRequestPacket 认证请求包
     */
    private void handleAuthRequest(AuthRequestPacket authRequestPacket) {
        // The DeviceId is reset from the ID in the auth request and the device address, as in pairing.
        String newDeviceId = ChunkPacket.generateDeviceId(ByteUtils.toHexString(authRequestPacket.getDeviceId()), mDeviceAddress);
        // The old and new ids are logged before the device id is overwritten.
        String tip2 = ("#OnDeviceId.Reset=" + this.mDeviceInfo.getDeviceId() + "; toNew=" + newDeviceId + "; device=" + mDeviceAddress);
        printLogMessage(getGeneralLogInfo(mDeviceAddress, tip2, LogType.Warning_Message, null, true));
        this.mDeviceInfo.setDeviceId(newDeviceId);
        // If the workflow is already waiting at the auth step, the response is written now;
        // otherwise the EnableDone callback writes it later from the stored request.
        if (this.currentWorkingflow == OperationStep.WRITE_AUTH_RESPONSE) {
            handleWorkflowStep(this.currentWorkingflow);
        }
    }

    /**
     * Synchronized because it is reached both from GATT callbacks and from delayed runnables on
     * the worker handler.
     */
    private synchronized void handleCommandResponse(int cmd, byte[] responseBytes, UUID writeCharacteristicUuid) {
        // Null or empty bytes are logged and dropped, so nothing is queued and the GATT queue is
        // not kicked.
        if (responseBytes == null || responseBytes.length == 0) {
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, "#OnCommandWrite.Failed = No Data!", LogType.Warning_Message, null, true));
            return;
        }
        // The bytes are queued for the current service and the given characteristic, and the next
        // GATT event is started at once to send them.
        addRsponsePacket(responseBytes, this.mDeviceGattService.getServiceUuid(), writeCharacteristicUuid, 1, cmd, null);
        handleNextBluetoothGattEvent();
    }


    /**
     * 通知连接状态
     * @param connectState 连接状态
     */
    private void notifyConnectState(LSConnectState connectState) {
        // Only these four states are forwarded to the listener, after mapping through
        // ConnectStateMapper; any other state is dropped.
        if (LSConnectState.ConnectSuccess == connectState || LSConnectState.Disconnect == connectState || LSConnectState.ConnectFailure == connectState || LSConnectState.Connecting == connectState) {
            callbackConnectState(ConnectStateMapper.fromStatus(connectState.getStatus()));
        }
    }


}
