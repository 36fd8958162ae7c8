/*
 * Distinguishes alarm clocks from event clocks. The constants carry no values of their own.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

public enum ATClockType {
  AlarmClock,
  EventClock
}
