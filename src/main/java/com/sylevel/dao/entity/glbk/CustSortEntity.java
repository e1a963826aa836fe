/*
 * Serializable holder for one row of string values: ten private data fields, a recording
 * employee's ID and name, six public organization ID/JGMC pairs, and a modification date and user.
 * The private fields are reachable only through their getters and setters. The organization pairs
 * can be set either directly or through accessors. No accessor validates, trims or converts its
 * value, so an unset field reads as null.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class CustSortEntity implements Serializable {

	/**
	 * Fixed serialization version ID. Changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = 6913112424200312775L;
	private String HDRL;
	private String KHSL;
	private String ALKHSL;
	private String BLKHSL;
	private String CLKHSL;
	private String HX;
	private String QL;
	/**
	 * BORDER, CHANNEL and SUBCHANNEL are plain strings, and this class limits none of them to a
	 * fixed set of values.
	 */
	private String BORDER;
	private String CHANNEL;
	private String SUBCHANNEL;
	private String CEMPID; // 记录人编码标识
	private String CEMPNAME; // 记录人姓名
	/**
	 * The organization pairs are public, unlike the fields above. ORGIDn goes with JGMCn only by
	 * matching suffix.
	 */
	public String ORGID;
	public String JGMC;
	public String ORGID1;
	public String JGMC1;
	public String ORGID2;
	public String JGMC2;
	public String ORGID3;
	public String JGMC3;
	public String ORGID4;
	public String JGMC4;
	public String ORGID5;
	public String JGMC5;

	/**
	 * The date is kept as a String, so its format and any parsing are left to whoever fills and
	 * reads it.
	 */
	private String MOD_DATE; // 修改日期
	private String MOD_UID; // 修改人

	/**
	 * Each getter returns the field exactly as stored, which is null until its setter or a direct
	 * assignment has run.
	 */
	public String getHDRL() {
		return HDRL;
	}

	public void setHDRL(String hDRL) {
		HDRL = hDRL;
	}

	public String getKHSL() {
		return KHSL;
	}

	public void setKHSL(String kHSL) {
		KHSL = kHSL;
	}

	public String getALKHSL() {
		return ALKHSL;
	}

	public void setALKHSL(String aLKHSL) {
		ALKHSL = aLKHSL;
	}

	public String getBLKHSL() {
		return BLKHSL;
	}

	public void setBLKHSL(String bLKHSL) {
		BLKHSL = bLKHSL;
	}

	public String getCLKHSL() {
		return CLKHSL;
	}

	public void setCLKHSL(String cLKHSL) {
		CLKHSL = cLKHSL;
	}

	public String getHX() {
		return HX;
	}

	public void setHX(String hX) {
		HX = hX;
	}

	public String getQL() {
		return QL;
	}

	public void setQL(String qL) {
		QL = qL;
	}

	public String getBORDER() {
		return BORDER;
	}

	public void setBORDER(String bORDER) {
		BORDER = bORDER;
	}

	public String getCHANNEL() {
		return CHANNEL;
	}

	public void setCHANNEL(String cHANNEL) {
		CHANNEL = cHANNEL;
	}

	public String getSUBCHANNEL() {
		return SUBCHANNEL;
	}

	public void setSUBCHANNEL(String sUBCHANNEL) {
		SUBCHANNEL = sUBCHANNEL;
	}

	/**
	 * These accessors keep the underscore (getMOD_DATE), so the bean property name stays MOD_DATE.
	 */
	public String getMOD_DATE() {
		return MOD_DATE;
	}

	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}

	public String getMOD_UID() {
		return MOD_UID;
	}

	public void setMOD_UID(String mOD_UID) {
		MOD_UID = mOD_UID;
	}

	public String getCEMPID() {
		return CEMPID;
	}

	public void setCEMPID(String cEMPID) {
		CEMPID = cEMPID;
	}

	public String getCEMPNAME() {
		return CEMPNAME;
	}

	public void setCEMPNAME(String cEMPNAME) {
		CEMPNAME = cEMPNAME;
	}

	public String getORGID() {
		return ORGID;
	}

	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}

	public String getORGID1() {
		return ORGID1;
	}

	public void setORGID1(String oRGID1) {
		ORGID1 = oRGID1;
	}

	public String getJGMC1() {
		return JGMC1;
	}

	public void setJGMC1(String jGMC1) {
		JGMC1 = jGMC1;
	}

	public String getORGID2() {
		return ORGID2;
	}

	public void setORGID2(String oRGID2) {
		ORGID2 = oRGID2;
	}

	public String getJGMC2() {
		return JGMC2;
	}

	public void setJGMC2(String jGMC2) {
		JGMC2 = jGMC2;
	}

	public String getORGID3() {
		return ORGID3;
	}

	public void setORGID3(String oRGID3) {
		ORGID3 = oRGID3;
	}

	public String getJGMC3() {
		return JGMC3;
	}

	public void setJGMC3(String jGMC3) {
		JGMC3 = jGMC3;
	}

	public String getORGID4() {
		return ORGID4;
	}

	public void setORGID4(String oRGID4) {
		ORGID4 = oRGID4;
	}

	public String getJGMC4() {
		return JGMC4;
	}

	public void setJGMC4(String jGMC4) {
		JGMC4 = jGMC4;
	}

	public String getORGID5() {
		return ORGID5;
	}

	public void setORGID5(String oRGID5) {
		ORGID5 = oRGID5;
	}

	public String getJGMC5() {
		return JGMC5;
	}

	public void setJGMC5(String jGMC5) {
		JGMC5 = jGMC5;
	}
	
	
}
