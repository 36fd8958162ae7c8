/*
 * Runs a blood pressure monitor session once the GATT link is up. onConnected builds a fixed queue
 * of steps (read device information, write the current time, enable notifications, wait for
 * disconnect), takes the first one, and hands each later step to handleWorkflow when a read, write
 * or enable callback shows the current step is done. Read callbacks fill the shared device info
 * and batteryLevel fields. Notifications become either error data or parsed measurements and are
 * passed up through callbackDeviceData. onConnected must run first, because it sets mDeviceInfo
 * and currentWorkingflow, which the callbacks use.
 */
package com.calrovia.plugin.ble.device.proto.bpm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.bpm.BPMErrorData;
import com.calrovia.plugin.ble.data.bpm.BPMFeature;
import com.calrovia.plugin.ble.data.bpm.BPMTimeInterval;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.other.CurrentTime;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.device.proto.BatteryUuids;
import com.calrovia.plugin.ble.device.proto.BloodPressureUuids;
import com.calrovia.plugin.ble.device.proto.OperationStep;
import com.calrovia.plugin.ble.device.proto.ProtocolMessage;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.BleProtocolHandler;
import com.calrovia.plugin.ble.device.proto.TimeServiceUuids;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.gatt.ConnectionServiceInfo;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattEventListener;
import com.calrovia.plugin.ble.link.gatt.GattOperation;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BloodPressureProtocol extends BleProtocolHandler {
    /**
     * Last battery level read from the device, as an unsigned value from 0 to 255. It stays 0
     * until a battery read arrives, and each standard measurement is stamped with whatever value
     * it holds at that moment.
     */
    private int batteryLevel;

    public BloodPressureProtocol(String broadcastId) {
        super(broadcastId);
    }

    @Override
    public void init(Context cxt, Handler loopHandler, GattEventListener listener) {

        super.init(cxt, loopHandler, listener);
    }

    @Override
    protected boolean getReconnectPermission(int stateCode) {
        // Reconnecting is allowed whatever the state code is.
        return true;
    }


    @Override
    public void onCancel(int step) {

        super.onCancel(step);
    }

    @Override
    protected String getWriteCharacteristicStatus() {
        return null;
    }

    @Override
    public void onConnected(GattConnection connection, ConnectionServiceInfo serviceInfo, int status) {
        super.onConnected(connection, serviceInfo, status);
        notifyConnectState(LSConnectState.ConnectSuccess);
        // This has to be set before any notification arrives, because standard measurements take
        // their broadcast ID from it.
        mDeviceInfo = (LSDeviceInfo) connection.getDeviceInfo();
        // Reset on every connection so that an enable state from an earlier link does not carry
        // over; it is set true again only on EnableDone.
        isSetNotifyDone = false;
        // A new queue is built for each connection, so remove() cannot fail here: the queue always
        // starts with four steps, and READ_DEVICE_INFO comes out first.
        currentProtocolMessageQueue = buildWorkflowQueue();
        currentProtocolMessage = currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getOperationStep();
        handleWorkflow(currentWorkingflow);
    }

    @Override
    public void onDisconnect(DisconnectReason disconnectReason) {
        super.onDisconnect(disconnectReason);


    }

    @Override
    protected boolean isEnableLogUpgradeFileAllData(UUID uuid, int waitEnablecount, byte[] value) {
        return false;
    }

    @Override
    protected void postPushMessage(PushMessage data) {

    }

    @Override
    protected void syncNextFile(String state11) {

    }




    /**
     * The queue order is the session order: device information is read before the clock is set,
     * notifications are enabled after that, and the session ends by waiting.
     */
    private Queue<ProtocolMessage> buildWorkflowQueue() {
        Queue<ProtocolMessage> queue = new LinkedList<ProtocolMessage>();
        ProtocolMessage step01 = new ProtocolMessage(OperationStep.READ_DEVICE_INFO);
        ProtocolMessage step02 = new ProtocolMessage(OperationStep.WRITE_UTC_TIME);
        ProtocolMessage step04 = new ProtocolMessage(OperationStep.ENABLE_CHARACTERISTIC);


        // Final step with no action. While it is current, none of the completion checks in the
        // callbacks match, so the workflow stops advancing.
        ProtocolMessage step19 = new ProtocolMessage(OperationStep.WAITING_FOR_DISCONNECT);
        queue.add(step01);
        queue.add(step02);
        queue.add(step04);
        queue.add(step19);


        return queue;
    }



    private void handleWorkflow(OperationStep step) {
        // A null step is logged as a warning and nothing further runs.
        if (step == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,is null.",
                    LogType.Warning_Message, null, true));
            return;
        }
        if (step == OperationStep.READ_DEVICE_INFO) {

            // These are standard 16-bit Bluetooth UUIDs: model number, serial number, firmware,
            // hardware and software revision, manufacturer name, battery level and blood pressure
            // feature.
            List<String> list = new ArrayList<String>();

            // device information, battery level and blood pressure feature characteristics
            list.add("2A24");
            list.add("2A25");
            list.add("2A26");
            list.add("2A27");
            list.add("2A28");
            list.add("2A29");
            list.add("2A19");
            list.add("2A49");
            readCharacteristic(list);
        } else if (step == OperationStep.ENABLE_CHARACTERISTIC) {
            // Only notify characteristics that belong to the blood pressure service are listed.
            // The list may be null when none match.
            enableCharacteristic(getCharacteristicUuids(), mDeviceGattService.getNotifyCharacteristics());
        } else if (step == OperationStep.WRITE_UTC_TIME) {
            // Without a Current Time characteristic no write callback would ever come to move the
            // workflow on, so the next step is started directly instead.
            if (hasCurrentTimeCharacteristic()) {
                handleCommandWrite(0, CurrentTime.getCurrentTime(), TimeServiceUuids.SERVICE,
                        TimeServiceUuids.CURRENT_TIME);
            } else {
                this.handleWorkflow(getNextWorkingflow());
            }

        } else if (step == OperationStep.WAITING_FOR_DISCONNECT) {
            // nothing left to do until the device disconnects
        } else {
            String msg = "failed to handle msg action,undefined=" + step;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Warning_Message, null, true));
        }

    }

    /**
     * Synchronized so that concurrent callers queue their packets one at a time. Null or empty
     * data is logged and dropped without queuing anything.
     */
    private synchronized void handleCommandWrite(int mode, byte[] values, UUID serUUID, UUID commUUID) {
        if (values == null || values.length == 0) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "#OnCommandWrite.Failed = No Data!",
                    LogType.Warning_Message, null, true));
            return;
        }

        addRsponsePacket(values, serUUID, commUUID, 1, mode, null);
        // Queuing the packet alone does not send it; this call starts the next pending GATT
        // operation.
        this.handleNextBluetoothGattEvent();
    }



    /**
     * Collects the formatted UUIDs of notify characteristics whose owning service is the blood
     * pressure service. It returns null, never an empty list, when nothing matches, when the
     * service data is missing or when an exception is thrown.
     */
    private List<String> getCharacteristicUuids() {
        if (mDeviceGattService == null || mDeviceGattService.getNotifyCharacteristics() == null) {
            return null;
        }
        try {
            List<String> list = new ArrayList<String>();
            for (BluetoothGattCharacteristic characteristic : mDeviceGattService.getNotifyCharacteristics()) {
                UUID mUUID = characteristic.getService().getUuid();
                if (BloodPressureUuids.SERVICE.equals(mUUID)) {
                    list.add(BleUtils.formatUuid(characteristic.getUuid()));
                }
            }
            return list.size() > 0 ? list : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans the write characteristics for Current Time. A missing list or any exception counts as
     * not found.
     */
    private boolean hasCurrentTimeCharacteristic() {
        if (mDeviceGattService == null || mDeviceGattService.getWriteCharacteristics() == null) {
            return false;
        }
        try {
            // every write characteristic is checked
            for (BluetoothGattCharacteristic characteristic : mDeviceGattService.getWriteCharacteristics()) {
                if (com.calrovia.plugin.ble.device.proto.TimeServiceUuids.CURRENT_TIME.equals(characteristic.getUuid())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void postHandleMessage(Message paramMessage) {

    }

    @Override
    protected void postGattOperationTimeout(CharacteristicAction action, GattOperation operation) {

    }

    @Override
    protected void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    @Override
    protected void postCharacteristicChange(UUID serviceUUID, UUID characteristicUUID, byte[] values) {
        Object measurement;
        // On the custom service, the error data characteristic is wrapped in an otherwise empty
        // LSBloodPressure and returns early. Every other characteristic there is parsed as a
        // custom measurement.
        if (serviceUUID != null && serviceUUID.equals(BloodPressureUuids.BMPCustomService)) {
            if (characteristicUUID.equals(BloodPressureUuids.BMPMeasurementErrorData)) {
                BPMErrorData data = new BPMErrorData(values);
                LSBloodPressure bloodPressure = new LSBloodPressure(null);
                bloodPressure.setErrorData(data);
                callbackDeviceData(bloodPressure);
                return;
            }
            measurement = ByteUtils.parseCustomMeasurement(values);

        } else {

            // Notifications from any other service are parsed as standard measurements. For
            // example, a battery read of 0x5A made earlier gives each later measurement a battery
            // of 90.
            LSBloodPressure bloodPressure = new LSBloodPressure(values, true);
            measurement = bloodPressure;
            bloodPressure.setBroadcastId(mDeviceInfo.getBroadcastID());
            bloodPressure.setBattery(batteryLevel);

        }

        callbackDeviceData(measurement);
    }

    @Override
    protected void postCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] values, CharacteristicWriteResult result) {
        // Only a write that finishes during the time step advances the workflow; every other write
        // result is ignored.
        if (currentWorkingflow == OperationStep.WRITE_UTC_TIME) {
            this.handleWorkflow(getNextWorkingflow());
        }
    }

    @Override
    protected void postCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] values) {
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {

            // Every device information characteristic except the serial number is handed to the
            // shared parser.
            if (characteristicUUID != null &&
                    !characteristicUUID.equals(BleUuids.DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID)) {
                parseCharacteristicReadResults(serviceUUID, characteristicUUID, values);
            }

        } else {
            if (BloodPressureUuids.FEATURE.equals(characteristicUUID)) {
                BPMFeature bpm = new BPMFeature(values);
                // The feature value is only logged and is not passed up.
                Log.e("LS-BLE", "Blood Pressure Feature >> " + bpm.toString());
            } else if (BatteryUuids.BATTERY_LEVEL.equals(characteristicUUID)) {
                if (values != null) {
                    if (values.length >= 1) {
                        // Only the first byte counts, read unsigned, so 0xFF gives 255 rather than
                        // -1.
                        batteryLevel = ByteUtils.toUnsignedInt(values[0]);
                    }
                }
            } else if (BloodPressureUuids.BMPMeasurementTimeInterval.equals(characteristicUUID)) {
                if (values != null) {
                    BPMTimeInterval timeInterval = new BPMTimeInterval(values);
                    this.callbackDeviceData(timeInterval);
                }
            }
        }
        // Called after every read, whatever the characteristic, so the queued reads continue one
        // after another.
        handleNextBluetoothGattEvent();
    }

    @Override
    protected void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUUID, UUID characteristicUUID) {
        if (CharacteristicAction.ReadDone == action) {
            // The workflow advances only when the finished reads belong to the device information
            // step.
            if (this.currentWorkingflow == OperationStep.READ_DEVICE_INFO) {
                this.handleWorkflow(getNextWorkingflow());
            }
            // Device info is passed up on every ReadDone, even when the read was not part of the
            // device information step.
            callbackDeviceData(mDeviceInfo);
        } else if (CharacteristicAction.EnableDone == action) {
            // Set on every EnableDone, but the workflow advances only when the enable step is
            // current.
            isSetNotifyDone = true;
            if (this.currentWorkingflow == OperationStep.ENABLE_CHARACTERISTIC) {
                this.handleWorkflow(getNextWorkingflow());
            }
        }
    }


    /**
     * Only the success, disconnect, failure and connecting states are forwarded; any other state
     * is dropped silently.
     */
    private void notifyConnectState(LSConnectState connectState) {
        if (LSConnectState.ConnectSuccess == connectState || LSConnectState.Disconnect == connectState
                || LSConnectState.ConnectFailure == connectState || LSConnectState.Connecting == connectState) {
            this.callbackConnectState(ConnectStateMapper.fromStatus(connectState.getStatus()));
        }
    }


}
