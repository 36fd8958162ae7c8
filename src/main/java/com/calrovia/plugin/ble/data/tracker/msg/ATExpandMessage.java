package com.calrovia.plugin.ble.data.tracker.msg;

import com.calrovia.plugin.ble.data.LSDeviceMessage;

/**
 * A message too large for one frame, sent to the tracker as a file: its bytes and its id. Only
 * messages that encode themselves (ATUserMessage) have bytes.
 */
public class ATExpandMessage {

    private final LSDeviceMessage message;

    public ATExpandMessage(LSDeviceMessage message) {
        this.message = message;
    }

    public byte[] getMsgBytes() {
        // Other message kinds give null here, and 0 from getMsgId.
        return message instanceof ATUserMessage ? ((ATUserMessage) message).toBytes() : null;
    }

    public int getMsgId() {
        return message instanceof ATUserMessage ? ((ATUserMessage) message).getMsgId() : 0;
    }
}
