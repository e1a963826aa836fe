/*
 * Carries one record of text fields plus one Integer as a mutable bean whose getters and setters
 * do no checks, conversion or trimming. Every value is null until its setter runs and is stored
 * exactly as passed. Each field has one getter and one setter, and no method reads any field but
 * its own.
 */
package com.sylevel.dao.entity.sys;

public class ArchivesFamliyInfo {
	
	/**
	 * Accessor names keep the leading underscore, so under JavaBeans naming get_LSBH maps to a
	 * property named _LSBH rather than lsbh.
	 */
	private String _LSBH;
	private String _CUSTNO;
	public String get_LSBH() {
		return _LSBH;
	}
	public void set_LSBH(String _lsbh) {
		_LSBH = _lsbh;
	}
	public String get_CUSTNO() {
		return _CUSTNO;
	}
	public void set_CUSTNO(String _custno) {
		_CUSTNO = _custno;
	}
	public String get_JLSJ() {
		return _JLSJ;
	}
	public void set_JLSJ(String _jlsj) {
		_JLSJ = _jlsj;
	}
	public String get_CYXM() {
		return _CYXM;
	}
	public void set_CYXM(String _cyxm) {
		_CYXM = _cyxm;
	}
	public String get_XB() {
		return _XB;
	}
	public void set_XB(String _xb) {
		_XB = _xb;
	}
	/**
	 * Returns the boxed value, so a caller that unboxes it to int gets a NullPointerException when
	 * it was never set.
	 */
	public Integer get_NL() {
		return _NL;
	}
	public void set_NL(Integer _nl) {
		_NL = _nl;
	}
	public String get_HYZK() {
		return _HYZK;
	}
	public void set_HYZK(String _hyzk) {
		_HYZK = _hyzk;
	}
	public String get_JS() {
		return _JS;
	}
	public void set_JS(String _js) {
		_JS = _js;
	}
	public String get_BZLX() {
		return _BZLX;
	}
	public void set_BZLX(String _bzlx) {
		_BZLX = _bzlx;
	}
	public String get_NJBF() {
		return _NJBF;
	}
	public void set_NJBF(String _njbf) {
		_NJBF = _njbf;
	}
	public String get_BZ() {
		return _BZ;
	}
	public void set_BZ(String _bz) {
		_BZ = _bz;
	}
	public String get_CHANNEL() {
		return _CHANNEL;
	}
	public void set_CHANNEL(String _channel) {
		_CHANNEL = _channel;
	}
	public String get_SUBCHANNEL() {
		return _SUBCHANNEL;
	}
	public void set_SUBCHANNEL(String _subchannel) {
		_SUBCHANNEL = _subchannel;
	}
	public String get_MOD_UID() {
		return _MOD_UID;
	}
	public void set_MOD_UID(String _mod_uid) {
		_MOD_UID = _mod_uid;
	}
	public String get_MOD_DATE() {
		return _MOD_DATE;
	}
	public void set_MOD_DATE(String _mod_date) {
		_MOD_DATE = _mod_date;
	}
	public String get_XBNAME() {
		return _XBNAME;
	}
	public void set_XBNAME(String _xbname) {
		_XBNAME = _xbname;
	}
	public String get_HYZKNAME() {
		return _HYZKNAME;
	}
	public void set_HYZKNAME(String _hyzkname) {
		_HYZKNAME = _hyzkname;
	}
	public String get_JSNAME() {
		return _JSNAME;
	}
	public void set_JSNAME(String _jsname) {
		_JSNAME = _jsname;
	}
	public String get_BZLXNAME() {
		return _BZLXNAME;
	}
	public void set_BZLXNAME(String _bzlxname) {
		_BZLXNAME = _bzlxname;
	}
	public String get_NJBFNAME() {
		return _NJBFNAME;
	}
	public void set_NJBFNAME(String _njbfname) {
		_NJBFNAME = _njbfname;
	}
	/**
	 * These fields are declared after the accessors, which Java allows because instance fields are
	 * visible anywhere in the class body, so this placement changes nothing at run time.
	 */
	private String _JLSJ;
	private String _CYXM;
	private String _XB;
	private Integer _NL;
	private String _HYZK;
	private String _JS;
	private String _BZLX;
	private String _NJBF;
	private String _BZ;
	private String _CHANNEL;
	private String _SUBCHANNEL;
	private String _MOD_UID;
	private String _MOD_DATE;
	
	
	
	/**
	 * No code links a NAME field to the code field of the same stem above, so set_XB leaves
	 * _XBNAME as it was and callers must fill both.
	 */
	private String _XBNAME;
	private String _HYZKNAME;
	private String _JSNAME;
	private String _BZLXNAME;
	private String _NJBFNAME;

}
