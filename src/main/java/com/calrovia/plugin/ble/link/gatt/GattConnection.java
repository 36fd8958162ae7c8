/*
 * Manages one BLE device link. It resolves the BluetoothDevice, runs delayed reconnect and timeout
 * tasks on its own HandlerThread, and tracks connection state and the retry count. Once services
 * are known, startWorker builds an IBGattHandler for the connect mode and hands the link to it,
 * and connectWithMode can swap that handler later. onGattStateChanged turns a Disconnected state
 * into either an incremented reconnectCount plus retryConnect, or notifyConnectionLost when
 * shouldReconnect refuses. disconnect marks a user cancel, closes the GATT and quits the worker
 * thread, and after that shouldReconnect always refuses.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.link.GattConnectionManager;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.utils.BleUtils;

/**
 * The four push callbacks below relay to the listener last stored by sendPushMessage, tagged with
 * this connection's MAC.
 */
public final class GattConnection extends BaseGattConnection implements GattPushListener, GattEventListener
{

    /**
     * @describe MAC
     */
    protected String deviceMac;
    /**
     * @describe ：Worker对象
     */
    protected IBGattHandler gattHandler;
    /**
     * @describe GATT
     */
    private BluetoothGatt gatt;
    /**
     * @describe 连接状态
     */
    private ConnectStateMapper connectState;
    /**
     * @describe BluetoothDevice
     */
    private BluetoothDevice bluetoothDevice;
    private Context context;
    //用于执行后台异步任务
    private HandlerThread workerThread;
    //用于数据处理,交互
    private Handler workerHandler;
    /**
     * Created with defaults in the constructor. It supplies the retry delay and the answer for
     * needsGattRefresh.
     */
    private GattClientConfig config;
    //服务信息
    private ConnectionServiceInfo serviceInfo;
    //Gatt对应的回调
    private BluetoothGattCallback gattCallback;
    //断开的状态
    private DisconnectReason disconnectReason;
    private DeviceInfo deviceInfo;
    //Gatt刷新标志
    private boolean refreshGatt;
    /**
     * Replaced by connectWithMode and retryConnect. Each notification to it is skipped while it is
     * null.
     */
    private ConnectionStateListener stateListener;
    //数据推送监听
    private GattPushListener pushListener;
    //用户主动断开连接
    private boolean userCancelled;
    //Gatt连接已取消
    private boolean connectCancelled;
    /**
     * @describe 连接模式
     */
    ConnectMode connectMode;

    /**
     * @describe 重连次数
     */
    int reconnectCount;

    public GattConnection(final Context context, final DeviceInfo advertisementData, final ConnectMode mode)
    {
        this.deviceInfo = advertisementData;
        // The MAC is upper-cased once here, so the thread name, the logs and every device lookup
        // use one form, e.g. aa:bb:cc:dd:ee:ff becomes AA:BB:CC:DD:EE:FF.
        this.deviceMac = advertisementData.getDeviceMac().toUpperCase();
        this.context = context;
        // Each connection gets its own thread, named e.g. WorkerHandler[AA:BB:CC:DD:EE:FF]. It is
        // started before getLooper, which yields no looper for a thread that is not running.
        this.workerThread = new HandlerThread("WorkerHandler" + "[" + this.deviceMac + "]");
        this.workerThread.start();
        this.workerHandler = new WorkerHandler(this, this.workerThread.getLooper());
        this.workerThread.setPriority(Thread.MAX_PRIORITY);
        this.connectMode = mode;
        this.reconnectCount = 0;
        this.config = new GattClientConfig();
        this.gattHandler = null;
        // Starts false even though the config defaults to true. Only setRefreshGatt changes this
        // field.
        this.refreshGatt = false;
        this.gatt = null;
        this.disconnectReason = DisconnectReason.Unknown;
        this.connectState = ConnectStateMapper.Unknown;
        // The device is looked up in turn from the manager's known devices, then its cache, then
        // getRemoteDevice for the MAC, and the first non-null result is kept.
        this.bluetoothDevice = GattConnectionManager.getInstance().findDevice(this.deviceMac);
        if (null == this.bluetoothDevice)
        {
            this.bluetoothDevice = GattConnectionManager.getInstance().findCachedDevice(this.deviceMac);
        }
        if (null == this.bluetoothDevice)
        {
            this.bluetoothDevice = GattConnectionManager.getInstance().getRemoteDevice(this.deviceMac);
        }
    }

    /**
     * @describe 拦截判断当前是否需要重连
     * @param reconnectCount 缓存的连接次数
     * @param from 触发源标示
     * @return 是否需要重试
     */
    boolean shouldReconnect(final int reconnectCount, final String from)
    {
        final boolean bluetoothEnable = GattConnectionManager.getInstance().isBluetoothEnabled();
        // With no handler and no user cancel, a retry is allowed while the count is under three
        // (0, 1 and 2 pass, 3 fails). With a handler, its getReconnectPermission decides. A user
        // cancel refuses in both cases, and Bluetooth must be enabled as well.
        final boolean isReconnect = (null == this.gattHandler && !this.isUserCancelled() ? (reconnectCount < 3) :
            ((null != this.gattHandler && !this.isUserCancelled() && this.gattHandler.getReconnectPermission
                (reconnectCount)) ? true : false)) && GattConnectionManager.getInstance().isBluetoothEnabled();
        if (!isReconnect)
        {
            //不再重连
            final String info = "#OnReconnectFails=" + this.deviceMac + ", count=" + this.reconnectCount +
                "[userCancel=" + this.isUserCancelled() + "]" + ", tag=" + from + ", BT=" + bluetoothEnable;
            this.printLogMessage(this.getSupperLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
        }
        return isReconnect;
    }

    /**
     * @describe 当前连接状态。
     */
    public ConnectStateMapper getConnectionState()
    {
        return this.connectState;
    }

    /**
     * @describe 发起延迟任务
     */
    public void postTimeout(final int timeout)
    {
        if (null != this.workerHandler)
        {
            // Removing the old task first keeps a single pending timeout, so each call restarts
            // the countdown instead of stacking tasks. If it fires, TimeoutTask reports the link
            // lost.
            this.workerHandler.removeCallbacks(this.timeoutTask);
            this.workerHandler.postDelayed(this.timeoutTask, timeout);
        }
    }

    /**
     * @describe 设置Gatt回调
     */
    public void setGattCallback(BluetoothGattCallback gattCallback)
    {
        this.gattCallback = gattCallback;
    }

    /**
     * @describe 发送指令，失败后有回调
     */
    public void sendPushMessage(final PushMessage message, final GattPushListener listener)
    {
        // A null message returns before the listener is replaced, so the previous listener keeps
        // receiving push callbacks.
        if (message == null)
        {
            //数据异常
            return;
        }
        this.pushListener = listener;
        final String simpleName = null != this.gattHandler ? this.gattHandler.getClass().getSimpleName() : "NULL";
        // A message is sent only in the ConnectSuccess state with a handler present. Otherwise it
        // is logged and dropped, and the listener gets no callback, although it was already stored
        // above.
        if (this.connectState == ConnectStateMapper.ConnectSuccess && null != this.gattHandler)
        {
            this.gattHandler.postPushMessage(message);
        }
        else
        {
            //也存在无worker情况。
            final String info = "failed to send push msg to device=" + this.deviceMac + "[" + simpleName + "]" +
                ", not connect=" + this.connectState;
            this.printLogMessage(this.getGeneralLogInfo(null, info, LogType.Warning_Message, null, true));

        }
    }

    /**
     * @describe 动态更新Worker
     */
    public void connectWithMode(final ConnectMode mode, final ConnectionStateListener stateChangedListener)
    {
        final String info = "update connect mode=" + this.connectMode + ", to=" + mode;
        this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
        this.stateListener = stateChangedListener;
        this.connectMode = mode;
        // The new listener hears Connecting before the handler is rebuilt.
        this.setConnectState(this.deviceMac, ConnectStateMapper.Connecting);
        //基于新的连接模式。强制更新
        this.gattHandler = this.createGattHandler(this.connectMode, this.deviceMac, this.serviceInfo);
        // When the mode has no matching handler, the link ends through disconnect, and the
        // user-cancel flag that sets blocks later retries.
        if (null == this.gattHandler)
        {
            final String info2 = "failed to create connection worker,undefined:" + this.deviceMac;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info2, LogType.Warning_Message, null, true));
            this.disconnect();
            return;
        }
        // This reads the service info stored by startWorker, so startWorker has to run before this
        // method.
        final String info2 = "mainService=" + BleUtils.format(this.serviceInfo.getMainService())
            + "; " + "cls=" + this.gattHandler.getClass().getSimpleName();
        this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info2, LogType.Warning_Message, null, true));
        this.gattHandler.init(context, workerHandler, this);
        this.gattHandler.onConnected(this, this.serviceInfo, this.reconnectCount);
    }

    public void cancelGattConnection(final DisconnectReason reason)
    {
        // A Close reason closes the GATT every time, even after the guard below has fired. The
        // guard only stops a second disconnectGatt call.
        if (DisconnectReason.Close == reason)
        {
            GattConnector.getInstance().closeGatt(this.deviceMac, this.gatt, false);
        }
        if (this.connectCancelled)
        {// 避免重复调用
            return;
        }
        this.printLogMessage(this.getPrintLogInfo("cancel gatt connection with status =" + reason, 3));
        // onGattStateChanged clears this flag on ConnectSuccess, so each successful link can be
        // disconnected once.
        this.connectCancelled = true;
        GattConnector.getInstance().disconnectGatt(this.gatt, this.deviceMac, false);
    }

    public void retryConnect(final ConnectionStateListener stateChangedListener)
    {
        this.stateListener = stateChangedListener;
        this.disconnectReason = DisconnectReason.Unknown;
        // A zero count connects at once, and any other count waits reconnectTime (5000 by default)
        // on the worker thread. onGattStateChanged and onConnectionFailed raise the count before
        // calling here, so their retries always take the delayed path, where ReconnectTask checks
        // again.
        if (0 == this.reconnectCount)
        {
            //尝试进行原地重连操作。
            GattConnector.getInstance().connect(this.deviceMac, this);
        }
        else
        {
            //延迟重连
            final long reconnectTime = this.config.getReconnectTime();
            this.workerHandler.removeCallbacks(this.reconnectTask);
            this.workerHandler.postDelayed(this.reconnectTask, reconnectTime);
        }
    }

    public void invokeCallback(Object dataObject)
    {
        // The listener gets the MAC run through BleUtils.format. With no listener, the data is
        // only logged.
        if (null != this.stateListener)
        {
            final String deviceId = BleUtils.format(this.deviceMac);
            this.stateListener.onCallbackData(deviceId, this, dataObject);
        }
        else
        {
            //数据丢失了。
            final String info = "failed to invoked methods of callbackData,no listener." + dataObject;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
        }
    }

    /**
     * @describe 执行Worker处理
     */
    public void startWorker(final String deviceMac, final BluetoothGatt gatt, final ConnectionServiceInfo serviceInfo)
    {
        // The service info is stored before the handler is built, so connectWithMode can reuse it.
        this.serviceInfo = serviceInfo;
        this.gattHandler = this.createGattHandler(this.connectMode, deviceMac, serviceInfo);
        if (null == this.gattHandler)
        {
            //无法根据服务信息创建对应的Worker。
            final String info = "failed to create connection worker,undefined:" + deviceMac;
            this.printLogMessage(this.getGeneralLogInfo(deviceMac, info, LogType.Warning_Message, null, true));
            // In Pair mode the link stays open without a handler. Every other mode disconnects,
            // which also blocks further retries.
            if (ConnectMode.Pair == this.connectMode)
            {
                //配对情况下，暂不断开。
                return;
            }
            this.disconnect();
            return;
        }
        final String info = "mainService=" + BleUtils.format(serviceInfo.getMainService()) + "; " + "cls=" +
            this.gattHandler.getClass().getSimpleName() + "; " + "adv=" + this.deviceInfo.getAdvertisementData();
        this.printLogMessage(this.getGeneralLogInfo(deviceMac, info, LogType.Warning_Message, null, true));
        // init runs before onConnected and gives the handler the context, the worker Handler and
        // this connection. onConnected also receives the retry count so far.
        this.gattHandler.init(context, workerHandler, this);
        this.gattHandler.onConnected(this, serviceInfo, this.reconnectCount);
    }

    public void onGattStateChanged(String deviceMac, BluetoothGatt gatt, ConnectStateMapper state)
    {
        // The GATT is stored for every state, so cancelGattConnection and getGatt act on the
        // latest object.
        this.gatt = gatt;
        if (ConnectStateMapper.ConnectSuccess == state)
        {
            this.connectCancelled = false;
        }
        // Listeners are told first, subject to the masking in setConnectState, and only then is
        // the reconnect decision made.
        this.setConnectState(deviceMac, state);
        if (ConnectStateMapper.Disconnected == state)
        {
            // The reason is Abnormal unless the user asked to disconnect, in which case it becomes
            // Request and shouldReconnect will refuse.
            this.disconnectReason = DisconnectReason.Abnormal;
            if (this.isUserCancelled())
            {
                this.disconnectReason = DisconnectReason.Request;
            }
            this.connectCancelled = true;
            // Without a handler, the retry check comes first. With one, the handler hears
            // onDisconnect before the check, so it learns the reason even when no retry follows.
            if (null == this.gattHandler)
            {
                if (!this.shouldReconnect(this.reconnectCount, "onStateChanged"))
                {
                    this.notifyConnectionLost();
                    return;
                }
                this.reconnectCount++;
                final String info = "send connection request again without worker=[" +
                    this.deviceMac + "]; " + "count=" + this.reconnectCount;
                this.printLogMessage(this.getSupperLogInfo(this.deviceMac, info, LogType.Reconnect_Message,
                    null, true));
            }
            else
            {
                //先回调，再判定操作
                this.gattHandler.onDisconnect(this.disconnectReason);
                //然后过滤之
                if (this.shouldReconnect(this.reconnectCount, "onStateChanged"))
                {
                    this.reconnectCount++;
                }
                else
                {
                    this.notifyConnectionLost();
                    return;
                }
            }
            //重新连接
            this.retryConnect(this.stateListener);
        }
    }

    /**
     * @describe 此处要进行屏蔽。判定是否存在需要任务
     */
    public void setConnectState(final String deviceMac, final ConnectStateMapper state)
    {
        // A repeated Disconnected is only traced: the state stays unchanged and the listener is
        // not called again.
        if (this.connectState == ConnectStateMapper.Disconnected && state == ConnectStateMapper.Disconnected)
        {
            String traceInfo = ">> onStateChanged=" + state + ", currentState=" + this.connectState +
                ", " + "forDevice=" + this.deviceMac;
            this.printLogMessage(this.getPrintLogInfo(traceInfo, 1));
            return;
        }
        // Disconnected while Unknown or Connecting is stored, but hidden from the listener as long
        // as a retry is still allowed. Once shouldReconnect refuses, it falls through and is
        // reported. Example: without a handler, count 1 is masked, while count 3 is reported.
        if (state == ConnectStateMapper.Disconnected && (this.connectState == ConnectStateMapper.Unknown ||
            this.connectState == ConnectStateMapper.Connecting))
        {
            //屏蔽
            this.connectState = state;
            if (this.shouldReconnect(this.reconnectCount, "#OnStateChangedCallback"))
            {
                final String info = "#OnStateChanged.Masking = " + state + ",count=" + this.reconnectCount;
                this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info, LogType.Warning_Message, null,
                    true));
                return;
            }
        }
        this.connectState = state;
        String deviceId = null;
        if (null != deviceMac)
        {
            // The listener gets the upper-cased MAC with no colons, e.g. aa:bb:cc:dd:ee:ff gives
            // AABBCCDDEEFF. A null MAC gives a null id.
            deviceId = deviceMac.toUpperCase().replace(":", "");
        }
        if (null != this.stateListener)
        {
            this.stateListener.onConnectStateChanged(deviceId, state, this);
        }
    }

    /**
     * This sets only this connection's flag. needsGattRefresh reads the config instead.
     */
    public void setRefreshGatt(final boolean refreshGatt)
    {
        this.refreshGatt = refreshGatt;
    }

    /**
     * Removing the pending TimeoutTask stops it from reporting the link lost.
     */
    public void cancelTimeout()
    {
        if (null != this.workerHandler)
        {
            this.workerHandler.removeCallbacks(this.timeoutTask);
        }
    }

    public boolean isFirmwareUpdating()
    {
        if (null != this.gattHandler)
        {
            return this.gattHandler.isFirmwareUpdating();
        }
        return false;
    }

    /**
     * Each failed attempt is counted, so the retry always goes through the delayed task.
     */
    public void onConnectionFailed()
    {
        this.reconnectCount++;
        final String info = "onConnectionFailed," + "device=" + this.deviceMac + ", count=" + this.reconnectCount;
        this.printLogMessage(this.getGeneralLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
        this.retryConnect(this.stateListener);
    }

    /**
     * 主动断开连接并释放Worker
     */
    public void disconnect()
    {
        // The user-cancel flag is set first, so the Disconnected state below is not masked, and
        // any later drop is recorded as Request with no retry.
        this.userCancelled = true;
        this.disconnectReason = DisconnectReason.Request;
        this.setConnectState(this.deviceMac, ConnectStateMapper.Disconnected);
        // Close makes cancelGattConnection close the GATT even if it was already cancelled.
        this.cancelGattConnection(DisconnectReason.Close);
        // This comes last: pending tasks are removed and the worker thread is quit.
        this.clearWorker();
    }

    /**
     * @describe 重置全部回调。
     */
    public void clearWorker()
    {
        String name = this.getClass().getSimpleName();
        try
        {
            if (null != this.workerHandler)
            {
                this.workerHandler.removeCallbacks(this.reconnectTask);
                this.workerHandler.removeCallbacks(this.timeoutTask);
            }
            if (null != this.workerThread)
            {
                final String info = "clear worker:" + name + "[" + this.deviceMac + "]";
                this.printLogMessage(this.getSupperLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
                // quitSafely lets messages already due run and discards later ones. This class
                // never restarts the thread, so its Handler runs nothing further.
                this.workerThread.quitSafely();
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and logged, not rethrown.
            e.printStackTrace();
            final String info = "failed to clear handler,has exception:" + name;
            this.printLogMessage(this.getSupperLogInfo(this.deviceMac, info, LogType.Warning_Message, null, true));
        }
    }

    /**
     * 返回重试次数
     */
    public int getReconnectCount()
    {
        return this.reconnectCount;
    }

    /**
     * Used on refused retries, reconnect-task refusal and timeout. Nothing happens without a
     * listener.
     */
    public void notifyConnectionLost()
    {
        if (null != this.stateListener)
        {
            this.stateListener.onConnectionLost(this.deviceMac, this);
        }
    }

    public GattClientConfig getConfig()
    {
        return config;
    }

    public boolean isRefreshGatt()
    {
        return refreshGatt;
    }

    public String getMac()
    {
        return deviceMac;
    }

    public boolean isUserCancelled()
    {
        return userCancelled;
    }

    public IBGattHandler getGattHandler()
    {
        return gattHandler;
    }

    public BluetoothDevice getBluetoothDevice()
    {
        return bluetoothDevice;
    }

    public BluetoothGattCallback getGattCallback()
    {
        return gattCallback;
    }

    /**
     * @describe 延迟重连任务
     */
    private Runnable reconnectTask = new ReconnectTask(this);
    /**
     * @describe 任务超时的检测
     */
    private Runnable timeoutTask = new TimeoutTask(this);

    /**
     * Relays with this connection's MAC, not the one passed in. With no stored listener, the event
     * is dropped.
     */
    @Override
    public void onFilePushProgressChanged(final String deviceMac, final String fileId, final int percent)
    {
        if (null != this.pushListener)
        {
            this.pushListener.onFilePushProgressChanged(this.deviceMac, fileId, percent);
        }
    }

    @Override
    public void onFilePushStateChanged(final String deviceMac, final String fileId, final int state,
        final int resultCode)
    {
        // The listener hears the state first, then the handler is asked for the next file.
        if (null != this.pushListener)
        {
            this.pushListener.onFilePushStateChanged(this.deviceMac, fileId, state, resultCode);
        }
        if (null != this.gattHandler)
        {
            this.gattHandler.syncNextFile(fileId);
        }
    }

    @Override
    public void onSettingPushResponse(String deviceMac, String settingName, Object object)
    {
        if (null != this.pushListener)
        {
            this.pushListener.onSettingPushResponse(this.deviceMac, settingName, object);
        }
    }

    @Override
    public void onSettingPushResults(String deviceMac, String settingName, boolean result, LSErrorCode code)
    {
        if (null != this.pushListener)
        {
            this.pushListener.onSettingPushResults(this.deviceMac, settingName, result, code);
        }
    }

    public ConnectMode getConnectMode()
    {
        return connectMode;
    }

    /**
     * The answer comes from the config (true by default), not from the refreshGatt field.
     */
    public boolean needsGattRefresh()
    {
        if (null != this.config)
        {
            return this.config.isRefreshGatt();
        }
        return false;
    }

    public String getDeviceMac()
    {
        return deviceMac;
    }

    public BluetoothGatt getGatt()
    {
        return gatt;
    }

    /**
     * @Description: 设备对象无效或Gatt回调缺失
     */
    public boolean isDeviceMissing()
    {
        // Missing means no device, a device with an empty address, or no callback set through
        // setGattCallback.
        if (null == this.bluetoothDevice || TextUtils.isEmpty(this.bluetoothDevice.getAddress()))
        {
            return true;
        }
        return null == this.gattCallback;
    }

    public DeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }
}
