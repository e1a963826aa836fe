/*
 * Holds one family-member row as a serializable bean of Strings: name, relation, sex, age, marital
 * status and a free-form RECORDDATA value. Age is text, so a caller that needs a number must parse
 * it and handle null.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

public class FamilyJieGouEntity implements Serializable {


	/**
	 * @fieldName: serialVersionUID 
	 * @fieldType: long 
	 * @Description: 缺省
	 */
	private static final long serialVersionUID = 1L;
	
	/** 姓名  长度：200**/
	private String UNAME;
	/** 与本人关系  长度：20**/
	private String CUSTRELATION;
	/** 性别  长度：5**/
	private String XB;
	/** 年龄  长度：5**/
	private String NL;
	/** 婚姻状况  长度：20**/
	private String HYZK;
	
	/**
	 * RECORDDATA is declared after its accessors, which Java allows; like the other fields it
	 * starts null.
	 */
	public String getRECORDDATA() {
		return RECORDDATA;
	}
	public void setRECORDDATA(String rECORDDATA) {
		RECORDDATA = rECORDDATA;
	}
	private String  RECORDDATA;
	public String getUNAME() {
		return UNAME;
	}
	public void setUNAME(String uNAME) {
		UNAME = uNAME;
	}
	public String getCUSTRELATION() {
		return CUSTRELATION;
	}
	public void setCUSTRELATION(String cUSTRELATION) {
		CUSTRELATION = cUSTRELATION;
	}
	public String getXB() {
		return XB;
	}
	public void setXB(String xB) {
		XB = xB;
	}
	public String getNL() {
		return NL;
	}
	public void setNL(String nL) {
		NL = nL;
	}
	public String getHYZK() {
		return HYZK;
	}
	public void setHYZK(String hYZK) {
		HYZK = hYZK;
	}
	
	

}
