/*
 * Data holder for ten String values describing one result row, each with a getter and a setter
 * that store and return the value as given, null included. Nothing ties the fields together, so a
 * row may carry any mix of filled and null phone fields.
 */
package com.sylevel.dao.entity.ydcfentity;

public class YDCFBirthSearchShow {
	private String APPNTNO;
	private String APPNTNAME;
	private String APPNTSEXNAME;
	private String MOBILE;
	private String COMPANYPHONE;
	private String HOMEPHONE;
	private String CUSTOMERNAME;
	/**
	 * Stored as raw text; no date parsing or format check happens here, so filler and reader must
	 * agree on the format.
	 */
	private String BIRTHDAY;
	private String ROLE;
	private String RELATIONTOAPPNTNAME;

	public String getAPPNTNO() {
		return this.APPNTNO;
	}

	/**
	 * The parameter shares the field's name, so this is required; without it the value would be
	 * assigned to the parameter and the field would stay unchanged.
	 */
	public void setAPPNTNO(String APPNTNO) {
		this.APPNTNO = APPNTNO;
	}

	public String getAPPNTNAME() {
		return this.APPNTNAME;
	}

	public void setAPPNTNAME(String APPNTNAME) {
		this.APPNTNAME = APPNTNAME;
	}

	public String getAPPNTSEXNAME() {
		return this.APPNTSEXNAME;
	}

	public void setAPPNTSEXNAME(String APPNTSEXNAME) {
		this.APPNTSEXNAME = APPNTSEXNAME;
	}

	public String getMOBILE() {
		return this.MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getCOMPANYPHONE() {
		return this.COMPANYPHONE;
	}

	public void setCOMPANYPHONE(String COMPANYPHONE) {
		this.COMPANYPHONE = COMPANYPHONE;
	}

	public String getHOMEPHONE() {
		return this.HOMEPHONE;
	}

	public void setHOMEPHONE(String HOMEPHONE) {
		this.HOMEPHONE = HOMEPHONE;
	}

	public String getCUSTOMERNAME() {
		return this.CUSTOMERNAME;
	}

	public void setCUSTOMERNAME(String CUSTOMERNAME) {
		this.CUSTOMERNAME = CUSTOMERNAME;
	}

	public String getBIRTHDAY() {
		return this.BIRTHDAY;
	}

	public void setBIRTHDAY(String BIRTHDAY) {
		this.BIRTHDAY = BIRTHDAY;
	}

	public String getROLE() {
		return this.ROLE;
	}

	public void setROLE(String ROLE) {
		this.ROLE = ROLE;
	}

	public String getRELATIONTOAPPNTNAME() {
		return this.RELATIONTOAPPNTNAME;
	}

	public void setRELATIONTOAPPNTNAME(String RELATIONTOAPPNTNAME) {
		this.RELATIONTOAPPNTNAME = RELATIONTOAPPNTNAME;
	}


}
