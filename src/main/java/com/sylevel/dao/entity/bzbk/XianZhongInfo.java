/*
 * Plain string holder for one insurance product line: short and full product name, paid-up month,
 * payment interval, issue date, sum insured, premium, payment term and an uncommented syjqs value.
 * Nothing here validates or converts the values, so any arithmetic on amounts needs parsing by the
 * caller.
 */
package com.sylevel.dao.entity.bzbk;

public class XianZhongInfo {
	private String sxzjc; //险种简称
	private String sxzmc; //险种名称
	private String syjqs;
	private String sjfdyr; //缴费到月
	private String sjfjg; //缴费间隔
	private String scbrq; //承保日期
	/**
	 * Sum insured and premium keep whatever text was set, including any separators or decimals,
	 * since no numeric type is used.
	 */
	private String sbe; //保额
	private String sbf; //保费
	private String sjfqx; //缴费期限
	public String getSxzjc() {
		return sxzjc;
	}
	public void setSxzjc(String sxzjc) {
		this.sxzjc = sxzjc;
	}
	public String getSxzmc() {
		return sxzmc;
	}
	public void setSxzmc(String sxzmc) {
		this.sxzmc = sxzmc;
	}
	public String getSyjqs() {
		return syjqs;
	}
	public void setSyjqs(String syjqs) {
		this.syjqs = syjqs;
	}
	public String getSjfdyr() {
		return sjfdyr;
	}
	public void setSjfdyr(String sjfdyr) {
		this.sjfdyr = sjfdyr;
	}
	public String getSjfjg() {
		return sjfjg;
	}
	public void setSjfjg(String sjfjg) {
		this.sjfjg = sjfjg;
	}
	public String getScbrq() {
		return scbrq;
	}
	public void setScbrq(String scbrq) {
		this.scbrq = scbrq;
	}
	public String getSbe() {
		return sbe;
	}
	public void setSbe(String sbe) {
		this.sbe = sbe;
	}
	public String getSbf() {
		return sbf;
	}
	public void setSbf(String sbf) {
		this.sbf = sbf;
	}
	public String getSjfqx() {
		return sjfqx;
	}
	public void setSjfqx(String sjfqx) {
		this.sjfqx = sjfqx;
	}
}
