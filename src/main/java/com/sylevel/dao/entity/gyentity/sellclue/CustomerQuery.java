/*
 * Carries customer values as private String fields, each with a plain getter and setter that do no
 * parsing, checks or derivation, so a filled instance reads back exactly what was stored. Every
 * field starts null, and setters store null or empty input as given. It is Serializable but
 * declares no serialVersionUID, so the stream ID is computed from the class shape. Adding,
 * removing or retyping a field therefore makes copies serialized earlier fail to load.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

/**
 * With no constructor declared, the compiler supplies a public no-arg one, which reflective
 * creation relies on. Declaring any constructor with parameters removes it unless a no-arg one is
 * written too.
 */
public class CustomerQuery implements Serializable{
	
	private String vip;//VIP客户
	private String qdbs;//渠道标识
	private String zhpf;//综合评分
	private String wzdfz;//物质度分值
	private String zlqk;//资历情况
	private String hyzk;//婚姻状况       
	private String xb;//性别
	private String nl;//年龄
	private String yddh;//移动电话
	/**
	 * khlx and customerType are separate fields with nothing linking them, as are khh and
	 * customerNo, and whr and maintenancePersonnel. Setting one leaves its partner as it was, so
	 * code must read the same field it filled.
	 */
	private String khlx;//客户类型
	private String khly;//客户来源
	private String hxkhh;//核心客户号
	private String khh;//客户号（业务系统）
	private String khxm;//客户姓名
	private String whbm;//维护部门
	private String whr;//维护人
	private String vipCustomerGrade;//VIP客户等级
	private String papersType;//证件类型
	private String maintenancePersonnel;//维护人员
	private String phone;//座机
	private String papersNo;//证件号
	private String guaranteeslipNo;//担保证件号
	private String customerType;//客户类型
	private String customerName;//客户名称
	private String customerNo;//客户号（CRM）

	/**
	 * Each accessor's name yields the field's own name as the property, for example getCustomerNo
	 * gives customerNo and getWhbm gives whbm. Binding by property name depends on that match, so
	 * renaming a field means renaming its accessors too.
	 */
	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getGuaranteeslipNo() {
		return guaranteeslipNo;
	}
	public void setGuaranteeslipNo(String guaranteeslipNo) {
		this.guaranteeslipNo = guaranteeslipNo;
	}
	public String getPapersNo() {
		return papersNo;
	}
	public void setPapersNo(String papersNo) {
		this.papersNo = papersNo;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMaintenancePersonnel() {
		return maintenancePersonnel;
	}
	public void setMaintenancePersonnel(String maintenancePersonnel) {
		this.maintenancePersonnel = maintenancePersonnel;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public String getPapersType() {
		return papersType;
	}
	public void setPapersType(String papersType) {
		this.papersType = papersType;
	}
	public String getVipCustomerGrade() {
		return vipCustomerGrade;
	}
	public void setVipCustomerGrade(String vipCustomerGrade) {
		this.vipCustomerGrade = vipCustomerGrade;
	}
	public String getWhbm() {
		return whbm;
	}
	public void setWhbm(String whbm) {
		this.whbm = whbm;
	}
	public String getWhr() {
		return whr;
	}
	public void setWhr(String whr) {
		this.whr = whr;
	}
	public String getKhh() {
		return khh;
	}
	public void setKhh(String khh) {
		this.khh = khh;
	}
	public String getHxkhh() {
		return hxkhh;
	}
	public void setHxkhh(String hxkhh) {
		this.hxkhh = hxkhh;
	}
	public String getKhxm() {
		return khxm;
	}
	public void setKhxm(String khxm) {
		this.khxm = khxm;
	}
	public String getKhlx() {
		return khlx;
	}
	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}
	public String getKhly() {
		return khly;
	}
	public void setKhly(String khly) {
		this.khly = khly;
	}
	public String getYddh() {
		return yddh;
	}
	public void setYddh(String yddh) {
		this.yddh = yddh;
	}
	public String getNl() {
		return nl;
	}
	public void setNl(String nl) {
		this.nl = nl;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getHyzk() {
		return hyzk;
	}
	public void setHyzk(String hyzk) {
		this.hyzk = hyzk;
	}
	public String getZlqk() {
		return zlqk;
	}
	public void setZlqk(String zlqk) {
		this.zlqk = zlqk;
	}
	public String getWzdfz() {
		return wzdfz;
	}
	public void setWzdfz(String wzdfz) {
		this.wzdfz = wzdfz;
	}
	public String getZhpf() {
		return zhpf;
	}
	public void setZhpf(String zhpf) {
		this.zhpf = zhpf;
	}
	public String getQdbs() {
		return qdbs;
	}
	public void setQdbs(String qdbs) {
		this.qdbs = qdbs;
	}
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
}
