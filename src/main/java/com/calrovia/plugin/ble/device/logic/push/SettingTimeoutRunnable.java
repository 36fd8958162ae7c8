/*
 * Fires when the current setting command has not completed in time. It logs a warning, fails that
 * command's listener with SettingTimeout, then removes the command and advances the PushLogic
 * queue.
 */
package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.link.log.LogType;

/**
 * 数据设置命令超时
 */
class SettingTimeoutRunnable implements Runnable {

    final PushLogic pushLogic;

    SettingTimeoutRunnable(PushLogic pushLogic) {
        this.pushLogic = pushLogic;
    }

    @Override
    public void run() {
        // With an empty queue or no current command, a late timeout does nothing.
        if (pushLogic.pendingCmds != null && !pushLogic.pendingCmds.isEmpty() && pushLogic.currentCmd != null) {
            String message = "setting cmd timeout >> " + pushLogic.currentCmd.toString();
            pushLogic.printLogMessage(pushLogic.getGeneralLogInfo(pushLogic.deviceMac, message, LogType.Warning_Message, null, true));

            // The failure goes out only while the command's listener is still the active one, so
            // an already-answered command is not failed twice.
            if (pushLogic.currentCmd.getListener() != null && pushLogic.currentCmd.getListener().equals(pushLogic.currentListener)) {
                pushLogic.currentCmd.getListener().onFailure(LSErrorCode.SettingTimeout.getCode());
            }
            pushLogic.removeSettingCmd(pushLogic.currentCmd);
            pushLogic.processNextCmd();
        }
    }
}
