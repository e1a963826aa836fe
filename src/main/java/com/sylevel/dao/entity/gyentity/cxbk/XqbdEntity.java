/*
 * Holds one policy detail row as nine upper-case string fields, each with a getter and setter that
 * copy the value unchanged. Bean introspection exposes them under the same all-caps names, such as
 * POLNO and ISPAY.
 */
package com.sylevel.dao.entity.gyentity.cxbk;

public class XqbdEntity {
	private String POLNO;  //保单号
	private String RISKNAME;  //主险名称
	/**
	 * Kept as text, so totals are not summed or formatted here.
	 */
	private String SUMPREM;//保费合计
	private String APPNTNAME;  //投保人姓名
	private String PAYTODATE;  //缴至日期
	private String PAYMODE;  //缴费方式
	private String PAYBANK;  //转帐银行
	private String PAYBANKNO;  //客户转帐银行帐号
	private String ISPAY;  //是否缴费过
	
	/**
	 * Setters assign without this because each parameter differs from its field in the case of the
	 * first letter; every field starts null until set.
	 */
	public String getPOLNO() {
		return POLNO;
	}
	public void setPOLNO(String pOLNO) {
		POLNO = pOLNO;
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
	public String getPAYMODE() {
		return PAYMODE;
	}
	public void setPAYMODE(String pAYMODE) {
		PAYMODE = pAYMODE;
	}
	public String getPAYBANK() {
		return PAYBANK;
	}
	public void setPAYBANK(String pAYBANK) {
		PAYBANK = pAYBANK;
	}
	public String getPAYBANKNO() {
		return PAYBANKNO;
	}
	public void setPAYBANKNO(String pAYBANKNO) {
		PAYBANKNO = pAYBANKNO;
	}
	/**
	 * @return the iSPAY
	 */
	public String getISPAY() {
		return ISPAY;
	}
	/**
	 * @param iSPAY the iSPAY to set
	 */
	public void setISPAY(String iSPAY) {
		ISPAY = iSPAY;
	}

	
}
