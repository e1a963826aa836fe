/*
 * Groups text fields for one customer record behind plain getters and setters that store and
 * return each value unchanged. Several code fields have a matching NAME field. Nothing is
 * validated or converted, and every field starts null. The class neither implements Serializable
 * nor overrides equals, so two instances holding the same values are still unequal under equals.
 */
package com.sylevel.dao.entity.sys;

public class Archives_CustInfo {
	
	/**
	 * As in the other entities here, the underscore stays in the accessor names, so
	 * JavaBeans-based mapping sees a property called _LSBH.
	 */
	private String _LSBH;
	private String _CUSTNO;
	private String _JLSJ;
	private String _HYLB;
	private String _ZYDM;
	private String _ZW;
	private String _SR;
	private String _AH;
	private String _BZ;
	private String _CHANNEL;
	private String _SUBCHANNEL;
	private String _MOD_UID;
	private String _MOD_DATE;
	private String _MARRIAGE;
	private String _JTSR;
	private String _SHYXL;
	private String _ZJSNL;
	/**
	 * Filled only through set_HYLBNAME; set_HYLB never updates it, so a changed code leaves this
	 * value stale until the caller sets both.
	 */
	private String _HYLBNAME;
	private String _ZYDMNAME; //职业代码
	private String _ZWNAME; //职位
	private String _MARRIAGENAME; //婚否(婚姻状况)
	private String _JTSRNAME; //家庭收入
	private String _SHYXLNAME; //社会医疗
	private String _ZJSNLNAME; //子女数量
	public String get_LSBH() {
		return _LSBH;
	}
	/**
	 * Setter parameters are lower case and do not shadow the upper-case fields, so the plain
	 * assignment reaches the field; a parameter renamed to match its field would need this. in
	 * front.
	 */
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
	public String get_HYLB() {
		return _HYLB;
	}
	public void set_HYLB(String _hylb) {
		_HYLB = _hylb;
	}
	public String get_ZYDM() {
		return _ZYDM;
	}
	public void set_ZYDM(String _zydm) {
		_ZYDM = _zydm;
	}
	public String get_ZW() {
		return _ZW;
	}
	public void set_ZW(String _zw) {
		_ZW = _zw;
	}
	public String get_SR() {
		return _SR;
	}
	public void set_SR(String _sr) {
		_SR = _sr;
	}
	public String get_AH() {
		return _AH;
	}
	public void set_AH(String _ah) {
		_AH = _ah;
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
	public String get_MARRIAGE() {
		return _MARRIAGE;
	}
	public void set_MARRIAGE(String _marriage) {
		_MARRIAGE = _marriage;
	}
	public String get_JTSR() {
		return _JTSR;
	}
	public void set_JTSR(String _jtsr) {
		_JTSR = _jtsr;
	}
	public String get_SHYXL() {
		return _SHYXL;
	}
	public void set_SHYXL(String _shyxl) {
		_SHYXL = _shyxl;
	}
	public String get_ZJSNL() {
		return _ZJSNL;
	}
	public void set_ZJSNL(String _zjsnl) {
		_ZJSNL = _zjsnl;
	}
	public String get_HYLBNAME() {
		return _HYLBNAME;
	}
	public void set_HYLBNAME(String _hylbname) {
		_HYLBNAME = _hylbname;
	}
	public String get_ZYDMNAME() {
		return _ZYDMNAME;
	}
	public void set_ZYDMNAME(String _zydmname) {
		_ZYDMNAME = _zydmname;
	}
	public String get_ZWNAME() {
		return _ZWNAME;
	}
	public void set_ZWNAME(String _zwname) {
		_ZWNAME = _zwname;
	}
	public String get_MARRIAGENAME() {
		return _MARRIAGENAME;
	}
	public void set_MARRIAGENAME(String _marriagename) {
		_MARRIAGENAME = _marriagename;
	}
	public String get_JTSRNAME() {
		return _JTSRNAME;
	}
	public void set_JTSRNAME(String _jtsrname) {
		_JTSRNAME = _jtsrname;
	}
	public String get_SHYXLNAME() {
		return _SHYXLNAME;
	}
	public void set_SHYXLNAME(String _shyxlname) {
		_SHYXLNAME = _shyxlname;
	}
	/**
	 * Returns null until set_ZJSNLNAME runs, because no default is assigned anywhere.
	 */
	public String get_ZJSNLNAME() {
		return _ZJSNLNAME;
	}
	public void set_ZJSNLNAME(String _zjsnlname) {
		_ZJSNLNAME = _zjsnlname;
	}

}
