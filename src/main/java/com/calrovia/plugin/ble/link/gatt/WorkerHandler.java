/*
 * Handles messages on the connection's worker thread and forwards each one to the handler current
 * at delivery time. When there is no handler, the message is dropped.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WorkerHandler extends Handler
{
    final GattConnection connection;

    public WorkerHandler(final GattConnection connection, final Looper looper)
    {
        super(looper);
        this.connection = connection;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        if (null != this.connection.gattHandler)
        {
            this.connection.gattHandler.postHandleMessage(msg);
        }
    }
}
