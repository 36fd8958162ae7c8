/*
 * Builds the formula-selection command sent to the scale: one formula byte wrapped in a
 * SettingResponsePacket tagged PushFormula, with getCmd reporting the same code.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSFormulaSetting extends LSDeviceSyncSetting {

    private int formula;

    public WSFormulaSetting(int formula){
        this.formula = formula;
    }

    @Override
    public byte[] encodeCmdBytes(){
        // The 20-byte buffer is scratch space, and copying up to position() trims the payload to
        // the single byte written. The cast keeps only the low 8 bits, so a formula of 258 is sent
        // as 2.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte)formula);
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushFormula, dataBytes).encode();
        return data;
    }
    @Override
    public int getCmd(){
        return LSScaleCmd.PushFormula.getValue();
    }

    public int getFormula() {
        return formula;
    }

    public void setFormula(int formula) {
        this.formula = formula;
    }

    @Override
    public String toString() {
        return "ScaleFormulaSetting{" +
                "formula=" + formula +
                '}';
    }
}
