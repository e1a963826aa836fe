/*
 * Holds twelve String values for one row through get/set pairs that store and return references
 * without copying or checking. The amount and date fields are all text. Any total or date range
 * must therefore be computed after parsing, outside this class.
 */
package com.sylevel.dao.entity.cxbk;

public class ReceiveShow {
	private String APPNTNO;  //客户号
	private String CONTNO;// 保单号'
	private String APPNTNAME;// 投保人'
	private String RISKNAME;// 险种名称',
	private String AMNT;// 基本保额
	private String SUMPREM;// 保费
	private String PAYYEARS;// 缴费期间
	private String PAYTODATE;// 缴费日期
	private String PAYCOUNT;// 期数
	private String SHOULDDATE;// '应收日期'
	/**
	 * SUMGETMONEY is text, so "100" + "20" concatenates to "10020" rather than summing to 120
	 * unless both are parsed first.
	 */
	private String SUMGETMONEY;// 费用'
	private String SLRQ;// '受理日期'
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
	public String getSHOULDDATE() {
		return SHOULDDATE;
	}
	public void setSHOULDDATE(String sHOULDDATE) {
		SHOULDDATE = sHOULDDATE;
	}
	public String getSUMGETMONEY() {
		return SUMGETMONEY;
	}
	public void setSUMGETMONEY(String sUMGETMONEY) {
		SUMGETMONEY = sUMGETMONEY;
	}
	public String getAPPNTNO() {
		return APPNTNO;
	}
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
	public String getSLRQ() {
		return SLRQ;
	}
	public void setSLRQ(String sLRQ) {
		// The assignment reaches the field because parameter sLRQ differs in case from SLRQ, and
		// every setter in this class relies on the same difference.
		SLRQ = sLRQ;
	}
	
}
