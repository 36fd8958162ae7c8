/*
 * Encodes a single on/off switch as a five-byte command. It uses the same command byte 0xFB as the
 * message setting, but its third byte is 0x22, then a length of 1 and the enable flag.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATMusicControlSetting extends LSDeviceSyncSetting {


	public ATMusicControlSetting(boolean enable) {
		this.enable = enable;
	}

	@Override
	public int getCmd() {
		cmd = 0xFB;
		return cmd;
	}

	/**
	 * 1: enable, 0 : disable
	 */
	private boolean enable;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	@Override
	public byte[] encodeCmdBytes() {
		// Twenty bytes are allocated but only five are written, and the copy keeps those five;
		// enabled gives FB 01 22 01 01.
		ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
		buffer.put((byte) getCmd());
		buffer.put((byte) 1);
		buffer.put((byte) 0x22);
		buffer.put((byte) 1);
		buffer.put((byte) (enable ? 1 : 0));
		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	@Override
	public String toString() {
		return "ATMusicControlSetting{" +
				"enable=" + enable +
				", cmd=" + cmd +
				'}';
	}
}
