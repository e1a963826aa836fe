/*
 * Carries one check-in record as three strings. Each has a plain getter and setter that store
 * whatever is passed, null included.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

/**
 * 签到登记记录。
 */
public class SearchRegisterEntity implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible edits to the fields.
	 */
	private static final long serialVersionUID = 1L;

	/** 登记编号 */
	private String registerId;
	/** 签到时间 */
	private String registerTime;
	/** 签到地址 */
	private String registerAddress;

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getRegisterAddress() {
		return registerAddress;
	}

	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}

}
