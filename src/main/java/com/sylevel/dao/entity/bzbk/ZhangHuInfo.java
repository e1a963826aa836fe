/*
 * Plain string holder for a policy's paying account: bank, holder name, account number and payment
 * form, set and read with no validation, so leading zeros and spaces are kept as given.
 */
package com.sylevel.dao.entity.bzbk;

public class ZhangHuInfo {
	private String skhh; //开户行
	private String shm; //户名
	private String szh; //帐号
	private String sbdjfxs; //保单缴费形式
	public String getSkhh() {
		return skhh;
	}
	public void setSkhh(String skhh) {
		this.skhh = skhh;
	}
	public String getShm() {
		return shm;
	}
	public void setShm(String shm) {
		this.shm = shm;
	}
	public String getSzh() {
		return szh;
	}
	public void setSzh(String szh) {
		this.szh = szh;
	}
	public String getSbdjfxs() {
		return sbdjfxs;
	}
	public void setSbdjfxs(String sbdjfxs) {
		this.sbdjfxs = sbdjfxs;
	}
}
