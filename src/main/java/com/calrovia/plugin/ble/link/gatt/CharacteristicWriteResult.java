package com.calrovia.plugin.ble.link.gatt;

/**
 * Outcome of one written piece of a packet: the command the packet carries, the piece's index
 * (from 0) and the number of pieces, and the message key of the push the packet belongs to (null
 * when nobody waits for its result).
 */
public class CharacteristicWriteResult
{
    private final int cmd;
    private final int index;
    private final int count;
    private final String msgKey;
    private boolean success;

    public CharacteristicWriteResult(int cmd, int index, int count, String msgKey)
    {
        this.cmd = cmd;
        this.index = index;
        this.count = count;
        this.msgKey = msgKey;
    }

    public int getCmd()
    {
        return cmd;
    }

    public int getIndex()
    {
        return index;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * The piece's number counted from 1, so the last piece's equals getPacketCount.
     */
    public int getPacketIndex()
    {
        return index + 1;
    }

    public int getPacketCount()
    {
        return count;
    }

    public String getMsgKey()
    {
        return msgKey;
    }

    public boolean isNeedCallback()
    {
        return msgKey != null;
    }

    /**
     * True for the last piece of the packet.
     */
    public boolean isComplete()
    {
        // A packet of 3 pieces completes at index 2.
        return index == count - 1;
    }

    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Stays false until the writer sets it; only this package can.
     */
    void setSuccess(boolean success)
    {
        this.success = success;
    }
}
