/*
 * Holds one mood sample from the watch: its UTC sampling time and the mood value, set at
 * construction and changeable through setters; ATMoodSummary creates these while parsing.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * <p>Title: ATMoodItem.java</p>
 * <p>
 * <p>Description: 描述手表上的想法 </p>
 * 
 */
public class ATMoodItem {
	 //采样时间(UTC时间)
	private long utc;
     
     //手表上的心情值
	 private int value;
     
     public ATMoodItem(long utc, int value) {
         this.utc = utc;
         this.value = value;
     }

  	public long getUtc() {
  		return utc;
  	}

  	public int getValue() {
  		return value;
  	}
  	
  	public void setUtc(long utc) {
  		this.utc = utc;
  	}
  	
  	public void setValue(int value){
  		this.value = value;
  	}

    @Override
    public String toString() {
        // Fields are separated by a semicolon here.
        return "ATMoodItem{" +
                "utc=" + utc +
                "; value=" + value +
                '}';
    }
}
