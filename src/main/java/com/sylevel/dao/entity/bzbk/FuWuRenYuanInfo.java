package com.sylevel.dao.entity.bzbk;

/**
 * Holds seven string fields with direct getters and setters. No field is initialized, so every
 * value starts as null, and no method checks or converts what it stores.
 */
public class FuWuRenYuanInfo {

	private String sfwqsrq;
	private String sfwzzrq;
	private String sfwrybm;
	private String sfwryxm;
	private String squ;
	private String sbu;
	private String szu;
	
	public String getSfwqsrq() {
		return sfwqsrq;
	}
	public void setSfwqsrq(String sfwqsrq) {
		this.sfwqsrq = sfwqsrq;
	}
	public String getSfwzzrq() {
		return sfwzzrq;
	}
	public void setSfwzzrq(String sfwzzrq) {
		this.sfwzzrq = sfwzzrq;
	}
	public String getSfwrybm() {
		return sfwrybm;
	}
	public void setSfwrybm(String sfwrybm) {
		this.sfwrybm = sfwrybm;
	}
	public String getSfwryxm() {
		return sfwryxm;
	}
	public void setSfwryxm(String sfwryxm) {
		this.sfwryxm = sfwryxm;
	}
	public String getSqu() {
		return squ;
	}
	public void setSqu(String squ) {
		this.squ = squ;
	}
	public String getSbu() {
		return sbu;
	}
	public void setSbu(String sbu) {
		this.sbu = sbu;
	}
	public String getSzu() {
		return szu;
	}
	public void setSzu(String szu) {
		this.szu = szu;
	}
	
}
