package com.calrovia.plugin.ble.utils;

import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.other.TimePeriod;
import com.calrovia.plugin.ble.device.proto.BleUuids;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * Formatting helpers for addresses, UUIDs and times.
 */
public final class BleUtils {

    /**
     * Low 96 bits shared by every 16-bit Bluetooth SIG UUID.
     */
    private static final String SIG_BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";
    /**
     * Services an A5 tracker's protocol runs on: its own, the WeChat one, messages and firmware.
     */
    private static final List<UUID> A5_SERVICES = Arrays.asList(BleUuids.PEDOMETER_SERVICE_UUID_A5,
            BleUuids.PEDOMETER_SERVICE_UUID_WECHAT, BleUuids.SERVICE_UUID_ANCS,
            BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID);

    private BleUtils() {
    }

    /**
     * Turns a MAC into the device id form: "aa:bb:cc:11:22:33" becomes "AABBCC112233".
     */
    public static String format(String value) {
        if (value == null) {
            return null;
        }
        // Locale.US keeps upper-casing the same on every device locale, e.g. a Turkish one.
        return value.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * A UUID on the SIG base gives its 16-bit short form, e.g. "2A35"; any other UUID gives its
     * full upper-case string.
     */
    public static String formatUuid(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        String text = uuid.toString();
        // Example: 00002a35-0000-1000-8000-00805f9b34fb gives "2A35". A SIG-based UUID whose first
        // four digits are not zero keeps its full form.
        if (text.startsWith("0000") && text.endsWith(SIG_BASE_SUFFIX)) {
            return text.substring(4, 8).toUpperCase(Locale.US);
        }
        return text.toUpperCase(Locale.US);
    }

    public static String getCharacteristicName(UUID uuid) {
        // Unlike formatUuid, a null UUID gives the text "null" for log lines.
        return uuid == null ? "null" : formatUuid(uuid);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Night is 0-6 h, morning 6-12 h, afternoon 12-18 h and evening 18-24 h, in local time.
     */
    public static TimePeriod getTimePeriod(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Boundaries go to the later period: 06:00 is morning and 18:00 is evening.
        if (hour < 6) {
            return TimePeriod.NIGHT;
        } else if (hour < 12) {
            return TimePeriod.MORNING;
        } else if (hour < 18) {
            return TimePeriod.AFTERNOON;
        }
        return TimePeriod.EVENING;
    }

    /**
     * The characteristics the protocol uses, in their order; for A5 those of its services.
     */
    public static Queue<BluetoothGattCharacteristic> filterCharacteristics(
            Collection<BluetoothGattCharacteristic> characteristics, LSProtocolType protocol) {
        Queue<BluetoothGattCharacteristic> queue = new LinkedList<>();
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            // Any other protocol, null included, keeps every characteristic. The queue keeps the
            // input's iteration order.
            if (LSProtocolType.A5 != protocol || A5_SERVICES.contains(characteristic.getService().getUuid())) {
                queue.add(characteristic);
            }
        }
        return queue;
    }

    /**
     * The short names, e.g. "A501,A502".
     */
    public static String formatCharacteristics(Queue<BluetoothGattCharacteristic> characteristics) {
        StringBuilder builder = new StringBuilder();
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            // No leading or trailing comma; an empty queue gives "".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(formatUuid(characteristic.getUuid()));
        }
        return builder.toString();
    }

    /**
     * Key of a push result that belongs to a push type rather than to one setting, e.g. "03-<mac>"
     * for messages.
     */
    public static String getPushKey(int pushType, String mac) {
        // The type is padded to two digits (3 gives "03"); 100 and up are printed in full.
        return String.format(Locale.US, "%02d-%s", pushType, mac);
    }
}
