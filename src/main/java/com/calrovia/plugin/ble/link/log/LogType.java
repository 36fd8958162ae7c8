package com.calrovia.plugin.ble.link.log;

/**
 * Category of a library log line; it is printed in brackets at the start of the line.
 */
public enum LogType {
    Warning_Message,
    Write_Response,
    Write_No_Response,
    Reconnect_Message,
    Operating_Msg,
    Callback_Msg,
    Pairing_Msg
}
