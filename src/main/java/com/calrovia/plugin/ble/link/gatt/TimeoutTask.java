/*
 * Fires when a delay posted by GattConnection.postTimeout is not cancelled in time. It tells any
 * current handler its request is cancelled, logs the MAC, count, mode and handler class, then
 * reports the link lost.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.log.LogType;

class TimeoutTask implements Runnable
{
    final GattConnection connection;

    TimeoutTask(GattConnection connection1)
    {
        this.connection = connection1;
    }

    @Override
    public void run()
    {
        final String simpleName =
            null != this.connection.gattHandler ? this.connection.gattHandler.getClass().getSimpleName() : "NULL";
        if (null != this.connection.gattHandler)
        {
            //告知，请求已经取消
            this.connection.gattHandler.onCancel(1);
        }
        final String info = "task timeout=[" + this.connection.deviceMac + "]" + ", count=" + this.connection.
            reconnectCount + ", connectMode=" + this.connection.connectMode + ", cls=" + simpleName;
        this.connection.printLogMessage(this.connection.getSupperLogInfo(this.connection.deviceMac, info, LogType
            .Operating_Msg, null, true));
        // The task neither disconnects nor retries on its own.
        this.connection.notifyConnectionLost();
    }
}
