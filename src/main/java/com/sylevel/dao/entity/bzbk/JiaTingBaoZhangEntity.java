/*
 * Holds one member row of a household coverage record: coded fields, most of them paired with a
 * separate display-name field, plus channel and modification fields, all stored as strings behind
 * getters and setters with no logic tying them together.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

public class JiaTingBaoZhangEntity implements Serializable {

    
    /**
     * Fixed at 1, so adding or removing fields does not cause a version-mismatch failure when
     * older serialized rows are read back.
     */
    private static final long serialVersionUID = 1L;

    private String _ISMOD;//是否修改
    
    /**
     * Nothing here enforces the key. Neither _LSBH nor _CUSTNO is checked for null, and equality
     * is inherited identity, so two instances with identical key values compare unequal.
     */
    private String _LSBH;//Key 流水编号
    
    private String _CUSTNO;//Key 客户号

    private String _JLSJ;//记录时间

    private String _CYXM;//成员姓名
    
    private String _XB;//性别

    /**
     * Age is text, so sorting it as strings is lexical: "10" sorts before "9". Parse the values to
     * compare them as numbers.
     */
    private String _NL;//年龄

    private String _HYZK;//婚姻状况
    
     private String _JS;
    
     private String _BZLX;//保障类型

     private String _NJBF;//每年保费

     private String _BZ;

     private String _CHANNEL;//渠道

     private String _SUBCHANNEL;//子渠道

     private String _MOD_UID;//更新人

     private String _MOD_DATE;//更新时间
     
    /**
     * Each *NAME field is independent of its code field. For example, set_XB does not refresh
     * _XBNAME, so whoever sets a code must also set its name, or the two will disagree.
     */
    private String _XBNAME;//性别名字
     
     private String _HYZKNAME;//婚姻状况名字
     
    private String _JSNAME;
     
     private String _BZLXNAME;//保障类型名字
     
     private String _NJBFNAME;//每年保费名字
     
     private String _USERNAME;

    /**
     * Bean introspection keeps the leading underscore in property names, giving _ISMOD, _LSBH and
     * so on, so anything that binds by property name must include it.
     */
    public String get_ISMOD() {
		return _ISMOD;
	}

	public void set_ISMOD(String _ISMOD) {
		this._ISMOD = _ISMOD;
	}

	public String get_LSBH() {
		return _LSBH;
	}

	public void set_LSBH(String _LSBH) {
		this._LSBH = _LSBH;
	}

	public String get_CUSTNO() {
		return _CUSTNO;
	}

	public void set_CUSTNO(String _CUSTNO) {
		this._CUSTNO = _CUSTNO;
	}

	public String get_JLSJ() {
		return _JLSJ;
	}

	public void set_JLSJ(String _JLSJ) {
		this._JLSJ = _JLSJ;
	}

	public String get_CYXM() {
		return _CYXM;
	}

	public void set_CYXM(String _CYXM) {
		this._CYXM = _CYXM;
	}

	public String get_XB() {
		return _XB;
	}

	public void set_XB(String _XB) {
		this._XB = _XB;
	}

	public String get_NL() {
		return _NL;
	}

	public void set_NL(String _NL) {
		this._NL = _NL;
	}

	public String get_HYZK() {
		return _HYZK;
	}

	public void set_HYZK(String _HYZK) {
		this._HYZK = _HYZK;
	}

	public String get_JS() {
		return _JS;
	}

	public void set_JS(String _JS) {
		this._JS = _JS;
	}

	public String get_BZLX() {
		return _BZLX;
	}

	public void set_BZLX(String _BZLX) {
		this._BZLX = _BZLX;
	}

	public String get_NJBF() {
		return _NJBF;
	}

	public void set_NJBF(String _NJBF) {
		this._NJBF = _NJBF;
	}

	public String get_BZ() {
		return _BZ;
	}

	public void set_BZ(String _BZ) {
		this._BZ = _BZ;
	}

	public String get_CHANNEL() {
		return _CHANNEL;
	}

	public void set_CHANNEL(String _CHANNEL) {
		this._CHANNEL = _CHANNEL;
	}

	public String get_SUBCHANNEL() {
		return _SUBCHANNEL;
	}

	public void set_SUBCHANNEL(String _SUBCHANNEL) {
		this._SUBCHANNEL = _SUBCHANNEL;
	}

	public String get_MOD_UID() {
		return _MOD_UID;
	}

	public void set_MOD_UID(String _MOD_UID) {
		this._MOD_UID = _MOD_UID;
	}

	public String get_MOD_DATE() {
		return _MOD_DATE;
	}

	/**
	 * The update time is stored as given, with no format check and no automatic stamping when
	 * other setters run.
	 */
	public void set_MOD_DATE(String _MOD_DATE) {
		this._MOD_DATE = _MOD_DATE;
	}

	public String get_XBNAME() {
		return _XBNAME;
	}

	public void set_XBNAME(String _XBNAME) {
		this._XBNAME = _XBNAME;
	}

	public String get_HYZKNAME() {
		return _HYZKNAME;
	}

	public void set_HYZKNAME(String _HYZKNAME) {
		this._HYZKNAME = _HYZKNAME;
	}

	public String get_JSNAME() {
		return _JSNAME;
	}

	public void set_JSNAME(String _JSNAME) {
		this._JSNAME = _JSNAME;
	}

	public String get_BZLXNAME() {
		return _BZLXNAME;
	}

	public void set_BZLXNAME(String _BZLXNAME) {
		this._BZLXNAME = _BZLXNAME;
	}

	public String get_NJBFNAME() {
		return _NJBFNAME;
	}

	public void set_NJBFNAME(String _NJBFNAME) {
		this._NJBFNAME = _NJBFNAME;
	}

	public String get_USERNAME() {
		return _USERNAME;
	}

	public void set_USERNAME(String _USERNAME) {
		this._USERNAME = _USERNAME;
	}
    
    
}
