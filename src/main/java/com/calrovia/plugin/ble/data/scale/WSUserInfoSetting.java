/*
 * Builds the user-profile command sent to the scale: a fixed nine-byte payload wrapped in a
 * SettingResponsePacket tagged PushUserInfo. There is no constructor, so fields are filled through
 * setters and start at 0 or false, except gender, which starts as Male.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.device.proto.a6.packet.SettingResponsePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSUserInfoSetting extends LSDeviceSyncSetting {
    private int userNumber;
    /**
     * Defaulting to Male lets encoding call gender.getCommand() even when no gender was set.
     * Setting gender to null makes encoding throw.
     */
    private LSUserGender gender = LSUserGender.Male;
    private int age;
    private float height;
    private boolean isAthlete;
    private int athleteLevel;
    private float weight;

    @Override
    public byte[] encodeCmdBytes() {
        // Byte layout, in order: user number, gender code, age, height times 100 as two bytes,
        // athlete flag (1 or 0), athlete level, and weight times 100 as two bytes. Single-byte
        // fields keep only their low 8 bits.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) userNumber);
        byteBuffer.put((byte) gender.getCommand());
        byteBuffer.put((byte) age);
        // Scaling truncates toward zero, so a height of 1.75 becomes 175, and the weight below
        // turns 70.5 into 7050.
        byteBuffer.putShort((short) (height * 100));
        byteBuffer.put((byte) (isAthlete ? 0x01 : 0x00));
        byteBuffer.put((byte) athleteLevel);
        byteBuffer.putShort((short) (weight * 100));
        byte[] dataBytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        byte[] data = new SettingResponsePacket(LSScaleCmd.PushUserInfo, dataBytes).encode();
        return data;
    }

    public int getAge() {
        return age;
    }

    public int getAthleteLevel() {
        return athleteLevel;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushUserInfo.getValue();
    }

    public LSUserGender getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isAthlete() {
        return isAthlete;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAthlete(boolean athlete) {
        isAthlete = athlete;
    }

    public void setAthleteLevel(int athleteLevel) {
        this.athleteLevel = athleteLevel;
    }

    public void setGender(LSUserGender gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "ScaleUserSetting{" +
                "userNumber=" + userNumber +
                ", gender=" + gender +
                ", age=" + age +
                ", height=" + height +
                ", isAthlete=" + isAthlete +
                ", athleteLevel=" + athleteLevel +
                ", weight=" + weight +
                '}';
    }
}
