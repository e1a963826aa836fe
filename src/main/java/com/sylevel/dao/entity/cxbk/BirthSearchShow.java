/*
 * Holds ten independent String values for one record. Each value is read and written through its
 * own get/set pair with no other logic. No constructor is declared, so every field starts null and
 * gains a value only once its setter has run.
 */
package com.sylevel.dao.entity.cxbk;

public class BirthSearchShow {
	private String APPNTNO;  //客户号
	private String APPNTNAME;//客户姓名
	private String APPNTSEXNAME;//性别
	private String MOBILE;//'移动电话',
	private String COMPANYPHONE;//'单位电话',
	private String HOMEPHONE;//'住宅电话',
	private String CUSTOMERNAME;//'被保险人' 或 投保人 
	/**
	 * BIRTHDAY is plain text that nothing here parses or checks, so ordering these values with
	 * String comparison orders characters, not dates.
	 */
	private String BIRTHDAY;//'客户生日'
	private String ROLE; //角色
	private String RELATIONTOAPPNTNAME;//与投保人比
	
	public String getAPPNTNO() {
		return APPNTNO;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, which lets the
	 * bare assignment reach the field. A parameter spelled exactly APPNTNO would shadow the field,
	 * and the field would stay null.
	 */
	public void setAPPNTNO(String aPPNTNO) {
		APPNTNO = aPPNTNO;
	}
	public String getAPPNTNAME() {
		return APPNTNAME;
	}
	public void setAPPNTNAME(String aPPNTNAME) {
		APPNTNAME = aPPNTNAME;
	}
	public String getAPPNTSEXNAME() {
		return APPNTSEXNAME;
	}
	public void setAPPNTSEXNAME(String aPPNTSEXNAME) {
		APPNTSEXNAME = aPPNTSEXNAME;
	}
	
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
	public String getCOMPANYPHONE() {
		return COMPANYPHONE;
	}
	public void setCOMPANYPHONE(String cOMPANYPHONE) {
		COMPANYPHONE = cOMPANYPHONE;
	}
	public String getHOMEPHONE() {
		return HOMEPHONE;
	}
	public void setHOMEPHONE(String hOMEPHONE) {
		HOMEPHONE = hOMEPHONE;
	}
	public String getCUSTOMERNAME() {
		return CUSTOMERNAME;
	}
	public void setCUSTOMERNAME(String cUSTOMERNAME) {
		CUSTOMERNAME = cUSTOMERNAME;
	}
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}
	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}
	public String getROLE() {
		return ROLE;
	}
	public void setROLE(String rOLE) {
		ROLE = rOLE;
	}
	public String getRELATIONTOAPPNTNAME() {
		return RELATIONTOAPPNTNAME;
	}
	public void setRELATIONTOAPPNTNAME(String rELATIONTOAPPNTNAME) {
		RELATIONTOAPPNTNAME = rELATIONTOAPPNTNAME;
	}
	
}
