/*
 * Holds one marketing log entry as strings. Most fields have a getter and setter, but stage, clue
 * id, customer number and annotation have setters only, so they are stored but never read back
 * through this class.
 */
package com.sylevel.dao.entity.gyentity.newmarketingclue;

import java.io.Serializable;

/**
 * 营销日志（营销记录）：NewMarketingCluesBussiness.getClueNoteList 从 YXJLLIST 的 § 分隔字段填入。
 */
public class ClueNote implements Serializable {

	/**
	 * A fixed id keeps serialized entries readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 线索阶段 */
	private String LEADOPPPHASE;
	/** 接触结果 */
	private String INTERRESULT;
	/** 记录创建日期 */
	private String RECCREATEDATE;
	/** 备注 */
	private String MEMO;
	/** 沟通方式 */
	private String COMMTYPE;
	/** 预约备注 */
	private String RESERVMEMO;
	/** 预约日期 */
	private String RESERVDATE;
	/** 客户态度 */
	private String CUSTATT;
	/** 记录人 */
	private String UID;
	/** 机构简称 */
	private String ORGSHORTNAME;
	/** 线索编号 */
	private String CLTID;
	/** 客户号 */
	private String CUSTNO;
	/** 处理日期 */
	private String STEPDATE;
	/** 批注 */
	private String POSTIL;
	/** 销售机会编号 */
	private String LEADOPPID;

	public void setLEADOPPPHASE(String lEADOPPPHASE) {
		this.LEADOPPPHASE = lEADOPPPHASE;
	}

	public String getINTERRESULT() {
		return INTERRESULT;
	}

	/**
	 * Every setter stores the value as passed, null included, with no trimming or checks.
	 */
	public void setINTERRESULT(String iNTERRESULT) {
		this.INTERRESULT = iNTERRESULT;
	}

	/**
	 * Creation, reservation and step dates are plain strings; no parsing or format check happens
	 * here.
	 */
	public String getRECCREATEDATE() {
		return RECCREATEDATE;
	}

	public void setRECCREATEDATE(String rECCREATEDATE) {
		this.RECCREATEDATE = rECCREATEDATE;
	}

	public String getMEMO() {
		return MEMO;
	}

	public void setMEMO(String mEMO) {
		this.MEMO = mEMO;
	}

	public String getCOMMTYPE() {
		return COMMTYPE;
	}

	public void setCOMMTYPE(String cOMMTYPE) {
		this.COMMTYPE = cOMMTYPE;
	}

	public String getRESERVMEMO() {
		return RESERVMEMO;
	}

	public void setRESERVMEMO(String rESERVMEMO) {
		this.RESERVMEMO = rESERVMEMO;
	}

	/**
	 * Reservation date and reservation memo are independent fields; either may be set without the
	 * other.
	 */
	public String getRESERVDATE() {
		return RESERVDATE;
	}

	public void setRESERVDATE(String rESERVDATE) {
		this.RESERVDATE = rESERVDATE;
	}

	public String getCUSTATT() {
		return CUSTATT;
	}

	public void setCUSTATT(String cUSTATT) {
		this.CUSTATT = cUSTATT;
	}

	/**
	 * getUID returns the recorder field and has no connection to serialVersionUID.
	 */
	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		this.UID = uID;
	}

	public String getORGSHORTNAME() {
		return ORGSHORTNAME;
	}

	public void setORGSHORTNAME(String oRGSHORTNAME) {
		this.ORGSHORTNAME = oRGSHORTNAME;
	}

	public void setCLTID(String cLTID) {
		this.CLTID = cLTID;
	}

	public void setCUSTNO(String cUSTNO) {
		this.CUSTNO = cUSTNO;
	}

	public String getSTEPDATE() {
		return STEPDATE;
	}

	public void setSTEPDATE(String sTEPDATE) {
		this.STEPDATE = sTEPDATE;
	}

	public void setPOSTIL(String pOSTIL) {
		this.POSTIL = pOSTIL;
	}

	/**
	 * The opportunity id has both a getter and a setter, unlike the clue id and customer number.
	 */
	public String getLEADOPPID() {
		return LEADOPPID;
	}

	public void setLEADOPPID(String lEADOPPID) {
		this.LEADOPPID = lEADOPPID;
	}

}
