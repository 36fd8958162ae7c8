/*
 * Maps watch hotkey screens to the codes 0 to 5. getHotkey scans the values in order and returns
 * Activity for any unknown code, so 9 and 0 both give Activity.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

public enum ATWatchHotkey {
	//活动
	Activity(0),
	//睡眠
	Sleep(1),
	//心率
	HeartRate(2),
	//天气
	Weather(3),
	//音乐
	Music(4),
	//IOT
	Iot(5);

	private int value;

	ATWatchHotkey(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ATWatchHotkey getHotkey(int value) {
		ATWatchHotkey[] states = ATWatchHotkey.values();
		for (ATWatchHotkey state : states) {
			if (state.getValue() == value)
				return state;
		}
		return Activity;
	}
}
