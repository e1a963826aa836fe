/*
 * Holds one row of customer-count figures per manager as strings. Each row has a staff number, an
 * outlet id and short name with five further numbered id and name levels, the manager's name, a
 * free quantity, three classification values, four customer counts and a KEY/VALUE pair. Accessors
 * read and write the public fields directly, with no checks or computed values, so either path
 * reaches the same data. Fields stay null until set.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * 欠费工作量分类表（户数）
 * 
 *
 */
public class QFCustSortEntity implements Serializable {
	/**
	 * Fixed at 1L. Altering it breaks deserialization of instances written under the old value.
	 */
	private static final long serialVersionUID = 1L;
	
    public String EMPID;        //客户经理工号
    public String ORGID;        //电费点ID
    public String ORGSHORTNAME; //电费点名称
    /**
     * The numbered id and short-name levels are separate fields, and setting one level leaves
     * every other level untouched.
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
    public String MFL;           //免费量（标准化使用小区户数）
    /**
     * The three classification fields and the three count fields below are stored separately.
     * Nothing here derives one from another or keeps them in step.
     */
    public String ALKHFL;        //(阿拉)欠费工作量分类value
    public String BLKHFL;        //（拜罗）欠费工作量分类value	
    public String CLKHFL;        //（库伦旗）欠费工作量分类value
    /**
     * The counts are strings, so a caller that totals KHL, ALKH, BLKH and CLKH must parse each
     * one. For example, "3" plus "4" as strings gives "34", not 7.
     */
    public String KHL;           //标准化使用小区客户量（户数）
    public String ALKH;          //（阿拉)有效客户量（户数）
    public String BLKH;          //（拜罗）有效客户量（户数）	
    public String CLKH;          //（库伦旗）有效客户量（户数）	

    /**
     * KEY and VALUE stand apart from every other field, and setting them changes no figure.
     */
    public String KEY;
    public String VALUE;
    public String getEMPID() {
		return EMPID;
	}
	public void setEMPID(String eMPID) {
		EMPID = eMPID;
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
	public String getMFL() {
		return MFL;
	}
	public void setMFL(String mFL) {
		MFL = mFL;
	}
	public String getALKHFL() {
		return ALKHFL;
	}
	public void setALKHFL(String aLKHFL) {
		ALKHFL = aLKHFL;
	}
	public String getBLKHFL() {
		return BLKHFL;
	}
	public void setBLKHFL(String bLKHFL) {
		BLKHFL = bLKHFL;
	}
	public String getCLKHFL() {
		return CLKHFL;
	}
	public void setCLKHFL(String cLKHFL) {
		CLKHFL = cLKHFL;
	}
	public String getKHL() {
		return KHL;
	}
	public void setKHL(String kHL) {
		KHL = kHL;
	}
	public String getALKH() {
		return ALKH;
	}
	public void setALKH(String aLKH) {
		ALKH = aLKH;
	}
	public String getBLKH() {
		return BLKH;
	}
	public void setBLKH(String bLKH) {
		BLKH = bLKH;
	}
	public String getCLKH() {
		return CLKH;
	}
	public void setCLKH(String cLKH) {
		CLKH = cLKH;
	}
	
	public String getKEY() {
		return KEY;
	}
	/**
	 * The lower-case parameter does not shadow KEY, because Java names are case-sensitive, so this
	 * assignment writes the field.
	 */
	public void setKEY(String key) {
		KEY = key;
	}
	public String getVALUE() {
		return VALUE;
	}
	/**
	 * As with setKEY, the parameter value differs in case from VALUE, so the assignment writes the
	 * field as given, including null.
	 */
	public void setVALUE(String value) {
		VALUE = value;
	}
    
	
}
