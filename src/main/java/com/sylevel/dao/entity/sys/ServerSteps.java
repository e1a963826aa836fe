/*
 * Holds one record as private fields, all String except _MOD_YM and _YJFDYNY, which are Integer,
 * each exposed through a get_/set_ pair that stores and returns the value unchanged. No
 * constructor is declared, so instances come only from the implicit no-argument constructor with
 * every field null. Several field names match CustomerInfo properties (customer number and name,
 * BDH, BDTYPE, customer type, SCLXSJ, MOD_DATE, CXJYKHFL, KHGX), but nothing here copies values
 * between the two classes. Unlike CustomerInfo it does not implement Serializable, so default Java
 * serialization of an instance throws NotSerializableException.
 */
package com.sylevel.dao.entity.sys;

public class ServerSteps {

	private String _SID;
	private String _CUSTNO;
	private String _CUSTNAME;
	private String _BDH;
	private String _COPYID;
	private String _FWNRQT;
	private String _JLRQ;
	private String _FWXS;
	private String _FWNR;
	private String _KHQKJL;
	private String _BDTYPE;
	private String _CUSTTYPE;
	private String _JLRYBH;
	private String _XCLXSJ;
	private String _SCLXSJ;
	private String _SFXYZGPF;
	private String _KHLJSFYX;
	/**
	 * The _WQ fields here and the _NQ fields below form two parallel groups with the same six
	 * suffixes (CJBS, CJJL, SFPF, CJBZ, CJR, CJSJ), declared and accessed in the same order.
	 */
	private String _WQCJBS;
	private String _WQCJJL;
	private String _WQSFPF;
	private String _WQCJBZ;
	private String _WQCJR;
	private String _WQCJSJ;
	private String _NQCJBS;
	private String _NQCJJL;
	private String _NQSFPF;
	private String _NQCJBZ;
	private String _NQCJR;
	private String _NQCJSJ;
	private String _CHANNEL;
	private String _SUBCHANNEL;
	private String _MOD_UID;
	private String _MOD_DATE;
	/**
	 * _MOD_YM is an Integer while _MOD_DATE is a String; nothing links them, so setting one leaves
	 * the other unchanged.
	 */
	private Integer _MOD_YM;
	private String _CXJYKHFL;
	private String _REMARK;
	private String _SXYY;
	private String _BZQBS;
	/**
	 * Boxed Integer, so it can hold null, and it does hold null until its setter runs.
	 */
	private Integer _YJFDYNY;
	private String _KHGX;
	
	/**
	 * Because these getter names start with an underscore, the JavaBeans naming pattern yields
	 * property names that keep it, such as _SID from get_SID, rather than a lower-cased form.
	 */
	public String get_SID() {
		return _SID;
	}
	/**
	 * Setters accept null and empty strings without checking and simply overwrite the previous
	 * value.
	 */
	public void set_SID(String _SID) {
		this._SID = _SID;
	}
	public String get_CUSTNO() {
		return _CUSTNO;
	}
	public void set_CUSTNO(String _CUSTNO) {
		this._CUSTNO = _CUSTNO;
	}
	public String get_CUSTNAME() {
		return _CUSTNAME;
	}
	public void set_CUSTNAME(String _CUSTNAME) {
		this._CUSTNAME = _CUSTNAME;
	}
	public String get_BDH() {
		return _BDH;
	}
	public void set_BDH(String _BDH) {
		this._BDH = _BDH;
	}
	public String get_COPYID() {
		return _COPYID;
	}
	public void set_COPYID(String _COPYID) {
		this._COPYID = _COPYID;
	}
	public String get_FWNRQT() {
		return _FWNRQT;
	}
	public void set_FWNRQT(String _FWNRQT) {
		this._FWNRQT = _FWNRQT;
	}
	public String get_JLRQ() {
		return _JLRQ;
	}
	public void set_JLRQ(String _JLRQ) {
		this._JLRQ = _JLRQ;
	}
	public String get_FWXS() {
		return _FWXS;
	}
	public void set_FWXS(String _FWXS) {
		this._FWXS = _FWXS;
	}
	public String get_FWNR() {
		return _FWNR;
	}
	public void set_FWNR(String _FWNR) {
		this._FWNR = _FWNR;
	}
	public String get_KHQKJL() {
		return _KHQKJL;
	}
	public void set_KHQKJL(String _KHQKJL) {
		this._KHQKJL = _KHQKJL;
	}
	public String get_BDTYPE() {
		return _BDTYPE;
	}
	public void set_BDTYPE(String _BDTYPE) {
		this._BDTYPE = _BDTYPE;
	}
	public String get_CUSTTYPE() {
		return _CUSTTYPE;
	}
	public void set_CUSTTYPE(String _CUSTTYPE) {
		this._CUSTTYPE = _CUSTTYPE;
	}
	public String get_JLRYBH() {
		return _JLRYBH;
	}
	public void set_JLRYBH(String _JLRYBH) {
		this._JLRYBH = _JLRYBH;
	}
	public String get_XCLXSJ() {
		return _XCLXSJ;
	}
	public void set_XCLXSJ(String _XCLXSJ) {
		this._XCLXSJ = _XCLXSJ;
	}
	public String get_SCLXSJ() {
		return _SCLXSJ;
	}
	public void set_SCLXSJ(String _SCLXSJ) {
		this._SCLXSJ = _SCLXSJ;
	}
	public String get_SFXYZGPF() {
		return _SFXYZGPF;
	}
	public void set_SFXYZGPF(String _SFXYZGPF) {
		this._SFXYZGPF = _SFXYZGPF;
	}
	public String get_KHLJSFYX() {
		return _KHLJSFYX;
	}
	public void set_KHLJSFYX(String _KHLJSFYX) {
		this._KHLJSFYX = _KHLJSFYX;
	}
	public String get_WQCJBS() {
		return _WQCJBS;
	}
	public void set_WQCJBS(String _WQCJBS) {
		this._WQCJBS = _WQCJBS;
	}
	public String get_WQCJJL() {
		return _WQCJJL;
	}
	public void set_WQCJJL(String _WQCJJL) {
		this._WQCJJL = _WQCJJL;
	}
	public String get_WQSFPF() {
		return _WQSFPF;
	}
	public void set_WQSFPF(String _WQSFPF) {
		this._WQSFPF = _WQSFPF;
	}
	public String get_WQCJBZ() {
		return _WQCJBZ;
	}
	public void set_WQCJBZ(String _WQCJBZ) {
		this._WQCJBZ = _WQCJBZ;
	}
	public String get_WQCJR() {
		return _WQCJR;
	}
	public void set_WQCJR(String _WQCJR) {
		this._WQCJR = _WQCJR;
	}
	public String get_WQCJSJ() {
		return _WQCJSJ;
	}
	public void set_WQCJSJ(String _WQCJSJ) {
		this._WQCJSJ = _WQCJSJ;
	}
	public String get_NQCJBS() {
		return _NQCJBS;
	}
	public void set_NQCJBS(String _NQCJBS) {
		this._NQCJBS = _NQCJBS;
	}
	public String get_NQCJJL() {
		return _NQCJJL;
	}
	public void set_NQCJJL(String _NQCJJL) {
		this._NQCJJL = _NQCJJL;
	}
	public String get_NQSFPF() {
		return _NQSFPF;
	}
	public void set_NQSFPF(String _NQSFPF) {
		this._NQSFPF = _NQSFPF;
	}
	public String get_NQCJBZ() {
		return _NQCJBZ;
	}
	public void set_NQCJBZ(String _NQCJBZ) {
		this._NQCJBZ = _NQCJBZ;
	}
	public String get_NQCJR() {
		return _NQCJR;
	}
	public void set_NQCJR(String _NQCJR) {
		this._NQCJR = _NQCJR;
	}
	public String get_NQCJSJ() {
		return _NQCJSJ;
	}
	public void set_NQCJSJ(String _NQCJSJ) {
		this._NQCJSJ = _NQCJSJ;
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
	public void set_MOD_DATE(String _MOD_DATE) {
		this._MOD_DATE = _MOD_DATE;
	}
	/**
	 * Returns the boxed value, so null comes back when _MOD_YM was never set; comparing two
	 * results with == compares Integer identity, which matches value only inside the cached range
	 * of -128 to 127.
	 */
	public Integer get_MOD_YM() {
		return _MOD_YM;
	}
	public void set_MOD_YM(Integer _MOD_YM) {
		this._MOD_YM = _MOD_YM;
	}
	public String get_CXJYKHFL() {
		return _CXJYKHFL;
	}
	public void set_CXJYKHFL(String _CXJYKHFL) {
		this._CXJYKHFL = _CXJYKHFL;
	}
	public String get_REMARK() {
		return _REMARK;
	}
	public void set_REMARK(String _REMARK) {
		this._REMARK = _REMARK;
	}
	public String get_SXYY() {
		return _SXYY;
	}
	public void set_SXYY(String _SXYY) {
		this._SXYY = _SXYY;
	}
	public String get_BZQBS() {
		return _BZQBS;
	}
	public void set_BZQBS(String _BZQBS) {
		this._BZQBS = _BZQBS;
	}
	/**
	 * Like _MOD_YM, an unset _YJFDYNY returns null, and assigning that result to an int (int n =
	 * get_YJFDYNY()) throws NullPointerException on unboxing.
	 */
	public Integer get_YJFDYNY() {
		return _YJFDYNY;
	}
	public void set_YJFDYNY(Integer _YJFDYNY) {
		this._YJFDYNY = _YJFDYNY;
	}
	public String get_KHGX() {
		return _KHGX;
	}
	public void set_KHGX(String _KHGX) {
		this._KHGX = _KHGX;
	}

	
	
}
