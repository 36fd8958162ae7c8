/*
 * Names the clock sync operations, each carrying a code from 0 to 3 that getState returns.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

public enum ATClockSyncState {
  Update(0),
  Add(1),
  Remove(2),
  RemoveAll(3);

  private int state;

  ATClockSyncState(int val) {
    this.state = val;
  }

  public int getState() {
    return state;
  }
}
