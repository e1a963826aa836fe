/*
 * Mutable holder for one entry pairing an organization ID and name with an employee ID and name,
 * plus two further strings, ISLOWER and JGRYBS. Each is read and written through a plain getter
 * and setter with no checks.
 */
package com.sylevel.dao.entity.glbk;

public class HDJCJGBean {

	private String ORGID; // 组织ID
	private String ORGNAME; // 组织名称
	private String EMPID; // 员工ID
	private String USERNAME; // 员工名称
	/**
	 * ISLOWER is a String, not a boolean, and the class fixes no values for it.
	 */
	private String ISLOWER;
	private String JGRYBS; // 组织人员标识

	public String getORGID() {
		return ORGID;
	}

	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}

	public String getORGNAME() {
		return ORGNAME;
	}

	public void setORGNAME(String oRGNAME) {
		ORGNAME = oRGNAME;
	}

	public String getEMPID() {
		return EMPID;
	}

	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public String getISLOWER() {
		return ISLOWER;
	}

	public void setISLOWER(String iSLOWER) {
		ISLOWER = iSLOWER;
	}

	public String getJGRYBS() {
		return JGRYBS;
	}

	public void setJGRYBS(String jGRYBS) {
		JGRYBS = jGRYBS;
	}

}
