/*
 * Holds fourteen string fields with plain getters and setters and no checks or conversion. Every
 * field is null until it is set, and each setter stores the caller's reference as given. The
 * setter for ssxrq is named setSxrq, while its getter is getSsxrq, so code that finds properties
 * by name sees two different names for this one field.
 */
package com.sylevel.dao.entity.bzbk;

public class BaoQuanInfo {

	/**
	 * No field has an initializer, so any getter whose setter was never called returns null.
	 */
	private String sbdh;
	private String stbr;
	private String szxxz;
	private String szxbe;
	private String sbfhj;
	private String sjfdyr;
	private String sjfqx;
	private String syjcs;
	private String spgzt;
	private String ssxrq;
	private String szxxzjc;
	private String ssqrq;
	private String sbqnr;
	private String sjfjg;

	public String getSjfjg() {
		return sjfjg;
	}

	public void setSjfjg(String sjfjg) {
		this.sjfjg = sjfjg;
	}

	public String getSbqnr() {
		return sbqnr;
	}

	public void setSbqnr(String sbqnr) {
		this.sbqnr = sbqnr;
	}

	public String getSsqrq() {
		return ssqrq;
	}

	public void setSsqrq(String ssqrq) {
		this.ssqrq = ssqrq;
	}

	public String getSpgzt() {
		return spgzt;
	}

	public void setSpgzt(String spgzt) {
		this.spgzt = spgzt;
	}

	public String getSsxrq() {
		return ssxrq;
	}

	/**
	 * This is the only setter whose name does not mirror its field. It writes ssxrq.
	 */
	public void setSxrq(String ssxrq) {
		this.ssxrq = ssxrq;
	}

	public String getSbdh() {
		return sbdh;
	}

	public void setSbdh(String sbdh) {
		this.sbdh = sbdh;
	}

	public String getStbr() {
		return stbr;
	}

	public void setStbr(String stbr) {
		this.stbr = stbr;
	}

	public String getSzxxz() {
		return szxxz;
	}

	public void setSzxxz(String szxxz) {
		this.szxxz = szxxz;
	}

	public String getSzxbe() {
		return szxbe;
	}

	public void setSzxbe(String szxbe) {
		this.szxbe = szxbe;
	}

	public String getSbfhj() {
		return sbfhj;
	}

	public void setSbfhj(String sbfhj) {
		this.sbfhj = sbfhj;
	}

	public String getSjfdyr() {
		return sjfdyr;
	}

	public void setSjfdyr(String sjfdyr) {
		this.sjfdyr = sjfdyr;
	}

	public String getSjfqx() {
		return sjfqx;
	}

	public void setSjfqx(String sjfqx) {
		this.sjfqx = sjfqx;
	}

	public String getSyjcs() {
		return syjcs;
	}

	public void setSyjcs(String syjcs) {
		this.syjcs = syjcs;
	}

	public String getSzxxzjc() {
		return szxxzjc;
	}

	public void setSzxxzjc(String szxxzjc) {
		this.szxxzjc = szxxzjc;
	}

}
