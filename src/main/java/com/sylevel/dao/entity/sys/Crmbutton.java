/*
 * Pairs an identifier with a display name in a mutable bean whose setters store their argument
 * unchanged.
 */
package com.sylevel.dao.entity.sys;

public class Crmbutton {
    private String MODULE_ID; //业务ID
    private String MODULE_NAME; //业务名称
    
	public String getMODULE_ID() {
		return MODULE_ID;
	}
	public void setMODULE_ID(String mODULE_ID) {
		MODULE_ID = mODULE_ID;
	}
	public String getMODULE_NAME() {
		return MODULE_NAME;
	}
	public void setMODULE_NAME(String mODULE_NAME) {
		MODULE_NAME = mODULE_NAME;
	}
    
    
}
