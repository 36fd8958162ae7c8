/*
 * Wraps one message element as type-length-value bytes: the element code, a little-endian 16-bit
 * length, then the payload.
 */
package com.calrovia.plugin.ble.data.tracker.msg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATSubMessage {

  private ATMsgElement element;
  private int len;
  private byte[] msgBytes;

  public ATSubMessage(ATMsgElement element) {
    this.element = element;
  }

  public ATMsgElement getElement() {
    return element;
  }

  public int getLen() {
    return len;
  }

  public byte[] getMsgBytes() {
    return msgBytes;
  }

  public void setElement(ATMsgElement element) {
    this.element = element;
  }

  public void setLen(int len) {
    this.len = len;
  }

  public void setMsgBytes(byte[] msgBytes) {
    this.msgBytes = msgBytes;
  }

  public byte[] toBytes() {
    if (this.element == null) {
      // Without an element there is no type byte, so null is returned.
      return null;
    }

    // An absent or empty payload also yields null, not a header with a zero length.
    if (this.msgBytes == null || this.msgBytes.length == 0) {
      return null;
    }

    // len is recomputed from the payload on every call, overwriting any value given to setLen.
    this.len = msgBytes.length;


    ByteBuffer buffer = ByteBuffer.allocate(3 + this.len).order(ByteOrder.LITTLE_ENDIAN);
    buffer.put((byte) element.getValue());
    // A payload longer than 65535 bytes does not fit the short, so the written length wraps.
    buffer.putShort((short) len);
    buffer.put(this.msgBytes);
    return buffer.array();
  }

  @Override
  public String toString() {
    return "ATSubMessage{" +
        "element=" + element +
        ", len=" + len +
        ", msgBytes=" + Arrays.toString(msgBytes) +
        '}';
  }
}
