/*
 * Mutable holder for one service-record row: sign-off details, customer and policy identifiers,
 * service content, follow-up dates, field and office handling results, channel and modification
 * markers. Every value is a plain String. Callers create it with the implicit no-argument
 * constructor, fill it through the setters and read it back through the getters. Nothing is
 * validated, converted or derived, so each value, dates and flags included, stays exactly the
 * string that was stored, and unset fields are null. Equality is object identity because equals
 * and hashCode are not overridden.
 */
package com.sylevel.dao.entity.bzbk;

/**
 * Most accessor names drop the field's leading underscore. Under JavaBeans naming, getSID exposes
 * a property called SID that is backed by the field _SID. A mapper working through getters and
 * setters therefore sees SID, CUSTNO and so on, while one reading fields directly sees _SID,
 * _CUSTNO. Renaming either side changes which name such a mapper uses.
 */
public class ServerStepsEntity {
	
	/**
	 * These first five sign-off fields have no underscore, so each field name and its bean
	 * property name coincide, for example SIGNADDRESS for both.
	 */
	private String SIGNADDRESS; // 签收地址
	private String SIGNID; // 签收人
	/**
	 * The yes/no answer is kept as a string, and the class imposes no set of allowed values.
	 */
	private String LOCALREGISTER; //是否是本局注册用户签收  
	private String NOSIGNREASON;  //未签收原因
	/**
	 * Like the other time fields below (_JLRQ, _XCLXSJ, _SCLXSJ, _WQCJSJ, _NQCJSJ, _MOD_DATE), the
	 * sign time is an unparsed string. No format is enforced here, and ordering or comparing these
	 * values is left to the caller.
	 */
	private String SIGNTIME;  //签收时间
	private String _SID;
	private String _CUSTNO;  //客户号
	private String _CUSTNAME;  //客户姓名
	private String _BDH;  //保单号
	private String _COPYID;  //批单号
	private String _FWNRQT;  //服务内容其他
	private String _JLRQ;    //记录日期
	private String _FWXS;    //服务形式
	private String _FWNR;    //服务内容
	private String _KHQKJL;  //客户情况记录
	private String _BDTYPE;  //保单类型
	private String _CUSTTYPE;  //客户类型 
	private String _JLRYBH;    //记录人员编号
	private String _XCLXSJ;    //下次联系时间 
	private String _SCLXSJ;     //上次联系时间
	private String _SFXYZGPF;
	private String _KHLJSFYX;
	private String _WQCJBS;      //外勤承接标识
	private String _WQCJJL;      //外勤承接结论
	private String _WQSFPF;
	private String _WQCJBZ;      //外勤承接备注
	private String _WQCJR;       //外勤承接人
	private String _WQCJSJ;      //外勤承接时间
	private String _NQCJBS;      //内勤承接标识
	private String _NQCJJL;     //内勤承接结论
	private String _NQSFPF;
	private String _NQCJBZ;     //内勤承接备注
	private String _NQCJR;        //内勤承接人
	private String _NQCJSJ;        //内勤承接时间
	private String _CHANNEL;        //渠道
	private String _SUBCHANNEL;        //子渠道
	/**
	 * _MOD_UID and _MOD_DATE are only stored and returned; this class itself performs no
	 * comparison or update of them for concurrency.
	 */
	private String _MOD_UID;        //数据更新防并发    操作人标识
	private String _MOD_DATE;       //数据更新防并发    操作时间
	private String _MOD_YM;
	private String _CXJYKHFL;
	private String _REMARK;        //备注
	private String _SXYY;        //失效原因
	private String _BZQBS;        //保证期标识
	private String _YJFDYNY;
	private String _USERNAME;        //用户名称
	private String _ISMOD;        //更新标识
	private String _KHGX;        //客户关系
	
	public String getSIGNADDRESS() {
		return SIGNADDRESS;
	}
	/**
	 * The parameter is spelled sIGNADDRESS so it does not shadow the field, which lets the
	 * assignment work without this. The other unprefixed setters follow the same pattern except
	 * setSIGNID, which needs this because its parameter name matches the field.
	 */
	public void setSIGNADDRESS(String sIGNADDRESS) {
		SIGNADDRESS = sIGNADDRESS;
	}
	public String getSIGNID() {
		return SIGNID;
	}
	public void setSIGNID(String SIGNID) {
		this.SIGNID = SIGNID;
	}
	public String getLOCALREGISTER() {
		return LOCALREGISTER;
	}
	public void setLOCALREGISTER(String lOCALREGISTER) {
		LOCALREGISTER = lOCALREGISTER;
	}
	public String getNOSIGNREASON() {
		return NOSIGNREASON;
	}
	public void setNOSIGNREASON(String nOSIGNREASON) {
		NOSIGNREASON = nOSIGNREASON;
	}
	public String getSIGNTIME() {
		return SIGNTIME;
	}
	public void setSIGNTIME(String sIGNTIME) {
		SIGNTIME = sIGNTIME;
	}
	/**
	 * getSID and setSID form the bean property SID over the field _SID, and every accessor pair
	 * from here on pairs names the same way.
	 */
	public String getSID() {
		return _SID;
	}
	public void setSID(String _SID) {
		this._SID = _SID;
	}
	public String getCUSTNO() {
		return _CUSTNO;
	}
	public void setCUSTNO(String _CUSTNO) {
		this._CUSTNO = _CUSTNO;
	}
	public String getCUSTNAME() {
		return _CUSTNAME;
	}
	public void setCUSTNAME(String _CUSTNAME) {
		this._CUSTNAME = _CUSTNAME;
	}
	public String getBDH() {
		return _BDH;
	}
	public void setBDH(String _BDH) {
		this._BDH = _BDH;
	}
	public String getCOPYID() {
		return _COPYID;
	}
	public void setCOPYID(String _COPYID) {
		this._COPYID = _COPYID;
	}
	public String getFWNRQT() {
		return _FWNRQT;
	}
	public void setFWNRQT(String _FWNRQT) {
		this._FWNRQT = _FWNRQT;
	}
	public String getJLRQ() {
		return _JLRQ;
	}
	public void setJLRQ(String _JLRQ) {
		this._JLRQ = _JLRQ;
	}
	public String getFWXS() {
		return _FWXS;
	}
	public void setFWXS(String _FWXS) {
		this._FWXS = _FWXS;
	}
	public String getFWNR() {
		return _FWNR;
	}
	public void setFWNR(String _FWNR) {
		this._FWNR = _FWNR;
	}
	public String getKHQKJL() {
		return _KHQKJL;
	}
	public void setKHQKJL(String _KHQKJL) {
		this._KHQKJL = _KHQKJL;
	}
	public String getBDTYPE() {
		return _BDTYPE;
	}
	public void setBDTYPE(String _BDTYPE) {
		this._BDTYPE = _BDTYPE;
	}
	public String getCUSTTYPE() {
		return _CUSTTYPE;
	}
	public void setCUSTTYPE(String _CUSTTYPE) {
		this._CUSTTYPE = _CUSTTYPE;
	}
	public String getJLRYBH() {
		return _JLRYBH;
	}
	public void setJLRYBH(String _JLRYBH) {
		this._JLRYBH = _JLRYBH;
	}
	public String getXCLXSJ() {
		return _XCLXSJ;
	}
	public void setXCLXSJ(String _XCLXSJ) {
		this._XCLXSJ = _XCLXSJ;
	}
	public String getSCLXSJ() {
		return _SCLXSJ;
	}
	public void setSCLXSJ(String _SCLXSJ) {
		this._SCLXSJ = _SCLXSJ;
	}
	public String getSFXYZGPF() {
		return _SFXYZGPF;
	}
	public void setSFXYZGPF(String _SFXYZGPF) {
		this._SFXYZGPF = _SFXYZGPF;
	}
	public String getKHLJSFYX() {
		return _KHLJSFYX;
	}
	public void setKHLJSFYX(String _KHLJSFYX) {
		this._KHLJSFYX = _KHLJSFYX;
	}
	public String getWQCJBS() {
		return _WQCJBS;
	}
	public void setWQCJBS(String _WQCJBS) {
		this._WQCJBS = _WQCJBS;
	}
	public String getWQCJJL() {
		return _WQCJJL;
	}
	public void setWQCJJL(String _WQCJJL) {
		this._WQCJJL = _WQCJJL;
	}
	public String getWQSFPF() {
		return _WQSFPF;
	}
	public void setWQSFPF(String _WQSFPF) {
		this._WQSFPF = _WQSFPF;
	}
	public String getWQCJBZ() {
		return _WQCJBZ;
	}
	public void setWQCJBZ(String _WQCJBZ) {
		this._WQCJBZ = _WQCJBZ;
	}
	public String getWQCJR() {
		return _WQCJR;
	}
	public void setWQCJR(String _WQCJR) {
		this._WQCJR = _WQCJR;
	}
	public String getWQCJSJ() {
		return _WQCJSJ;
	}
	public void setWQCJSJ(String _WQCJSJ) {
		this._WQCJSJ = _WQCJSJ;
	}
	public String getNQCJBS() {
		return _NQCJBS;
	}
	public void setNQCJBS(String _NQCJBS) {
		this._NQCJBS = _NQCJBS;
	}
	public String getNQCJJL() {
		return _NQCJJL;
	}
	public void setNQCJJL(String _NQCJJL) {
		this._NQCJJL = _NQCJJL;
	}
	public String getNQSFPF() {
		return _NQSFPF;
	}
	public void setNQSFPF(String _NQSFPF) {
		this._NQSFPF = _NQSFPF;
	}
	public String getNQCJBZ() {
		return _NQCJBZ;
	}
	public void setNQCJBZ(String _NQCJBZ) {
		this._NQCJBZ = _NQCJBZ;
	}
	public String getNQCJR() {
		return _NQCJR;
	}
	public void setNQCJR(String _NQCJR) {
		this._NQCJR = _NQCJR;
	}
	public String getNQCJSJ() {
		return _NQCJSJ;
	}
	public void setNQCJSJ(String _NQCJSJ) {
		this._NQCJSJ = _NQCJSJ;
	}
	public String getCHANNEL() {
		return _CHANNEL;
	}
	public void setCHANNEL(String _CHANNEL) {
		this._CHANNEL = _CHANNEL;
	}
	public String getSUBCHANNEL() {
		return _SUBCHANNEL;
	}
	public void setSUBCHANNEL(String _SUBCHANNEL) {
		this._SUBCHANNEL = _SUBCHANNEL;
	}
	/**
	 * The property here is MOD_UID: only the leading underscore is dropped, and the inner one
	 * stays.
	 */
	public String getMOD_UID() {
		return _MOD_UID;
	}
	public void setMOD_UID(String _MOD_UID) {
		this._MOD_UID = _MOD_UID;
	}
	public String getMOD_DATE() {
		return _MOD_DATE;
	}
	public void setMOD_DATE(String _MOD_DATE) {
		this._MOD_DATE = _MOD_DATE;
	}
	public String getMOD_YM() {
		return _MOD_YM;
	}
	public void setMOD_YM(String _MOD_YM) {
		this._MOD_YM = _MOD_YM;
	}
	public String getCXJYKHFL() {
		return _CXJYKHFL;
	}
	public void setCXJYKHFL(String _CXJYKHFL) {
		this._CXJYKHFL = _CXJYKHFL;
	}
	public String getREMARK() {
		return _REMARK;
	}
	public void setREMARK(String _REMARK) {
		this._REMARK = _REMARK;
	}
	public String getSXYY() {
		return _SXYY;
	}
	public void setSXYY(String _SXYY) {
		this._SXYY = _SXYY;
	}
	public String getBZQBS() {
		return _BZQBS;
	}
	public void setBZQBS(String _BZQBS) {
		this._BZQBS = _BZQBS;
	}
	public String getYJFDYNY() {
		return _YJFDYNY;
	}
	public void setYJFDYNY(String _YJFDYNY) {
		this._YJFDYNY = _YJFDYNY;
	}
	public String getUSERNAME() {
		return _USERNAME;
	}
	public void setUSERNAME(String _USERNAME) {
		this._USERNAME = _USERNAME;
	}
	public String getISMOD() {
		return _ISMOD;
	}
	public void setISMOD(String _ISMOD) {
		this._ISMOD = _ISMOD;
	}
	/**
	 * The same customer-relationship value appears in XuShouFirstQuery under the property _KHGX,
	 * so copying between the two classes by matching property names will not pair KHGX with it.
	 */
	public String getKHGX() {
		return _KHGX;
	}
	public void setKHGX(String _KHGX) {
		this._KHGX = _KHGX;
	}
}
