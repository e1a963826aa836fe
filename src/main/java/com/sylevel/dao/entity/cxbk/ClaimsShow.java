/*
 * Stores twelve String values for one row behind getters and setters that pass the reference
 * straight in or out. Dates, the amount and the flag are all text, so callers must parse them.
 * Neither equals nor hashCode is overridden, so two instances holding the same values still
 * compare unequal.
 */
package com.sylevel.dao.entity.cxbk;

public class ClaimsShow {
	private String CONTNO; //保单号 */
	private String APPNTNAME; //投保人 */
	private String CUSTOMERNAME; //被保险人 */
	private String RISKNAME; //险种名称 */
	private String PAYTODATE; //已交至日期   */
	private String RPTDATE; //出险日期  */
	private String RGTDATE;// 申请日期 */
	private String ENDCASEDATE; //结案日期   */
	private String CLMSTATENAME; //理赔状态 */
	/**
	 * REALPAY is a String, so amounts must be converted before any arithmetic. As text, "9"
	 * compares greater than "10".
	 */
	private String REALPAY;// 理赔金额  */
    /**
     * GETFLAG accepts any text, including null or empty, because the setter does no checking.
     */
    private String GETFLAG; //领取标志   */
    /**
     * No constructor assigns APPNTNO, so it starts null until setAPPNTNO runs, the same as every
     * other field here.
     */
    private String APPNTNO;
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
	public String getCUSTOMERNAME() {
		return CUSTOMERNAME;
	}
	public void setCUSTOMERNAME(String cUSTOMERNAME) {
		CUSTOMERNAME = cUSTOMERNAME;
	}
	public String getRISKNAME() {
		return RISKNAME;
	}
	public void setRISKNAME(String rISKNAME) {
		RISKNAME = rISKNAME;
	}
	public String getPAYTODATE() {
		return PAYTODATE;
	}
	public void setPAYTODATE(String pAYTODATE) {
		PAYTODATE = pAYTODATE;
	}
	public String getRPTDATE() {
		return RPTDATE;
	}
	public void setRPTDATE(String rPTDATE) {
		RPTDATE = rPTDATE;
	}
	public String getRGTDATE() {
		return RGTDATE;
	}
	public void setRGTDATE(String rGTDATE) {
		RGTDATE = rGTDATE;
	}
	public String getENDCASEDATE() {
		return ENDCASEDATE;
	}
	public void setENDCASEDATE(String eNDCASEDATE) {
		ENDCASEDATE = eNDCASEDATE;
	}
	public String getCLMSTATENAME() {
		return CLMSTATENAME;
	}
	public void setCLMSTATENAME(String cLMSTATENAME) {
		CLMSTATENAME = cLMSTATENAME;
	}
	public String getREALPAY() {
		return REALPAY;
	}
	public void setREALPAY(String rEALPAY) {
		REALPAY = rEALPAY;
	}
	public String getGETFLAG() {
		return GETFLAG;
	}
	public void setGETFLAG(String gETFLAG) {
		GETFLAG = gETFLAG;
	}
	public String getAPPNTNO() {
		return APPNTNO;
	}
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
    
}
