/*
 * Encodes a timed reminder window as one fixed-size command. getCmd sets the shared cmd field, and
 * encodeCmdBytes writes that byte, then 1, the enable flag and FIXED_LENGTH. Seven body bytes
 * follow, built from startTime, endTime, interval and vibrationTime.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.A5.parser.f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATMoodRemindSetting extends LSDeviceSyncSetting {

	private final int type = 0x01;
	/**
	 * Sent as the body length, so it must match the bytes written after the header: four time
	 * bytes, two for interval and one for vibrationTime.
	 */
	private final int FIXED_LENGTH = 7;
	private boolean enable;
	private String startTime;
	private String endTime;
	private int vibrationTime;

	private int interval;

	public ATMoodRemindSetting() {
	}

	@Override
	public int getCmd() {
		cmd =  0xB2;
		return cmd;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getVibrationTime() {
		return vibrationTime;
	}

	public void setVibrationTime(int vibrationTime) {
		this.vibrationTime = vibrationTime;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	@Override
	public byte[] encodeCmdBytes() {
		// Four header bytes plus the fixed body make 11 bytes, all of them filled, so the final
		// copy keeps the whole array.
		ByteBuffer buffer = ByteBuffer.allocate(FIXED_LENGTH + 4).order(ByteOrder.BIG_ENDIAN);
		buffer.put((byte) getCmd());
		buffer.put((byte) 1);
		buffer.put((byte) (enable ? 1 : 0));
		buffer.put((byte) FIXED_LENGTH);
		// startTime and endTime each become two bytes through f.a and f.b, and each result is cast
		// to one byte.
		buffer.put((byte) f.a(startTime));
		buffer.put((byte) f.b(startTime));
		buffer.put((byte) f.a(endTime));
		buffer.put((byte) f.b(endTime));
		// interval takes two bytes in big-endian order, so 300 is sent as 0x01 0x2C; values above
		// 65535 lose their high bits.
		buffer.putShort((short) interval);
		// vibrationTime is cut to its low 8 bits.
		buffer.put((byte) vibrationTime);
		byte[] resultBytes = buffer.array();
		return Arrays.copyOf(resultBytes, buffer.position());
	}

	@Override
	public String toString() {
		return "ATMoodSetting{" +
				"enable=" + enable +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", vibrationTime=" + vibrationTime +
				", interval=" + interval +
				'}';
	}
}
