/*
 * Holds one coded-value row: code type, code id, parent code, description, display order, remark,
 * owning org id, and the last modifier and modification time. Every field is public, so callers
 * can skip the accessors and read or write the fields directly.
 */
package com.sylevel.dao.entity.sys;

public class SysCodeEntity {

	public String CodeType;
	public String CodeId;
	public String DepparentCode;
	public String CodeDesc;
	/**
	 * A primitive int, so an unset display order reads as 0 and can never be null.
	 */
	public int DisplayOrder;
	public String Remark;
	public String OrgId;
	public String Mod_Uid;
	public String Mod_Date;

	public String getCodeType() {
		return CodeType;
	}

	public void setCodeType(String codeType) {
		CodeType = codeType;
	}
	
	public String getCodeId() {
		return CodeId;
	}
	
	public void setCodeId(String codeId) {
		CodeId = codeId;
	}
	
	public String getDepparentCode() {
		return DepparentCode;
	}
	
	public void setDepparentCode(String depparentCode) {
		DepparentCode = depparentCode;
	}
	
	public String getCodeDesc() {
		return CodeDesc;
	}
	
	public void setCodeDesc(String codeDesc) {
		CodeDesc = codeDesc;
	}
	
	/**
	 * These accessors are named DISPLAYORDER rather than after the field, so bean-style lookups
	 * see a property called DISPLAYORDER.
	 */
	public int getDISPLAYORDER() {
		return DisplayOrder;
	}
	
	public void setDISPLAYORDER(int dISPLAYORDER) {
		DisplayOrder = dISPLAYORDER;
	}
	
	public String getRemark() {
		return Remark;
	}
	
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	public String getOrgId() {
		return OrgId;
	}
	
	public void setOrgId(String orgId) {
		OrgId = orgId;
	}
	
	/**
	 * The accessor names use Mod_uid and Mod_date, which differ in case from the fields Mod_Uid
	 * and Mod_Date.
	 */
	public String getMod_uid() {
		return Mod_Uid;
	}
	
	public void setMod_uid(String mod_uid) {
		Mod_Uid = mod_uid;
	}
	
	public String getMod_date() {
		return Mod_Date;
	}
	
	public void setMod_date(String mod_date) {
		Mod_Date = mod_date;
	}
	
	
}
