/*
 * Holds one product row as strings; the product adapters in both ydadapter and ydcfadapter take
 * lists of it. Every field has a getter and setter except the customer number, which can only be
 * set.
 */
package com.sylevel.dao.entity.gyentity.newmarketingclue;

import java.io.Serializable;

/**
 * 线索产品：产品建议书列表与产品选择列表（PROLIST）的一行。
 */
public class Product implements Serializable {

	/**
	 * A fixed id keeps serialized products readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 险种名称 */
	private String RISKNAME;
	/** 险种代码 */
	private String RISKCODE;
	/** 确认金额 */
	private String CONFIRMAMT;
	/** 备注 */
	private String MEMO;
	/** 创建日期 */
	private String CREATEDATE;
	/** 创建人 */
	private String CREATOR;
	/** 投保单号 */
	private String TBDH;
	/** 确认状态 */
	private String CONFIRMSTATE;
	/** 购买金额 */
	private String GMJE;
	/** 确认日期 */
	private String CONFIRMDATE;
	/** 线索创建日期 */
	private String ACDATE;
	/** 线索编号 */
	private String CLTID;
	/** 客户号 */
	private String CUSTNO;
	/** 销售机会编号 */
	private String LEADOPPID;
	/** 产品编号 */
	private String PRODUCTID;
	/** 开始销售日期 */
	private String STARTSALEDATE;
	/** 停止销售日期 */
	private String ENDSALEDATE;

	public String getRISKNAME() {
		return RISKNAME;
	}

	public void setRISKNAME(String rISKNAME) {
		this.RISKNAME = rISKNAME;
	}

	public String getRISKCODE() {
		return RISKCODE;
	}

	public void setRISKCODE(String rISKCODE) {
		this.RISKCODE = rISKCODE;
	}

	/**
	 * The confirmed and purchase amounts (CONFIRMAMT, GMJE) are strings. Convert them before
	 * arithmetic, and expect null when unset.
	 */
	public String getCONFIRMAMT() {
		return CONFIRMAMT;
	}

	public void setCONFIRMAMT(String cONFIRMAMT) {
		this.CONFIRMAMT = cONFIRMAMT;
	}

	public String getMEMO() {
		return MEMO;
	}

	public void setMEMO(String mEMO) {
		this.MEMO = mEMO;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String cREATEDATE) {
		this.CREATEDATE = cREATEDATE;
	}

	public String getCREATOR() {
		return CREATOR;
	}

	public void setCREATOR(String cREATOR) {
		this.CREATOR = cREATOR;
	}

	public String getTBDH() {
		return TBDH;
	}

	public void setTBDH(String tBDH) {
		this.TBDH = tBDH;
	}

	/**
	 * The confirmation state is a string; compare it with equals.
	 */
	public String getCONFIRMSTATE() {
		return CONFIRMSTATE;
	}

	public void setCONFIRMSTATE(String cONFIRMSTATE) {
		this.CONFIRMSTATE = cONFIRMSTATE;
	}

	public String getGMJE() {
		return GMJE;
	}

	public void setGMJE(String gMJE) {
		this.GMJE = gMJE;
	}

	/**
	 * Confirmation, creation, clue and sale dates are text. A range check, such as whether today
	 * lies between STARTSALEDATE and ENDSALEDATE, needs parsing first.
	 */
	public String getCONFIRMDATE() {
		return CONFIRMDATE;
	}

	public void setCONFIRMDATE(String cONFIRMDATE) {
		this.CONFIRMDATE = cONFIRMDATE;
	}

	public String getACDATE() {
		return ACDATE;
	}

	public void setACDATE(String aCDATE) {
		this.ACDATE = aCDATE;
	}

	/**
	 * The clue id and opportunity id are plain values, not references to loaded objects.
	 */
	public String getCLTID() {
		return CLTID;
	}

	public void setCLTID(String cLTID) {
		this.CLTID = cLTID;
	}

	public void setCUSTNO(String cUSTNO) {
		this.CUSTNO = cUSTNO;
	}

	public String getLEADOPPID() {
		return LEADOPPID;
	}

	public void setLEADOPPID(String lEADOPPID) {
		this.LEADOPPID = lEADOPPID;
	}

	/**
	 * PRODUCTID and RISKCODE are separate fields; setting one leaves the other untouched.
	 */
	public String getPRODUCTID() {
		return PRODUCTID;
	}

	public void setPRODUCTID(String pRODUCTID) {
		this.PRODUCTID = pRODUCTID;
	}

	public String getSTARTSALEDATE() {
		return STARTSALEDATE;
	}

	public void setSTARTSALEDATE(String sTARTSALEDATE) {
		this.STARTSALEDATE = sTARTSALEDATE;
	}

	public String getENDSALEDATE() {
		return ENDSALEDATE;
	}

	public void setENDSALEDATE(String eNDSALEDATE) {
		this.ENDSALEDATE = eNDSALEDATE;
	}

}
