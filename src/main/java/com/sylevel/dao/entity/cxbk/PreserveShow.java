/*
 * Holds thirteen String values for one row, each read and written by a plain get/set pair with no
 * checks, so null and empty text pass straight through. Amounts, counts and dates are all text,
 * which leaves parsing to callers. The getters appear in a different order from the fields, which
 * has no effect on behaviour.
 */
package com.sylevel.dao.entity.cxbk;

public class PreserveShow {
	private String APPNTNO;  //客户号
	private String CONTNO;// 保单号'
	private String APPNTNAME;// 投保人'
	private String RISKNAME;// 险种名称'
	private String AMNT;// 基本保额'
	private String SUMPREM;// 保费'
	private String PAYYEARS;// 缴费期间'
	private String PAYTODATE;// 缴费日期'
	private String PAYCOUNT;// 期数'
	/**
	 * The four EDOR-prefixed fields are independent: nothing requires one to be set before
	 * another, so any subset may remain null.
	 */
	private String EDORTYPENAME;// 批改类型'
	/**
	 * EDORAPPDATE and EDORVALIDATE are free text, so comparing them as Strings orders characters,
	 * not values; "9" sorts after "10".
	 */
	private String EDORAPPDATE;// 申请生效日期'
	private String EDORSTATENAME;// 批改状态'
	private String EDORVALIDATE;// 批改生效日期'
	
	/**
	 * Under JavaBeans introspection the property name stays APPNTNO because its first two letters
	 * are uppercase. Any name-based mapping depends on this getter keeping its exact spelling.
	 */
	public String getAPPNTNO() {
		return APPNTNO;
	}
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
	public String getCONTNO() {
		return CONTNO;
	}
	public void setCONTNO(String cONTNO) {
		CONTNO = cONTNO;
	}
	public String getAPPNTNAME() {
		return APPNTNAME;
	}
	public void setAPPNTNAME(String aPPNTNAME) {
		APPNTNAME = aPPNTNAME;
	}
	public String getRISKNAME() {
		return RISKNAME;
	}
	public void setRISKNAME(String rISKNAME) {
		RISKNAME = rISKNAME;
	}
	public String getAMNT() {
		return AMNT;
	}
	public void setAMNT(String aMNT) {
		AMNT = aMNT;
	}
	public String getSUMPREM() {
		return SUMPREM;
	}
	public void setSUMPREM(String sUMPREM) {
		SUMPREM = sUMPREM;
	}
	public String getPAYTODATE() {
		return PAYTODATE;
	}
	public void setPAYTODATE(String pAYTODATE) {
		PAYTODATE = pAYTODATE;
	}
	public String getPAYYEARS() {
		return PAYYEARS;
	}
	public void setPAYYEARS(String pAYYEARS) {
		PAYYEARS = pAYYEARS;
	}
	public String getPAYCOUNT() {
		return PAYCOUNT;
	}
	public void setPAYCOUNT(String pAYCOUNT) {
		PAYCOUNT = pAYCOUNT;
	}
	public String getEDORTYPENAME() {
		return EDORTYPENAME;
	}
	public void setEDORTYPENAME(String eDORTYPENAME) {
		EDORTYPENAME = eDORTYPENAME;
	}
	public String getEDORAPPDATE() {
		return EDORAPPDATE;
	}
	public void setEDORAPPDATE(String eDORAPPDATE) {
		EDORAPPDATE = eDORAPPDATE;
	}
	public String getEDORSTATENAME() {
		return EDORSTATENAME;
	}
	public void setEDORSTATENAME(String eDORSTATENAME) {
		EDORSTATENAME = eDORSTATENAME;
	}
	public String getEDORVALIDATE() {
		return EDORVALIDATE;
	}
	public void setEDORVALIDATE(String eDORVALIDATE) {
		EDORVALIDATE = eDORVALIDATE;
	}
	
	
}
