/*
 * Holds one notice: id, URL, title, content, importance, creation values, sender, several
 * recipient id lists with separate name fields, end date, flags, modifier values, a read marker,
 * and a map held as _files. Each value is reached through a get_/set_ pair named after its field.
 * _VALID_FLAG is the only number and _files the only non-string value.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;
import java.util.Map;

public class TongzhiEntity implements Serializable {

	/**
	 * Fixed at 1, so compatible field changes keep older serialized copies loadable. The _files
	 * map must itself be serializable for this object to serialize.
	 */
	private static final long serialVersionUID = 1L;

	// Fields

	private String _NOTICEID;

	private String _STRURL;

	private String _TITLE;

	private String _CONTENT;

	private String _IMPORTANCE;

	private String _CRETIME;

	private String _CREORG;

	private String _SENDERID;

	private String _USERNAME;

	private String _SEC;

	private String _URGENCY;

	/**
	 * Recipient org, employee, team and role ids are each held as a single string; splitting them
	 * into individual ids happens outside this class.
	 */
	private String _RECORGIDS;

	private String _EMPIDS;

	private String _TEAMIDS;

	private String _ROLEIDS;

	private String _ISONLY;

	/**
	 * _ENDDATE is a string, so any expiry check must parse or compare it outside this class.
	 */
	private String _ENDDATE;

	private String _FLAG;

	/**
	 * A primitive int, so an unset flag reads as 0. Unlike the string flags, it can never be null.
	 */
	private int _VALID_FLAG;

	private String _MODIFYUSER;

	private String _MODIFYDATE;

	private String _FLAGSTATUS;

	private String _NOTICETYPE;

	/**
	 * The name lists are stored apart from the id lists above, and nothing here keeps the two in
	 * step.
	 */
	private String _EMPNAMES;

	private String _ORGNAMES;

	/**
	 * The getter and setter pass the map itself, so later changes made through any held reference
	 * show up here.
	 */
	private Map<String, String> _files;

	/**
	 * _ISREAD is a string, so the read state is whatever value callers store. It has no default
	 * beyond null.
	 */
	private String _ISREAD;

	public String get_USERNAME() {
		return _USERNAME;
	}

	public void set_USERNAME(String _USERNAME) {
		this._USERNAME = _USERNAME;
	}

	public String get_CONTENT() {
		return _CONTENT;
	}

	public void set_CONTENT(String _CONTENT) {
		this._CONTENT = _CONTENT;
	}

	public String get_CRETIME() {
		return _CRETIME;
	}

	public void set_CRETIME(String _CRETIME) {
		this._CRETIME = _CRETIME;
	}

	public String get_EMPIDS() {
		return _EMPIDS;
	}

	public void set_EMPIDS(String _EMPIDS) {
		this._EMPIDS = _EMPIDS;
	}

	public String get_ENDDATE() {
		return _ENDDATE;
	}

	public void set_ENDDATE(String _ENDDATE) {
		this._ENDDATE = _ENDDATE;
	}

	public String get_FLAG() {
		return _FLAG;
	}

	public void set_FLAG(String _FLAG) {
		this._FLAG = _FLAG;
	}

	public String get_IMPORTANCE() {
		return _IMPORTANCE;
	}

	public void set_IMPORTANCE(String _IMPORTANCE) {
		this._IMPORTANCE = _IMPORTANCE;
	}

	public String get_NOTICEID() {
		return _NOTICEID;
	}

	public void set_NOTICEID(String _NOTICEID) {
		this._NOTICEID = _NOTICEID;
	}

	public String get_RECORGIDS() {
		return _RECORGIDS;
	}

	public void set_RECORGIDS(String _RECORGIDS) {
		this._RECORGIDS = _RECORGIDS;
	}

	public String get_ROLEIDS() {
		return _ROLEIDS;
	}

	public void set_ROLEIDS(String _ROLEIDS) {
		this._ROLEIDS = _ROLEIDS;
	}

	public String get_SEC() {
		return _SEC;
	}

	public void set_SEC(String _SEC) {
		this._SEC = _SEC;
	}

	public String get_ISONLY() {
		return _ISONLY;
	}

	public void set_ISONLY(String _ISONLY) {
		this._ISONLY = _ISONLY;
	}

	public String get_SENDERID() {
		return _SENDERID;
	}

	public void set_SENDERID(String _SENDERID) {
		this._SENDERID = _SENDERID;
	}

	public String get_STRURL() {
		return _STRURL;
	}

	public void set_STRURL(String _STRURL) {
		this._STRURL = _STRURL;
	}

	public String get_TEAMIDS() {
		return _TEAMIDS;
	}

	public void set_TEAMIDS(String _TEAMIDS) {
		this._TEAMIDS = _TEAMIDS;
	}

	public String get_TITLE() {
		return _TITLE;
	}

	public void set_TITLE(String _TITLE) {
		this._TITLE = _TITLE;
	}

	public String get_URGENCY() {
		return _URGENCY;
	}

	public void set_URGENCY(String _URGENCY) {
		this._URGENCY = _URGENCY;
	}

	public int get_VALID_FLAG() {
		return _VALID_FLAG;
	}

	public void set_VALID_FLAG(int _VALID_FLAG) {
		this._VALID_FLAG = _VALID_FLAG;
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

	public String get_CREORG() {
		return _CREORG;
	}

	public void set_CREORG(String _CREORG) {
		this._CREORG = _CREORG;
	}

	public String get_FLAGSTATUS() {
		return _FLAGSTATUS;
	}

	public void set_FLAGSTATUS(String _FLAGSTATUS) {
		this._FLAGSTATUS = _FLAGSTATUS;
	}

	public String get_NOTICETYPE() {
		return _NOTICETYPE;
	}

	public void set_NOTICETYPE(String _NOTICETYPE) {
		this._NOTICETYPE = _NOTICETYPE;
	}

	public Map<String, String> get_files() {
		return _files;
	}

	public void set_files(Map<String, String> _files) {
		this._files = _files;
	}

	public String get_ORGNAMES() {
		return _ORGNAMES;
	}

	public void set_ORGNAMES(String _ORGNAMES) {
		this._ORGNAMES = _ORGNAMES;
	}

	public String get_EMPNAMES() {
		return _EMPNAMES;
	}

	public void set_EMPNAMES(String _EMPNAMES) {
		this._EMPNAMES = _EMPNAMES;
	}

	public String get_ISREAD() {
		return _ISREAD;
	}

	public void set_ISREAD(String _ISREAD) {
		this._ISREAD = _ISREAD;
	}

}
