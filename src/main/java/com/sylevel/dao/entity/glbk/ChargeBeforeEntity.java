/*
 * Holds one row of organisation-level figures as public String fields. It has the same six
 * organisation code/short-name pairs, user name and employee id as BaseSortEntity. It adds two
 * triples of columns sharing the BDL, BLL and MFL prefixes, one with a KY suffix and one with YSY,
 * plus a KEY/VALUE pair. Each field is reachable both directly and through its getter and setter,
 * with no computation or validation.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * This is not a subclass of BaseSortEntity despite the shared fields, so neither type can be
 * assigned to the other.
 */
public class ChargeBeforeEntity implements Serializable {

	/**
	 * serialVersionUID is fixed at 1L. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public String ORGID; // 机构代码
	public String ORGSHORTNAME; // 机构简称
	public String ORGID1; // 机构代码1
	public String ORGSHORTNAME1; // 机构简称1
	public String ORGID2; // 机构代码2
	public String ORGSHORTNAME2; // 机构简称2
	public String ORGID3; // 机构代码3
	public String ORGSHORTNAME3; // 机构简称3
	public String ORGID4; // 机构代码4
	public String ORGSHORTNAME4; // 机构简称4
	public String ORGID5; // 机构代码5
	public String ORGSHORTNAME5; // 机构简称5
	public String USERNAME;
	public String EMPID;
	/**
	 * The KY and YSY triples are separate fields, so filling one set leaves the other null.
	 */
	public String BDLKY;
	public String BLLKY;
	public String MFLKY;
	public String BDLYSY;
	public String BLLYSY;
	public String MFLYSY;
	public String KEY;
	public String VALUE; // 值
	public String getORGID() {
		return ORGID;
	}
	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}
	public String getORGSHORTNAME() {
		return ORGSHORTNAME;
	}
	public void setORGSHORTNAME(String oRGSHORTNAME) {
		ORGSHORTNAME = oRGSHORTNAME;
	}
	public String getORGID1() {
		return ORGID1;
	}
	public void setORGID1(String oRGID1) {
		ORGID1 = oRGID1;
	}
	public String getORGSHORTNAME1() {
		return ORGSHORTNAME1;
	}
	public void setORGSHORTNAME1(String oRGSHORTNAME1) {
		ORGSHORTNAME1 = oRGSHORTNAME1;
	}
	public String getORGID2() {
		return ORGID2;
	}
	public void setORGID2(String oRGID2) {
		ORGID2 = oRGID2;
	}
	public String getORGSHORTNAME2() {
		return ORGSHORTNAME2;
	}
	public void setORGSHORTNAME2(String oRGSHORTNAME2) {
		ORGSHORTNAME2 = oRGSHORTNAME2;
	}
	public String getORGID3() {
		return ORGID3;
	}
	public void setORGID3(String oRGID3) {
		ORGID3 = oRGID3;
	}
	public String getORGSHORTNAME3() {
		return ORGSHORTNAME3;
	}
	public void setORGSHORTNAME3(String oRGSHORTNAME3) {
		ORGSHORTNAME3 = oRGSHORTNAME3;
	}
	public String getORGID4() {
		return ORGID4;
	}
	public void setORGID4(String oRGID4) {
		ORGID4 = oRGID4;
	}
	public String getORGSHORTNAME4() {
		return ORGSHORTNAME4;
	}
	public void setORGSHORTNAME4(String oRGSHORTNAME4) {
		ORGSHORTNAME4 = oRGSHORTNAME4;
	}
	public String getORGID5() {
		return ORGID5;
	}
	public void setORGID5(String oRGID5) {
		ORGID5 = oRGID5;
	}
	public String getORGSHORTNAME5() {
		return ORGSHORTNAME5;
	}
	public void setORGSHORTNAME5(String oRGSHORTNAME5) {
		ORGSHORTNAME5 = oRGSHORTNAME5;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getEMPID() {
		return EMPID;
	}
	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}
	/**
	 * These values are Strings, so sums or ratios over them need an explicit numeric conversion
	 * first.
	 */
	public String getBDLKY() {
		return BDLKY;
	}
	public void setBDLKY(String bDLKY) {
		BDLKY = bDLKY;
	}
	public String getBLLKY() {
		return BLLKY;
	}
	public void setBLLKY(String bLLKY) {
		BLLKY = bLLKY;
	}
	public String getMFLKY() {
		return MFLKY;
	}
	public void setMFLKY(String mFLKY) {
		MFLKY = mFLKY;
	}
	public String getBDLYSY() {
		return BDLYSY;
	}
	public void setBDLYSY(String bDLYSY) {
		BDLYSY = bDLYSY;
	}
	public String getBLLYSY() {
		return BLLYSY;
	}
	public void setBLLYSY(String bLLYSY) {
		BLLYSY = bLLYSY;
	}
	public String getMFLYSY() {
		return MFLYSY;
	}
	public void setMFLYSY(String mFLYSY) {
		MFLYSY = mFLYSY;
	}
	public String getKEY() {
		return KEY;
	}
	public void setKEY(String kEY) {
		KEY = kEY;
	}
	/**
	 * VALUE is returned exactly as last set, and a new instance returns null.
	 */
	public String getVALUE() {
		return VALUE;
	}
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}
}
