/*
 * Holds one flat record of contract, applicant, insured, product and sales details as text,
 * exposed through one getter and one setter per field. Every value is a String, including amounts,
 * dates and counts, so nothing is parsed or formatted here and each value keeps whatever format
 * its source gave it. Each code field that has a NAME partner is set on its own, and no method
 * derives one from the other. The object is mutable, holds no logic beyond field access, and is
 * neither Serializable nor overrides equals.
 */
package com.sylevel.dao.entity.sys;

public class BaoDanShiShiXinXi {

	/**
	 * Fields stay null until set, and getters return them unchanged, so callers must handle null
	 * for any field the source left unfilled.
	 */
	private String _ContNo; //保单号
	private String _AppntNo; //投保人编号
	private String _AppntName; //投保人姓名
	private String _AppntSex; //投保人性别
	private String _AppntSexName; //投保人性别名字
	private String _AppntBirthday; //投保人出生日期
	private String _mobile; //投保人手机
	private String _companyphone; //投保人单位电话
	private String _homephone; //投保人家庭电话
	private String _postaladdress; //投保人通信地址
	private String _AgentArea; //销售机构名称
	/**
	 * Set and read independently of _AgentArea, so setting one never changes the other.
	 */
	private String _AgentGrpArea;
	private String _AgentAreaFlag;
	private String _SIGNDATE; //投保日期
	private String _payintv; //交费周期
	private String _isPayEnd; //是否缴费
	private String _ServiceState; //服务状态
	private String _isLock; //服务锁定
	private String _ContState; //合同状态
	private String _INSUREDNO;//被保人客户号
	private String _INSUREDNAME;//被保人姓名
	private String _RELATIONTOAPPNT;//主被保人关系
	private String _RELATIONTOAPPNTNAME;//主被保人关系名称
	private String _POLNO; //险种号码
	private String _RISKNAME; //险种名称
	/**
	 * Held as text, so arithmetic on it needs a caller-side parse such as new
	 * BigDecimal(get_AMNT()), which throws on null or non-numeric content.
	 */
	private String _AMNT; //保额
	private String _SUMPREM; //应交保费
	private String _PAYYEARS; //缴费期间
	/**
	 * Also text, so counting with it means calling Integer.parseInt first, and a null or
	 * non-numeric value makes that parse throw.
	 */
	private String _PAYCOUNT; //期数
	private String _PAYTODATE; //缴费至日期
	private String _APPNTIDTYPE; //证件类型
	private String _APPNTIDNO; //证件号码
	private String _MANAGECOM; //管理机构名称
	private String _AGENTGROUP; //销售团队代码
	private String _AGENTCODE; //销售单位代码
	/**
	 * _BRANCHTYPE and _BRANCHTYPE2 are separate fields with separate accessors, and nothing keeps
	 * them in step.
	 */
	private String _BRANCHTYPE; 
	private String _BRANCHTYPE2;
	private String _MODIFYDATE; //修改日期
	private String _BATCHNO;
	private String _USERNAME;
	public String get_ContNo() {
		return _ContNo;
	}
	/**
	 * A setter whose parameter name differs from its field, like _contNo against _ContNo, assigns
	 * directly. A setter whose parameter has the same name as its field, like set_mobile, needs
	 * this. so the value reaches the field rather than the parameter.
	 */
	public void set_ContNo(String _contNo) {
		_ContNo = _contNo;
	}
	public String get_AppntNo() {
		return _AppntNo;
	}
	public void set_AppntNo(String _appntNo) {
		_AppntNo = _appntNo;
	}
	public String get_AppntName() {
		return _AppntName;
	}
	public void set_AppntName(String _appntName) {
		_AppntName = _appntName;
	}
	public String get_AppntSex() {
		return _AppntSex;
	}
	public void set_AppntSex(String _appntSex) {
		_AppntSex = _appntSex;
	}
	public String get_AppntSexName() {
		return _AppntSexName;
	}
	public void set_AppntSexName(String _appntSexName) {
		_AppntSexName = _appntSexName;
	}
	public String get_AppntBirthday() {
		return _AppntBirthday;
	}
	public void set_AppntBirthday(String _appntBirthday) {
		_AppntBirthday = _appntBirthday;
	}
	public String get_mobile() {
		return _mobile;
	}
	/**
	 * The parameter shadows the field here, so dropping this. would assign the parameter to itself
	 * and leave the field null.
	 */
	public void set_mobile(String _mobile) {
		this._mobile = _mobile;
	}
	public String get_companyphone() {
		return _companyphone;
	}
	public void set_companyphone(String _companyphone) {
		this._companyphone = _companyphone;
	}
	public String get_homephone() {
		return _homephone;
	}
	public void set_homephone(String _homephone) {
		this._homephone = _homephone;
	}
	public String get_postaladdress() {
		return _postaladdress;
	}
	public void set_postaladdress(String _postaladdress) {
		this._postaladdress = _postaladdress;
	}
	public String get_AgentArea() {
		return _AgentArea;
	}
	public void set_AgentArea(String _agentArea) {
		_AgentArea = _agentArea;
	}
	
	public String get_AgentGrpArea() {
		return _AgentGrpArea;
	}
	public void set_AgentGrpArea(String _agentGrpArea) {
		_AgentGrpArea = _agentGrpArea;
	}
	public String get_AgentAreaFlag() {
		return _AgentAreaFlag;
	}
	public void set_AgentAreaFlag(String _agentAreaFlag) {
		_AgentAreaFlag = _agentAreaFlag;
	}
	public String get_SIGNDATE() {
		return _SIGNDATE;
	}
	/**
	 * Stored as given with no format check, so comparing two such values as strings orders them by
	 * date only when both use one fixed-width layout.
	 */
	public void set_SIGNDATE(String _signdate) {
		_SIGNDATE = _signdate;
	}
	public String get_payintv() {
		return _payintv;
	}
	public void set_payintv(String _payintv) {
		this._payintv = _payintv;
	}
	public String get_isPayEnd() {
		return _isPayEnd;
	}
	public void set_isPayEnd(String _isPayEnd) {
		this._isPayEnd = _isPayEnd;
	}
	public String get_ServiceState() {
		return _ServiceState;
	}
	public void set_ServiceState(String _ServiceState) {
		this._ServiceState = _ServiceState;
	}
	public String get_isLock() {
		return _isLock;
	}
	public void set_isLock(String _isLock) {
		this._isLock = _isLock;
	}
	public String get_ContState() {
		return _ContState;
	}
	public void set_ContState(String _contState) {
		_ContState = _contState;
	}
	public String get_INSUREDNO() {
		return _INSUREDNO;
	}
	public void set_INSUREDNO(String _INSUREDNO) {
		this._INSUREDNO = _INSUREDNO;
	}
	public String get_INSUREDNAME() {
		return _INSUREDNAME;
	}
	public void set_INSUREDNAME(String _INSUREDNAME) {
		this._INSUREDNAME = _INSUREDNAME;
	}
	public String get_RELATIONTOAPPNT() {
		return _RELATIONTOAPPNT;
	}
	public void set_RELATIONTOAPPNT(String _RELATIONTOAPPNT) {
		this._RELATIONTOAPPNT = _RELATIONTOAPPNT;
	}
	public String get_RELATIONTOAPPNTNAME() {
		return _RELATIONTOAPPNTNAME;
	}
	/**
	 * Paired with _RELATIONTOAPPNT but set separately, so callers must update both when the
	 * relation code changes.
	 */
	public void set_RELATIONTOAPPNTNAME(String _RELATIONTOAPPNTNAME) {
		this._RELATIONTOAPPNTNAME = _RELATIONTOAPPNTNAME;
	}
	public String get_POLNO() {
		return _POLNO;
	}
	public void set_POLNO(String _polno) {
		_POLNO = _polno;
	}
	public String get_RISKNAME() {
		return _RISKNAME;
	}
	public void set_RISKNAME(String _riskname) {
		_RISKNAME = _riskname;
	}
	public String get_AMNT() {
		return _AMNT;
	}
	public void set_AMNT(String _amnt) {
		_AMNT = _amnt;
	}
	public String get_SUMPREM() {
		return _SUMPREM;
	}
	public void set_SUMPREM(String _SUMPREM) {
		this._SUMPREM = _SUMPREM;
	}
	public String get_PAYYEARS() {
		return _PAYYEARS;
	}
	public void set_PAYYEARS(String _payyears) {
		_PAYYEARS = _payyears;
	}
	public String get_PAYCOUNT() {
		return _PAYCOUNT;
	}
	public void set_PAYCOUNT(String _paycount) {
		_PAYCOUNT = _paycount;
	}
	public String get_PAYTODATE() {
		return _PAYTODATE;
	}
	/**
	 * Like the other date fields, this is raw text, and any date arithmetic on it needs a
	 * caller-side parse in a format agreed with the source.
	 */
	public void set_PAYTODATE(String _PAYTODATE) {
		this._PAYTODATE = _PAYTODATE;
	}
	public String get_APPNTIDTYPE() {
		return _APPNTIDTYPE;
	}
	public void set_APPNTIDTYPE(String _APPNTIDTYPE) {
		this._APPNTIDTYPE = _APPNTIDTYPE;
	}
	public String get_APPNTIDNO() {
		return _APPNTIDNO;
	}
	public void set_APPNTIDNO(String _APPNTIDNO) {
		this._APPNTIDNO = _APPNTIDNO;
	}
	public String get_MANAGECOM() {
		return _MANAGECOM;
	}
	public void set_MANAGECOM(String _MANAGECOM) {
		this._MANAGECOM = _MANAGECOM;
	}
	public String get_AGENTGROUP() {
		return _AGENTGROUP;
	}
	public void set_AGENTGROUP(String _AGENTGROUP) {
		this._AGENTGROUP = _AGENTGROUP;
	}
	public String get_AGENTCODE() {
		return _AGENTCODE;
	}
	public void set_AGENTCODE(String _AGENTCODE) {
		this._AGENTCODE = _AGENTCODE;
	}
	public String get_BRANCHTYPE() {
		return _BRANCHTYPE;
	}
	public void set_BRANCHTYPE(String _BRANCHTYPE) {
		this._BRANCHTYPE = _BRANCHTYPE;
	}
	public String get_BRANCHTYPE2() {
		return _BRANCHTYPE2;
	}
	public void set_BRANCHTYPE2(String _BRANCHTYPE2) {
		this._BRANCHTYPE2 = _BRANCHTYPE2;
	}
	public String get_MODIFYDATE() {
		return _MODIFYDATE;
	}
	public void set_MODIFYDATE(String _MODIFYDATE) {
		this._MODIFYDATE = _MODIFYDATE;
	}

	public String get_BATCHNO() {
		return _BATCHNO;
	}

	public void set_BATCHNO(String _BATCHNO) {
		this._BATCHNO = _BATCHNO;
	}
	public String get_USERNAME() {
		return _USERNAME;
	}
	public void set_USERNAME(String _USERNAME) {
		this._USERNAME = _USERNAME;
	}
	
	
}
