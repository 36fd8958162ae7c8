package com.calrovia.plugin.ble.device.ancs;

import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.data.LSPhoneCallState;
import com.calrovia.plugin.ble.data.tracker.ATImageInfo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A phone notification shown on the tracker. The app first sends its notice (0x01: id, category,
 * title); the tracker then asks for the text (0xA1), which goes back as 0xA1, id, text. A call is
 * only noticed. These messages carry no image.
 */
public class AncsMessage {

    private final int msgId;
    private final LSAppCategory category;
    private final String title;
    private final String text;

    public AncsMessage(int msgId, LSAppCategory category, String title, String text) {
        this.msgId = msgId;
        this.category = category;
        this.title = title;
        this.text = text;
    }

    /**
     * Key under which the tracker's answers find the message: "I" for images, then the message id
     * and the answer's command without its top bit, as hex, e.g. "0521".
     */
    public static String formatMessageKey(boolean image, int msgId, int command) {
        // Locale.US keeps the hex digits ASCII whatever the device locale is.
        return (image ? "I" : "") + String.format(Locale.US, "%02X%02X", msgId, command);
    }

    public String getMessageKey() {
        // A call's answers come under the notice command 0x01, since a call is only noticed. Other
        // messages use the text request 0xA1 without its top bit, which is 0x21.
        return formatMessageKey(false, msgId, category == LSAppCategory.IncomingCall ? 0x01 : 0x21);
    }

    public int getMsgId() {
        return msgId;
    }

    public int getCategoryId() {
        return category.getValue();
    }

    public String getTitle() {
        return title;
    }

    public int getCallState() {
        // Only an incoming call reports Ringing. Every other category reports 0.
        return category == LSAppCategory.IncomingCall ? LSPhoneCallState.Ringing.getValue() : 0;
    }

    public byte[] getTextBytes() {
        byte[] titleBytes = title == null ? new byte[0] : title.getBytes(StandardCharsets.UTF_8);
        // The notice bytes are 0x01, the low byte of the id, the category, then the UTF-8 title. A
        // null title gives just the three header bytes.
        byte[] bytes = new byte[titleBytes.length + 3];
        bytes[0] = 0x01;
        bytes[1] = (byte) msgId;
        bytes[2] = (byte) category.getValue();
        System.arraycopy(titleBytes, 0, bytes, 3, titleBytes.length);
        return bytes;
    }

    /**
     * The text the tracker asked for.
     */
    public List<byte[]> getTextContents(AncsPacket request) {
        // The request is not read. The whole text goes back as one block, so "Hi" gives A1, id, 48
        // 69.
        byte[] textBytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[textBytes.length + 2];
        bytes[0] = (byte) 0xA1;
        bytes[1] = (byte) msgId;
        System.arraycopy(textBytes, 0, bytes, 2, textBytes.length);
        return Collections.singletonList(bytes);
    }

    /**
     * These messages have no image, so this and the two image methods below return null.
     */
    public ATImageInfo getImageInfo() {
        return null;
    }

    public byte[] getImageSummary() {
        return null;
    }

    public byte[] getImageData(AncsPacket request) {
        return null;
    }

    @Override
    public String toString() {
        return "AncsMessage{msgId=" + msgId + ", category=" + category + ", title=" + title + '}';
    }
}
