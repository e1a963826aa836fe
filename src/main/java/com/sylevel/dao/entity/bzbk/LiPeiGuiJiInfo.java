/*
 * Groups twelve uncommented string fields, declared in four blocks of three, with matching getters
 * and setters and no other logic, so values pass through unchanged, null included. The class is
 * not Serializable.
 */
package com.sylevel.dao.entity.bzbk;

/**
 * equals and hashCode are inherited, so two instances holding identical values are still unequal
 * and both stay in a set.
 */
public class LiPeiGuiJiInfo {
	private String sbdh;
	private String stbr;
	private String scxr;

	private String sxz;
	private String sjfdyr;
	private String sbarq;

	private String slarq;
	private String sjarq;
	private String spazt;

	private String slpje;
	private String ssfbz;
	private String sxzjc;

	public String getSbdh() {
		return sbdh;
	}

	/**
	 * The setters do no trimming and no null check, so an empty string and null remain different
	 * values for callers to handle.
	 */
	public void setSbdh(String sbdh) {
		this.sbdh = sbdh;
	}

	

	public String getStbr() {
		return stbr;
	}

	public void setStbr(String stbr) {
		this.stbr = stbr;
	}

	public String getScxr() {
		return scxr;
	}

	public void setScxr(String scxr) {
		this.scxr = scxr;
	}

	public String getSxz() {
		return sxz;
	}

	public void setSxz(String sxz) {
		this.sxz = sxz;
	}

	public String getSjfdyr() {
		return sjfdyr;
	}

	public void setSjfdyr(String sjfdyr) {
		this.sjfdyr = sjfdyr;
	}

	public String getSbarq() {
		return sbarq;
	}

	public void setSbarq(String sbarq) {
		this.sbarq = sbarq;
	}

	public String getSlarq() {
		return slarq;
	}

	public void setSlarq(String slarq) {
		this.slarq = slarq;
	}

	public String getSjarq() {
		return sjarq;
	}

	public void setSjarq(String sjarq) {
		this.sjarq = sjarq;
	}

	public String getSpazt() {
		return spazt;
	}

	public void setSpazt(String spazt) {
		this.spazt = spazt;
	}

	/**
	 * Like every field here it is text, so any numeric use requires parsing, which fails on null
	 * or on non-numeric content.
	 */
	public String getSlpje() {
		return slpje;
	}

	public void setSlpje(String slpje) {
		this.slpje = slpje;
	}

	public String getSsfbz() {
		return ssfbz;
	}

	public void setSsfbz(String ssfbz) {
		this.ssfbz = ssfbz;
	}

	public String getSxzjc() {
		return sxzjc;
	}

	public void setSxzjc(String sxzjc) {
		this.sxzjc = sxzjc;
	}
	
}
