/*
 * Carries one row of organisation-level figures as public String fields. These are six
 * organisation code and short-name pairs, a user name and employee id, a group of metric columns
 * and a generic KEY/VALUE pair. Every field is public and also has a getter and setter, so direct
 * access and the accessors reach the same storage. Nothing is computed, validated or converted.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * Instances can be serialized because every field is a String, which is itself serializable.
 */
public class BaseSortEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling.
	 * Changing it makes Java deserialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 5369706239899143362L;
	/**
	 * ORGID/ORGSHORTNAME and the numbered pairs 1 to 5 are independent fields; setting one pair
	 * never fills the others.
	 */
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
	 * SRKHSL and the columns after it are Strings, so String ordering puts "10" before "9".
	 * Convert them to numbers before any numeric comparison or sum.
	 */
	public String SRKHSL;
	public String FWLONE;
	public String BQBDL;
	public String FWLTWO;
	public String LPBDL;
	public String FWLTHREE;
	public String LQBDL;
	public String FWLFOUR;
	/**
	 * KEY and VALUE form a free pair with no link to the other fields.
	 */
	public String KEY;
	public String VALUE;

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

	public String getSRKHSL() {
		return SRKHSL;
	}

	public void setSRKHSL(String sRKHSL) {
		SRKHSL = sRKHSL;
	}

	public String getFWLONE() {
		return FWLONE;
	}

	public void setFWLONE(String fWLONE) {
		FWLONE = fWLONE;
	}

	public String getBQBDL() {
		return BQBDL;
	}

	public void setBQBDL(String bQBDL) {
		BQBDL = bQBDL;
	}

	public String getFWLTWO() {
		return FWLTWO;
	}

	public void setFWLTWO(String fWLTWO) {
		FWLTWO = fWLTWO;
	}

	public String getLPBDL() {
		return LPBDL;
	}

	public void setLPBDL(String lPBDL) {
		LPBDL = lPBDL;
	}

	public String getFWLTHREE() {
		return FWLTHREE;
	}

	public void setFWLTHREE(String fWLTHREE) {
		FWLTHREE = fWLTHREE;
	}

	public String getLQBDL() {
		return LQBDL;
	}

	public void setLQBDL(String lQBDL) {
		LQBDL = lQBDL;
	}

	public String getFWLFOUR() {
		return FWLFOUR;
	}

	public void setFWLFOUR(String fWLFOUR) {
		FWLFOUR = fWLFOUR;
	}

	/**
	 * getKEY and getVALUE return whatever was last set, either through the setter or by direct
	 * field assignment.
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

}
