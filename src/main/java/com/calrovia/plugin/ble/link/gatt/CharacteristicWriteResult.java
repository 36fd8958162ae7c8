package com.calrovia.plugin.ble.link.gatt;

/**
 * Outcome of one written piece of a packet: the command the packet carries, the piece's index
 * (from 0) and the number of pieces.
 */
public class CharacteristicWriteResult
{
    private final int cmd;
    private final int index;
    private final int count;
    private boolean success;

    public CharacteristicWriteResult(int cmd, int index, int count)
    {
        this.cmd = cmd;
        this.index = index;
        this.count = count;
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
     * True for the last piece of the packet.
     */
    public boolean isComplete()
    {
        return index == count - 1;
    }

    public boolean isSuccess()
    {
        return success;
    }

    void setSuccess(boolean success)
    {
        this.success = success;
    }
}
