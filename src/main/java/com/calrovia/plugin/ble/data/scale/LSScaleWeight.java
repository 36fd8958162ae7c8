/*
 * Decodes one weight record from a big-endian byte payload into a mutable data object. The
 * constructor reads a fixed header of a two-byte remaining-packet count, a four-byte flag word and
 * a two-byte weight. It then reads only the optional fields whose flag bits are set, in a fixed
 * order, so each field that is present shifts the offset of every later one. The no-argument
 * constructor and the setters let callers build or adjust a record without a payload.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.device.proto.a6.packet.ChunkPacket;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LSScaleWeight extends IDeviceData {

    private int userNumber;//用户编号
    private double weight;//体重
    private int remainCount;//剩余包数
    private int timeZone;//时区
    private int heartRate;//心率值
    private double babyWeight;//大人抱娃娃测量过程中娃娃的体重
    private long utc;

    private String measureTime;//测量时间
    private double impedance;//阻抗
    private double voltageValue;//电池电压

    private boolean isRealtimeData;//是否是实时数据
    private int unit;//体重单位

    /**
     * The buffer must hold at least as many bytes as the flags announce. If it is shorter,
     * ByteBuffer throws BufferUnderflowException partway through and the object is left half
     * filled.
     */
    public LSScaleWeight(byte[] buffer) {
        System.err.println("LSScaleWeight.SrcData"+ByteUtils.toHexString(buffer)+"; len="+buffer.length);
        this.srcData = buffer;
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN);
        remainCount = ChunkPacket.unsignedShort(byteBuffer.getShort());
        int weightState = byteBuffer.getInt();

        // Flag word layout: bits 0-1 hold the unit, bit 2 user number, bit 3 UTC, bit 4 time zone,
        // bit 5 date-time, bit 14 impedance, bit 15 realtime, bit 16 heart rate and bit 17 baby
        // weight. For example 0x0000C004 gives unit 0, a user number, an impedance value and a
        // realtime record.
        unit = weightState & 0x3;
        boolean hasUserNumber = ((weightState >> 2) & 0x1) == 0x1;
        boolean isUtc = ((weightState >> 3) & 0x1) == 0x1;
        boolean isTimeZone = ((weightState >> 4) & 0x1) == 0x1;
        boolean isDateTime = ((weightState >> 5) & 0x1) == 0x1;
        boolean hasImpedance = ((weightState >> 14) & 0x1) == 0x1;
        isRealtimeData = ((weightState >> 15) & 0x1) == 0x1;
        boolean hasHeartRate = ((weightState >> 16 & 0x1) == 0x1);
        boolean hasBabyWeight = ((weightState >> 17 & 0x1) == 0x1);

        // Weight is sent in hundredths, so a raw 6543 becomes 65.43, and baby weight below uses
        // the same scale.
        weight = ChunkPacket.unsignedShort(byteBuffer.getShort()) * 0.01;

        // Reads must follow the wire order exactly: user number, UTC, time zone, date-time, then
        // impedance, heart rate and baby weight. Reordering them would misalign every field that
        // follows.
        if (hasUserNumber) userNumber = ChunkPacket.unsignedByte(byteBuffer.get());
        if (isUtc) utc = byteBuffer.getInt();
        if (isTimeZone) timeZone = ChunkPacket.unsignedByte(byteBuffer.get());
        // The date-time block is seven bytes: a two-byte year stored as an offset from 2000, then
        // one byte each for month, day, hour, minute and second, each zero-padded to two digits
        // when formatted.
        if (isDateTime) {
            int year=ChunkPacket.unsignedShort(byteBuffer.getShort())+2000;
            int month=ChunkPacket.unsignedByte(byteBuffer.get());
            int day=ChunkPacket.unsignedByte(byteBuffer.get());
            int hour=ChunkPacket.unsignedByte(byteBuffer.get());
            int minute=ChunkPacket.unsignedByte(byteBuffer.get());
            int seconds=ChunkPacket.unsignedByte(byteBuffer.get());
            System.err.println("year >> "+year);
            measureTime=String.format("%02d-%02d-%02d %02d:%02d:%02d",year,month,day,hour,minute,seconds);
        }else{
            // With no date-time block, the time text comes from utc through the inherited
            // formatUtcTime. If the UTC flag was also clear, utc is still 0 here and that zero is
            // what gets formatted.
            measureTime = formatUtcTime(utc);
        }
        if (hasImpedance) impedance = ChunkPacket.unsignedShort(byteBuffer.getShort());
        if (hasHeartRate) heartRate = ChunkPacket.unsignedByte(byteBuffer.get());
        if (hasBabyWeight) babyWeight = ChunkPacket.unsignedShort(byteBuffer.getShort()) * 0.01;
    }

    /**
     * Leaves every field at its default (0, false or null) for callers that fill the record
     * through setters.
     */
    public LSScaleWeight() {

    }

    public double getBabyWeight() {
        return babyWeight;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public double getImpedance() {
        return impedance;
    }

    @Override
    public String getMeasureTime() {
        return measureTime;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getUnit() {
        return unit;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public long getUtc() {
        return utc;
    }

    public double getVoltageValue() {
        return voltageValue;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isRealtimeData() {
        return isRealtimeData;
    }

    public void setBabyWeight(double babyWeight) {
        this.babyWeight = babyWeight;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setImpedance(double impedance) {
        this.impedance = impedance;
    }

    @Override
    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setRealtimeData(boolean realtimeData) {
        isRealtimeData = realtimeData;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setVoltageValue(double voltageValue) {
        this.voltageValue = voltageValue;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "ScaleWeight{" +
                "userNumber=" + userNumber +
                ", weight=" + weight +
                ", remainCount=" + remainCount +
                ", timeZone=" + timeZone +
                ", heartRate=" + heartRate +
                ", babyWeight=" + babyWeight +
                ", utc=" + utc +
                ", measureTime='" + measureTime + '\'' +
                ", impedance=" + impedance +
                ", voltageValue=" + voltageValue +
                ", isRealtimeData=" + isRealtimeData +
                ", unit=" + unit +
                '}';
    }
}
