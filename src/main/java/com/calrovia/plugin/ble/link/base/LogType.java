package com.calrovia.plugin.ble.link.base;

/**
 * Log categories of the file workers; each prints as the link.log category of the same name.
 */
public enum LogType {
    /**
     * Names must match the link.log LogType constants.
     */
    Warning_Message,
    File_Message
}
