/*
 * Describes a message sender, with name, address and avatar, and serialises whichever of these are
 * set into type-length-value items keyed 0, 1 and 2, in that order. utc defaults to the creation
 * time in seconds. Neither utc nor msgId appears in the toBytes output.
 */
package com.calrovia.plugin.ble.data.tracker.msg;

import android.graphics.Bitmap;

import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.data.LSDeviceMessage;
import com.calrovia.plugin.ble.utils.ByteUtils;
import com.calrovia.plugin.ble.utils.ImageConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ATUserMessage extends LSDeviceMessage {

  private String address;
  private String userName;

  private Bitmap avatar;

  private long utc;
  private int msgId;

  public ATUserMessage() {
    super(LSAppCategory.Unknown);
    // Milliseconds are divided by 1000, so utc holds whole seconds since the epoch.
    utc = System.currentTimeMillis() / 1000;
  }


  /**
   * Uses the same layout as ATSubMessage: a key byte, a little-endian 16-bit length, then the
   * data. Null or empty data gives null.
   */
  private byte[] formatItemBytes(int key, byte[] data) {

    if (data == null || data.length == 0) {
      return null;
    }

    int len = data.length;
    ByteBuffer buffer = ByteBuffer.allocate(3 + len).order(ByteOrder.LITTLE_ENDIAN);
    buffer.put((byte) key);
    buffer.putShort((short) len);
    buffer.put(data);
    // The buffer is filled exactly, so the copy has the full 3 + len bytes.
    return Arrays.copyOf(buffer.array(), buffer.position());
  }

  public String getAddress() {
    return address;
  }

  public Bitmap getAvatar() {
    return avatar;
  }

  public int getMsgId() {
    return msgId;
  }

  public String getUserName() {
    return userName;
  }

  public long getUtc() {
    return utc;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAvatar(Bitmap avatar) {
    this.avatar = avatar;
  }

  public void setMsgId(int msgId) {
    this.msgId = msgId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUtc(long utc) {
    this.utc = utc;
  }

  public byte[] toBytes() {

    List<byte[]> items = new ArrayList<>();

    int len = 0;
    byte[] item = null;


    if (userName != null) {
      // A terminating zero character is appended before conversion, so the item length counts it.
      item = ByteUtils.toBytes(userName + "\0");
      item = formatItemBytes(0, item);
      len += item.length;
      items.add(item);
    }

    if (address != null) {
      item = ByteUtils.toBytes(address + "\0");

      item = formatItemBytes(1, item);
      len += item.length;
      items.add(item);
    }

    if (avatar != null) {
      // The avatar is sent as RGB565 pixel bytes from ImageConverter.
      item = ImageConverter.toRgb565(avatar);
      item = formatItemBytes(2, item);
      len += item.length;
      items.add(item);
    }

    // When no field is set there is nothing to send, and null is returned.
    if (len <= 0 || items.size() <= 0) {
      return null;
    }

    // len is the sum of the item lengths, so the items fill the buffer exactly, back to back.
    ByteBuffer buffer = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
    for (byte[] tempItem : items) {
      buffer.put(tempItem);
    }

    return buffer.array();

  }

  @Override
  public String toString() {
    return "ATUserMessage{" +
        ", msgId=" + msgId +
        ", userName='" + userName + '\'' +
        ", address='" + address + '\'' +
        ", avatar=" + avatar +
        '}';
  }
}
