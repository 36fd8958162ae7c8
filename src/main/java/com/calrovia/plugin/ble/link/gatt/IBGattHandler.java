/*
 * Keeps one GATT operation in flight at a time. currentOperation holds the operation waiting for
 * its callback, and operationQueue holds the rest in FIFO order, both guarded by this object's
 * lock. Each read, write or descriptor callback, or the operation timeout, clears the current
 * operation, cancels its timer, reports the outcome to a subclass hook and starts the next one. A
 * connect, disconnect or cancel drops both the queue and the operation in flight. Notifications
 * and MTU results skip the queue and go straight to their hooks.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.link.log.LogEntry;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Runs a device's GATT operations one at a time for its protocol handler. Reads, writes and
 * notification changes are queued; each starts when the one before it has called back, and a
 * batch of reads, enables or disables ends with a ReadDone, EnableDone or DisableDone notice to
 * postCharacteristicActionStateChange. GattConnector hands the GATT callbacks in on the main
 * thread. Push and file results go back through the connection to its push listener.
 */
public abstract class IBGattHandler
{
    /**
     * Client Characteristic Configuration descriptor, written to turn notifications on or off.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * An operation without a callback after this many milliseconds is given up.
     */
    private static final int OPERATION_TIMEOUT = 15 * 1000;
    /**
     * Bytes per write at the default MTU of 23.
     */
    private static final int PIECE_SIZE = 20;

    /**
     * Used as the MAC in every log line and in connect state reports.
     */
    protected String mDeviceAddress;
    /**
     * Set by onConnected. While it is null, every forwarding method does nothing and no operation
     * can start.
     */
    protected GattConnection gattClient;
    /**
     * Set by onConnected. While it is null, characteristic and service lookups find nothing.
     */
    protected ConnectionServiceInfo mDeviceGattService;
    /**
     * Public because the protocol packages' packet listeners post to it.
     */
    public Handler mWorkerHandler;
    /**
     * Set by a handler while it sends firmware to the device.
     */
    protected boolean isFirmwareUpdating;
    private Context context;

    /**
     * FIFO of pending operations, changed only in synchronized methods, except through the live
     * reference that getBluetoothGattEventQueue hands out.
     */
    private final Queue<GattOperation> operationQueue = new LinkedList<>();
    /**
     * Non-null only while an operation waits for its callback or timeout. Batch notices never
     * become current.
     */
    private GattOperation currentOperation;
    /**
     * On the main looper, so a timeout runs on the same thread as the GATT callbacks that
     * GattConnector posts.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared runnable, so finishOperation can cancel the pending timeout with removeCallbacks.
     */
    private final Runnable operationTimeout = new Runnable()
    {
        @Override
        public void run()
        {
            onOperationTimeout();
        }
    };

    public IBGattHandler(String deviceAddress)
    {
        this.mDeviceAddress = deviceAddress;
    }

    /**
     * @param workerHandler the connection's worker thread handler
     * @param listener      the connection itself
     */
    public void init(Context context, Handler workerHandler, GattEventListener listener)
    {
        // Stores the context and the worker thread handler that subclasses and packet listeners
        // post to.
        this.context = context;
        this.mWorkerHandler = workerHandler;
    }

    /**
     * Clears anything left from a previous link, so no stale operation starts on the new gatt.
     */
    public void onConnected(GattConnection connection, ConnectionServiceInfo serviceInfo, int reconnectCount)
    {
        this.gattClient = connection;
        this.mDeviceGattService = serviceInfo;
        this.clearOperations();
    }

    /**
     * The in-flight operation is dropped too. A late callback for it then finds no current
     * operation, posts nothing and only restarts the queue.
     */
    public void onDisconnect(DisconnectReason reason)
    {
        this.clearOperations();
    }

    public void onCancel(int flag)
    {
        this.clearOperations();
    }

    public boolean isFirmwareUpdating()
    {
        return this.isFirmwareUpdating;
    }

    public Context getContext()
    {
        return this.context;
    }

    public Handler getWorkerHandler()
    {
        return this.mWorkerHandler;
    }

    protected abstract String getCurrentStatus();

    protected abstract boolean getReconnectPermission(int reconnectCount);

    protected abstract String getWriteCharacteristicStatus();

    /**
     * Whether the bytes of each write are logged in full.
     */
    protected abstract boolean isEnableLogUpgradeFileAllData(UUID characteristicUuid, int index, byte[] data);

    protected abstract void postPushMessage(PushMessage message);

    protected abstract void syncNextFile(String fileId);

    protected abstract void postHandleMessage(Message message);

    /**
     * Called after the timed-out operation has been cleared; the next queued operation starts once
     * this returns.
     */
    protected abstract void postGattOperationTimeout(CharacteristicAction action, GattOperation operation);

    protected abstract void postMtuChanged(BluetoothGatt gatt, int mtu, int status);

    protected abstract void postCharacteristicChange(UUID serviceUuid, UUID characteristicUuid, byte[] value);

    /**
     * Also called for a write that could not start. In that case setSuccess is never called on the
     * result.
     */
    protected abstract void postCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] value,
        CharacteristicWriteResult result);

    protected abstract void postCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value);

    /**
     * For batch notices, serviceUuid is the main service's UUID, or null when there is no service
     * info, and characteristicUuid is always null.
     */
    protected abstract void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUuid,
        UUID characteristicUuid);

    /**
     * Queues a read of each readable characteristic with one of the short names, in list order,
     * then ReadDone, and starts the queue. False when none of them can be read.
     */
    protected synchronized boolean readCharacteristic(List<String> uuids)
    {
        // The size before queuing tells whether anything was added. For example, 2 pending plus
        // two readable matches gives 4, which is more than 2, so the result is true. A name that
        // repeats in the list, or that matches characteristics in several services, is read once
        // per match.
        int queued = this.operationQueue.size();
        for (String uuid : uuids)
        {
            for (BluetoothGattCharacteristic characteristic : this.allCharacteristics())
            {
                if (uuid.equalsIgnoreCase(BleUtils.formatUuid(characteristic.getUuid()))
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0)
                {
                    this.operationQueue.add(new GattOperation(CharacteristicAction.ReadCharacteristic, characteristic));
                }
            }
        }
        boolean found = this.operationQueue.size() > queued;
        // ReadDone is queued even when nothing matched, so the caller always gets its notice.
        this.operationQueue.add(new GattOperation(CharacteristicAction.ReadDone, null));
        // Does nothing while another operation is in flight; the queue then continues from that
        // operation's callback.
        this.handleNextBluetoothGattEvent();
        return found;
    }

    /**
     * Turns on notification or indication for the characteristics in scope (services or
     * characteristics) with one of the short names, or for all of them when uuids is null.
     */
    protected void enableCharacteristic(List<String> uuids, Collection<?> scope)
    {
        // scope must not be null. The done notice is queued and reported even when nothing in
        // scope matches.
        this.queueNotificationChanges(uuids, scope, true);
    }

    protected void disableCharacteristic(List<String> uuids, Collection<?> scope)
    {
        this.queueNotificationChanges(uuids, scope, false);
    }

    /**
     * As above, within the service with this UUID (as text).
     */
    protected void enableCharacteristic(List<String> uuids, String serviceUuid)
    {
        // The service UUID is compared as text, ignoring case. No match gives an empty scope, and
        // then only the done notice is queued.
        this.queueNotificationChanges(uuids, this.findServices(serviceUuid), true);
    }

    protected void disableCharacteristic(List<String> uuids, String serviceUuid)
    {
        this.queueNotificationChanges(uuids, this.findServices(serviceUuid), false);
    }

    /**
     * Asks for a larger MTU at once; postMtuChanged follows. False when it cannot be asked.
     */
    protected boolean requestMtu(int mtu)
    {
        // Not queued: it is sent even while a queued operation waits for its callback, and its
        // callback does not advance the queue.
        BluetoothGatt gatt = null == this.gattClient ? null : this.gattClient.getGatt();
        return null != gatt && gatt.requestMtu(mtu);
    }

    /**
     * The operations still waiting to run.
     */
    protected Queue<GattOperation> getBluetoothGattEventQueue()
    {
        // Returns the live queue, not a copy, and the caller does not take the lock.
        return this.operationQueue;
    }

    protected synchronized void clearBluetoothGattEventQueue()
    {
        // Drops only pending operations. The operation in flight keeps running and its timeout
        // stays armed.
        this.operationQueue.clear();
    }

    /**
     * Queues the bytes in writes of 20 bytes; each write's result names the command and the
     * piece, and carries the serial number as the message key of its push. Starting the queue is
     * left to the caller.
     */
    protected synchronized void writePacket(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
        int cmd, String serialNumber)
    {
        BluetoothGattCharacteristic characteristic = this.findCharacteristic(serviceUuid, characteristicUuid);
        // Nothing is queued and no write result is posted; only a warning is logged.
        if (null == characteristic)
        {
            String msg = "failed to write packet, no characteristic=" + BleUtils.formatUuid(characteristicUuid)
                + ", serial=" + serialNumber;
            this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Warning_Message, null, true));
            return;
        }
        // Rounds up. For 45 bytes, (45 + 19) / 20 = 3 pieces: bytes 0-19, 20-39 and 40-44. Empty
        // data gives 0 pieces and queues nothing.
        int count = (data.length + PIECE_SIZE - 1) / PIECE_SIZE;
        for (int i = 0; i < count; i++)
        {
            // The end index is capped at the data length, so only the last piece can be shorter
            // than 20 bytes.
            byte[] piece = Arrays.copyOfRange(data, i * PIECE_SIZE, Math.min(data.length, (i + 1) * PIECE_SIZE));
            this.operationQueue.add(new GattOperation(characteristic, piece, writeType,
                new CharacteristicWriteResult(cmd, i, count, serialNumber)));
        }
    }

    /**
     * Queues the bytes as a single write.
     */
    protected synchronized void writeBytes(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
        int cmd, String serialNumber)
    {
        BluetoothGattCharacteristic characteristic = this.findCharacteristic(serviceUuid, characteristicUuid);
        if (null == characteristic)
        {
            String msg = "failed to write bytes, no characteristic=" + BleUtils.formatUuid(characteristicUuid)
                + ", serial=" + serialNumber;
            this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Warning_Message, null, true));
            return;
        }
        // The data is not split; the result reports it as piece 0 of 1.
        this.operationQueue.add(new GattOperation(characteristic, data, writeType,
            new CharacteristicWriteResult(cmd, 0, 1, serialNumber)));
    }

    /**
     * Starts the next queued operation unless one is still waiting for its callback. Batch
     * notices met on the way are reported at once. A write that cannot start is reported as
     * failed.
     */
    protected synchronized void handleNextBluetoothGattEvent()
    {
        // Because a notice is only reached while nothing is in flight, ReadDone, EnableDone and
        // DisableDone fire only after every operation queued before them has called back or timed
        // out.
        while (null == this.currentOperation)
        {
            GattOperation operation = this.operationQueue.poll();
            if (null == operation)
            {
                return;
            }
            if (operation.isBatchNotice())
            {
                UUID serviceUuid = null == this.mDeviceGattService ? null : this.mDeviceGattService.getServiceUuid();
                this.postCharacteristicActionStateChange(operation.getAction(), serviceUuid, null);
                continue;
            }
            this.currentOperation = operation;
            // Once the timeout is armed, currentOperation is set, so the loop ends.
            if (this.execute(operation))
            {
                this.timeoutHandler.postDelayed(this.operationTimeout, OPERATION_TIMEOUT);
                continue;
            }
            // A start failure clears the slot and moves on to the next entry, so one bad operation
            // does not stall the queue. A failed read or notification change is only logged.
            this.currentOperation = null;
            BluetoothGattCharacteristic characteristic = operation.getCharacteristic();
            String msg = "failed to start " + operation.getAction() + ", characteristic="
                + BleUtils.formatUuid(characteristic.getUuid()) + ", status >>" + this.getCurrentStatus();
            this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Warning_Message, null, true));
            if (null != operation.getWriteResult())
            {
                // A failed write is reported with its result's success flag left untouched, so the
                // protocol handler still sees the piece answered.
                this.postCharacteristicWrite(characteristic.getService().getUuid(), characteristic.getUuid(),
                    operation.getData(), operation.getWriteResult());
            }
        }
    }

    /**
     * Data is dropped while no connection is attached.
     */
    public void callbackDeviceData(Object data)
    {
        if (null != this.gattClient)
        {
            this.gattClient.invokeCallback(data);
        }
    }

    protected void callbackConnectState(ConnectStateMapper state)
    {
        if (null != this.gattClient)
        {
            this.gattClient.setConnectState(this.mDeviceAddress, state);
        }
    }

    /**
     * Ends the link on the handler's own decision; no reconnect follows.
     */
    public void cancelDeviceConnected(DisconnectReason reason)
    {
        // The queue is cleared before disconnecting, so no queued operation starts on the link
        // being torn down.
        String msg = "cancel device connection, reason=" + reason + ", status >>" + this.getCurrentStatus();
        this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Operating_Msg, null, true));
        this.clearOperations();
        if (null != this.gattClient)
        {
            this.gattClient.disconnect();
        }
    }

    /**
     * Cancels the connection's own timeout, not the per-operation timeout kept in this class.
     */
    protected void cancelTaskTimeout()
    {
        if (null != this.gattClient)
        {
            this.gattClient.cancelTimeout();
        }
    }

    /**
     * Like the three forwarders below, this drops the result while no connection is attached.
     */
    protected void onSettingPushResults(String mac, String msgKey, boolean result, LSErrorCode code)
    {
        if (null != this.gattClient)
        {
            this.gattClient.onSettingPushResults(mac, msgKey, result, code);
        }
    }

    protected void onSettingPushResponse(String mac, String msgKey, Object response)
    {
        if (null != this.gattClient)
        {
            this.gattClient.onSettingPushResponse(mac, msgKey, response);
        }
    }

    public void onFilePushStateChanged(String mac, String msgKey, int state, int resultCode)
    {
        if (null != this.gattClient)
        {
            this.gattClient.onFilePushStateChanged(mac, msgKey, state, resultCode);
        }
    }

    public void onFilePushProgressChanged(String mac, String msgKey, int percent)
    {
        if (null != this.gattClient)
        {
            this.gattClient.onFilePushProgressChanged(mac, msgKey, percent);
        }
    }

    public void printLogMessage(LogEntry entry)
    {
        ProtocolLogger.print(entry.toString());
    }

    public LogEntry getGeneralLogInfo(String mac, String msg, LogType type, String name, boolean showTime)
    {
        return new LogEntry(ProtocolLogger.format(mac, msg, type, name, showTime));
    }

    /**
     * A line about the handler itself rather than the exchange, marked with its class.
     */
    protected LogEntry getSupperLogInfo(String mac, String msg, LogType type, String name, boolean showTime)
    {
        return this.getGeneralLogInfo(mac, this.getClass().getSimpleName() + ": " + msg, type, name, showTime);
    }

    /**
     * Finishes whatever operation is current; the callback is assumed to answer the read in
     * flight. A failed read is logged and not posted.
     */
    synchronized void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value, int status)
    {
        this.finishOperation();
        if (BluetoothGatt.GATT_SUCCESS == status)
        {
            this.postCharacteristicRead(characteristic.getService().getUuid(), characteristic.getUuid(), value);
        }
        else
        {
            String msg = "failed to read characteristic, status=" + status;
            this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Warning_Message,
                BleUtils.getCharacteristicName(characteristic.getUuid()), true));
        }
        this.handleNextBluetoothGattEvent();
    }

    synchronized void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status)
    {
        // The operation is null when it already timed out or was cleared. Then nothing is posted,
        // but the queue still moves on.
        GattOperation operation = this.finishOperation();
        if (null != operation && null != operation.getWriteResult())
        {
            // Only GATT_SUCCESS marks the piece as written; any other status marks it failed.
            operation.getWriteResult().setSuccess(BluetoothGatt.GATT_SUCCESS == status);
            this.postCharacteristicWrite(characteristic.getService().getUuid(), characteristic.getUuid(),
                operation.getData(), operation.getWriteResult());
        }
        this.handleNextBluetoothGattEvent();
    }

    synchronized void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status)
    {
        // Ends an enable or disable operation. A failed status is logged, and the batch still
        // continues to its done notice.
        this.finishOperation();
        if (BluetoothGatt.GATT_SUCCESS != status)
        {
            String msg = "failed to change notification, status=" + status;
            this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, LogType.Warning_Message,
                BleUtils.getCharacteristicName(descriptor.getCharacteristic().getUuid()), true));
        }
        this.handleNextBluetoothGattEvent();
    }

    /**
     * Not synchronized and does not touch the queue, so notifications pass through while an
     * operation is in flight.
     */
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value)
    {
        this.postCharacteristicChange(characteristic.getService().getUuid(), characteristic.getUuid(), value);
    }

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
    {
        this.postMtuChanged(gatt, mtu, status);
    }

    /**
     * Does nothing when the slot is already empty, for example after a late callback has finished
     * the operation.
     */
    private synchronized void onOperationTimeout()
    {
        GattOperation operation = this.finishOperation();
        if (null != operation)
        {
            this.postGattOperationTimeout(operation.getAction(), operation);
            this.handleNextBluetoothGattEvent();
        }
    }

    private synchronized void clearOperations()
    {
        this.operationQueue.clear();
        this.finishOperation();
    }

    /**
     * Not synchronized itself; each caller holds the lock. Cancelling the timer here ensures a
     * timeout never fires for an operation that has already finished.
     */
    private GattOperation finishOperation()
    {
        this.timeoutHandler.removeCallbacks(this.operationTimeout);
        GattOperation operation = this.currentOperation;
        this.currentOperation = null;
        return operation;
    }

    /**
     * A null uuids list selects every notifying or indicating characteristic in scope. Names are
     * compared in the short form that BleUtils.formatUuid produces, ignoring case.
     */
    private synchronized void queueNotificationChanges(List<String> uuids, Collection<?> scope, boolean enable)
    {
        for (BluetoothGattCharacteristic characteristic : notifyCharacteristics(scope))
        {
            if (null == uuids || containsIgnoreCase(uuids, BleUtils.formatUuid(characteristic.getUuid())))
            {
                this.operationQueue.add(new GattOperation(enable ? CharacteristicAction.EnableCharacteristic
                    : CharacteristicAction.DisableCharacteristic, characteristic));
            }
        }
        this.operationQueue.add(new GattOperation(enable ? CharacteristicAction.EnableDone
            : CharacteristicAction.DisableDone, null));
        this.handleNextBluetoothGattEvent();
    }

    /**
     * Returns false when there is no gatt or the stack refuses to start. Batch notices never reach
     * here, so the default branch only handles enable and disable.
     */
    private boolean execute(GattOperation operation)
    {
        BluetoothGatt gatt = null == this.gattClient ? null : this.gattClient.getGatt();
        if (null == gatt)
        {
            return false;
        }
        BluetoothGattCharacteristic characteristic = operation.getCharacteristic();
        switch (operation.getAction())
        {
            case ReadCharacteristic:
                return gatt.readCharacteristic(characteristic);
            case WriteCharacteristic:
                CharacteristicWriteResult result = operation.getWriteResult();
                // Logs either the full bytes or only their count, as the subclass chooses for this
                // piece.
                String data = this.isEnableLogUpgradeFileAllData(characteristic.getUuid(), result.getIndex(),
                    operation.getData()) ? ByteUtils.toDebugString(operation.getData())
                    : operation.getData().length + " bytes";
                // cmd is shown as four hex digits, for example 26 becomes 001A. The piece index is
                // zero-based, so the first of three pieces shows 0/3.
                String msg = "write cmd=" + String.format("%04X", result.getCmd()) + ", piece=" + result.getIndex()
                    + "/" + result.getCount() + ", data=" + data;
                LogType type = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE == operation.getWriteType()
                    ? LogType.Write_No_Response : LogType.Write_Response;
                this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, msg, type,
                    BleUtils.getCharacteristicName(characteristic.getUuid()), false));
                // The write type and value are set on the characteristic just before writing,
                // because several queued writes can share one characteristic object.
                characteristic.setWriteType(operation.getWriteType());
                characteristic.setValue(operation.getData());
                return gatt.writeCharacteristic(characteristic);
            default:
                boolean enable = CharacteristicAction.EnableCharacteristic == operation.getAction();
                // Failing to route notifications locally is only logged, and the descriptor write
                // is still tried.
                if (!gatt.setCharacteristicNotification(characteristic, enable))
                {
                    String warning = "notification not set locally, enable=" + enable;
                    this.printLogMessage(this.getGeneralLogInfo(this.mDeviceAddress, warning, LogType.Warning_Message,
                        BleUtils.getCharacteristicName(characteristic.getUuid()), true));
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (null == descriptor)
                {
                    // A characteristic without the configuration descriptor fails to start;
                    // handleNextBluetoothGattEvent logs it and moves on.
                    return false;
                }
                if (!enable)
                {
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
                else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
                else
                {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                return gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Services are compared by UUID text, ignoring case. Every service with that UUID is returned,
     * in list order.
     */
    private List<BluetoothGattService> findServices(String serviceUuid)
    {
        List<BluetoothGattService> list = new ArrayList<>();
        if (null != this.mDeviceGattService)
        {
            for (BluetoothGattService service : this.mDeviceGattService.getGattServices())
            {
                if (service.getUuid().toString().equalsIgnoreCase(serviceUuid))
                {
                    list.add(service);
                }
            }
        }
        return list;
    }

    /**
     * Uses the first service whose UUID is equal and returns its characteristic or null, without
     * looking at later services with the same UUID.
     */
    private BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid)
    {
        if (null == this.mDeviceGattService)
        {
            return null;
        }
        for (BluetoothGattService service : this.mDeviceGattService.getGattServices())
        {
            if (service.getUuid().equals(serviceUuid))
            {
                return service.getCharacteristic(characteristicUuid);
            }
        }
        return null;
    }

    private List<BluetoothGattCharacteristic> allCharacteristics()
    {
        List<BluetoothGattCharacteristic> list = new ArrayList<>();
        if (null != this.mDeviceGattService)
        {
            for (BluetoothGattService service : this.mDeviceGattService.getGattServices())
            {
                list.addAll(service.getCharacteristics());
            }
        }
        return list;
    }

    /**
     * The scope holds services or characteristics; services count with all their characteristics.
     */
    private static List<BluetoothGattCharacteristic> notifyCharacteristics(Collection<?> scope)
    {
        // Items that are neither services nor characteristics are skipped. Only characteristics
        // with notify or indicate properties are kept, in scope order.
        List<BluetoothGattCharacteristic> list = new ArrayList<>();
        for (Object item : scope)
        {
            List<BluetoothGattCharacteristic> candidates = new ArrayList<>();
            if (item instanceof BluetoothGattService)
            {
                candidates.addAll(((BluetoothGattService) item).getCharacteristics());
            }
            else if (item instanceof BluetoothGattCharacteristic)
            {
                candidates.add((BluetoothGattCharacteristic) item);
            }
            for (BluetoothGattCharacteristic characteristic : candidates)
            {
                if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0)
                {
                    list.add(characteristic);
                }
            }
        }
        return list;
    }

    private static boolean containsIgnoreCase(List<String> values, String value)
    {
        for (String item : values)
        {
            if (item.equalsIgnoreCase(value))
            {
                return true;
            }
        }
        return false;
    }
}
