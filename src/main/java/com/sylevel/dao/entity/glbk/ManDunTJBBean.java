/*
 * Holds one row of a statistics table as strings. Each row has an outlet id and short name with
 * five further numbered id and name levels, six quantity figures, a staff number, a further org id
 * and a manager's name. Each getter and setter reads or writes its public field directly, with no
 * validation or derived values, so field access and accessor calls see the same data. It is
 * Serializable with a fixed serialVersionUID, and every field stays null until set.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * 满盾统计表
 *
 */
public class ManDunTJBBean implements Serializable {
	/**
	 * Kept at 1L. Changing it makes previously serialized instances fail to deserialize.
	 */
	public static final long serialVersionUID = 1L;
    public String ORGID;         //电费点ID
    public String ORGSHORTNAME;  //电费点名称
    /**
     * ORGID1 through ORGSHORTNAME5 are independent fields, and nothing here fills a higher level
     * from a lower one.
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
    /**
     * The figures are text, so they can be summed only after parsing, and a caller must decide how
     * to handle null. For example, "3" and "4" joined as strings give "34", not 7.
     */
    public String BDSL;         //标等量
    public String YXQJBDSL;     //有效期间标等量
    /**
     * YXMQBDSL and YXDJBDSL are plain strings like the other figures. No total is kept in step
     * with them here.
     */
    public String YXMQBDSL;
    public String YXDJBDSL;
    public String SXBDSL;       //双向标等量 
    public String ZZBDSL;       //正转标等量
    public String CEMPID;       //落实人工号
    /**
     * RYORGID is separate from ORGID and the numbered levels, and setting it changes none of them.
     */
    public String RYORGID;
    public String USERNAME;     //客户经理姓名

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
	public String getBDSL() {
		return BDSL;
	}
	public void setBDSL(String bDSL) {
		BDSL = bDSL;
	}
	public String getYXQJBDSL() {
		return YXQJBDSL;
	}
	public void setYXQJBDSL(String yXQJBDSL) {
		YXQJBDSL = yXQJBDSL;
	}
	public String getYXMQBDSL() {
		return YXMQBDSL;
	}
	public void setYXMQBDSL(String yXMQBDSL) {
		YXMQBDSL = yXMQBDSL;
	}
	public String getYXDJBDSL() {
		return YXDJBDSL;
	}
	public void setYXDJBDSL(String yXDJBDSL) {
		YXDJBDSL = yXDJBDSL;
	}
	public String getSXBDSL() {
		return SXBDSL;
	}
	public void setSXBDSL(String sXBDSL) {
		SXBDSL = sXBDSL;
	}
	public String getZZBDSL() {
		return ZZBDSL;
	}
	public void setZZBDSL(String zZBDSL) {
		ZZBDSL = zZBDSL;
	}
	public String getCEMPID() {
		return CEMPID;
	}
	public void setCEMPID(String cEMPID) {
		CEMPID = cEMPID;
	}
	public String getRYORGID() {
		return RYORGID;
	}
	public void setRYORGID(String rYORGID) {
		RYORGID = rYORGID;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	/**
	 * Stores the value as given, with no trimming, null check or copy.
	 */
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

}
