/*
 * Holds three string values behind plain getters and setters with no checks; a getter returns null
 * for any field that was never set.
 */
package com.sylevel.dao.entity.gyentity.customer;

public class DownloadNciEntity {
	private String versionNumber ;//版本号
	private String nwxzdz;//内网下载地址
	private String wwxzdz;//外网下载地址
	public String getVersionNumber() {
		return versionNumber;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public String getNwxzdz() {
		return nwxzdz;
	}
	public void setNwxzdz(String nwxzdz) {
		this.nwxzdz = nwxzdz;
	}
	public String getWwxzdz() {
		return wwxzdz;
	}
	public void setWwxzdz(String wwxzdz) {
		this.wwxzdz = wwxzdz;
	}
}
