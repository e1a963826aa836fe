/*
 * Holds one visit-record row as six plain string properties with paired getters and setters and no
 * logic between them. It implements Serializable, so instances can be written out with Java
 * serialization.
 */
package com.sylevel.dao.entity.gyentity.customer;

import java.io.Serializable;

public class BaiFangJiLuEntity implements Serializable{           
	private static final long serialVersionUID = 5508475452525382584L;
	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null until a
	 * setter stores something else, including null.
	 */
	private String baifangID = "";
	private String zhuti= "";
	private String neirong= "";
	private String baifangtime= "";
	private String baifangphone= "";
	private String luyin= "";
	
	public String getBaifangphone() {
		return baifangphone;
	}
	public void setBaifangphone(String baifangphone) {
		this.baifangphone = baifangphone;
	}
	public String getBaifangID() {
		return baifangID;
	}
	public void setBaifangID(String baifangID) {
		this.baifangID = baifangID;
	}
	public String getZhuti() {
		return zhuti;
	}
	public void setZhuti(String zhuti) {
		this.zhuti = zhuti;
	}
	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}
	public String getBaifangtime() {
		return baifangtime;
	}
	public void setBaifangtime(String baifangtime) {
		this.baifangtime = baifangtime;
	}
	public String getLuyin() {
		return luyin;
	}
	public void setLuyin(String luyin) {
		this.luyin = luyin;
	}
	

}
