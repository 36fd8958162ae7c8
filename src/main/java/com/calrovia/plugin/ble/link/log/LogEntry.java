package com.calrovia.plugin.ble.link.log;

/**
 * One formatted log line, ready to be printed.
 */
public final class LogEntry {

    private final String line;

    public LogEntry(String line) {
        this.line = line;
    }

    @Override
    public String toString() {
        // The line is returned exactly as it was built, so it prints unchanged.
        return line;
    }
}
