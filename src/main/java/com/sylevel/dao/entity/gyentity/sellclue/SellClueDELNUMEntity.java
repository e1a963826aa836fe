/*
 * Pairs two String values, hyzt and sl, behind plain accessors, with an explicit public no-arg
 * constructor so reflective creation keeps working even if another constructor is added.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

public class SellClueDELNUMEntity implements Serializable{

	public SellClueDELNUMEntity(){}
	private String hyzt;
	private String sl;
	public String getHyzt() {
		return hyzt;
	}
	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}
	public String getSl() {
		return sl;
	}
	public void setSl(String sl) {
		this.sl = sl;
	}
}
