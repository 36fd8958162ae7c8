/*
 * Parses the device's response to a pairing confirmation into a command byte and a status byte.
 * parse reads them in that order from a big-endian buffer. cmdVersion is not touched by parse and
 * stays 0 unless setCmdVersion is called.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>Title: ATPairConfirmRequest.java</p>
 * <p>
 * <p>Description:用户配对确认响应包</p>
 */
public class ATPairConfirmRequest extends ATDeviceData {

    /**
     * cmd
     */
    private int cmd;

    /**
     * 命令版本
     */
    private int cmdVersion;

    /**
     * 设备收到确认包后所做的响应
     */
    private int status;


    public ATPairConfirmRequest(byte[] srcData) {
        super(srcData);
    }

    /**
     * Overrides the inherited accessor to return this class's own cmd field, which is the one
     * parse writes.
     */
    @Override
    public int getCmd() {
        return cmd;
    }

    public int getCmdVersion() {
        return cmdVersion;
    }


    public int getStatus() {
        return status;
    }


    @Override
    public void parse(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                cmd = ByteUtils.toUnsignedInt(byteBuffer.get());//cmd
                status = ByteUtils.toUnsignedInt(byteBuffer.get());//status
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ATPairConfirmRequest{" +
                ", cmd=" + cmd +
                ", status=" + status +
                '}';
    }
}
