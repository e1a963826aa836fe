/*
 * Carries one row of three text values: a grouped address, an address and a customer count. It has
 * plain accessors and Java serialization support.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class AreaNumEntity implements Serializable {
	
	/**
	 * Changing this number makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String groupAddress;
	private String address;
	private String custNum;
	public String getGroupAddress() {
		return groupAddress;
	}
	public void setGroupAddress(String groupAddress) {
		this.groupAddress = groupAddress;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCustNum() {
		return custNum;
	}
	public void setCustNum(String custNum) {
		this.custNum = custNum;
	}

	
	
}
