/*
 * Decodes a tracker's summary of stored messages. A 5-byte header holds the command and options.
 * In the list form a count follows, then two groups of 4-byte ids, each led by its size byte,
 * tagged type 2 and then type 1. For MessageState, a single id and its type byte follow instead.
 */
package com.calrovia.plugin.ble.data.tracker.msg;

import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ATMsgSummary extends ATDeviceData {

  private ATMsgOptions options;
  private int count;
  private List<ATMsgItem> items;

  public ATMsgSummary(byte[] value) {
    super(value);
  }

  public int getCount() {
    return count;
  }

  public List<ATMsgItem> getItems() {
    return items;
  }

  @Override
  public void parse(byte[] value) {


    if (value == null || value.length <= 0) {
      return;
    }


    try {

      ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN);
      cmd = toUnsignedInt(buffer.get());
      // The customer and product bytes are read only to step past them.
      toUnsignedInt(buffer.get());
      toUnsignedInt(buffer.get());
      int tempValue = 0;
      tempValue = toUnsignedInt(buffer.getShort());
      options = ATMsgOptions.getMessageOptions(tempValue);

      if (options != ATMsgOptions.MessageState) {


        this.count = toUnsignedInt(buffer.get());
        // With a count of zero, items is never created, so getItems can return null.
        if (this.count == 0) {
          return;
        }


        items = new ArrayList<>();

        // The count byte is not checked against the two group sizes. For example, sizes 1 and 2
        // yield items [id/type 2, id/type 1, id/type 1].
        int type2Size = toUnsignedInt(buffer.get());

        // The guard stops the do-while from reading an id when a group's size is zero.
        if (type2Size > 0) {
          ATMsgItem item = null;
          do {
            item = new ATMsgItem(buffer.getInt(), 2);
            this.items.add(item);
          } while (--type2Size > 0);
        }

        int type1Size = toUnsignedInt(buffer.get());
        if (type1Size > 0) {
          ATMsgItem item = null;
          do {
            item = new ATMsgItem(buffer.getInt(), 1);
            this.items.add(item);
          } while (--type1Size > 0);

        }


      } else {

        items = new ArrayList<>();
        // In the state form, the type comes from the byte after the id, and count becomes 1.
        ATMsgItem item = new ATMsgItem(buffer.getInt(), ByteUtils.toUnsignedInt(buffer.get()));
        this.items.add(item);
        this.count = this.items.size();

      }
    } catch (Exception e) {
      // A truncated array stops parsing, and items keeps the ids added before the underflow.
      e.printStackTrace();
    }


  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setItems(List<ATMsgItem> items) {
    this.items = items;
  }

  @Override
  public String toString() {
    return "ATMsgSummary{" +
        "options=" + options +
        ", count=" + count +
        ", items=" + items +
        '}';
  }

}
