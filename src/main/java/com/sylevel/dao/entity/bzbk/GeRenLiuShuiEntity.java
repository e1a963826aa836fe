/*
 * Holds one record as string fields with direct getters and setters, and is Serializable so it can
 * be written as a Java object stream. Several code fields are paired with a matching NAME field
 * for display text, but nothing here keeps each pair in step. Every field starts as null, and no
 * accessor validates, trims or converts a value.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

public class GeRenLiuShuiEntity implements Serializable{
	/**
	 * A fixed serialVersionUID keeps the stream identifier stable across recompiles. Without it,
	 * Java computes a value from the class shape, and a small change could make older serialized
	 * data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String _LSBH;//流水编号
	private String _CUSTNO;//客户编号
	private String _JLSJ;//记录时间
	private String _HYLB;
	private String _ZYDM;//职业代码
	private String _ZW;//职务
	private String _SR;//收入
	
	/**
	 * The _AHLX and _AH fields are stored and returned like the others, with no link between them
	 * enforced here.
	 */
	private String _AHLX;
	private String _AH;
	
	private String _BZ;//备注
	private String _CHANNEL;//渠道类别
	private String _SUBCHANNEL;//渠道子类别
	private String _MOD_UID;//修改人
	private String _MOD_DATE;//修改时间
	private String _USERNAME;//操作人姓名
	
	private String _MARRIAGE;
	private String _JTSR;//家庭收入
	private String _SHYXL;
	private String _ZJSNL;

	/**
	 * Each NAME field is set on its own. Changing a code field such as _HYLB does not update
	 * _HYLBNAME, so the caller must set both to keep them consistent.
	 */
	private String _HYLBNAME;
	private String _ZYDMNAME;
	private String _ZWNAME;//职务名称
	private String _MARRIAGENAME;
	private String _JTSRNAME;//家庭收入名称
	private String _SHYXLNAME;
	private String _ZJSNLNAME;
	/**
	 * The field is a String, not a boolean, so whatever values callers pass through it are stored
	 * as given.
	 */
	private String _ISMOD;//是否修改
	
	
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
	public String get_HYLB() {
		return _HYLB;
	}
	public void set_HYLB(String _HYLB) {
		this._HYLB = _HYLB;
	}
	public String get_ZYDM() {
		return _ZYDM;
	}
	public void set_ZYDM(String _ZYDM) {
		this._ZYDM = _ZYDM;
	}
	public String get_ZW() {
		return _ZW;
	}
	public void set_ZW(String _ZW) {
		this._ZW = _ZW;
	}
	public String get_SR() {
		return _SR;
	}
	public void set_SR(String _SR) {
		this._SR = _SR;
	}
	public String get_AHLX() {
		return _AHLX;
	}
	public void set_AHLX(String _AHLX) {
		this._AHLX = _AHLX;
	}
	public String get_AH() {
		return _AH;
	}
	public void set_AH(String _AH) {
		this._AH = _AH;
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
	public void set_MOD_DATE(String _MOD_DATE) {
		this._MOD_DATE = _MOD_DATE;
	}
	public String get_MARRIAGE() {
		return _MARRIAGE;
	}
	public void set_MARRIAGE(String _MARRIAGE) {
		this._MARRIAGE = _MARRIAGE;
	}
	public String get_JTSR() {
		return _JTSR;
	}
	public void set_JTSR(String _JTSR) {
		this._JTSR = _JTSR;
	}
	public String get_SHYXL() {
		return _SHYXL;
	}
	public void set_SHYXL(String _SHYXL) {
		this._SHYXL = _SHYXL;
	}
	public String get_ZJSNL() {
		return _ZJSNL;
	}
	public void set_ZJSNL(String _ZJSNL) {
		this._ZJSNL = _ZJSNL;
	}
	public String get_HYLBNAME() {
		return _HYLBNAME;
	}
	public void set_HYLBNAME(String _HYLBNAME) {
		this._HYLBNAME = _HYLBNAME;
	}
	public String get_ZYDMNAME() {
		return _ZYDMNAME;
	}
	public void set_ZYDMNAME(String _ZYDMNAME) {
		this._ZYDMNAME = _ZYDMNAME;
	}
	public String get_ZWNAME() {
		return _ZWNAME;
	}
	public void set_ZWNAME(String _ZWNAME) {
		this._ZWNAME = _ZWNAME;
	}
	public String get_MARRIAGENAME() {
		return _MARRIAGENAME;
	}
	public void set_MARRIAGENAME(String _MARRIAGENAME) {
		this._MARRIAGENAME = _MARRIAGENAME;
	}
	public String get_JTSRNAME() {
		return _JTSRNAME;
	}
	public void set_JTSRNAME(String _JTSRNAME) {
		this._JTSRNAME = _JTSRNAME;
	}
	public String get_SHYXLNAME() {
		return _SHYXLNAME;
	}
	public void set_SHYXLNAME(String _SHYXLNAME) {
		this._SHYXLNAME = _SHYXLNAME;
	}
	public String get_ZJSNLNAME() {
		return _ZJSNLNAME;
	}
	public void set_ZJSNLNAME(String _ZJSNLNAME) {
		this._ZJSNLNAME = _ZJSNLNAME;
	}
	public String get_ISMOD() {
		return _ISMOD;
	}
	public void set_ISMOD(String _ISMOD) {
		this._ISMOD = _ISMOD;
	}
	/**
	 * The accessors for _USERNAME come last, but order has no effect: each pair reads and writes
	 * only its own field.
	 */
	public String get_USERNAME() {
		return _USERNAME;
	}
	public void set_USERNAME(String _USERNAME) {
		this._USERNAME = _USERNAME;
	}
}
