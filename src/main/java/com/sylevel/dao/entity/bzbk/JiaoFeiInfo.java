/*
 * Holds one payment record as eight string fields with plain getters and setters, with no parsing,
 * defaults or validation. The class is not Serializable.
 */
package com.sylevel.dao.entity.bzbk;

public class JiaoFeiInfo {
	private String sjfcs;//缴费次数
	private String sjfsjhm;//实缴费收据号码
	private String sjfmdfl;
	/**
	 * The amount is text, so it must be parsed before summing; "100" + "50" as strings gives
	 * "10050", not 150.
	 */
	private String szsjje;//实收金额
	private String sjfjg;
	private String sjfhxrq;//实缴费核销日期
	private String sjflx;//实缴费类型
	/**
	 * The paid-up date is a string in whatever layout the source supplied, and this class does no
	 * date arithmetic on it.
	 */
	private String sxjzrq;//缴至日期
	
	public String getSjfcs() {
		return sjfcs;
	}
	public void setSjfcs(String sjfcs) {
		this.sjfcs = sjfcs;
	}
	public String getSjfsjhm() {
		return sjfsjhm;
	}
	public void setSjfsjhm(String sjfsjhm) {
		this.sjfsjhm = sjfsjhm;
	}
	public String getSjfmdfl() {
		return sjfmdfl;
	}
	public void setSjfmdfl(String sjfmdfl) {
		this.sjfmdfl = sjfmdfl;
	}
	public String getSzsjje() {
		return szsjje;
	}
	public void setSzsjje(String szsjje) {
		this.szsjje = szsjje;
	}
	public String getSjfjg() {
		return sjfjg;
	}
	public void setSjfjg(String sjfjg) {
		this.sjfjg = sjfjg;
	}
	public String getSjfhxrq() {
		return sjfhxrq;
	}
	public void setSjfhxrq(String sjfhxrq) {
		this.sjfhxrq = sjfhxrq;
	}
	public String getSjflx() {
		return sjflx;
	}
	public void setSjflx(String sjflx) {
		this.sjflx = sjflx;
	}
	public String getSxjzrq() {
		return sxjzrq;
	}
	public void setSxjzrq(String sxjzrq) {
		this.sxjzrq = sxjzrq;
	}
	
	
}
