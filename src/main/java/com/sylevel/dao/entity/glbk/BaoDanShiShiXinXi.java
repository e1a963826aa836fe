/*
 * Holds one real-time policy record as string properties: policyholder, insured person, agent,
 * risk, payment and batch details. Each field is read and written through a getter and setter
 * pair, with no validation or conversion. getBLBS is the one computed accessor. It picks one of
 * four per-type values according to the type flag in _BZQBS, so that flag and the per-type fields
 * must be filled before it gives a useful answer. Nothing is derived until it is read, so the
 * setters can be called in any order.
 */
package com.sylevel.dao.entity.glbk;

/**
 * 保单实时信息
 */
public class BaoDanShiShiXinXi {
    
	/***保单号*/
    private String _ContNo;
    /***投保人客户号*/
    private String _AppntNo;
    /***投保人名称*/
    private String _AppntName;
    /***投保人性别*/
    private String _AppntSex;
    /***投保人性别描述*/
    private String _AppntSexName;
    /***投保人生日*/
    private String _AppntBirthday;
    /***投保人手机号码*/
    private String _mobile;
    /***投保人单位电话*/
    private String _companyphone;
    /***投保人家庭电话*/
    private String _homephone;
    /***投保人邮政编码地址*/
    private String _postaladdress;
    /**代理人销售区域名称*/
    private String _AgentArea;
    /**代理人所在小组地区*/
    private String _AgentGrpArea;
    /**营销标识*/
    private String _AgentAreaFlag;
    /**保单签单日期*/
    private String _SIGNDATE;
    /**交费间隔*/
    private String _payintv;
    /**交费是否到期*/
    private String _isPayEnd;
    /**服务状态*/
    private String _ServiceState;
    /** 保单临时冻结标识 */
    private String _isLock;
    /** 保单状态*/
    private String _ContState;
    /**被保人客户号*/
    private String _INSUREDNO;
    /**被保人姓名*/
    private String _INSUREDNAME;
    /**投被保人关系编码*/
    private String _RELATIONTOAPPNT;
    /**投被保人关系名称*/
    private String _RELATIONTOAPPNTNAME;
    /**险种代码*/
    private String _RISKCODE;
    /**险种名称*/
    private String _RISKNAME;
    /**保额*/
    private String _AMNT;
    /**累计保费*/
    private String _SUMPREM;
    /**缴费年限*/
    private String _PAYYEARS;
    /**共缴费期*/
    private String _PAYCOUNT;
    /**缴至日期*/
    private String _PAYTODATE;
    /**投保人证件类型*/
    private String _APPNTIDTYPE;
    /**投保人证件号码*/
    private String _APPNTIDNO;
    /**管理机构*/
    private String _MANAGECOM;
    /**销售代理组代码*/
    private String _AGENTGROUP;
    /**业务员代码*/
    private String _AGENTCODE;
    /**渠道*/
    private String _BRANCHTYPE;
    /**渠道*/
    private String _BRANCHTYPE2;
    /**下发日期*/
    private String _MODIFYDATE;
    /**批次号*/
    private String _BATCHNO;
    /**执行下发的用户名*/
    private String _USERNAME;
    /** 保险类型标识 */
    private String _BZQBS;
    /**保险类型为非健康险保全*/
    private String _KYBLBS;
    /**保险类型为一年期与一年组合保全*/
    private String _YSYBLBS;
    /**保险类型为终身保全*/
    private String _SSYBLBS;
    /**保险类型为长期保全*/
    private String _SXBLBS;
    /**保全标识*/
    private String _BLBS;
    
	/**
	 * Every setter stores its argument unchanged, including null or empty. Every getter except
	 * getBLBS returns the stored value as is, and a new instance returns null from each of them.
	 */
	public String getContNo() {
		return _ContNo;
	}
	public void setContNo(String contNo) {
		this._ContNo = contNo;
	}
	public String getAppntNo() {
		return _AppntNo;
	}
	public void setAppntNo(String appntNo) {
		this._AppntNo = appntNo;
	}
	public String getAppntName() {
		return _AppntName;
	}
	public void setAppntName(String appntName) {
		this._AppntName = appntName;
	}
	public String getAppntSex() {
		return _AppntSex;
	}
	public void setAppntSex(String appntSex) {
		this._AppntSex = appntSex;
	}
	public String getAppntSexName() {
		return _AppntSexName;
	}
	public void setAppntSexName(String appntSexName) {
		this._AppntSexName = appntSexName;
	}
	public String getAppntBirthday() {
		return _AppntBirthday;
	}
	public void setAppntBirthday(String appntBirthday) {
		this._AppntBirthday = appntBirthday;
	}
	/**
	 * getmobile, getcompanyphone, gethomephone, getpostaladdress, getpayintv, getisPayEnd and
	 * getisLock keep a lowercase letter after get/set. Any caller or mapping that looks them up by
	 * name must use this exact spelling.
	 */
	public String getmobile() {
		return _mobile;
	}
	public void setmobile(String mobile) {
		this._mobile = mobile;
	}
	public String getcompanyphone() {
		return _companyphone;
	}
	public void setcompanyphone(String companyphone) {
		this._companyphone = companyphone;
	}
	public String gethomephone() {
		return _homephone;
	}
	public void sethomephone(String homephone) {
		this._homephone = homephone;
	}
	public String getpostaladdress() {
		return _postaladdress;
	}
	public void setpostaladdress(String postaladdress) {
		this._postaladdress = postaladdress;
	}
	public String getAgentArea() {
		return _AgentArea;
	}
	public void setAgentArea(String agentArea) {
		this._AgentArea = agentArea;
	}
	public String getAgentGrpArea() {
		return _AgentGrpArea;
	}
	public void setAgentGrpArea(String agentGrpArea) {
		this._AgentGrpArea = agentGrpArea;
	}
	public String getAgentAreaFlag() {
		return _AgentAreaFlag;
	}
	public void setAgentAreaFlag(String agentAreaFlag) {
		this._AgentAreaFlag = agentAreaFlag;
	}
	/**
	 * The signing date, like the other dates here, is a String with no format check. Callers that
	 * compare or sort dates must first parse them or agree on one fixed format.
	 */
	public String getSIGNDATE() {
		return _SIGNDATE;
	}
	public void setSIGNDATE(String sIGNDATE) {
		_SIGNDATE = sIGNDATE;
	}
	public String getpayintv() {
		return _payintv;
	}
	public void setpayintv(String payintv) {
		this._payintv = payintv;
	}
	public String getisPayEnd() {
		return _isPayEnd;
	}
	public void setisPayEnd(String isPayEnd) {
		this._isPayEnd = isPayEnd;
	}
	public String getServiceState() {
		return _ServiceState;
	}
	public void setServiceState(String serviceState) {
		_ServiceState = serviceState;
	}
	public String getisLock() {
		return _isLock;
	}
	public void setisLock(String isLock) {
		_isLock = isLock;
	}
	public String getContState() {
		return _ContState;
	}
	public void setContState(String contState) {
		_ContState = contState;
	}
	public String getINSUREDNO() {
		return _INSUREDNO;
	}
	public void setINSUREDNO(String iNSUREDNO) {
		_INSUREDNO = iNSUREDNO;
	}
	public String getINSUREDNAME() {
		return _INSUREDNAME;
	}
	public void setINSUREDNAME(String iNSUREDNAME) {
		_INSUREDNAME = iNSUREDNAME;
	}
	public String getRELATIONTOAPPNT() {
		return _RELATIONTOAPPNT;
	}
	public void setRELATIONTOAPPNT(String rELATIONTOAPPNT) {
		_RELATIONTOAPPNT = rELATIONTOAPPNT;
	}
	public String getRELATIONTOAPPNTNAME() {
		return _RELATIONTOAPPNTNAME;
	}
	public void setRELATIONTOAPPNTNAME(String rELATIONTOAPPNTNAME) {
		_RELATIONTOAPPNTNAME = rELATIONTOAPPNTNAME;
	}
	public String getRISKCODE() {
		return _RISKCODE;
	}
	public void setRISKCODE(String rISKCODE) {
		_RISKCODE = rISKCODE;
	}
	public String getRISKNAME() {
		return _RISKNAME;
	}
	public void setRISKNAME(String rISKNAME) {
		_RISKNAME = rISKNAME;
	}
	/**
	 * Amount, premium and payment counts are Strings. Arithmetic on them needs an explicit
	 * conversion, and nothing here rejects a null or non-numeric value.
	 */
	public String getAMNT() {
		return _AMNT;
	}
	public void setAMNT(String aMNT) {
		_AMNT = aMNT;
	}
	public String getSUMPREM() {
		return _SUMPREM;
	}
	public void setSUMPREM(String sUMPREM) {
		_SUMPREM = sUMPREM;
	}
	public String getPAYYEARS() {
		return _PAYYEARS;
	}
	public void setPAYYEARS(String pAYYEARS) {
		_PAYYEARS = pAYYEARS;
	}
	public String getPAYCOUNT() {
		return _PAYCOUNT;
	}
	public void setPAYCOUNT(String pAYCOUNT) {
		_PAYCOUNT = pAYCOUNT;
	}
	public String getPAYTODATE() {
		return _PAYTODATE;
	}
	public void setPAYTODATE(String pAYTODATE) {
		_PAYTODATE = pAYTODATE;
	}
	public String getAPPNTIDTYPE() {
		return _APPNTIDTYPE;
	}
	public void setAPPNTIDTYPE(String aPPNTIDTYPE) {
		_APPNTIDTYPE = aPPNTIDTYPE;
	}
	/**
	 * The identity document number is stored as given and is not checked against APPNTIDTYPE.
	 */
	public String getAPPNTIDNO() {
		return _APPNTIDNO;
	}
	public void setAPPNTIDNO(String aPPNTIDNO) {
		_APPNTIDNO = aPPNTIDNO;
	}
	public String getMANAGECOM() {
		return _MANAGECOM;
	}
	public void setMANAGECOM(String mANAGECOM) {
		_MANAGECOM = mANAGECOM;
	}
	public String getAGENTGROUP() {
		return _AGENTGROUP;
	}
	public void setAGENTGROUP(String aGENTGROUP) {
		_AGENTGROUP = aGENTGROUP;
	}
	public String getAGENTCODE() {
		return _AGENTCODE;
	}
	public void setAGENTCODE(String aGENTCODE) {
		_AGENTCODE = aGENTCODE;
	}
	public String getBRANCHTYPE() {
		return _BRANCHTYPE;
	}
	public void setBRANCHTYPE(String bRANCHTYPE) {
		_BRANCHTYPE = bRANCHTYPE;
	}
	/**
	 * BRANCHTYPE2 is a separate field from BRANCHTYPE, so setting one never changes the other.
	 */
	public String getBRANCHTYPE2() {
		return _BRANCHTYPE2;
	}
	public void setBRANCHTYPE2(String bRANCHTYPE2) {
		_BRANCHTYPE2 = bRANCHTYPE2;
	}
	public String getMODIFYDATE() {
		return _MODIFYDATE;
	}
	public void setMODIFYDATE(String mODIFYDATE) {
		_MODIFYDATE = mODIFYDATE;
	}
	public String getBATCHNO() {
		return _BATCHNO;
	}
	public void setBATCHNO(String bATCHNO) {
		_BATCHNO = bATCHNO;
	}
	public String getUSERNAME() {
		return _USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		_USERNAME = uSERNAME;
	}
	/**
	 * The result is chosen from _BZQBS rather than read from _BLBS. "0" returns getKYBLBS(), "1"
	 * getYSYBLBS(), "2" getSSYBLBS(), "3" getSXBLBS(), and "4" also getSSYBLBS(). Any other value,
	 * including null, is returned as is. For example, _BZQBS = "4" with _SSYBLBS = "Y" gives "Y",
	 * _BZQBS = "9" gives "9", and _BZQBS = null gives null. Matching is exact, so " 1" or "01"
	 * fall through to the last branch.
	 */
	public String getBLBS() {
		return "0".equals(_BZQBS)?getKYBLBS():"1".equals(_BZQBS)?getYSYBLBS():"2".equals(_BZQBS)?getSSYBLBS():"3".equals(_BZQBS)?getSXBLBS():"4".equals(_BZQBS)?getSSYBLBS():_BZQBS;
	}
	/**
	 * To change what getBLBS returns, set BZQBS or the per-type field that code selects.
	 */
	public void setBLBS(String bLBS) {
		_BLBS = bLBS;
	}
	/**
	 * getBLBS returns this value when _BZQBS is "0".
	 */
	public String getKYBLBS() {
		return _KYBLBS;
	}
	public void setKYBLBS(String kYBLBS) {
		_KYBLBS = kYBLBS;
	}
	/**
	 * getBLBS returns this value when _BZQBS is "1".
	 */
	public String getYSYBLBS() {
		return _YSYBLBS;
	}
	public void setYSYBLBS(String ySYBLBS) {
		_YSYBLBS = ySYBLBS;
	}
	/**
	 * getBLBS returns this value for both "2" and "4", so one value serves two flag codes.
	 */
	public String getSSYBLBS() {
		return _SSYBLBS;
	}
	public void setSSYBLBS(String sSYBLBS) {
		_SSYBLBS = sSYBLBS;
	}
	/**
	 * getBLBS returns this value when _BZQBS is "3".
	 */
	public String getSXBLBS() {
		return _SXBLBS;
	}
	public void setSXBLBS(String sXBLBS) {
		_SXBLBS = sXBLBS;
	}
	/**
	 * This is the raw type flag. getBLBS reads it on every call, so a later setBZQBS changes
	 * getBLBS results at once.
	 */
	public String getBZQBS() {
		return _BZQBS;
	}
	/**
	 * Setting a code outside "0" to "4" makes getBLBS return that code itself instead of a
	 * per-type value.
	 */
	public void setBZQBS(String bZQBS) {
		this._BZQBS = bZQBS;
	}

}
