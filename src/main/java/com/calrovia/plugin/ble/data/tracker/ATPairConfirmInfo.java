/*
 * Carries the user's answer to a pairing confirmation: the confirm state, given at construction,
 * and a user number that stays 0 until setUserNumber is called.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * <p>Title: ATPairConfirmInfo.java</p>
 * <p/>
 * <p>Description:用户配对确认 </p>
 * 
 */
public class ATPairConfirmInfo {

	/**
	 * 配对确认状态
	 */
	private ATPairConfirmState confirmState;

	//用户编号
	private int userNumber;


	public ATPairConfirmInfo(ATPairConfirmState confirmState) {
		this.confirmState = confirmState;
	}


	public ATPairConfirmState getConfirmState() {
		return confirmState;
	}

	 public int getUserNumber() {
		 return userNumber;
	 }

	/**
	 * @param confirmState the confirmState to set
	 */
	public void setConfirmState(ATPairConfirmState confirmState) {
		this.confirmState = confirmState;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}



	@Override
	public String toString() {
		// Both fields are included; confirmState prints through its own toString, or as null if it
		// was never given.
		return "ATPairConfirmInfo [confirmState=" + confirmState
				+ ", userNumber=" + userNumber + "]";
	}



}
