package com.calrovia.plugin.ble.device.logic.push;

import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSyncSetting;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The settings waiting to be pushed to one device, sent one at a time: the next goes out when the
 * current one's result is in, or after 15 s without one (file transfers time out by themselves).
 * Listeners hear the results on the main thread.
 */
public class PushLogic {

    private static final int SETTING_TIMEOUT = 15 * 1000;

    final String deviceMac;
    final LinkedList<PushSettingCmd> pendingCmds = new LinkedList<>();
    PushSettingCmd currentCmd;
    OnSettingListener currentListener;
    /**
     * Timeouts run here on the main thread until setHandler swaps in the worker's handler.
     * mainHandler always carries listener calls to the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * There is one shared Runnable, so removeCallbacks cancels exactly the current timeout.
     */
    private final Runnable timeoutTask = new SettingTimeoutRunnable(this);

    PushLogic(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Timeouts run on the device's worker thread.
     */
    synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void addSettingCmd(PushSettingCmd cmd) {
        pendingCmds.add(cmd);
        // Sending starts only when nothing is in flight. Otherwise the command waits behind the
        // current one.
        if (currentCmd == null) {
            processNextCmd();
        }
    }

    synchronized void processNextCmd() {
        // peek leaves the command in the queue as its head until removeSettingCmd takes it out.
        // releasePending relies on that to spare it.
        currentCmd = pendingCmds.peek();
        currentListener = currentCmd == null ? null : currentCmd.getListener();
        if (currentCmd == null) {
            return;
        }
        // An unconnected device fails the command at once, and finish then moves on. A dead link
        // therefore empties the queue one failure at a time.
        if (currentCmd.getGattClient().getConnectionState() != ConnectStateMapper.ConnectSuccess) {
            finish(currentCmd, false, LSErrorCode.DeviceNotConnected);
            return;
        }
        // File transfers get no 15 s timeout. Their final state arrives through
        // onFilePushStateChanged instead.
        if (!(currentCmd.getSetting() instanceof ATFileSyncSetting)) {
            handler.postDelayed(timeoutTask, SETTING_TIMEOUT);
        }
        currentCmd.getGattClient().sendPushMessage(new PushMessage((LSDeviceSyncSetting) currentCmd.getSetting()),
                PushManager.getInstance().getPushCallback(deviceMac));
    }

    synchronized void removeSettingCmd(PushSettingCmd cmd) {
        pendingCmds.remove(cmd);
        if (cmd == currentCmd) {
            handler.removeCallbacks(timeoutTask);
            currentCmd = null;
            currentListener = null;
        }
    }

    /**
     * The result of the push with this key, if it is the current one: reported, then the next
     * setting goes out.
     */
    synchronized void onResult(String msgKey, boolean success, LSErrorCode code) {
        // A result for any other key is stale and ignored, so a late answer cannot finish the next
        // command.
        if (currentCmd != null && msgKey != null && msgKey.equals(keyOf(currentCmd))) {
            finish(currentCmd, success, code);
        }
    }

    /**
     * What the device answered to the current push, e.g. to a read.
     */
    synchronized void onResponse(String msgKey, final Object response) {
        final OnSettingListener listener = currentListener;
        // A null key is taken as a response to the current push.
        if (listener != null && (msgKey == null || msgKey.equals(keyOf(currentCmd)))) {
            // The listener is captured now, so a later change of command does not redirect this
            // response.
            mainHandler.post(() -> listener.onDataUpdate(response));
        }
    }

    /**
     * The push with this key is over; its result has been reported already.
     */
    public synchronized void finishMessage(String msgKey) {
        if (currentCmd != null && msgKey != null && msgKey.equals(keyOf(currentCmd))) {
            removeSettingCmd(currentCmd);
            processNextCmd();
        }
    }

    /**
     * Fails the settings not sent yet; the one in flight still gets its result.
     */
    public synchronized void releasePending() {
        // The current command has already been sent, so it is kept, and its own result still comes
        // through onResult.
        List<PushSettingCmd> released = new ArrayList<>(pendingCmds);
        released.remove(currentCmd);
        pendingCmds.removeAll(released);
        for (PushSettingCmd cmd : released) {
            report(cmd.getListener(), false, LSErrorCode.DeviceNotConnected);
        }
    }

    /**
     * Forgets every setting, sent or not, without reporting.
     */
    synchronized void clear() {
        // The timeout is cancelled first so it cannot fire against a cleared queue.
        handler.removeCallbacks(timeoutTask);
        pendingCmds.clear();
        currentCmd = null;
        currentListener = null;
    }

    void printLogMessage(String message) {
        ProtocolLogger.print(message);
    }

    String getGeneralLogInfo(String mac, String msg, LogType type, String name, boolean showTime) {
        return ProtocolLogger.format(mac, msg, type, name, showTime);
    }

    private void finish(PushSettingCmd cmd, boolean success, LSErrorCode code) {
        // The report is posted before moving on, so the listener hears this result before anything
        // about the next command.
        report(cmd.getListener(), success, code);
        removeSettingCmd(cmd);
        processNextCmd();
    }

    private void report(final OnSettingListener listener, final boolean success, final LSErrorCode code) {
        // A null listener only skips the report. The queue still moves on.
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (success) {
                listener.onSuccess(deviceMac);
            } else {
                listener.onFailure(code.getCode());
            }
        });
    }

    private static String keyOf(PushSettingCmd cmd) {
        // This is the key the setting gives itself, so a result must carry that same key to be
        // matched.
        return ((LSDeviceSyncSetting) cmd.getSetting()).getMsgKey();
    }
}
