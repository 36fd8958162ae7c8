/*
 * Builds the command frame that asks a tracker to remove pushed messages, selected by message id
 * or by time range. The constructor and setters fill the fields, and encodeCmdBytes writes them
 * big-endian after a fixed header. startUtc and endUtc are only written when removeOp is Time, so
 * they must be set before encoding.
 */
package com.calrovia.plugin.ble.data.tracker.msg;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATMsgRemoveSetting extends LSDeviceSyncSetting {

  private ATMsgRemove removeOp;

  private int value;


  private int msgType;
  private long startUtc;
  private long endUtc;

  public ATMsgRemoveSetting(ATMsgRemove removeOp, int msgType, int value) {
    this.removeOp = removeOp;
    // A msgType of zero or below becomes 0x01 here, but setMsgType stores any value unchanged.
    this.msgType = msgType <= 0 ? 0x01 : msgType;
    this.value = value;
  }

  @Override
  public byte[] encodeCmdBytes() {

    // Without an operation no frame can be built, so callers get null.
    if (removeOp == null) {
      return null;
    }

    int len = 0;

    len = 30;
    // The header takes 8 bytes, and at most 8 more follow for a time range, so 16 bytes at most of
    // the 30 are used.
    ByteBuffer buffer = ByteBuffer.allocate(len).order(ByteOrder.BIG_ENDIAN);
    buffer.put((byte) getCmd());

    int customerId = 1;
    buffer.put((byte) customerId);

    int productId = 1;
    buffer.put((byte) productId);

    // The two top bits of the 16-bit options field are set on top of the PushMessage value.
    int options = 0xC000 | ATMsgOptions.PushMessage.getValue();
    buffer.putShort((short) options);

    int sourceType = 1;
    buffer.put((byte) sourceType);

    buffer.put((byte) removeOp.getValue());


    buffer.put((byte) msgType);
    if (ATMsgRemove.MessageId == removeOp) {
      buffer.putInt(value);
    }

    if (ATMsgRemove.Time == removeOp) {
      // The long timestamps are cut to their low 32 bits.
      buffer.putInt((int) startUtc);
      buffer.putInt((int) endUtc);
    }

    // Only the written bytes are returned: 12 for a MessageId frame, 16 for Time, 8 for any other
    // operation.
    return Arrays.copyOf(buffer.array(), buffer.position());
  }

  @Override
  public int getCmd() {
    // Besides returning 0x90, this also stores it in the inherited cmd field.
    return cmd = 0x90;
  }

  public long getEndUtc() {
    return endUtc;
  }

  @Override
  public String getMsgKey() {
    String key = super.getMsgKey();
    // The key gets the prefix "257-", for example "257-" followed by the parent key.
    return String.format("%02d-%s", Integer.valueOf(257), key);
  }

  public int getMsgType() {
    return msgType;
  }

  public void setEndUtc(long endUtc) {
    this.endUtc = endUtc;
  }

  public ATMsgRemove getRemoveOp() {
    return removeOp;
  }

  public long getStartUtc() {
    return startUtc;
  }

  public int getValue() {
    return value;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public void setRemoveOp(ATMsgRemove removeOp) {
    this.removeOp = removeOp;
  }

  public void setStartUtc(long startUtc) {
    this.startUtc = startUtc;
  }

  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return "ATMsgRemoveSetting{" +
        ", removeOp=" + removeOp +
        ", value=" + value +
        ", msgType=" + msgType +
        '}';
  }
}
