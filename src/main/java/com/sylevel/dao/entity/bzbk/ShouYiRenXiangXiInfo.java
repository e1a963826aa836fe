/*
 * Plain string holder for one beneficiary's details: name, sex, identity document, relationship to
 * the insured, benefit order and share, phone, occupation, address, postcode and birth date. It is
 * filled through setters after default construction and read through getters, with no validation
 * or conversion, so unset fields stay null.
 */
package com.sylevel.dao.entity.bzbk;

public class ShouYiRenXiangXiInfo {
	private String ssyrxm; //受益人姓名
	private String sxb; //性别
	private String szjlx; //证件类型
	private String szjhm; //证件号码
	private String sybbrgx; //与被保人关系
	/**
	 * Order and share are strings, so sorting by order or summing shares needs parsing by the
	 * caller; as text, "10" sorts before "2".
	 */
	private String ssysx; //受益顺序
	private String ssybl; //受益比例
	private String slxrdh; //联系人电话
	private String szy; //职业
	private String sdz; //地址
	private String syb; //邮编
	private String scsrq; //出生日期
	public String getSsyrxm() {
		return ssyrxm;
	}
	public void setSsyrxm(String ssyrxm) {
		this.ssyrxm = ssyrxm;
	}
	public String getSxb() {
		return sxb;
	}
	public void setSxb(String sxb) {
		this.sxb = sxb;
	}
	public String getSzjlx() {
		return szjlx;
	}
	public void setSzjlx(String szjlx) {
		this.szjlx = szjlx;
	}
	public String getSzjhm() {
		return szjhm;
	}
	public void setSzjhm(String szjhm) {
		this.szjhm = szjhm;
	}
	public String getSybbrgx() {
		return sybbrgx;
	}
	public void setSybbrgx(String sybbrgx) {
		this.sybbrgx = sybbrgx;
	}
	public String getSsysx() {
		return ssysx;
	}
	public void setSsysx(String ssysx) {
		this.ssysx = ssysx;
	}
	public String getSsybl() {
		return ssybl;
	}
	public void setSsybl(String ssybl) {
		this.ssybl = ssybl;
	}
	public String getSlxrdh() {
		return slxrdh;
	}
	public void setSlxrdh(String slxrdh) {
		this.slxrdh = slxrdh;
	}
	public String getSzy() {
		return szy;
	}
	public void setSzy(String szy) {
		this.szy = szy;
	}
	public String getSdz() {
		return sdz;
	}
	public void setSdz(String sdz) {
		this.sdz = sdz;
	}
	public String getSyb() {
		return syb;
	}
	public void setSyb(String syb) {
		this.syb = syb;
	}
	public String getScsrq() {
		return scsrq;
	}
	public void setScsrq(String scsrq) {
		this.scsrq = scsrq;
	}
}
