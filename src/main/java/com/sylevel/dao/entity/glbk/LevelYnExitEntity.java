/*
 * Holds one row of per-manager quantity figures as strings. Each row has an outlet id and short
 * name plus five further numbered id and name levels, the manager's name and staff number, seven
 * quantity figures, and a KEY/VALUE pair. Getters and setters read and write the public fields
 * directly with no checks, so either path gives the same value. Nothing is computed inside: every
 * figure arrives already formed, and any field that is never set stays null.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * 乡（县）级人员管理表
 * 
 *
 */
public class LevelYnExitEntity implements Serializable {
	/**
	 * Fixed at 1L. Altering it breaks deserialization of instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	
    public String ORGID;         //电费点ID
    public String ORGSHORTNAME;  //电费点名称
    /**
     * The numbered ORGIDn/ORGSHORTNAMEn pairs are independent fields, and setting a lower level
     * never fills a higher one.
     */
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
    public String USERNAME;      //客户经理姓名
    public String EMPID;         //客户经理工号
    /**
     * The quantities are strings, so callers that compare or add them must parse them first.
     * String order differs from numeric order: for example, "10" sorts before "9".
     */
    public String WGYBDL;        //网格员标等量	
    public String YNDL;          //有效标等量
    public String QFBDLYN;       //欠费标等量（仅计欠费户数）
    public String MFLYN;         //免费量（标准化使用小区户数）
    public String TCDL;          //凑停量 
    public String QFBDLTC;       //欠费标等量（仅计凑份费户数）
    public String MFLTC;         //免费量（标准化使用小区户数）
    /**
     * KEY and VALUE are not tied to any other field, so setting KEY changes neither VALUE nor any
     * figure.
     */
    public String KEY;
    public String VALUE;

	/**
	 * Under JavaBeans rules the property names keep their upper case, so this getter exposes the
	 * property ORGID.
	 */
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
	public String getWGYBDL() {
		return WGYBDL;
	}
	public void setWGYBDL(String wGYBDL) {
		WGYBDL = wGYBDL;
	}
	public String getYNDL() {
		return YNDL;
	}
	public void setYNDL(String yNDL) {
		YNDL = yNDL;
	}
	public String getQFBDLYN() {
		return QFBDLYN;
	}
	public void setQFBDLYN(String qFBDLYN) {
		QFBDLYN = qFBDLYN;
	}
	public String getMFLYN() {
		return MFLYN;
	}
	public void setMFLYN(String mFLYN) {
		MFLYN = mFLYN;
	}
	public String getTCDL() {
		return TCDL;
	}
	public void setTCDL(String tCDL) {
		TCDL = tCDL;
	}
	public String getQFBDLTC() {
		return QFBDLTC;
	}
	public void setQFBDLTC(String qFBDLTC) {
		QFBDLTC = qFBDLTC;
	}
	public String getMFLTC() {
		return MFLTC;
	}
	public void setMFLTC(String mFLTC) {
		MFLTC = mFLTC;
	}
	public String getKEY() {
		return KEY;
	}
	public void setKEY(String kEY) {
		KEY = kEY;
	}
	public String getVALUE() {
		return VALUE;
	}
	/**
	 * Stores the argument unchanged, including null, as each setter in this class does.
	 */
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}
    
    
	
}
