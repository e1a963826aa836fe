/*
 * A serializable holder of six private strings for one customer, keyed by CUSTNO; each is read and
 * written only through its getter and setter.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;

public class FuWuTXingEntity implements Serializable{
	/**
	 * Fixed at 1, so adding or removing fields does not by itself change the stream id. Older
	 * serialized copies still load, with any new fields left null.
	 */
	private static final long serialVersionUID = 1L;

	private String CUSTNO;
	private String KHXM;
	private String KHQKJL;
	private String FWGJXS;
	private String SCFWSJ;
	private String XCLXSJ;
	public String getCUSTNO() {
		return CUSTNO;
	}
	public void setCUSTNO(String cUSTNO) {
		CUSTNO = cUSTNO;
	}
	public String getKHXM() {
		return KHXM;
	}
	public void setKHXM(String kHXM) {
		KHXM = kHXM;
	}
	public String getKHQKJL() {
		return KHQKJL;
	}
	public void setKHQKJL(String kHQKJL) {
		KHQKJL = kHQKJL;
	}
	public String getFWGJXS() {
		return FWGJXS;
	}
	public void setFWGJXS(String fWGJXS) {
		FWGJXS = fWGJXS;
	}
	public String getSCFWSJ() {
		return SCFWSJ;
	}
	public void setSCFWSJ(String sCFWSJ) {
		SCFWSJ = sCFWSJ;
	}
	public String getXCLXSJ() {
		return XCLXSJ;
	}
	public void setXCLXSJ(String xCLXSJ) {
		XCLXSJ = xCLXSJ;
	}
}
