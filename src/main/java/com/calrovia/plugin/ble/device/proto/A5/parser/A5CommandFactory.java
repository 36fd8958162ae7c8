package com.calrovia.plugin.ble.device.proto.A5.parser;

import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The app's packets while syncing an A5 tracker.
 */
public final class A5CommandFactory {

    /**
     * User info command.
     */
    private static final int USER_INFO = 0x68;

    private A5CommandFactory() {
    }

    /**
     * Accepts (status "01") or refuses the tracker's login.
     */
    public static byte[] encodeAuthResponse(String status, String cmdVersion) {
        // The layout is ResponseParser's login answer.
        return ResponseParser.encodeLoginResponse(status, cmdVersion);
    }

    /**
     * Answer to a data packet: 0x01, the status, then the answered command (2 hex digits).
     */
    public static byte[] encodeResponse(String status, String command) {
        // Example: status "01" and command "4C" give 01 01 4C. Text that is not hex throws
        // NumberFormatException.
        return new byte[]{ResponseParser.DATA_RESPONSE, (byte) Integer.parseInt(status, 16),
                (byte) Integer.parseInt(command, 16)};
    }

    /**
     * The user the tracker counts for (0x68): gender, age, height in cm and weight in 10 g (2
     * bytes each, big-endian), and whether the user is an athlete.
     */
    public static byte[] encodeUserInfo(ATUserInfo userInfo) {
        // A user without a gender is sent as male.
        LSUserGender gender = userInfo.getUserGender() == null ? LSUserGender.Male : userInfo.getUserGender();
        // 8 bytes: 1 + 1 + 1 + 2 + 2 + 1. Height is in metres and weight in kg, so 1.75 m gives
        // 175 and 60 kg gives 6000. Only the low 8 bits of the age and the low 16 bits of each
        // short are kept.
        return ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
                .put((byte) USER_INFO)
                .put((byte) gender.getCommand())
                .put((byte) userInfo.getAge())
                .putShort((short) Math.round(userInfo.getHeight() * 100))
                .putShort((short) Math.round(userInfo.getWeight() * 100))
                .put((byte) (userInfo.isAthlete() ? 1 : 0))
                .array();
    }

    /**
     * The user sent when the app has none: 60 kg and 1.75 m, as when pairing.
     */
    public static ATUserInfo createDefaultUserInfo() {
        ATUserInfo userInfo = new ATUserInfo();
        // Kilograms and metres, the units encodeUserInfo expects.
        userInfo.setWeight(60f);
        userInfo.setHeight(1.75f);
        return userInfo;
    }

    /**
     * Acknowledges an exercise state change (0xE1): the state and exercise type echoed, then the
     * phone's positioning (1 located, 2 not, 0 unknown when null).
     */
    public static byte[] encodeExerciseNotifyResp(ATExerciseNotify notify, Boolean located) {
        // Null means the phone's position is unknown.
        int positioning = located == null ? 0 : (located ? 1 : 2);
        return new byte[]{(byte) notify.getCmd(), (byte) notify.getState(), (byte) notify.getType().getValue(),
                (byte) positioning};
    }
}
