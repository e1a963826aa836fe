/*
 * Serializable holder for twenty String values describing one record, with a getter and setter per
 * field that store and return the value unchanged. Every field is plain text and none depends on
 * another, so any parsing, formatting or null handling falls to whoever fills or reads the object.
 */
package com.sylevel.dao.entity.ydcfentity;

import java.io.Serializable;

public class YuShiXiaoEntity_YDCF implements Serializable {
	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String APPNTNO;
	private String CONTNO;
	private String APPNTNAME;
	private String RISKNAME;
	/**
	 * Stored as text, so any arithmetic needs a parse by the caller, and a null or non-numeric
	 * value is accepted without complaint.
	 */
	private String SUMPREM;
	private String PAYTODATE;
	/**
	 * Like SUMPREM, held as text; comparing two such values as Strings orders them character by
	 * character, so "9" sorts after "12".
	 */
	private String PAYYEARS;
	private String PAYCOUNT;
	private String CONTSTATE;
	/**
	 * A String rather than a boolean; any text, or null, can be stored, and no value is
	 * interpreted here.
	 */
	private String ISLOCK;
	private String SERVICESTATE;
	private String PAYMODE;
	private String MOBILE;
	/**
	 * This field and PAYDATE, like PAYTODATE, are unparsed text; comparing them as Strings is
	 * chronological only if every value shares one fixed-width format.
	 */
	private String BANKDEALDATE;
	private String BANKACCNO;
	private String ACCNAME;
	private String POSTALADDRESS;
	private String PAYSUCCFLAG;
	private String PAYDATE;
	private String PAYFLAG;

	public String getAPPNTNO() {
		return this.APPNTNO;
	}

	public void setAPPNTNO(String APPNTNO) {
		this.APPNTNO = APPNTNO;
	}

	public String getCONTNO() {
		return this.CONTNO;
	}

	public void setCONTNO(String CONTNO) {
		this.CONTNO = CONTNO;
	}

	public String getAPPNTNAME() {
		return this.APPNTNAME;
	}

	public void setAPPNTNAME(String APPNTNAME) {
		this.APPNTNAME = APPNTNAME;
	}

	public String getRISKNAME() {
		return this.RISKNAME;
	}

	public void setRISKNAME(String RISKNAME) {
		this.RISKNAME = RISKNAME;
	}

	public String getSUMPREM() {
		return this.SUMPREM;
	}

	public void setSUMPREM(String SUMPREM) {
		this.SUMPREM = SUMPREM;
	}

	public String getPAYTODATE() {
		return this.PAYTODATE;
	}

	public void setPAYTODATE(String PAYTODATE) {
		this.PAYTODATE = PAYTODATE;
	}

	public String getPAYYEARS() {
		return this.PAYYEARS;
	}

	public void setPAYYEARS(String PAYYEARS) {
		this.PAYYEARS = PAYYEARS;
	}

	public String getPAYCOUNT() {
		return this.PAYCOUNT;
	}

	public void setPAYCOUNT(String PAYCOUNT) {
		this.PAYCOUNT = PAYCOUNT;
	}

	public String getCONTSTATE() {
		return this.CONTSTATE;
	}

	public void setCONTSTATE(String CONTSTATE) {
		this.CONTSTATE = CONTSTATE;
	}

	public String getISLOCK() {
		return this.ISLOCK;
	}

	public void setISLOCK(String ISLOCK) {
		this.ISLOCK = ISLOCK;
	}

	public String getSERVICESTATE() {
		return this.SERVICESTATE;
	}

	public void setSERVICESTATE(String SERVICESTATE) {
		this.SERVICESTATE = SERVICESTATE;
	}

	public String getPAYMODE() {
		return this.PAYMODE;
	}

	public void setPAYMODE(String PAYMODE) {
		this.PAYMODE = PAYMODE;
	}

	public String getMOBILE() {
		return this.MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getBANKDEALDATE() {
		return this.BANKDEALDATE;
	}

	public void setBANKDEALDATE(String BANKDEALDATE) {
		this.BANKDEALDATE = BANKDEALDATE;
	}

	public String getBANKACCNO() {
		return this.BANKACCNO;
	}

	public void setBANKACCNO(String BANKACCNO) {
		this.BANKACCNO = BANKACCNO;
	}

	public String getACCNAME() {
		return this.ACCNAME;
	}

	public void setACCNAME(String ACCNAME) {
		this.ACCNAME = ACCNAME;
	}

	public String getPOSTALADDRESS() {
		return this.POSTALADDRESS;
	}

	public void setPOSTALADDRESS(String POSTALADDRESS) {
		this.POSTALADDRESS = POSTALADDRESS;
	}

	public String getPAYSUCCFLAG() {
		return this.PAYSUCCFLAG;
	}

	public void setPAYSUCCFLAG(String PAYSUCCFLAG) {
		this.PAYSUCCFLAG = PAYSUCCFLAG;
	}

	public String getPAYDATE() {
		return this.PAYDATE;
	}

	public void setPAYDATE(String PAYDATE) {
		this.PAYDATE = PAYDATE;
	}

	public String getPAYFLAG() {
		return this.PAYFLAG;
	}

	public void setPAYFLAG(String PAYFLAG) {
		this.PAYFLAG = PAYFLAG;
	}

}
