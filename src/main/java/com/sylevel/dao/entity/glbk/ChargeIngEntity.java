/*
 * Serializable holder for one row of string values: a key/value pair, six numbered organization ID
 * and short-name pairs (unsuffixed, then 1 to 5), a user name and employee ID, and nine further
 * values. Every field is public and also has a getter and setter that read or write it directly,
 * with no checks or conversions. A null or empty value therefore passes through unchanged. Code
 * that assigns a field directly and code that uses its setter both see the same value.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class ChargeIngEntity implements Serializable {

	/**
	 * Fixed version ID for Java serialization. Keeping it lets instances written before a
	 * compatible field change still be read back, while changing it makes older serialized data
	 * incompatible.
	 */
	private static final long serialVersionUID = 5369706239899143362L;

	/**
	 * Public fields let callers skip the setters entirely, since the accessors add no logic of
	 * their own.
	 */
	public String KEY;
	public String VALUE;
	/**
	 * ORGIDn goes with ORGSHORTNAMEn by suffix only. Nothing here keeps an ID and its short name
	 * consistent, or requires the lower-numbered pairs to be filled first.
	 */
	public String ORGID;
	public String ORGSHORTNAME;
	public String ORGID1;
	public String ORGSHORTNAME1;
	public String ORGID2;
	public String ORGSHORTNAME2;
	public String ORGID3;
	public String ORGSHORTNAME3;
	public String ORGID4;
	public String ORGSHORTNAME4;
	public String ORGID5;
	public String ORGSHORTNAME5;
	public String USERNAME;
	public String EMPID;

	/**
	 * Nine values built from three prefixes (BDL, BLL, MFL) and three suffixes (BY, GDY, ZZY).
	 * They are stored as strings, so any arithmetic on them needs parsing, with null handling, by
	 * the caller.
	 */
	public String BDLBY;
	public String BLLBY;
	public String MFLBY;
	public String BDLGDY;
	public String BLLGDY;
	public String MFLGDY;
	public String BDLZZY;
	public String BLLZZY;
	public String MFLZZY;

	/**
	 * Accessor names copy the upper-case field names exactly (getKEY, setORGID1). Renaming a field
	 * without its accessors changes the property names derived from them.
	 */
	public String getKEY() {
		return KEY;
	}

	public void setKEY(String kEY) {
		KEY = kEY;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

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

	public String getBDLBY() {
		return BDLBY;
	}

	public void setBDLBY(String bDLBY) {
		BDLBY = bDLBY;
	}

	public String getBLLBY() {
		return BLLBY;
	}

	public void setBLLBY(String bLLBY) {
		BLLBY = bLLBY;
	}

	public String getMFLBY() {
		return MFLBY;
	}

	public void setMFLBY(String mFLBY) {
		MFLBY = mFLBY;
	}

	public String getBDLGDY() {
		return BDLGDY;
	}

	public void setBDLGDY(String bDLGDY) {
		BDLGDY = bDLGDY;
	}

	public String getBLLGDY() {
		return BLLGDY;
	}

	public void setBLLGDY(String bLLGDY) {
		BLLGDY = bLLGDY;
	}

	public String getMFLGDY() {
		return MFLGDY;
	}

	public void setMFLGDY(String mFLGDY) {
		MFLGDY = mFLGDY;
	}

	public String getBDLZZY() {
		return BDLZZY;
	}

	public void setBDLZZY(String bDLZZY) {
		BDLZZY = bDLZZY;
	}

	public String getBLLZZY() {
		return BLLZZY;
	}

	public void setBLLZZY(String bLLZZY) {
		BLLZZY = bLLZZY;
	}

	public String getMFLZZY() {
		return MFLZZY;
	}

	public void setMFLZZY(String mFLZZY) {
		MFLZZY = mFLZZY;
	}

}
