/*
 * Holds ten uncommented string fields, declared in groups of four, three and three, with matching
 * getters and setters. There is no logic or validation, and the class is not Serializable.
 */
package com.sylevel.dao.entity.bzbk;

/**
 * Equality is inherited identity, so instances with identical field values are not merged by
 * hash-based collections.
 */
public class LingQuInfo {
	private String sbclzrq;
	private String ssfst;
	private String ssfhm;
	private String szrbm;

	private String sjfzrbm;
	private String sjfzrlx;
	private String sjfje;

	private String syfrq;
	private String sywhxrq;
	private String scwdzrq;

	public String getSbclzrq() {
		return sbclzrq;
	}

	/**
	 * Every setter stores its argument as given, including null or an empty string, and none of
	 * them changes another field.
	 */
	public void setSbclzrq(String sbclzrq) {
		this.sbclzrq = sbclzrq;
	}

	public String getSsfst() {
		return ssfst;
	}

	public void setSsfst(String ssfst) {
		this.ssfst = ssfst;
	}

	public String getSsfhm() {
		return ssfhm;
	}

	public void setSsfhm(String ssfhm) {
		this.ssfhm = ssfhm;
	}

	public String getSzrbm() {
		return szrbm;
	}

	public void setSzrbm(String szrbm) {
		this.szrbm = szrbm;
	}

	

	public String getSjfzrbm() {
		return sjfzrbm;
	}

	public void setSjfzrbm(String sjfzrbm) {
		this.sjfzrbm = sjfzrbm;
	}

	public String getSjfzrlx() {
		return sjfzrlx;
	}

	public void setSjfzrlx(String sjfzrlx) {
		this.sjfzrlx = sjfzrlx;
	}

	public String getSjfje() {
		return sjfje;
	}

	/**
	 * The value is text, so summing it requires parsing first; string concatenation would join the
	 * digits instead of adding them.
	 */
	public void setSjfje(String sjfje) {
		this.sjfje = sjfje;
	}

	public String getSyfrq() {
		return syfrq;
	}

	public void setSyfrq(String syfrq) {
		this.syfrq = syfrq;
	}

	public String getSywhxrq() {
		return sywhxrq;
	}

	public void setSywhxrq(String sywhxrq) {
		this.sywhxrq = sywhxrq;
	}

	public String getScwdzrq() {
		return scwdzrq;
	}

	public void setScwdzrq(String scwdzrq) {
		this.scwdzrq = scwdzrq;
	}
	
	

}
