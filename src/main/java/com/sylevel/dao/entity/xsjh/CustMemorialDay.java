/*
 * Holds a customer's memorial day in the two calendar forms noted on the fields, plus a customer
 * type, as three Strings with plain accessors.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 客户重要日期/纪念日实体
 */
public class CustMemorialDay implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MemorialDayYin;//阴历
	private String MemorialDayYang;//阳历
	private String custType;
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	/**
	 * The JavaBeans property name here is memorialDayYin, with a lower-case m, not the capitalized
	 * field name.
	 */
	public String getMemorialDayYin() {
		return MemorialDayYin;
	}
	public void setMemorialDayYin(String memorialDayYin) {
		// Assigns without this because the parameter differs from the field MemorialDayYin only in
		// the case of its first letter.
		MemorialDayYin = memorialDayYin;
	}
	public String getMemorialDayYang() {
		return MemorialDayYang;
	}
	public void setMemorialDayYang(String memorialDayYang) {
		MemorialDayYang = memorialDayYang;
	}
	
}
