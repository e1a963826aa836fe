/*
 * A serializable holder of one customer's contact row: number, name, a sex label, birthday, mobile
 * phone, and DWDH, PHONE and ISONE values. All are private strings behind getters and setters.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;

public class ShengRiTiXingEntity implements Serializable{
	/**
	 * Fixed at 1, so compatible field changes keep older serialized copies loadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String CUSTOMERNO;
	private String CUSTOMERNAME;
	private String APPNTSEXNAME;
	/**
	 * A plain string: no date format is parsed or checked here, so sorting by this field is
	 * textual.
	 */
	private String BIRTHDAY;
	private String MOBILEPHONE;
	private String DWDH;
	private String PHONE;
	private String ISONE;
	public String getCUSTOMERNO() {
		return CUSTOMERNO;
	}
	public void setCUSTOMERNO(String cUSTOMERNO) {
		CUSTOMERNO = cUSTOMERNO;
	}
	public String getCUSTOMERNAME() {
		return CUSTOMERNAME;
	}
	public void setCUSTOMERNAME(String cUSTOMERNAME) {
		CUSTOMERNAME = cUSTOMERNAME;
	}
	public String getAPPNTSEXNAME() {
		return APPNTSEXNAME;
	}
	public void setAPPNTSEXNAME(String aPPNTSEXNAME) {
		APPNTSEXNAME = aPPNTSEXNAME;
	}
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}
	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}
	public String getMOBILEPHONE() {
		return MOBILEPHONE;
	}
	public void setMOBILEPHONE(String mOBILEPHONE) {
		MOBILEPHONE = mOBILEPHONE;
	}
	public String getDWDH() {
		return DWDH;
	}
	public void setDWDH(String dWDH) {
		DWDH = dWDH;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getISONE() {
		return ISONE;
	}
	public void setISONE(String iSONE) {
		ISONE = iSONE;
	}
}
