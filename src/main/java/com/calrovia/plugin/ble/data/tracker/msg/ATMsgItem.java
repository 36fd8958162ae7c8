package com.calrovia.plugin.ble.data.tracker.msg;

/**
 * A message on the tracker: its id and its type (or, in a state report, its state).
 */
public class ATMsgItem {

    private final int msgId;
    private final int type;

    /**
     * Both fields are final, so an item never changes after it is built.
     */
    public ATMsgItem(int msgId, int type) {
        this.msgId = msgId;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ATMsgItem{msgId=" + msgId + ", type=" + type + '}';
    }
}
