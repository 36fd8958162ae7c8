/*
 * Decodes a tracker's big-endian reply to a message command. parse reads the command, customer,
 * product and options header. It stops there when options is MessageSummary, and otherwise goes on
 * to read the message type, id, operation and state.
 */
package com.calrovia.plugin.ble.data.tracker.msg;

import com.calrovia.plugin.ble.data.tracker.ATDeviceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ATMsgResponse extends ATDeviceData {

  protected int customerId;
  protected int productId;
  protected ATMsgOptions options;

  protected int msgType;
  protected int msgId;
  protected int opCmd;

  protected int state;

  public ATMsgResponse(byte[] value) {
    super(value);
  }

  public int getMsgId() {
    return msgId;
  }

  public int getMsgType() {
    return msgType;
  }

  public int getOpCmd() {
    return opCmd;
  }

  public ATMsgOptions getOptions() {
    return options;
  }

  public int getState() {
    return state;
  }

  @Override
  public void parse(byte[] value) {
    // Null or empty input leaves every field as it was.
    if (value == null || value.length <= 0) {
      return;
    }
    try {

      ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN);
      int tempValue = 0;
      cmd = toUnsignedInt(buffer.get());
      customerId = toUnsignedInt(buffer.get());
      productId = toUnsignedInt(buffer.get());
      // The options are read as an unsigned 16-bit value and then mapped to an ATMsgOptions
      // constant.
      tempValue = toUnsignedInt(buffer.getShort());

      options = ATMsgOptions.getMessageOptions(tempValue);
      // A summary reply carries no per-message fields, so msgType, msgId, opCmd and state keep
      // their earlier values, which are 0 by default.
      if (options == ATMsgOptions.MessageSummary) {
        return;
      }

      msgType = toUnsignedInt(buffer.get());
      // msgId is read as a signed 32-bit int, unlike the unsigned single-byte fields around it.
      msgId = buffer.getInt();

      opCmd = toUnsignedInt(buffer.get());

      state = toUnsignedInt(buffer.get());

    } catch (Exception e) {
      // A truncated array raises a buffer underflow that is caught here, and fields parsed before
      // it keep their new values.
      e.printStackTrace();
    }
  }

  public void setMsgId(int msgId) {
    this.msgId = msgId;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public void setOpCmd(int opCmd) {
    this.opCmd = opCmd;
  }

  public void setOptions(ATMsgOptions options) {
    this.options = options;
  }

  public void setState(int state) {
    this.state = state;
  }

  @Override
  public String toString() {
    return "ATMsgResponse{" +
        ", msgType=" + msgType +
        ", msgId=" + msgId +
        ", options=" + options +
        ", opCmd=" + opCmd +
        ", state=" + state +
        '}';
  }
}
