/*
 * Holds one record about a contract as a serializable bean: policyholder identity and contact
 * details, insured person, coverage, payment schedule, sales organisation, several product flags
 * and a free-form RECORDDATA string. Every value is kept as a String, including dates, amounts and
 * counts, so nothing is parsed, range-checked or trimmed here, and callers must convert and
 * validate values themselves. There is no explicit constructor, so the implicit no-argument one
 * leaves each field null until its setter is called. The accessors are plain get/set pairs with no
 * side effects, so the order in which fields are filled does not matter.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

/**
 * Implements Serializable with serialVersionUID fixed at 1L, so adding or removing fields keeps
 * the same stream identifier; under standard Java serialization, fields absent from an older
 * stream come back null instead of failing.
 */
public class ContInfoTableEntity implements Serializable {


	/**
	 * @fieldName: serialVersionUID 
	 * @fieldType: long 
	 * @Description: 缺省
	 */
	private static final long serialVersionUID = 1L;
	
	/** 保单号  长度：20**/
	private String ContNo;
	/** 投保人识别号  长度：50**/
	private String AppntNo;
	/** 投保人姓名 长度：100** */
	private String AppntName;
	/** 投保人性别 长度：10**/
	private String AppntSex;
	/** 投保人性别名称 长度：10**/
	private String AppntSexName;
	/** 投保人出生日期  长度：20**/
	private String AppntBirthday;
	/** 移动电话 长度：100**/
	private String mobile;
	/** 单位电话  长度：100**/
	private String companyphone;
	/** 住宅电话 长度：100**/
	private String  homephone;
	/** 通讯地址 长度：100**/
	private String  postaladdress;
	/** AgentArea  长度：100**/
	private String AgentArea;
	/** AgentGrpArea  长度：100**/
	private String AgentGrpArea;
	/** AgentAreaFlag 长度：1 **/
	private String AgentAreaFlag;
	/** 签单日期 长度：8**/
	private String SIGNDATE;
	/** 交费间隔 长度：5**/
	private String payintv;
	/** isPayEnd  长度：5**/
	private String isPayEnd;
	/** ServiceState  长度：5**/
	private String ServiceState;
	/** 是否隐私  长度：5**/
	private String isLock;
	/** 保单状态  长度：1**/
	private String ContState;
	/** 被保人识别号 长度：50 **/
	private String INSUREDNO;
	/** 被保人姓名 长度：50 **/
	private String INSUREDNAME;
	/** 与投保人关系 长度：10**/
	private String RELATIONTOAPPNT;
	/** 与投保人关系名称  长度：100**/
	private String RELATIONTOAPPNTNAME;
	/** 险种代码  长度：20**/
	private String RISKCODE;
	/** 险种名称  长度：50**/
	private String RISKNAME;
	/** 保额  长度：20**/
	private String AMNT;
	/** 保费  长度：20**/
	private String SUMPREM;
	/** 保险期间  长度：20**/
	private String PAYYEARS;
	/** 交费年期（期数）  长度：20**/
	private String PAYCOUNT;
	/** 最后缴费日期 长度：8**/
	private String PAYTODATE;
	/** 投保人证件类型  长度：5**/
	private String APPNTIDTYPE;
	/** 投保人证件号码 长度：20**/
	private String APPNTIDNO;
	/** 管理机构 长度：20**/
	private String MANAGECOM;
	/** 销售组织代码  长度：20**/
	private String AGENTGROUP;
	/** 销售员代码 长度：20**/
	private String AGENTCODE;
	/** 渠道人员类型  长度：2**/
	private String BRANCHTYPE;
	/** 市场区域细分编码（险种） 长度：20**/
	private String BRANCHTYPE2;
	/** 最后修改时间 长度：8**/
	private String MODIFYDATE;
	/** 录入批次号 长度：20**/
	private String BATCHNO;
	/** 录入人 长度：20**/
	private String USERNAME;
	
	
	
	/** 包年保单标识 长度：5**/
	private String  BLBS;
	/** 快赢保单标识 长度：5**/
	private String  KYBLBS;
	/** 优选包单标识 长度：5**/
	private String  YSYBLBS;
    /** 随心包单标识 长度：5**/
	private String  SSYBLBS;
	/** 随心险保单标识 长度：5**/
	private String  SXBLBS;
    /** 保喂宝单标识 长度：5**/
	private String  BZQBS;
	
	
	
	/**
	 * RECORDDATA is declared below its accessors, which Java permits; like every other field it
	 * starts null and is returned exactly as last set.
	 */
	public String getRECORDDATA() {
		return RECORDDATA;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment needs no this prefix
	 * and still writes the field.
	 */
	public void setRECORDDATA(String rECORDDATA) {
		RECORDDATA = rECORDDATA;
	}
	private String  RECORDDATA;
	
	
	
	
	
	/**
	 * JavaBeans introspection takes property names from the accessor names, not the fields:
	 * getContNo yields property contNo while the field is ContNo, whereas getSIGNDATE keeps
	 * SIGNDATE because its first two letters are capitals.
	 */
	public String getContNo() {
		return ContNo;
	}
	public void setContNo(String contNo) {
		ContNo = contNo;
	}
	public String getAppntNo() {
		return AppntNo;
	}
	public void setAppntNo(String appntNo) {
		AppntNo = appntNo;
	}
	public String getAppntName() {
		return AppntName;
	}
	public void setAppntName(String appntName) {
		AppntName = appntName;
	}
	public String getAppntSex() {
		return AppntSex;
	}
	public void setAppntSex(String appntSex) {
		AppntSex = appntSex;
	}
	public String getAppntSexName() {
		return AppntSexName;
	}
	public void setAppntSexName(String appntSexName) {
		AppntSexName = appntSexName;
	}
	public String getAppntBirthday() {
		return AppntBirthday;
	}
	public void setAppntBirthday(String appntBirthday) {
		AppntBirthday = appntBirthday;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCompanyphone() {
		return companyphone;
	}
	public void setCompanyphone(String companyphone) {
		this.companyphone = companyphone;
	}
	public String getHomephone() {
		return homephone;
	}
	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}
	public String getPostaladdress() {
		return postaladdress;
	}
	public void setPostaladdress(String postaladdress) {
		this.postaladdress = postaladdress;
	}
	public String getAgentArea() {
		return AgentArea;
	}
	public void setAgentArea(String agentArea) {
		AgentArea = agentArea;
	}
	public String getAgentGrpArea() {
		return AgentGrpArea;
	}
	public void setAgentGrpArea(String agentGrpArea) {
		AgentGrpArea = agentGrpArea;
	}
	public String getAgentAreaFlag() {
		return AgentAreaFlag;
	}
	public void setAgentAreaFlag(String agentAreaFlag) {
		AgentAreaFlag = agentAreaFlag;
	}
	/**
	 * The length of 8 given in the field comment is not enforced; any string, including null or
	 * empty, is stored and returned unchanged.
	 */
	public String getSIGNDATE() {
		return SIGNDATE;
	}
	public void setSIGNDATE(String sIGNDATE) {
		SIGNDATE = sIGNDATE;
	}
	public String getPayintv() {
		return payintv;
	}
	public void setPayintv(String payintv) {
		this.payintv = payintv;
	}
	/**
	 * Although isPayEnd reads like a flag, it is a String read through getIsPayEnd, so
	 * introspection exposes a String property isPayEnd and not a boolean is-getter.
	 */
	public String getIsPayEnd() {
		return isPayEnd;
	}
	public void setIsPayEnd(String isPayEnd) {
		this.isPayEnd = isPayEnd;
	}
	public String getServiceState() {
		return ServiceState;
	}
	public void setServiceState(String serviceState) {
		ServiceState = serviceState;
	}
	/**
	 * isLock is likewise a String and not a boolean; which values mark a record as private is
	 * decided by callers, not here.
	 */
	public String getIsLock() {
		return isLock;
	}
	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}
	public String getContState() {
		return ContState;
	}
	public void setContState(String contState) {
		ContState = contState;
	}
	public String getINSUREDNO() {
		return INSUREDNO;
	}
	public void setINSUREDNO(String iNSUREDNO) {
		INSUREDNO = iNSUREDNO;
	}
	public String getINSUREDNAME() {
		return INSUREDNAME;
	}
	public void setINSUREDNAME(String iNSUREDNAME) {
		INSUREDNAME = iNSUREDNAME;
	}
	public String getRELATIONTOAPPNT() {
		return RELATIONTOAPPNT;
	}
	public void setRELATIONTOAPPNT(String rELATIONTOAPPNT) {
		RELATIONTOAPPNT = rELATIONTOAPPNT;
	}
	public String getRELATIONTOAPPNTNAME() {
		return RELATIONTOAPPNTNAME;
	}
	public void setRELATIONTOAPPNTNAME(String rELATIONTOAPPNTNAME) {
		RELATIONTOAPPNTNAME = rELATIONTOAPPNTNAME;
	}
	public String getRISKCODE() {
		return RISKCODE;
	}
	public void setRISKCODE(String rISKCODE) {
		RISKCODE = rISKCODE;
	}
	public String getRISKNAME() {
		return RISKNAME;
	}
	public void setRISKNAME(String rISKNAME) {
		RISKNAME = rISKNAME;
	}
	/**
	 * Amounts are held as text, so summing or comparing them requires the caller to parse the
	 * string and handle null or non-numeric values; plain string comparison orders them by
	 * character, so "900" sorts after "1000".
	 */
	public String getAMNT() {
		return AMNT;
	}
	public void setAMNT(String aMNT) {
		AMNT = aMNT;
	}
	public String getSUMPREM() {
		return SUMPREM;
	}
	public void setSUMPREM(String sUMPREM) {
		SUMPREM = sUMPREM;
	}
	public String getPAYYEARS() {
		return PAYYEARS;
	}
	public void setPAYYEARS(String pAYYEARS) {
		PAYYEARS = pAYYEARS;
	}
	public String getPAYCOUNT() {
		return PAYCOUNT;
	}
	public void setPAYCOUNT(String pAYCOUNT) {
		PAYCOUNT = pAYCOUNT;
	}
	/**
	 * Like SIGNDATE and MODIFYDATE, PAYTODATE is not parsed, so date comparisons made on these
	 * strings only order correctly if every value shares one fixed-width format.
	 */
	public String getPAYTODATE() {
		return PAYTODATE;
	}
	public void setPAYTODATE(String pAYTODATE) {
		PAYTODATE = pAYTODATE;
	}
	public String getAPPNTIDTYPE() {
		return APPNTIDTYPE;
	}
	public void setAPPNTIDTYPE(String aPPNTIDTYPE) {
		APPNTIDTYPE = aPPNTIDTYPE;
	}
	public String getAPPNTIDNO() {
		return APPNTIDNO;
	}
	public void setAPPNTIDNO(String aPPNTIDNO) {
		APPNTIDNO = aPPNTIDNO;
	}
	public String getMANAGECOM() {
		return MANAGECOM;
	}
	public void setMANAGECOM(String mANAGECOM) {
		MANAGECOM = mANAGECOM;
	}
	public String getAGENTGROUP() {
		return AGENTGROUP;
	}
	public void setAGENTGROUP(String aGENTGROUP) {
		AGENTGROUP = aGENTGROUP;
	}
	public String getAGENTCODE() {
		return AGENTCODE;
	}
	public void setAGENTCODE(String aGENTCODE) {
		AGENTCODE = aGENTCODE;
	}
	/**
	 * BRANCHTYPE and BRANCHTYPE2 are independent fields; setting one does not change the other.
	 */
	public String getBRANCHTYPE() {
		return BRANCHTYPE;
	}
	public void setBRANCHTYPE(String bRANCHTYPE) {
		BRANCHTYPE = bRANCHTYPE;
	}
	public String getBRANCHTYPE2() {
		return BRANCHTYPE2;
	}
	public void setBRANCHTYPE2(String bRANCHTYPE2) {
		BRANCHTYPE2 = bRANCHTYPE2;
	}
	public String getMODIFYDATE() {
		return MODIFYDATE;
	}
	public void setMODIFYDATE(String mODIFYDATE) {
		MODIFYDATE = mODIFYDATE;
	}
	public String getBATCHNO() {
		return BATCHNO;
	}
	public void setBATCHNO(String bATCHNO) {
		BATCHNO = bATCHNO;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	/**
	 * The six flag fields from BLBS to BZQBS are separate Strings with no shared logic, so a
	 * record may carry any combination of them, or none when they are left null.
	 */
	public String getBLBS() {
		return BLBS;
	}
	public void setBLBS(String bLBS) {
		BLBS = bLBS;
	}
	public String getKYBLBS() {
		return KYBLBS;
	}
	public void setKYBLBS(String kYBLBS) {
		KYBLBS = kYBLBS;
	}
	public String getYSYBLBS() {
		return YSYBLBS;
	}
	public void setYSYBLBS(String ySYBLBS) {
		YSYBLBS = ySYBLBS;
	}
	public String getSSYBLBS() {
		return SSYBLBS;
	}
	public void setSSYBLBS(String sSYBLBS) {
		SSYBLBS = sSYBLBS;
	}
	public String getSXBLBS() {
		return SXBLBS;
	}
	public void setSXBLBS(String sXBLBS) {
		SXBLBS = sXBLBS;
	}
	public String getBZQBS() {
		return BZQBS;
	}
	public void setBZQBS(String bZQBS) {
		BZQBS = bZQBS;
	}
	
	
	
	
	

}
