/*
 * Holds one row of statistics as strings: two outlet ids, a manager's staff number and name,
 * several customer counts, an agent number, and six further outlet id fields with six short-name
 * fields. Each getter and setter reads or writes its public field directly. None of them
 * validates, copies or derives anything, so field access and accessor calls always see the same
 * value. It is Serializable with a fixed serialVersionUID, and every field is null until something
 * sets it.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * 解除网点统计表
 *
 */
public class JieChuTJBBean implements Serializable {
	/**
	 * Kept at 1L. Changing it makes instances serialized under the old value fail to deserialize
	 * with an InvalidClassException.
	 */
	public static final long serialVersionUID = 1L;
    public String JCORGID;   //解除发生网点
    public String CEMPID;      //客户经理工号
    public String ORGID;		//受理网点结果
    public String USERNAME;    //客户经理姓名
    /**
     * The counts are held as text, so a caller that sums them must parse each one and decide how
     * to treat null. For example, adding "3" and "4" as strings gives "34", not 7.
     */
    public String QF1KHSL;     //欠费一月客户数量	
    public String QF2KHSL;     //欠费二月客户数量	
    public String QF3JYSKHSL;  //欠费三月及以上客户数量	
    public String KHSL;        //解除客户数量
    public String AGENTCODE;    //业务经办人工号
    
    /**
     * ORGID_1 is a separate field from ORGID, and setting one leaves the other unchanged. The
     * numbered id and short-name fields that follow are also independent, and nothing fills a
     * higher level from a lower one.
     */
    public String ORGID_1; 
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
    
	/**
	 * Under JavaBeans naming, a name whose first two letters after get are capitals keeps its
	 * case, so this getter exposes the property JCORGID, matching the field name exactly.
	 */
	public String getJCORGID() {
		return JCORGID;
	}
	public void setJCORGID(String jCORGID) {
		JCORGID = jCORGID;
	}
	public String getCEMPID() {
		return CEMPID;
	}
	public void setCEMPID(String cEMPID) {
		CEMPID = cEMPID;
	}
	public String getORGID() {
		return ORGID;
	}
	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getQF1KHSL() {
		return QF1KHSL;
	}
	public void setQF1KHSL(String qF1KHSL) {
		QF1KHSL = qF1KHSL;
	}
	public String getQF2KHSL() {
		return QF2KHSL;
	}
	public void setQF2KHSL(String qF2KHSL) {
		QF2KHSL = qF2KHSL;
	}
	public String getQF3JYSKHSL() {
		return QF3JYSKHSL;
	}
	public void setQF3JYSKHSL(String qF3JYSKHSL) {
		QF3JYSKHSL = qF3JYSKHSL;
	}
	public String getKHSL() {
		return KHSL;
	}
	public void setKHSL(String kHSL) {
		KHSL = kHSL;
	}
	public String getAGENTCODE() {
		return AGENTCODE;
	}
	public void setAGENTCODE(String aGENTCODE) {
		AGENTCODE = aGENTCODE;
	}
	/**
	 * Exposes the property ORGID_1, which is distinct from ORGID above.
	 */
	public String getORGID_1() {
		return ORGID_1;
	}
	public void setORGID_1(String oRGID_1) {
		ORGID_1 = oRGID_1;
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
	/**
	 * Like every setter here, it stores the argument as given, including null or an empty string,
	 * with no trimming.
	 */
	public void setORGSHORTNAME5(String oRGSHORTNAME5) {
		ORGSHORTNAME5 = oRGSHORTNAME5;
	}
    
    
	
}
