/*
 * Base for per-device BLE protocol handlers built on IBGattHandler: it checks outgoing writes,
 * copies device-information characteristic reads into an LSDeviceInfo, and steps through a queue
 * of protocol messages that each carry an OperationStep. addRsponsePacket and addResponseBytes
 * check the data, the UUIDs and the connection state before passing the write to the inherited
 * writePacket or writeBytes, and otherwise log the failure and drop it. getDeviceConnectState
 * reads the state from gattClient, and getCurrentStatus turns the current workflow step into the
 * text appended to every failure log. getNextWorkingflow drops the finished message from the
 * shared queue and makes the new head current. The queue, mDeviceInfo and mConnectedStartTime are
 * only read here.
 */
package com.calrovia.plugin.ble.device.proto;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.other.TimePeriod;
import com.calrovia.plugin.ble.device.logic.LSScanController;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;
import com.calrovia.plugin.ble.link.gatt.IBGattHandler;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * ble 协议处理器
 */
public abstract class BleProtocolHandler extends IBGattHandler {

    /**
     * 写特征超时时间设置
     */
    public static final int WRITE_CHARACTERISTIC_TIMEOUT = 1000 * 15;

    /**
     * 命令协议版本号
     */
    public static final String MOMBO_PLUS_COMMAND_VERSION = "AA01";

    /**
     * Static message codes 1 to 3; the instance callback codes further down reuse the values 1 to
     * 3, so a handler that receives both sets cannot tell them apart by value alone.
     */
    public static final int MSG_WRITE_FILE_DATA = 1;
    public static final int MSG_PARSE_DATA_PACKAGE = 2;
    public static final int MSG_CALLBACK_UPGRADE_PROGRESS = 3;

    /**
     * 当前协议消息及消息队列
     */
    protected ProtocolMessage currentProtocolMessage;
    /**
     * The head of this queue is the message being worked on: getNextWorkingflow removes
     * currentProtocolMessage and then peeks, so the new current message stays queued until the
     * next call.
     */
    protected Queue<ProtocolMessage> currentProtocolMessageQueue;

    /**
     * 当前 工作流
     */
    public OperationStep currentWorkingflow;

    protected LSDeviceInfo mDeviceInfo;
    /**
     * Hex-text result codes; these are instance fields, not static, unlike the other constants.
     */
    public final String RESPONSE_SUCCESS = "01";
    public final String RESPONSE_FAILED = "00";

    /**
     * 当前连接开始时间.
     */
    protected long mConnectedStartTime;
    public boolean isSetNotifyDone;// 是否已经注册了NOTIFY事件


    /**
     * 默认事件标准id
     */
    public final String DEFAULT_PUSH_PACKET_SERILNUMBER = "8000";

    /**
     * 传递给 callback 的参数 key datas
     */
    public static final String KEY_DATA = "DataBytes";

    public static final String KEY_SERVICE_UUID = "DataService";
    public static final String KEY_CHARACTERISTIC_UUID = "DataCharacteristic";

    /**
     * Instance callback message codes 1 to 5, separate from the static MSG_* codes above even
     * where the values match.
     */
    public final int MSG_CALLBACKS_DATA_PACKET = 1;
    public final int MSG_CALLBACK_MEASURE_DATA = 2;
    public final int MSG_CALLBACK_VOLTAGE = 3;
    public final int MSG_CALLBACK_USER_INFO = 4;
    public final int MSG_CALLBACK_IMAGE_INFO = 5;

    public String currentCmdVersion;

    public BleProtocolHandler(String deviceaddress) {
        super(deviceaddress);
    }

    /**
     * 老版本 产品ID
     */
    public static final int PRODUCT_OLD = 0X01AF;

    /**
     * 写入数据
     *
     * @param data           数据字节
     * @param serviceUUID    服务ID
     * @param characteristic 特征值
     * @param writeType      写入类型（写响应/无需响应）
     * @param timeout        超时时间
     * @param serialNumber   序列标识
     */
    protected synchronized void addRsponsePacket(byte[] data,
                                                 UUID serviceUUID, UUID characteristic, int writeType,
                                                 int timeout, String serialNumber) {

        // The log type only labels the failure logs below and follows the write type:
        // Write_No_Response for WRITE_TYPE_NO_RESPONSE, Write_Response for anything else.
        LogType logType = LogType.Write_Response;
        if (BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE == writeType) {
            logType = LogType.Write_No_Response;
        }
        String strCharacteristicName = BleUtils.getCharacteristicName(characteristic);

        // A null or empty payload is logged as a failure and nothing is written; the caller gets
        // no return value or exception to tell it so.
        if (data == null || data.length == 0) {
            String errorMsg = "failed to write response packet with null,"
                    + "status >>" + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        if (serviceUUID == null || characteristic == null) {
            String errorMsg = "failed to write response packet with error "
                    + "service or characteristic," + "status >>"
                    + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        // Only ConnectSuccess, GattConnected and Connecting pass. Connecting is accepted, so
        // writes issued during connection setup still go out. A null gattClient yields Unknown and
        // is rejected.
        LSConnectState status = getDeviceConnectState();
        if (status != LSConnectState.ConnectSuccess && status != LSConnectState.GattConnected
                && status != LSConnectState.Connecting) {
            String errorMsg = "failed to add response packet,"
                    + "device is not connected..."
                    + status
                    + " ,status >>"
                    + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        // The only difference from addResponseBytes is that this calls the inherited writePacket
        // instead of writeBytes; the checks and their order are the same.
        writePacket(data, serviceUUID, characteristic, writeType, timeout,
                serialNumber);
    }

    /**
     * 写数据
     *
     * @param data           数据字节
     * @param serviceUUID    服务ID
     * @param characteristic 特征值
     * @param writeType      写入类型（写响应/无需响应）
     * @param timeout        超时时间
     * @param serialNumber   序列标识
     */
    protected synchronized void addResponseBytes(byte[] data,
                                                 UUID serviceUUID, UUID characteristic, int writeType,
                                                 int timeout, String serialNumber) {
        LogType logType = LogType.Write_Response;
        if (BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE == writeType) {
            logType = LogType.Write_No_Response;
        }
        String strCharacteristicName = BleUtils.getCharacteristicName(characteristic);
        if (data == null || data.length == 0) {
            String errorMsg = "failed to write response packet with null,"
                    + "status >>" + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        if (serviceUUID == null || characteristic == null) {
            String errorMsg = "failed to write response packet with error "
                    + "service or characteristic," + "status >>"
                    + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        LSConnectState status = getDeviceConnectState();
        if (status != LSConnectState.ConnectSuccess && status != LSConnectState.GattConnected
                && status != LSConnectState.Connecting) {
            String errorMsg = "failed to add response bytes,"
                    + "device is not connected..." + status + " ,status >>"
                    + getCurrentStatus();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errorMsg,
                    logType, strCharacteristicName, false));
            return;
        }
        // Same guards as addRsponsePacket, but the inherited writeBytes does the write.
        writeBytes(data, serviceUUID, characteristic, writeType, timeout,
                serialNumber);
    }

    /**
     * 检查重连次数是否有效
     *
     * @param currentReconnectTimes     当前重连次数
     * @param broadcastReconnectTimes   广播重连次数
     * @param defaultReconnectTimes     默认广播重连次数
     */
    protected boolean checkReconnectPermission(int currentReconnectTimes, int broadcastReconnectTimes, int defaultReconnectTimes) {
        // The limit depends on whether the scanner has a cached broadcast for this address. For
        // example, with current 2, broadcast 3 and default 1, a device that was seen may retry (2
        // < 3) but one that wasn't may not (2 < 1 is false).
        if (LSScanController.getInstance().getDeviceScanCache(mDeviceAddress) != null) {
            // 搜索到设备，
            return currentReconnectTimes < broadcastReconnectTimes;
        } else {
            // 找不到设备时，
            return currentReconnectTimes < defaultReconnectTimes;
        }
    }

    /**
     * 获取广播ID.
     */
    protected String getDeviceBroadcastId() {
        if (mDeviceAddress == null || mDeviceAddress.length() == 0) {
            return null;
        }
        // Strips the colons and upper-cases the result, so "ab:cd" becomes "ABCD". A null or empty
        // address returns null before this point.
        String broadcastId = mDeviceAddress.replace(":", "");
        return broadcastId.toUpperCase();
    }

    /**
     * 当前广播更新时间.
     */
    protected String getScanCacheTime() {
        return LSScanController.getInstance().getDeviceScanCacheTime(mDeviceAddress);
    }

    /**
     * 获取连接开始时间所处的时间段
     */
    protected TimePeriod getConnectionTimePeriod() {
        // A start time of zero or less means no connection time was recorded, so it returns
        // UNKNOWN instead of working out a period for the epoch.
        if (mConnectedStartTime <= 0) {
            return TimePeriod.UNKNOWN;
        }
        return BleUtils.getTimePeriod(mConnectedStartTime);
    }

    /**
     * 获取连接开始时间
     */
    protected String getConnectionTime() {
        // Returns the literal "0" rather than a formatted epoch when no start time was recorded.
        if (mConnectedStartTime <= 0) {
            return "0";
        }
        return BleUtils.formatTime(mConnectedStartTime);
    }

    /**
     * 获取当前连接状态.
     */
    public LSConnectState getDeviceConnectState() {
        if (gattClient != null) {
            // Maps the int value of the client's connection state through
            // LSConnectState.getConnectionStatus; without a client the state is Unknown.
            return LSConnectState.getConnectionStatus(gattClient.getConnectionState().getValue());
        }
        return LSConnectState.Unknown;
    }

    /**
     * 获取当前协议处理器所处理的设备
     */
    public LSDeviceInfo getCurrentDevice() {
        return mDeviceInfo;
    }

    /**
     * 解析设备信息特征的读取结果
     *
     * @param service        service UUID
     * @param characteristic characteristic UUID
     * @param value          byte[] of data
     */
    protected void parseCharacteristicReadResults(UUID service,
                                                  UUID characteristic, byte[] value) {
        // Reads that arrive before mDeviceInfo is set are dropped without a log.
        if (mDeviceInfo != null) {
            if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_MANUFACTURER_CHARACTERISTIC_UUID)) {
                // 制造商
                String manufactureName = ByteUtils.toInfoString(value);
                mDeviceInfo.setManufactureName(manufactureName);

            } else if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_MODEL_CHARACTERISTIC_UUID)) {
                // The model number is decoded with the platform default charset and trimmed, while
                // the other text fields go through ByteUtils.toInfoString.
                String modelString = new String(value).trim();
                mDeviceInfo.setModelNumber(modelString);

            } else if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID)) {

                // The serial number is not stored on the device info; it is only logged as a
                // warning.
                String serialnumber = ByteUtils.toLogString(value);
                String strLog = "#OnCharacteristicRead.Undefined="
                        + serialnumber;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, strLog,
                        LogType.Warning_Message, null, false));

            } else if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_HARDWARE_REVISION_CHARACTERISTIC_UUID)) {

                String hardwareVersion = ByteUtils.toInfoString(value);
                mDeviceInfo.setHardwareVersion(hardwareVersion);

            } else if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID)) {
                // 固件
                String firmwareVersion = ByteUtils.toInfoString(value);
                mDeviceInfo.setFirmwareVersion(firmwareVersion);

            } else if (characteristic
                    .equals(BleUuids.DEVICEINFO_SERVICE_SOFTWARE_REVISION_CHARACTERISTIC_UUID)) {
                // software version
                String strVerion = ByteUtils.toInfoString(value);
                mDeviceInfo.setSoftwareVersion(strVerion);
            } else if (characteristic.equals(BleUuids.CHARACTERISTIC_UUID_ANCS_TEXT_READ)) {
                // The ANCS text read is only printed to stderr. Characteristics that match none of
                // these branches are ignored.
                System.err.println("unhandle device info===" + ByteUtils.toDebugString(value));
            }
        }
    }

    @Override
    protected String getCurrentStatus() {
        try {
            // "null" as text, not a null reference, so the status can be concatenated straight
            // into log messages.
            if (currentWorkingflow == null) {
                return "null";
            }
            if (TextUtils.isEmpty(currentWorkingflow.toString())) {
                return "null";
            }
            // Turns the step name into a path-like label. "XOR_Write_Data" becomes
            // "XOR/Write/Data", then "default/Write/Data", then "default/write/data". "XOR" is
            // replaced before lowercasing, so only the upper-case form is matched.
            return new String(currentWorkingflow.toString()).replace('_', '/').replace("XOR", "default").toLowerCase();
        } catch (Exception e) {
            // Any exception from the step's toString becomes the text "exception", so building a
            // log message never fails here.
            e.printStackTrace();
            return "exception";
        }

    }


    /**
     * 获取下一个工作流信息
     */
    public synchronized OperationStep getNextWorkingflow() {
        if (currentProtocolMessageQueue != null) {
            // Removes the finished message by equality before peeking; if it is not in the queue,
            // the queue is unchanged and the existing head becomes current.
            currentProtocolMessageQueue.remove(currentProtocolMessage);
            currentProtocolMessage = currentProtocolMessageQueue.peek();
            // A head message without an OperationStep ends the walk with null.
            // currentProtocolMessage is still set to that message and currentWorkingflow keeps its
            // earlier value.
            if (currentProtocolMessage != null && currentProtocolMessage.getOperationStep() != null) {
                currentWorkingflow = currentProtocolMessage.getOperationStep();
                ProtocolLogger.log(this, "next step is :" + currentWorkingflow, 3);
                return currentWorkingflow;
            } else {
                ProtocolLogger.log(this, "failed to get next protocol message from queue >> "
                        + currentProtocolMessage, 1);
                return null;
            }
        } else {
            // With no queue, both the current message and the current step are cleared before
            // returning null.
            currentProtocolMessage = null;
            currentWorkingflow = null;
            ProtocolLogger.log(this, "failed to get next protocol message froma queue,is empty...", 1);
            return null;
        }
    }

    public void disconnect() {
        // Does nothing when no GATT client exists, so it can be called at any point in the
        // handler's life.
        if (gattClient != null) {
            gattClient.disconnect();
        }
    }

}
