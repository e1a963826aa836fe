/*
 * Holds one customer who has sales opportunities, with all values as strings. Every field has a
 * getter and setter except the managing organisation, which can only be set.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 有销售机会的客户。
 */
public class ChanceCustEntity implements Serializable {

	/**
	 * A fixed id keeps serialized customers readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 客户号 */
	private String custNo;
	/** 客户姓名 */
	private String custName;
	/** 性别 */
	private String custSex;
	/** 出生日期 */
	private String birthday;
	/** 客户类型 */
	private String custType;
	/** 手机 */
	private String mobile;
	/** 管理机构 */
	private String orgName;
	/** 机会数 */
	private String chanceNumber;
	/** 流失标志 */
	private String flag;

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustSex() {
		return custSex;
	}

	public void setCustSex(String custSex) {
		this.custSex = custSex;
	}

	/**
	 * The birthday is stored as text, so any age must be worked out by the caller.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The opportunity count is a string; parse it before comparing or summing.
	 */
	public String getChanceNumber() {
		return chanceNumber;
	}

	public void setChanceNumber(String chanceNumber) {
		this.chanceNumber = chanceNumber;
	}

	/**
	 * The churn flag is a string code; test it with equals.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
