/*
 * Builds a fixed nine-byte command for a speed and a distance. It holds the code 0xAB from getCmd,
 * two zero bytes, the bytes ByteUtils makes from the short speed, then the bytes it makes from the
 * int distance.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

public class ATExerciseInfoSetting extends LSDeviceSyncSetting {


    private short speed;

    private int distance;


    private ATExerciseInfoSetting() {
    }

    public ATExerciseInfoSetting(short speed, int distance) {
        this.speed = speed;
        this.distance = distance;
    }

    /**
     * encode protocol command data instance details property to byte Array format
     */

    @Override
    public byte[] encodeCmdBytes() {


        int cmd = this.getCmd();
        byte[] data = new byte[9];
        data[0] = (byte) cmd;
        byte[] nu = new byte[2];
        // Copying a new zeroed array leaves bytes 1 and 2 at zero, as they already were after
        // allocation.
        System.arraycopy(nu, 0, data, 1, nu.length);

        int offset = 3;
        byte[] sp = ByteUtils.shortToBytes(getSpeed());
        System.arraycopy(sp, 0, data, offset, sp.length);
        // The offset moves by the length shortToBytes returned. Two speed bytes and four distance
        // bytes fill the nine-byte array exactly; longer results would throw
        // IndexOutOfBoundsException.
        offset = offset + sp.length;


        byte[] dis = ByteUtils.intToBytes(getDistance());
        System.arraycopy(dis, 0, data, offset, dis.length);
        return data;

    }

    @Override
    public int getCmd() {
        // The inherited cmd field is also set to 0xAB here before it is returned.
        cmd = 0xAB;
        return cmd;
    }

    public int getDistance() {
        return distance;
    }

    public short getSpeed() {
        return speed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSpeed(short speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "ATExerciseInfoSetting{" +
                "speed=" + speed +
                ", distance=" + distance +
                '}';
    }
}
