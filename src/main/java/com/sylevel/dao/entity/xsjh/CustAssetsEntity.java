/*
 * Holds four customer asset values as Strings, including house and car flags, each stored and
 * returned unchanged by its accessors.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class CustAssetsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * These flags are Strings, not booleans, so their getters are getIshouse and getIscar rather
	 * than is-style accessors.
	 */
	private String ishouse;
	 private String iscar;
	 private String monetaryAssets;
	 private String consumption;
	public String getIshouse() {
		return ishouse;
	}
	public void setIshouse(String ishouse) {
		this.ishouse = ishouse;
	}
	public String getIscar() {
		return iscar;
	}
	public void setIscar(String iscar) {
		this.iscar = iscar;
	}
	public String getMonetaryAssets() {
		return monetaryAssets;
	}
	public void setMonetaryAssets(String monetaryAssets) {
		this.monetaryAssets = monetaryAssets;
	}
	public String getConsumption() {
		return consumption;
	}
	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}
	 
}
