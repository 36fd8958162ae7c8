/*
 * Builds the target command for one user: a four-byte payload of user number, target type and
 * target value, wrapped in a SettingResponsePacket tagged PushTarget. Fields come from the
 * three-argument constructor or the setters, and the empty constructor leaves them at 0.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSTargetSetting extends LSDeviceSyncSetting {

    private int userNumber;//用户编号
    private int targetType;
    private float targetValue;//目标值

    public WSTargetSetting() {
    }

    public WSTargetSetting(int userNumber, int targetType, float targetValue) {
        this.userNumber = userNumber;
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) userNumber);
        byteBuffer.put((byte) targetType);
        // The target is sent in hundredths as a 16-bit field, and the float-to-int step truncates,
        // so 65.5 becomes 6550 while 65.499 becomes 6549. Values up to 655.35 still fit the
        // field's bits: 400 gives 40000, which the short cast stores as -25536 with the same
        // bytes, 0x9C40.
        short value = (short) (targetValue * 100);
        byteBuffer.putShort(value);
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushTarget, dataBytes).encode();
        return data;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushTarget.getValue();
    }

    public int getTargetType() {
        return targetType;
    }

    public float getTargetValue() {
        return targetValue;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String toString() {
        return "ScaleTargetSetting{" +
                "userNumber=" + userNumber +
                ", targetType=" + targetType +
                ", targetValue=" + targetValue +
                '}';
    }
}
