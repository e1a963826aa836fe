/*
 * Holds one customer's contact details as plain text fields, each read and written through a
 * matching getter and setter pair. Nothing is derived, validated or trimmed, so whatever a caller
 * sets, including null or an empty string, comes back unchanged. Implementing Serializable lets
 * the whole record be written out or passed along as one object.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 客户联系方式。
 */
public class CustLinkmanEntity implements Serializable {

	/**
	 * A fixed serial number keeps Java from computing one from the class layout, so adding or
	 * removing a field does not by itself make earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 手机 */
	private String mobile;
	/** 家庭电话 */
	private String homePhone;
	/** 单位电话 */
	private String officePhone;
	/** 家庭地址 */
	private String homeAddress;
	/** 单位地址 */
	private String officeAddress;
	/** 通讯地址 */
	private String postAddress;
	/** 电子邮箱 */
	private String email;
	/** 微信 */
	private String weixin;
	/** 微博 */
	private String weibo;
	/** QQ */
	private String qq;

	/**
	 * Every accessor here is a direct pass-through of its own field, with no conversion between
	 * phone, address and online-contact values.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getOfficeAddress() {
		return officeAddress;
	}

	public void setOfficeAddress(String officeAddress) {
		this.officeAddress = officeAddress;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
