/*
 * Encodes a language code into one command: getCmd sets and returns the shared cmd field, and
 * encodeCmdBytes puts that byte before the code.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

public class ATLanguageSetting extends LSDeviceSyncSetting {

	/**
	 * Language code
	 */
	private String language;

	public ATLanguageSetting(String language) {
		this.language = language;
	}

	@Override
	public int getCmd() {
		cmd =  0xAA;
		return cmd;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public byte[] encodeCmdBytes() {
		// With no language there is nothing to send, so the caller gets null.
		if(null == getLanguage()){
			return null;
		}
		String writeString = language + "\0";
		byte[] bytes = writeString.getBytes();
		// One command byte, then the string bytes with their NUL, then four zero bytes; "en" gives
		// 1 + 3 + 4 = 8 bytes.
		byte[] params = new byte[bytes.length + 5];
		params[0] = (byte) getCmd();
		System.arraycopy(bytes, 0, params, 1, bytes.length);
		System.arraycopy(new byte[4], 0, params, 1 + bytes.length, 4);
		return params;
	}

	@Override
	public String toString() {
		return "ATLanguageSetting{" + "language='" + language + '\'' +
				'}';
	}
}
