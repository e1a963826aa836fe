/*
 * Carries fifteen String values for one row behind plain get/set pairs. Setters assign without
 * validation, and getters return whatever was last stored, null included. Premium, commission and
 * date values are all text, so any arithmetic or date comparison must convert them elsewhere.
 */
package com.sylevel.dao.entity.cxbk;

public class FreshOrderShow {
	/**
	 * The explicit null initializers equal the default Java gives reference fields, so removing
	 * them changes nothing; every field starts null.
	 */
	private String PRTNO=null;// 生单号  */
	private String CONTNO=null;// 保单编号  */		
	private String APPNTNAME=null;// 投保人姓名  */		
	private String SUMPREM=null;// 投保单标准保费  */			
	private String RISKNAME=null;// 险种名称  */			
	private String PREM=null;// 保费  */			
	private String STANDPREM=null;// 标准保费  */
	private String FYC=null;// 预计带动佣金FYC  */	
	private String FIRSTPAYDATE=null;// 首期缴费日期  */		
	private String ENTERACCDATE=null;// 保费入账时间  */		
	private String SIGNDATE=null;// 承保日期  */		
	/**
	 * GETPOLDATE lacks the null initializer its neighbours have, yet it still starts null because
	 * it is an uninitialized reference field.
	 */
	private String GETPOLDATE;// 回执回销日期  */		
	private String BANKDEALDATE=null;// 核销日期  */	
	private String REASON=null;// 回执回销状态  */		
	private String GETSCANDATE=null;// 入司日期  */
	public String getPRTNO() {
		return PRTNO;
	}
	public void setPRTNO(String pRTNO) {
		PRTNO = pRTNO;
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
	public String getSUMPREM() {
		return SUMPREM;
	}
	public void setSUMPREM(String sUMPREM) {
		SUMPREM = sUMPREM;
	}
	public String getRISKNAME() {
		return RISKNAME;
	}
	public void setRISKNAME(String rISKNAME) {
		RISKNAME = rISKNAME;
	}
	public String getPREM() {
		return PREM;
	}
	public void setPREM(String pREM) {
		PREM = pREM;
	}
	public String getSTANDPREM() {
		return STANDPREM;
	}
	public void setSTANDPREM(String sTANDPREM) {
		STANDPREM = sTANDPREM;
	}
	/**
	 * The JavaBeans naming rule leaves a name unchanged when its first two letters are uppercase.
	 * So getFYC maps to property FYC rather than fYC, and renaming this method changes the
	 * property name a bean introspector reports.
	 */
	public String getFYC() {
		return FYC;
	}
	public void setFYC(String fYC) {
		FYC = fYC;
	}
	public String getFIRSTPAYDATE() {
		return FIRSTPAYDATE;
	}
	public void setFIRSTPAYDATE(String fIRSTPAYDATE) {
		FIRSTPAYDATE = fIRSTPAYDATE;
	}
	public String getENTERACCDATE() {
		return ENTERACCDATE;
	}
	public void setENTERACCDATE(String eNTERACCDATE) {
		ENTERACCDATE = eNTERACCDATE;
	}
	public String getSIGNDATE() {
		return SIGNDATE;
	}
	public void setSIGNDATE(String sIGNDATE) {
		SIGNDATE = sIGNDATE;
	}
	public String getGETPOLDATE() {
		return GETPOLDATE;
	}
	/**
	 * An empty string or null is stored as given, and a later getGETPOLDATE returns exactly that
	 * value.
	 */
	public void setGETPOLDATE(String gETPOLDATE) {
		GETPOLDATE = gETPOLDATE;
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
	public String getGETSCANDATE() {
		return GETSCANDATE;
	}
	public void setGETSCANDATE(String gETSCANDATE) {
		GETSCANDATE = gETSCANDATE;
	}
	
}
