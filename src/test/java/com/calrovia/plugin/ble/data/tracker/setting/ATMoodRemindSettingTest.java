package com.calrovia.plugin.ble.data.tracker.setting;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The mood reminder command as it goes to a tracker.
 */
public class ATMoodRemindSettingTest {

    @Test
    public void encodesTimesIntervalAndVibration() {
        // Length 7 counts the bytes after it; each time is an hour byte then a minute byte (08:30
        // is 0x08 0x1E), and the interval is two bytes big endian.
        ATMoodRemindSetting setting = new ATMoodRemindSetting();
        setting.setEnable(true);
        setting.setStartTime("08:30");
        setting.setEndTime("22:00");
        setting.setInterval(300);
        setting.setVibrationTime(5);

        // command 0xB2, 1, enabled, length 7, 08:30, 22:00, interval 300 (0x012C), vibration 5
        assertArrayEquals(new byte[]{(byte) 0xB2, 0x01, 0x01, 0x07, 0x08, 0x1E, 0x16, 0x00, 0x01, 0x2C, 0x05},
                setting.encodeCmdBytes());
    }
}
