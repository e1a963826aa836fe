/*
 * Carries one query result row as eight string columns, exposed only through getters and setters
 * that copy values in and out unchanged. It implements Serializable.
 */
package com.sylevel.dao.entity.gyentity.customer;

import java.io.Serializable;

//此表用于保存查询出来的客户评估结果
public class CustomerClassificationEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Fields start null, and each setter assigns without this because its parameter differs in
	 * case. JavaBeans introspection keeps all-caps names such as EMPID and CRM_CUSTO as the
	 * property names, because their first two letters are upper case.
	 */
	private String EMPID;
	private String CUSTNO;
	private String CUSTNAME;
	private String KFND;
	private String XFNL;
	private String BXYS;
	private String KHLX;//客户类型
	private String CRM_CUSTO;//是否是CRM客户
	public String getEMPID() {
		return EMPID;
	}
	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}
	public String getCUSTNO() {
		return CUSTNO;
	}
	public void setCUSTNO(String cUSTNO) {
		CUSTNO = cUSTNO;
	}
	public String getCUSTNAME() {
		return CUSTNAME;
	}
	public void setCUSTNAME(String cUSTNAME) {
		CUSTNAME = cUSTNAME;
	}
	public String getKFND() {
		return KFND;
	}
	public void setKFND(String kFND) {
		KFND = kFND;
	}
	public String getXFNL() {
		return XFNL;
	}
	public void setXFNL(String xFNL) {
		XFNL = xFNL;
	}
	public String getBXYS() {
		return BXYS;
	}
	public void setBXYS(String bXYS) {
		BXYS = bXYS;
	}
	public String getKHLX() {
		return KHLX;
	}
	public void setKHLX(String kHLX) {
		KHLX = kHLX;
	}
	public String getCRM_CUSTO() {
		return CRM_CUSTO;
	}
	public void setCRM_CUSTO(String cRM_CUSTO) {
		CRM_CUSTO = cRM_CUSTO;
	}
	
}
