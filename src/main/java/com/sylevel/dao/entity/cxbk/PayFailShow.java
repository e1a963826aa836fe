/*
 * Holds eleven String values for one row through get/set pairs that neither convert nor validate
 * input. APPNTNO is declared after most of the methods. Java allows this, because where a field
 * sits in a class does not limit which methods may use it.
 */
package com.sylevel.dao.entity.cxbk;

public class PayFailShow {
	private String APPNTNAME;// 投保人姓名  */		
	private String POLNO;//保单号  */		
	private String AMNT;// 保险金额  */			
	private String RISKNAME;// 险种名称  */			
	private String SUMPREM;// 保费  */			
	private String PAYYEARS;// 缴费期间  */
	private String PAYTODATE;// 缴费日期  */	
	private String BANKDEALDATE;// 初收日期  */	
	/**
	 * PAYCOUNT is text, not a number, so counting with it needs parsing, and Integer.parseInt
	 * throws NumberFormatException on an empty string.
	 */
	private String PAYCOUNT;// 期数  */		
	private String REASON;// 失败原因  */
	public String getAPPNTNAME() {
		return APPNTNAME;
	}
	public void setAPPNTNAME(String aPPNTNAME) {
		APPNTNAME = aPPNTNAME;
	}
	
	
	public String getPOLNO() {
		return POLNO;
	}
	public void setPOLNO(String pOLNO) {
		POLNO = pOLNO;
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
	public String getBANKDEALDATE() {
		return BANKDEALDATE;
	}
	public void setBANKDEALDATE(String bANKDEALDATE) {
		BANKDEALDATE = bANKDEALDATE;
	}
	public String getREASON() {
		return REASON;
	}
	public void setREASON(String rEASON) {
		REASON = rEASON;
	}
	/**
	 * Like the other fields, APPNTNO starts null because no constructor assigns it.
	 */
	private String APPNTNO;
	public String getAPPNTNO() {
		return APPNTNO;
	}
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
	
}
