package com.calrovia.plugin.ble.data.tracker;

/**
 * The tracker's answer to a dial command (0xF9): the command, then a status; 1 is success.
 */
public class ATDialInfoResp extends ATDeviceData {

    private int respStatus;

    public ATDialInfoResp(byte[] data) {
        super(data);
    }

    public int getRespStatus() {
        return respStatus;
    }

    public boolean isRespSuccess() {
        return respStatus == 1;
    }

    @Override
    public void parse(byte[] data) {
        super.parse(data);
        // Without a status byte respStatus stays 0, so isRespSuccess is false.
        if (data != null && data.length > 1) {
            respStatus = toUnsignedInt(data[1]);
        }
    }

    @Override
    public String toString() {
        return "ATDialInfoResp{respStatus=" + respStatus + '}';
    }
}
