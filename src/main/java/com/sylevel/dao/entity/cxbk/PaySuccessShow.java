/*
 * Holds ten String values for one row, each behind a get/set pair that stores and returns the
 * reference unchanged. The fields match PayFailShow's, except that CONTNO stands where PayFailShow
 * has POLNO and there is no REASON field. Code copying between the two classes therefore cannot
 * pair those accessors by name.
 */
package com.sylevel.dao.entity.cxbk;

public class PaySuccessShow {
	private String APPNTNAME;// 投保人姓名  */		
	private String CONTNO;//保单号  */		
	private String AMNT;// 保险金额  */			
	private String RISKNAME;// 险种名称  */			
	private String SUMPREM;// 保费  */			
	private String PAYYEARS;// 缴费期间  */
	private String PAYTODATE;// 缴费日期  */	
	/**
	 * BANKDEALDATE and PAYTODATE are separate texts; nothing here links them or checks their
	 * order.
	 */
	private String BANKDEALDATE;// 初收日期  */	
	private String PAYCOUNT;// 期数  */	
	public String getAPPNTNAME() {
		return APPNTNAME;
	}
	public void setAPPNTNAME(String aPPNTNAME) {
		APPNTNAME = aPPNTNAME;
	}
	public String getCONTNO() {
		return CONTNO;
	}
	public void setCONTNO(String cONTNO) {
		CONTNO = cONTNO;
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
	
	/**
	 * This field is declared after the methods above but is still visible to all of them. It
	 * starts null.
	 */
	private String APPNTNO;
	public String getAPPNTNO() {
		return APPNTNO;
	}
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
	
}
