/*
 * Plain string holder for a policyholder's details: name, sex, mobile, home and office phones,
 * occupation, address, postcode, document type and number, birth date and an uncommented swd
 * value. Default construction leaves each field null, and the setters store values unchanged with
 * no checks.
 */
package com.sylevel.dao.entity.bzbk;

public class TouBaoRenXiangXiInfo {
	private String stbrxm; //投保人姓名
	private String sxb; //性别
	private String ssj; //手机
	private String sjtdh; //家庭电话
	private String sbgdh; //办公电话
	private String szy; //职业
	private String sdz; //地址
	private String syb; //邮编
	private String swd;
	private String szjlx; //证件类型
	/**
	 * The document number field here is szjh, while ShouYiRenXiangXiInfo names it szjhm, so code
	 * that maps one class onto the other by name must pair these two explicitly.
	 */
	private String szjh; //证件号
	private String scsrq; //出生日期
	public String getStbrxm() {
		return stbrxm;
	}
	public void setStbrxm(String stbrxm) {
		this.stbrxm = stbrxm;
	}
	public String getSxb() {
		return sxb;
	}
	public void setSxb(String sxb) {
		this.sxb = sxb;
	}
	public String getSsj() {
		return ssj;
	}
	public void setSsj(String ssj) {
		this.ssj = ssj;
	}
	public String getSjtdh() {
		return sjtdh;
	}
	public void setSjtdh(String sjtdh) {
		this.sjtdh = sjtdh;
	}
	public String getSbgdh() {
		return sbgdh;
	}
	public void setSbgdh(String sbgdh) {
		this.sbgdh = sbgdh;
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
	public String getSwd() {
		return swd;
	}
	public void setSwd(String swd) {
		this.swd = swd;
	}
	public String getSzjlx() {
		return szjlx;
	}
	public void setSzjlx(String szjlx) {
		this.szjlx = szjlx;
	}
	public String getSzjh() {
		return szjh;
	}
	public void setSzjh(String szjh) {
		this.szjh = szjh;
	}
	public String getScsrq() {
		return scsrq;
	}
	public void setScsrq(String scsrq) {
		this.scsrq = scsrq;
	}
}
