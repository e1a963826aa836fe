/*
 * Mutable holder of string values for one report row: an organization ID, seven fields sZGS to
 * sZU, an employee ID and name, and twenty metric fields. Many metrics come in pairs with a
 * MONTH-prefixed twin, such as sFL with sMONTHFL and sACTION with sMONTHACTION. Every field is
 * private and is reached through a getter and setter that copy the value in or out without checks.
 * No field has an initializer, so an unset field reads as null. Unlike the other entities beside
 * it, this class does not implement Serializable.
 */
package com.sylevel.dao.entity.glbk;

public class GStandardReportsEntity {
	/**
	 * sOrgID stands apart from sZGS to sZU, and the class has no rule tying its value to theirs.
	 */
	private String sOrgID;

	/**
	 * These seven strings are independent of each other. Nothing fills one from another or checks
	 * that they agree.
	 */
	private String sZGS;
	private String sFGS;
	private String sZXZ;
	private String sZZ;
	private String sQU;
	private String sBU;
	private String sZU;

	private String sEmpID; // 员工ID
	private String sEmpName; // 员工姓名

	/**
	 * Metrics are held as strings rather than numbers. Sums, comparisons or month-versus-total
	 * checks need parsing by the caller, which must also handle null and empty values.
	 */
	private String sFL;
	private String sMONTHFL;
	private String sCOMFL;
	private String sMONTHCOMFL;
	private String sSALEFL;
	private String sMONTHSALEFL;

	private String sACTION;
	private String sMONTHACTION;
	private String sBLBDL;
	private String sMONTHBLBDL;
	/**
	 * sMONTHBDL has no unprefixed partner in this class, while sBLBDL and sMONTHBLBDL form their
	 * own pair.
	 */
	private String sMONTHBDL;
	private String sCUSTOMERNUM;
	private String sMONTHCUSTOMERNUM;
	private String sOLDCUSTFL;
	private String sNEWCUSTFL;
	private String sMONTHOLDCUSTFL;
	/**
	 * sMONTHOLDCUSTMUSTFL and sMONTHINTRO have no unprefixed twin, unlike most MONTH fields.
	 */
	private String sMONTHOLDCUSTMUSTFL;
	private String sMONTHINTRO;
	/**
	 * Held as strings like the rest, with no fixed set of allowed values enforced here.
	 */
	private String sQFCHECK;
	private String sCOMCHECK;

	/**
	 * Accessors use a lower-case s prefix (getsZGS). JavaBeans introspection turns getsZGS into
	 * the property name sZGS, which matches the field name.
	 */
	public String getsZGS() {
		return sZGS;
	}

	public void setsZGS(String sZGS) {
		this.sZGS = sZGS;
	}

	public String getsFGS() {
		return sFGS;
	}

	public void setsFGS(String sFGS) {
		this.sFGS = sFGS;
	}

	public String getsZXZ() {
		return sZXZ;
	}

	public void setsZXZ(String sZXZ) {
		this.sZXZ = sZXZ;
	}

	public String getsZZ() {
		return sZZ;
	}

	public void setsZZ(String sZZ) {
		this.sZZ = sZZ;
	}

	public String getsQU() {
		return sQU;
	}

	public void setsQU(String sQU) {
		this.sQU = sQU;
	}

	public String getsBU() {
		return sBU;
	}

	public void setsBU(String sBU) {
		this.sBU = sBU;
	}

	public String getsZU() {
		return sZU;
	}

	public void setsZU(String sZU) {
		this.sZU = sZU;
	}

	public String getsOrgID() {
		return sOrgID;
	}

	public void setsOrgID(String sOrgID) {
		this.sOrgID = sOrgID;
	}

	public String getsEmpID() {
		return sEmpID;
	}

	public void setsEmpID(String sEmpID) {
		this.sEmpID = sEmpID;
	}

	public String getsEmpName() {
		return sEmpName;
	}

	public void setsEmpName(String sEmpName) {
		this.sEmpName = sEmpName;
	}

	public String getsFL() {
		return sFL;
	}

	public void setsFL(String sFL) {
		this.sFL = sFL;
	}

	public String getsMONTHFL() {
		return sMONTHFL;
	}

	public void setsMONTHFL(String sMONTHFL) {
		this.sMONTHFL = sMONTHFL;
	}

	public String getsCOMFL() {
		return sCOMFL;
	}

	public void setsCOMFL(String sCOMFL) {
		this.sCOMFL = sCOMFL;
	}

	public String getsMONTHCOMFL() {
		return sMONTHCOMFL;
	}

	public void setsMONTHCOMFL(String sMONTHCOMFL) {
		this.sMONTHCOMFL = sMONTHCOMFL;
	}

	public String getsSALEFL() {
		return sSALEFL;
	}

	public void setsSALEFL(String sSALEFL) {
		this.sSALEFL = sSALEFL;
	}

	public String getsMONTHSALEFL() {
		return sMONTHSALEFL;
	}

	public void setsMONTHSALEFL(String sMONTHSALEFL) {
		this.sMONTHSALEFL = sMONTHSALEFL;
	}

	public String getsACTION() {
		return sACTION;
	}

	public void setsACTION(String sACTION) {
		this.sACTION = sACTION;
	}

	public String getsMONTHACTION() {
		return sMONTHACTION;
	}

	public void setsMONTHACTION(String sMONTHACTION) {
		this.sMONTHACTION = sMONTHACTION;
	}

	public String getsBLBDL() {
		return sBLBDL;
	}

	public void setsBLBDL(String sBLBDL) {
		this.sBLBDL = sBLBDL;
	}

	public String getsMONTHBLBDL() {
		return sMONTHBLBDL;
	}

	public void setsMONTHBLBDL(String sMONTHBLBDL) {
		this.sMONTHBLBDL = sMONTHBLBDL;
	}

	public String getsMONTHBDL() {
		return sMONTHBDL;
	}

	public void setsMONTHBDL(String sMONTHBDL) {
		this.sMONTHBDL = sMONTHBDL;
	}

	public String getsCUSTOMERNUM() {
		return sCUSTOMERNUM;
	}

	public void setsCUSTOMERNUM(String sCUSTOMERNUM) {
		this.sCUSTOMERNUM = sCUSTOMERNUM;
	}

	public String getsMONTHCUSTOMERNUM() {
		return sMONTHCUSTOMERNUM;
	}

	public void setsMONTHCUSTOMERNUM(String sMONTHCUSTOMERNUM) {
		this.sMONTHCUSTOMERNUM = sMONTHCUSTOMERNUM;
	}

	public String getsOLDCUSTFL() {
		return sOLDCUSTFL;
	}

	public void setsOLDCUSTFL(String sOLDCUSTFL) {
		this.sOLDCUSTFL = sOLDCUSTFL;
	}

	public String getsNEWCUSTFL() {
		return sNEWCUSTFL;
	}

	public void setsNEWCUSTFL(String sNEWCUSTFL) {
		this.sNEWCUSTFL = sNEWCUSTFL;
	}

	public String getsMONTHOLDCUSTFL() {
		return sMONTHOLDCUSTFL;
	}

	public void setsMONTHOLDCUSTFL(String sMONTHOLDCUSTFL) {
		this.sMONTHOLDCUSTFL = sMONTHOLDCUSTFL;
	}

	public String getsMONTHOLDCUSTMUSTFL() {
		return sMONTHOLDCUSTMUSTFL;
	}

	public void setsMONTHOLDCUSTMUSTFL(String sMONTHOLDCUSTMUSTFL) {
		this.sMONTHOLDCUSTMUSTFL = sMONTHOLDCUSTMUSTFL;
	}

	public String getsMONTHINTRO() {
		return sMONTHINTRO;
	}

	public void setsMONTHINTRO(String sMONTHINTRO) {
		this.sMONTHINTRO = sMONTHINTRO;
	}

	public String getsQFCHECK() {
		return sQFCHECK;
	}

	public void setsQFCHECK(String sQFCHECK) {
		this.sQFCHECK = sQFCHECK;
	}

	public String getsCOMCHECK() {
		return sCOMCHECK;
	}

	public void setsCOMCHECK(String sCOMCHECK) {
		this.sCOMCHECK = sCOMCHECK;
	}

}
