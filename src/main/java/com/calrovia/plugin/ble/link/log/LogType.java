package com.calrovia.plugin.ble.link.log;

/**
 * Category of a library log line; it is printed in brackets at the start of the line.
 */
public enum LogType {
    /**
     * The constant's name is printed as is, so renaming a constant changes the log text.
     */
    Warning_Message,
    Write_Response,
    Write_No_Response,
    Reconnect_Message,
    Operating_Msg,
    Callback_Msg,
    Pairing_Msg,
    Pair_Results,
    Data_Parse,
    Read_Character,
    Push_Message,
    File_Message,
    Upgrade_Message
}
