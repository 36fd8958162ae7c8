/*
 * Runs on the connection's worker thread after the reconnect delay and checks shouldReconnect
 * again, because a user cancel, Bluetooth turning off or the handler's permission may have changed
 * during the wait. A refusal cancels the handler's request and reports the link lost. Otherwise it
 * asks GattConnector to connect again without changing the count.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.log.LogType;

class ReconnectTask implements Runnable
{
    final GattConnection connection;

    ReconnectTask(GattConnection connection)
    {
        this.connection = connection;
    }

    @Override
    public void run()
    {
        //进行重试
        final String simpleName = null != this.connection.gattHandler ? this.connection.gattHandler.getClass().getSimpleName() : "NULL";
        // 此处只处理不合符条件的监测
        if (!this.connection.shouldReconnect(this.connection.reconnectCount, "taskRunnable"))
        {
            if (null != this.connection.gattHandler)
            {
                this.connection.gattHandler.onCancel(1);
            }
            //任务结束。
            this.connection.notifyConnectionLost();
            return;
        }
        //重试操作。
        final String info = "reconnect device=[" + this.connection.deviceMac + "]" + ", count=" + this.connection.reconnectCount + ", cls=" + simpleName;
        this.connection.printLogMessage(this.connection.getSupperLogInfo(this.connection.deviceMac, info, LogType.Operating_Msg, null, true));
        GattConnector.getInstance().connect(this.connection.deviceMac, this.connection);
    }
}
