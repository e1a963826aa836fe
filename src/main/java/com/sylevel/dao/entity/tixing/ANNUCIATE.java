/*
 * Holds one announcement as private strings: title, content, ids, several org fields, creator and
 * modifier values, dates, and classification and flag values, plus a string-to-string map held as
 * _files. Each value is read and written through a get_/set_ pair named after its field, so
 * bean-style lookups see properties such as _ANTITLE and _files. Dates and flags are plain
 * strings, and no format or range is checked here.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;
import java.util.Map;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class's members. Changing
 * those members stops previously serialized copies from loading.
 */
public class ANNUCIATE implements Serializable {

	// Fields
	private String _c_CreID11;

	private String _ANTITLE;

	private String _ORG;

	private String _TYPECLASS;

	private String _FLAG1;

	private String _ANCONTENT;

	private String _ANID;

	private String _CREDATE;

	private String _CREID;

	private String _CREORG;

	/**
	 * _ENDDATE and _CREDATE are strings, so any comparison between them is textual unless callers
	 * parse them first.
	 */
	private String _ENDDATE;

	private String _IMPORT;

	private String _INSTANCY;

	private String _ROLETEAM;

	private String _VIEWORG;

	private String _MODIFYDATE;

	private String _MODIFYUSER;

	private String _FIRSTCLASS;

	private String _SENCONDCLASS;

	private String _VIEWORGNAME;

	private String _SREMARK;

	private String _FLAG;

	private String _DIFFTYPE;

	/**
	 * The getter and setter pass the map itself, so changes made through any held reference show
	 * up here. Serializing this object also serializes the map, which fails with
	 * NotSerializableException if the map's implementation is not serializable.
	 */
	private Map<String, String> _files;

	public Map<String, String> get_files() {
		return _files;
	}

	public void set_files(Map<String, String> _files) {
		this._files = _files;
	}

	public String get_ANCONTENT() {
		return _ANCONTENT;
	}

	public String get_TYPECLASS() {
		return _TYPECLASS;
	}

	public void set_TYPECLASS(String _TYPECLASS) {
		this._TYPECLASS = _TYPECLASS;
	}

	/**
	 * _FLAG1 and _FLAG are separate fields with their own accessors, so setting one leaves the
	 * other unchanged.
	 */
	public String get_FLAG1() {
		return _FLAG1;
	}

	public void set_FLAG1(String _FLAG1) {
		this._FLAG1 = _FLAG1;
	}

	public String get_c_CreID11() {
		return _c_CreID11;
	}

	public void set_c_CreID11(String _c_CreID11) {
		this._c_CreID11 = _c_CreID11;
	}

	public String get_ORG() {
		return _ORG;
	}

	public void set_ORG(String _ORG) {
		this._ORG = _ORG;
	}

	/**
	 * This setter sits apart from get_ANCONTENT, but the pair still reads and writes the same
	 * field.
	 */
	public void set_ANCONTENT(String _ANCONTENT) {
		this._ANCONTENT = _ANCONTENT;
	}

	public String get_ANID() {
		return _ANID;
	}

	public void set_ANID(String _ANID) {
		this._ANID = _ANID;
	}

	public String get_ANTITLE() {
		return _ANTITLE;
	}

	public void set_ANTITLE(String _ANTITLE) {
		this._ANTITLE = _ANTITLE;
	}

	public String get_CREDATE() {
		return _CREDATE;
	}

	public void set_CREDATE(String _CREDATE) {
		this._CREDATE = _CREDATE;
	}

	public String get_CREID() {
		return _CREID;
	}

	public void set_CREID(String _CREID) {
		this._CREID = _CREID;
	}

	public String get_CREORG() {
		return _CREORG;
	}

	public void set_CREORG(String _CREORG) {
		this._CREORG = _CREORG;
	}

	public String get_ENDDATE() {
		return _ENDDATE;
	}

	public void set_ENDDATE(String _ENDDATE) {
		this._ENDDATE = _ENDDATE;
	}

	public String get_IMPORT() {
		return _IMPORT;
	}

	public void set_IMPORT(String _IMPORT) {
		this._IMPORT = _IMPORT;
	}

	public String get_INSTANCY() {
		return _INSTANCY;
	}

	public void set_INSTANCY(String _INSTANCY) {
		this._INSTANCY = _INSTANCY;
	}

	public String get_ROLETEAM() {
		return _ROLETEAM;
	}

	public void set_ROLETEAM(String _ROLETEAM) {
		this._ROLETEAM = _ROLETEAM;
	}

	public String get_VIEWORG() {
		return _VIEWORG;
	}

	public void set_VIEWORG(String _VIEWORG) {
		this._VIEWORG = _VIEWORG;
	}

	public String get_VIEWORGNAME() {
		return _VIEWORGNAME;
	}

	public void set_VIEWORGNAME(String _VIEWORGNAME) {
		this._VIEWORGNAME = _VIEWORGNAME;
	}

	public String get_MODIFYDATE() {
		return _MODIFYDATE;
	}

	public void set_MODIFYDATE(String _MODIFYDATE) {
		this._MODIFYDATE = _MODIFYDATE;
	}

	public String get_MODIFYUSER() {
		return _MODIFYUSER;
	}

	public void set_MODIFYUSER(String _MODIFYUSER) {
		this._MODIFYUSER = _MODIFYUSER;
	}

	public String get_FIRSTCLASS() {
		return _FIRSTCLASS;
	}

	public void set_FIRSTCLASS(String _FIRSTCLASS) {
		this._FIRSTCLASS = _FIRSTCLASS;
	}

	public String get_SENCONDCLASS() {
		return _SENCONDCLASS;
	}

	public void set_SENCONDCLASS(String _SENCONDCLASS) {
		this._SENCONDCLASS = _SENCONDCLASS;
	}

	public String get_SREMARK() {
		return _SREMARK;
	}

	public void set_SREMARK(String _SREMARK) {
		this._SREMARK = _SREMARK;
	}

	public String get_FLAG() {
		return _FLAG;
	}

	public void set_FLAG(String _FLAG) {
		this._FLAG = _FLAG;
	}

	public String get_DIFFTYPE() {
		return _DIFFTYPE;
	}

	public void set_DIFFTYPE(String _DIFFTYPE) {
		this._DIFFTYPE = _DIFFTYPE;
	}

}
