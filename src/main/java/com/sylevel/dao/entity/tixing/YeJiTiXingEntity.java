/*
 * Holds eleven String values as a plain serializable bean. Each field has one getter and one
 * setter that return or assign it unchanged, with no parsing, defaults or checks, so a field stays
 * null until its setter is called.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;

public class YeJiTiXingEntity implements Serializable{

	  /**
	   * Fixed at 1, so Java deserialization still accepts streams written with a different field
	   * set, and fields absent from the stream are left null.
	   */
	  private static final long serialVersionUID = 1L;
	  private String YSFYX;
	 private String YSDZFYC;
	 private String ZZY2YS;
	 private String ZZY2SS;
	 private String GDY2YS;
	 private String GDY2SS;
	 private String BY2YS;
	 private String BY2SS;
	 private String XDGMBF;
 	 private String XDJZBF;
 	 private String FYC;
	/**
	 * Under JavaBeans naming the property read here is YSFYX, because a name whose first two
	 * letters are capitals is not decapitalized, so it matches the field name exactly.
	 */
	public String getYSFYX() {
		return YSFYX;
	}
	public void setYSFYX(String ySFYX) {
		// Assigns without this because the parameter ySFYX differs from the field only in case;
		// giving the parameter the field's exact name would turn this into a self-assignment that
		// leaves the field unchanged.
		YSFYX = ySFYX;
	}
	public String getYSDZFYC() {
		return YSDZFYC;
	}
	public void setYSDZFYC(String ySDZFYC) {
		YSDZFYC = ySDZFYC;
	}
	public String getZZY2YS() {
		return ZZY2YS;
	}
	public void setZZY2YS(String zZY2YS) {
		ZZY2YS = zZY2YS;
	}
	public String getZZY2SS() {
		return ZZY2SS;
	}
	public void setZZY2SS(String zZY2SS) {
		ZZY2SS = zZY2SS;
	}
	public String getGDY2YS() {
		return GDY2YS;
	}
	public void setGDY2YS(String gDY2YS) {
		GDY2YS = gDY2YS;
	}
	public String getGDY2SS() {
		return GDY2SS;
	}
	public void setGDY2SS(String gDY2SS) {
		GDY2SS = gDY2SS;
	}
	public String getBY2YS() {
		return BY2YS;
	}
	public void setBY2YS(String bY2YS) {
		BY2YS = bY2YS;
	}
	public String getBY2SS() {
		return BY2SS;
	}
	public void setBY2SS(String bY2SS) {
		BY2SS = bY2SS;
	}
	public String getXDGMBF() {
		return XDGMBF;
	}
	public void setXDGMBF(String xDGMBF) {
		XDGMBF = xDGMBF;
	}
	public String getXDJZBF() {
		return XDJZBF;
	}
	public void setXDJZBF(String xDJZBF) {
		XDJZBF = xDJZBF;
	}
	public String getFYC() {
		return FYC;
	}
	public void setFYC(String fYC) {
		FYC = fYC;
	}
 
	  
}
