/*
 * A single shared instance formats each device log line through ProtocolLogger and prints it at
 * once.
 */
package com.calrovia.plugin.ble.link.log;

/**
 * Prints a log line about a device straight away.
 */
public final class LogRecorder {

    private static final LogRecorder INSTANCE = new LogRecorder();

    private LogRecorder() {
    }

    public static LogRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String mac, LogType type, boolean showTime, String msg, String name) {
        // format takes the message second, hence the reordered arguments.
        ProtocolLogger.print(ProtocolLogger.format(mac, msg, type, name, showTime));
    }
}
