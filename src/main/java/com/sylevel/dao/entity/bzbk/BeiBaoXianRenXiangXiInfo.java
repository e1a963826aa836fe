/*
 * Holds twelve string fields with matching getters and setters that store and return values
 * unchanged. No field is initialized, so a getter returns null until its setter has been called.
 * Nothing here validates or formats a value.
 */
package com.sylevel.dao.entity.bzbk;

public class BeiBaoXianRenXiangXiInfo {

	/**
	 * Each field is written only through its own setter, and no method here reads or changes any
	 * other field.
	 */
	private String stbrxm;
	private String sytbrgx;
	private String sxb;
	private String ssj;
	private String sjtdh;
	private String sbgdh;
	private String szy;
	private String sdz;
	private String syb;
	private String szjlx;
	private String szjh;
	private String scsrq;

	public String getStbrxm() {
		return stbrxm;
	}

	public void setStbrxm(String stbrxm) {
		this.stbrxm = stbrxm;
	}

	public String getSytbrgx() {
		return sytbrgx;
	}

	public void setSytbrgx(String sytbrgx) {
		this.sytbrgx = sytbrgx;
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
