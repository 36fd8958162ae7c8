package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileRespState;

/**
 * Ends a file transfer whose last command the tracker did not answer in time: it counts as a busy
 * tracker.
 */
class TimeoutTask implements Runnable {

    private final A5FileSync owner;

    TimeoutTask(A5FileSync owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Built as if the tracker had answered an app cancel with SystemBusy, so the timeout goes
        // through the owner's usual completion handler.
        ATFileCompleted completed = new ATFileCompleted(ATFileCmd.AppCancel);
        completed.setState(ATFileRespState.SystemBusy);
        owner.handleFileCompleted(completed);
    }
}
