/*
 * Carries one checked activity record as a mutable, serializable bean. It holds SID, EMPID and
 * USERNAME; six ORGID/ORGSHORTNAME pairs; MOD_DATE; customer fields; four groups built on the
 * CJBS, CJJL, CJBZ and CJSJ suffixes; sign fields; and a few extra names and SC times. Every field
 * is a public String with a plain getter and setter, so direct access and the accessors share one
 * storage, and no value is parsed, validated or derived. All fields start null after the
 * no-argument constructor, and the class keeps no link between its groups.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * 活动跟踪记录表中统计人做的外呼录音检查
 */

public class HuoDongJianChaBean implements Serializable {

	/**
	 * Serialization reads this field whatever its access modifier. Keeping it at 1L lets streams
	 * survive added or removed fields, but a changed field type makes reading an older stream
	 * fail.
	 */
	public static final long serialVersionUID =1L;
	
	/**
	 * Ids are text, so a value such as "007" keeps its leading zeros. Compare ids with equals
	 * rather than ==.
	 */
	public String SID;
	public String EMPID;
	public String USERNAME;
	/**
	 * The unnumbered pair is followed by pairs with suffixes 1 to 5. Only the shared suffix pairs
	 * an id with its short name, and nothing checks that both are set together.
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
	/**
	 * Stored as text in whatever format the setter received. String ordering is lexical, so
	 * "9".compareTo("10") is positive unless values are zero-padded to equal width.
	 */
	public String MOD_DATE;
	public String CUSTNO;	
	//以下为综管外呼录音检查
	public String CUSTNAME;
	public String SEX;
	public String KHLY;
	/**
	 * A String keeps the leading zeros and separators that a numeric type would drop. No format is
	 * enforced.
	 */
	public String MOBILEPHONE;
	public String PHONE;
	public String DWDH;
	public String CUSTTYPE;
	public String FWXS;
	public String FWNR;
	public String FWNRQT;
	public String BDH; 
	public String BDTYPE; 
	public String SFXYZGPF;
	public String KHLJSFYX; 
	public String KHQKJL;
	public String SERVICESTATE;
	public String ISLOCK;
	
	/**
	 * ISPAYEND and ISLOCK are Strings, not booleans, so a flag test compares text. Putting the
	 * expected constant on the left of equals also copes with null.
	 */
	public String ISPAYEND; 
	public String PAYINTV;
	public String CONTSTATE; 
	public String PAYTODATE;
	public String BZQBS;
	public String CXJYKHFL;
	
	/**
	 * This group has ZGWQSFPF and no CJR/CJRNAME pair. Each of the three groups below holds CJBS,
	 * CJJL, CJBZ, CJSJ, CJR and CJRNAME.
	 */
	public String ZGWQCJBS;
	public String ZGWQCJJL; 
	public String ZGWQSFPF; 
	public String ZGWQCJBZ;
	public String ZGWQCJSJ;
	//不达标外呼
	public String BUWQCJBS;
	public String BUWQCJJL;
	public String BUWQCJBZ;
	public String BUWQCJSJ;
	public String BUWQCJR;
	public String BUWQCJRNAME;
	//中支内勤
	public String ZZNQCJBS;
	public String ZZNQCJJL;
	public String ZZNQCJBZ;
	public String ZZNQCJSJ;
	public String ZZNQCJR;
	public String ZZNQCJRNAME;
	//分公司内勤
    public String FGSNQCJBS;
    public String FGSNQCJJL;
    public String FGSNQCJBZ;
    public String FGSNQCJSJ;
    public String FGSNQCJR;
    public String FGSNQCJRNAME;
	//验证双录
    public String SIGNTIME;
    public String SIGNADDRESS;
    public String NOSIGNREASON;
    
    /**
     * These two names stand apart from the group-specific CJRNAME fields. Writing one never
     * updates another.
     */
    public String WQCJRNAME;
    public String NQCJRNAME;
	/**
	 * Each SC field repeats a CJSJ suffix from one of the four groups but is separate storage.
	 * Setting ZGWQCJSJ leaves SCZGWQCJSJ untouched, so the two can differ.
	 */
	public String SCZGWQCJSJ;
	public String SCBUWQCJSJ;
	public String SCZZNQCJSJ;
	public String SCFGSNQCJSJ;
	
	
	
   

	public String getSCZGWQCJSJ() {
		return SCZGWQCJSJ;
	}


	/**
	 * The parameter differs from the field only in the case of its first letter, which lets the
	 * bare assignment reach the field. An identical spelling would shadow the field and make the
	 * assignment a no-op.
	 */
	public void setSCZGWQCJSJ(String sCZGWQCJSJ) {
		SCZGWQCJSJ = sCZGWQCJSJ;
	}


	public String getSCBUWQCJSJ() {
		return SCBUWQCJSJ;
	}


	public void setSCBUWQCJSJ(String sCBUWQCJSJ) {
		SCBUWQCJSJ = sCBUWQCJSJ;
	}


	public String getSCZZNQCJSJ() {
		return SCZZNQCJSJ;
	}


	public void setSCZZNQCJSJ(String sCZZNQCJSJ) {
		SCZZNQCJSJ = sCZZNQCJSJ;
	}


	public String getSCFGSNQCJSJ() {
		return SCFGSNQCJSJ;
	}


	public void setSCFGSNQCJSJ(String sCFGSNQCJSJ) {
		SCFGSNQCJSJ = sCFGSNQCJSJ;
	}


	public String getNQCJRNAME() {
		return NQCJRNAME;
	}


	public void setNQCJRNAME(String nQCJRNAME) {
		NQCJRNAME = nQCJRNAME;
	}


	public String getWQCJRNAME() {
		return WQCJRNAME;
	}


	public void setWQCJRNAME(String wQCJRNAME) {
		WQCJRNAME = wQCJRNAME;
	}


	/**
	 * Only calls Object's constructor and leaves every field null. The public no-argument form is
	 * what JavaBeans-style creation by reflection needs.
	 */
	public HuoDongJianChaBean() {
		super();
	}

	
	/**
	 * The first two letters are upper case, so the JavaBeans property name stays SID, the same as
	 * the field.
	 */
	public String getSID() {
		return SID;
	}


	public void setSID(String sID) {
		SID = sID;
	}


	public String getEMPID() {
		return EMPID;
	}


	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}


	public String getUSERNAME() {
		return USERNAME;
	}


	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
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


	/**
	 * The underscore is kept, so the bean property is named MOD_DATE, and a lookup by mod_date or
	 * modDate would not find it.
	 */
	public String getMOD_DATE() {
		return MOD_DATE;
	}


	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}


	public String getCUSTNO() {
		return CUSTNO;
	}


	public void setCUSTNO(String cUSTNO) {
		CUSTNO = cUSTNO;
	}


	public String getCUSTNAME() {
		return CUSTNAME;
	}


	public void setCUSTNAME(String cUSTNAME) {
		CUSTNAME = cUSTNAME;
	}


	public String getSEX() {
		return SEX;
	}


	public void setSEX(String sEX) {
		SEX = sEX;
	}


	public String getKHLY() {
		return KHLY;
	}


	public void setKHLY(String kHLY) {
		KHLY = kHLY;
	}


	public String getMOBILEPHONE() {
		return MOBILEPHONE;
	}


	public void setMOBILEPHONE(String mOBILEPHONE) {
		MOBILEPHONE = mOBILEPHONE;
	}


	public String getPHONE() {
		return PHONE;
	}


	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}


	public String getDWDH() {
		return DWDH;
	}


	public void setDWDH(String dWDH) {
		DWDH = dWDH;
	}


	public String getCUSTTYPE() {
		return CUSTTYPE;
	}


	public void setCUSTTYPE(String cUSTTYPE) {
		CUSTTYPE = cUSTTYPE;
	}


	public String getFWXS() {
		return FWXS;
	}


	public void setFWXS(String fWXS) {
		FWXS = fWXS;
	}


	public String getFWNR() {
		return FWNR;
	}


	public void setFWNR(String fWNR) {
		FWNR = fWNR;
	}


	public String getFWNRQT() {
		return FWNRQT;
	}


	public void setFWNRQT(String fWNRQT) {
		FWNRQT = fWNRQT;
	}


	public String getBDH() {
		return BDH;
	}


	public void setBDH(String bDH) {
		BDH = bDH;
	}


	public String getBDTYPE() {
		return BDTYPE;
	}


	public void setBDTYPE(String bDTYPE) {
		BDTYPE = bDTYPE;
	}


	public String getSFXYZGPF() {
		return SFXYZGPF;
	}


	public void setSFXYZGPF(String sFXYZGPF) {
		SFXYZGPF = sFXYZGPF;
	}


	public String getKHLJSFYX() {
		return KHLJSFYX;
	}


	public void setKHLJSFYX(String kHLJSFYX) {
		KHLJSFYX = kHLJSFYX;
	}


	public String getKHQKJL() {
		return KHQKJL;
	}


	public void setKHQKJL(String kHQKJL) {
		KHQKJL = kHQKJL;
	}


	public String getSERVICESTATE() {
		return SERVICESTATE;
	}


	public void setSERVICESTATE(String sERVICESTATE) {
		SERVICESTATE = sERVICESTATE;
	}


	public String getISLOCK() {
		return ISLOCK;
	}


	public void setISLOCK(String iSLOCK) {
		ISLOCK = iSLOCK;
	}


	public String getISPAYEND() {
		return ISPAYEND;
	}


	public void setISPAYEND(String iSPAYEND) {
		// The value is stored without conversion, so an empty string and null remain distinct
		// states.
		ISPAYEND = iSPAYEND;
	}


	public String getPAYINTV() {
		return PAYINTV;
	}


	public void setPAYINTV(String pAYINTV) {
		PAYINTV = pAYINTV;
	}


	public String getCONTSTATE() {
		return CONTSTATE;
	}


	public void setCONTSTATE(String cONTSTATE) {
		CONTSTATE = cONTSTATE;
	}


	public String getPAYTODATE() {
		return PAYTODATE;
	}


	public void setPAYTODATE(String pAYTODATE) {
		PAYTODATE = pAYTODATE;
	}


	public String getBZQBS() {
		return BZQBS;
	}


	public void setBZQBS(String bZQBS) {
		BZQBS = bZQBS;
	}


	public String getCXJYKHFL() {
		return CXJYKHFL;
	}


	public void setCXJYKHFL(String cXJYKHFL) {
		CXJYKHFL = cXJYKHFL;
	}


	public String getZGWQCJBS() {
		return ZGWQCJBS;
	}


	public void setZGWQCJBS(String zGWQCJBS) {
		ZGWQCJBS = zGWQCJBS;
	}


	public String getZGWQCJJL() {
		return ZGWQCJJL;
	}


	public void setZGWQCJJL(String zGWQCJJL) {
		ZGWQCJJL = zGWQCJJL;
	}


	public String getZGWQSFPF() {
		return ZGWQSFPF;
	}


	public void setZGWQSFPF(String zGWQSFPF) {
		ZGWQSFPF = zGWQSFPF;
	}


	public String getZGWQCJBZ() {
		return ZGWQCJBZ;
	}


	public void setZGWQCJBZ(String zGWQCJBZ) {
		ZGWQCJBZ = zGWQCJBZ;
	}


	
	public String getZGWQCJSJ() {
		return ZGWQCJSJ;
	}


	public void setZGWQCJSJ(String zGWQCJSJ) {
		ZGWQCJSJ = zGWQCJSJ;
	}


	public String getBUWQCJBS() {
		return BUWQCJBS;
	}


	public void setBUWQCJBS(String bUWQCJBS) {
		BUWQCJBS = bUWQCJBS;
	}


	public String getBUWQCJJL() {
		return BUWQCJJL;
	}


	public void setBUWQCJJL(String bUWQCJJL) {
		BUWQCJJL = bUWQCJJL;
	}


	public String getBUWQCJBZ() {
		return BUWQCJBZ;
	}


	public void setBUWQCJBZ(String bUWQCJBZ) {
		BUWQCJBZ = bUWQCJBZ;
	}


	public String getBUWQCJSJ() {
		return BUWQCJSJ;
	}


	public void setBUWQCJSJ(String bUWQCJSJ) {
		BUWQCJSJ = bUWQCJSJ;
	}


	/**
	 * CJR and CJRNAME have separate setters, and nothing keeps the name in step with the other
	 * value. Changing one can leave a stale partner.
	 */
	public String getBUWQCJR() {
		return BUWQCJR;
	}


	public void setBUWQCJR(String bUWQCJR) {
		BUWQCJR = bUWQCJR;
	}


	public String getBUWQCJRNAME() {
		return BUWQCJRNAME;
	}


	public void setBUWQCJRNAME(String bUWQCJRNAME) {
		BUWQCJRNAME = bUWQCJRNAME;
	}


	public String getZZNQCJBS() {
		return ZZNQCJBS;
	}


	public void setZZNQCJBS(String zZNQCJBS) {
		ZZNQCJBS = zZNQCJBS;
	}


	public String getZZNQCJJL() {
		return ZZNQCJJL;
	}


	public void setZZNQCJJL(String zZNQCJJL) {
		ZZNQCJJL = zZNQCJJL;
	}


	public String getZZNQCJBZ() {
		return ZZNQCJBZ;
	}


	public void setZZNQCJBZ(String zZNQCJBZ) {
		ZZNQCJBZ = zZNQCJBZ;
	}


	public String getZZNQCJSJ() {
		return ZZNQCJSJ;
	}


	public void setZZNQCJSJ(String zZNQCJSJ) {
		ZZNQCJSJ = zZNQCJSJ;
	}


	public String getZZNQCJR() {
		return ZZNQCJR;
	}


	public void setZZNQCJR(String zZNQCJR) {
		ZZNQCJR = zZNQCJR;
	}


	public String getZZNQCJRNAME() {
		return ZZNQCJRNAME;
	}


	public void setZZNQCJRNAME(String zZNQCJRNAME) {
		ZZNQCJRNAME = zZNQCJRNAME;
	}


	public String getFGSNQCJBS() {
		return FGSNQCJBS;
	}


	public void setFGSNQCJBS(String fGSNQCJBS) {
		FGSNQCJBS = fGSNQCJBS;
	}


	public String getFGSNQCJJL() {
		return FGSNQCJJL;
	}


	public void setFGSNQCJJL(String fGSNQCJJL) {
		FGSNQCJJL = fGSNQCJJL;
	}


	public String getFGSNQCJBZ() {
		return FGSNQCJBZ;
	}


	public void setFGSNQCJBZ(String fGSNQCJBZ) {
		FGSNQCJBZ = fGSNQCJBZ;
	}


	public String getFGSNQCJSJ() {
		return FGSNQCJSJ;
	}


	public void setFGSNQCJSJ(String fGSNQCJSJ) {
		FGSNQCJSJ = fGSNQCJSJ;
	}


	public String getFGSNQCJR() {
		return FGSNQCJR;
	}


	public void setFGSNQCJR(String fGSNQCJR) {
		FGSNQCJR = fGSNQCJR;
	}


	public String getFGSNQCJRNAME() {
		return FGSNQCJRNAME;
	}


	public void setFGSNQCJRNAME(String fGSNQCJRNAME) {
		FGSNQCJRNAME = fGSNQCJRNAME;
	}


	/**
	 * Returns null until the setter has been called. The class supplies no default time.
	 */
	public String getSIGNTIME() {
		return SIGNTIME;
	}


	public void setSIGNTIME(String sIGNTIME) {
		SIGNTIME = sIGNTIME;
	}


	public String getSIGNADDRESS() {
		return SIGNADDRESS;
	}


	public void setSIGNADDRESS(String sIGNADDRESS) {
		SIGNADDRESS = sIGNADDRESS;
	}


	public String getNOSIGNREASON() {
		return NOSIGNREASON;
	}


	/**
	 * The class has no synchronisation. An instance shared between threads needs outside locking
	 * to read several fields consistently.
	 */
	public void setNOSIGNREASON(String nOSIGNREASON) {
		NOSIGNREASON = nOSIGNREASON;
	}

}
