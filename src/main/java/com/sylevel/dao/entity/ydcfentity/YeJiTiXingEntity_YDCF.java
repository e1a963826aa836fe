/*
 * Serializable holder for four String values, each exposed through a plain getter and setter with
 * no conversion or checks.
 */
package com.sylevel.dao.entity.ydcfentity;

import java.io.Serializable;

public class YeJiTiXingEntity_YDCF implements Serializable{
	/**
	 * Fixed at 1L; keeping it unchanged lets previously serialized instances still deserialize
	 * after compatible field edits.
	 */
	private static final long serialVersionUID = 1L;
	private String QJBF;
	private String QJJS;
	private String JZBF;
	private String FYC_V;

	public String getQJBF() {
		return this.QJBF;
	}

	public void setQJBF(String QJBF) {
		this.QJBF = QJBF;
	}

	public String getQJJS() {
		return this.QJJS;
	}

	public void setQJJS(String QJJS) {
		this.QJJS = QJJS;
	}

	public String getJZBF() {
		return this.JZBF;
	}

	public void setJZBF(String JZBF) {
		this.JZBF = JZBF;
	}

	public String getFYC_V() {
		return this.FYC_V;
	}

	public void setFYC_V(String FYC_V) {
		this.FYC_V = FYC_V;
	}
}
