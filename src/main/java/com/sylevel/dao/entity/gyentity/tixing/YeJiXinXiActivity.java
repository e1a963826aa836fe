/*
 * Holds four text values as a serializable bean; each setter stores its argument unchanged and
 * each getter hands it back, with every field null until set.
 */
package com.sylevel.dao.entity.gyentity.tixing;

import java.io.Serializable;

public class YeJiXinXiActivity implements Serializable{
	/**
	 * Kept fixed at 1 so serialized instances stay readable after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String dyysgmbf;
	private String dycbgmbf;
	private String dyysFYC;
	private String dycbFYC;
	public String getDyysgmbf() {
		return dyysgmbf;
	}
	public void setDyysgmbf(String dyysgmbf) {
		this.dyysgmbf = dyysgmbf;
	}
	public String getDycbgmbf() {
		return dycbgmbf;
	}
	public void setDycbgmbf(String dycbgmbf) {
		this.dycbgmbf = dycbgmbf;
	}
	public String getDyysFYC() {
		return dyysFYC;
	}
	public void setDyysFYC(String dyysFYC) {
		this.dyysFYC = dyysFYC;
	}
	public String getDycbFYC() {
		return dycbFYC;
	}
	public void setDycbFYC(String dycbFYC) {
		this.dycbFYC = dycbFYC;
	}
	
}
