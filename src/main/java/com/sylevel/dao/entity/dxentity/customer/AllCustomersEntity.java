/*
 * Holds one row of the all-customers list as fifteen strings, each with a plain getter and setter.
 * Nothing is validated, and any field stays null until its setter runs. Being Serializable, a
 * whole row can be handed on as one object.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

/**
 * 全部客户列表的一行。
 */
public class AllCustomersEntity implements Serializable {

	/**
	 * A fixed id keeps serialized rows readable after compatible field changes, such as an added
	 * field.
	 */
	private static final long serialVersionUID = 1L;

	/** 客户编号 */
	private String custno;
	/** 账户客户号 */
	private String acccustno;
	/** 客户姓名 */
	private String custname;
	/** 性别 */
	private String sex;
	/** 客户类型 */
	private String custtype;
	/** 证件类型 */
	private String papertype;
	/** 证件号码 */
	private String paperno;
	/** 手机 */
	private String mobilephone;
	/** 电话 */
	private String phone;
	/** 客户来源 */
	private String khly;
	/** 客户标识 */
	private String custsign;
	/** 是否账户客户 */
	private String sfzhkh;
	/** 客户来源途径 */
	private String custsourceway;
	/** 电销客户类型 */
	private String ecandxscusttype;
	/** 消息数 */
	private String messagenum;

	public String getCustno() {
		return custno;
	}

	public void setCustno(String custno) {
		this.custno = custno;
	}

	public String getAcccustno() {
		return acccustno;
	}

	public void setAcccustno(String acccustno) {
		this.acccustno = acccustno;
	}

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCusttype() {
		return custtype;
	}

	public void setCusttype(String custtype) {
		this.custtype = custtype;
	}

	public String getPapertype() {
		return papertype;
	}

	public void setPapertype(String papertype) {
		this.papertype = papertype;
	}

	public String getPaperno() {
		return paperno;
	}

	public void setPaperno(String paperno) {
		this.paperno = paperno;
	}

	/**
	 * Mobile and landline numbers are kept in separate fields; callers choose which one to show or
	 * dial.
	 */
	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getKhly() {
		return khly;
	}

	public void setKhly(String khly) {
		this.khly = khly;
	}

	public String getCustsign() {
		return custsign;
	}

	public void setCustsign(String custsign) {
		this.custsign = custsign;
	}

	/**
	 * The account-customer flag is a string code, so test it with equals rather than treating it
	 * as a boolean.
	 */
	public String getSfzhkh() {
		return sfzhkh;
	}

	public void setSfzhkh(String sfzhkh) {
		this.sfzhkh = sfzhkh;
	}

	public String getCustsourceway() {
		return custsourceway;
	}

	public void setCustsourceway(String custsourceway) {
		this.custsourceway = custsourceway;
	}

	/**
	 * This type is stored separately from custtype; setting one leaves the other untouched.
	 */
	public String getEcandxscusttype() {
		return ecandxscusttype;
	}

	public void setEcandxscusttype(String ecandxscusttype) {
		this.ecandxscusttype = ecandxscusttype;
	}

	/**
	 * The message count is text. Parse it before comparing or adding, and expect null when it is
	 * unset.
	 */
	public String getMessagenum() {
		return messagenum;
	}

	public void setMessagenum(String messagenum) {
		this.messagenum = messagenum;
	}

}
