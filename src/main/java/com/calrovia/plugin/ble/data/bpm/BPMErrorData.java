package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * Error report from the vendor characteristic 8A05; the first byte is the error code.
 */
public class BPMErrorData {

    /**
     * Kept only for toString.
     */
    private final byte[] srcData;
    private final int errorCode;

    public BPMErrorData(byte[] srcData) {
        this.srcData = srcData;
        // Read unsigned, so a byte 0xFF gives 255; null or empty data gives 0.
        this.errorCode = srcData != null && srcData.length > 0 ? srcData[0] & 0xFF : 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BPMErrorData{errorCode=" + errorCode + ", data=" + ByteUtils.toDebugString(srcData) + '}';
    }
}
