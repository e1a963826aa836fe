/*
 * Carries five String values as public fields with matching get/set pairs, so callers can also
 * write the fields directly, since the setters only assign. The fixed serialVersionUID keeps the
 * stream ID stable when members change.
 */
package com.sylevel.dao.entity.gyentity.selfhelp;

import java.io.Serializable;

public class EncourageSchemeEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public String JLFAID;// 奖赏方案ID
	public String TITLE;// 奖赏金额
	public String CONTENT;// 规则描述
	public String STARTTIME;// 生效时间
	public String ENDTITME;// 失效时间

	/**
	 * The name after "get" starts with two capitals, so JavaBeans introspection keeps "JLFAID"
	 * unchanged as the property name. The same holds for every accessor here, so property binding
	 * must use these upper-case names spelled exactly as declared, ENDTITME included.
	 */
	public String getJLFAID() {
		return JLFAID;
	}

	public void setJLFAID(String jLFAID) {
		JLFAID = jLFAID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public String getSTARTTIME() {
		return STARTTIME;
	}

	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}

	public String getENDTITME() {
		return ENDTITME;
	}

	public void setENDTITME(String eNDTITME) {
		ENDTITME = eNDTITME;
	}

}
