/*
 * Holds one row of activity statistics as a mutable, serializable bean. The row carries ids and
 * names for the record's own unit and five further numbered levels, the counting employee, and
 * four groups of metrics. Every value is a String. Nothing in the class computes or checks a
 * value, and each public field can be reached directly or through its plain getter and setter,
 * both of which use the same storage. After the no-argument constructor every field is null until
 * something sets it, so callers must handle null and parse numbers themselves.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class HouDongGuanLiEntity implements Serializable{

	/**
	 * The value is fixed, so a stream written before a field was added still deserializes, with
	 * the new field left null. Changing a field's type instead makes reading that stream fail.
	 */
	private static final long serialVersionUID = -6416999934983949909L;
	/**
	 * Counts are text, not numbers, so sums need parsing first. A null or non-numeric value makes
	 * Integer.parseInt throw.
	 */
	public String QFKHS;  //清访客户数
	public String FLKHS; 	//粉笔客户数
	/**
	 * ORGID and JGMC belong to the record's own unit, and the pairs numbered 1 to 5 repeat the
	 * same id-and-name shape. Only the shared suffix links an id to its name.
	 */
	public String ORGID; //机构号      
	public String JGMC;	//机构名称         
	public String ORGID1;//一级机构号       
	public String JGMC1;	//一级机构名称           
	public String ORGID2;//分中心机构号   
	public String JGMC2;//分中心机构名称
	public String ORGID3;//二级机构号       
	public String JGMC3;//二级机构名称           
	public String ORGID4;//单位代码      
	public String JGMC4 ;//单页机构名称              
	public String ORGID5;//支行机构号     
	public String JGMC5 ;//支行机构名称          
	public String EMPID;//统计人员工号      
	public String USERNAME;//统计人姓名               
	//活动效率指标
	public String ZZRL;//前访
	public String HDRL;//粉笔
	/**
	 * Ratios are text, so String ordering is lexical: "9.5".compareTo("10.0") is positive and
	 * ranks 9.5 above 10.0. Convert to a number before sorting or comparing against a threshold.
	 */
	public String QFXS;//前访系数
	public String FL;//粉笔
	//活动质量指标
	//综管外呼
	public String ZGWQCJL; //综管外呼成交量
	public String ZGWQHGL;//综管外呼合格率
	public String ZGWQBHGL;//综管外呼不合格率
	public String ZGWQWQFL;//综管外呼违case率----抽检
	//不达标外呼
	public String BUWQCJL;//不达标外呼成交量
	public String BUWQHGL;//不达标外呼合格率
	public String BUWQBHGL;//不达标外呼不合格率
	public String BUWQWQFL;//不达标外呼违case率
	//中支内勤
	public String ZZNQCJL;//中支内勤成交量
	public String ZZNQHGL;//中支内勤合格率
	public String ZZNQBHGL;//中支内勤不合格率
	public String ZZNQWQFL;//中支内勤违case率----抽检
	//分公司内勤
	public String FGSNQCJL;//分公司内勤成交量
	public String FGSNQHGL;//分公司内勤合格率
	public String FGSNQBHGL;//分公司内勤不合格率
	public String FGSNQWQFL;//分公司内勤违case率----抽检
	//活动转化效率指标
	public String DHFWL;//-电话服务率
	public String ZCFWL;
	public String QFFWL;//-清访次均服务时长(分钟)
	public String MTFWL;//-登陆MT笔均服务时长(分钟)
	public String HDFWL;//-活动期间服务率
	
	
	/**
	 * Only calls Object's constructor and leaves every field null. The public no-argument form is
	 * what JavaBeans-style creation by reflection needs.
	 */
	public HouDongGuanLiEntity() {
		super();
	}

	
	/**
	 * Under the JavaBeans naming rule, a getter name whose first two letters are upper case keeps
	 * them. The property is therefore named QFKHS, exactly like the field.
	 */
	public String getQFKHS() {
		return QFKHS;
	}


	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field. A parameter spelled exactly like the field would shadow it and
	 * assign to itself.
	 */
	public void setQFKHS(String qFKHS) {
		QFKHS = qFKHS;
	}


	public String getFLKHS() {
		return FLKHS;
	}


	public void setFLKHS(String fLKHS) {
		FLKHS = fLKHS;
	}


	public String getORGID() {
		return ORGID;
	}


	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}


	public String getJGMC() {
		return JGMC;
	}


	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}


	public String getORGID1() {
		return ORGID1;
	}


	public void setORGID1(String oRGID1) {
		ORGID1 = oRGID1;
	}


	public String getJGMC1() {
		return JGMC1;
	}


	public void setJGMC1(String jGMC1) {
		JGMC1 = jGMC1;
	}


	public String getORGID2() {
		return ORGID2;
	}


	public void setORGID2(String oRGID2) {
		ORGID2 = oRGID2;
	}


	public String getJGMC2() {
		return JGMC2;
	}


	public void setJGMC2(String jGMC2) {
		JGMC2 = jGMC2;
	}


	public String getORGID3() {
		return ORGID3;
	}


	public void setORGID3(String oRGID3) {
		ORGID3 = oRGID3;
	}


	public String getJGMC3() {
		return JGMC3;
	}


	public void setJGMC3(String jGMC3) {
		JGMC3 = jGMC3;
	}


	public String getORGID4() {
		return ORGID4;
	}


	public void setORGID4(String oRGID4) {
		ORGID4 = oRGID4;
	}


	public String getJGMC4() {
		return JGMC4;
	}


	public void setJGMC4(String jGMC4) {
		JGMC4 = jGMC4;
	}


	public String getORGID5() {
		return ORGID5;
	}


	public void setORGID5(String oRGID5) {
		ORGID5 = oRGID5;
	}


	public String getJGMC5() {
		return JGMC5;
	}


	public void setJGMC5(String jGMC5) {
		JGMC5 = jGMC5;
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


	public String getZZRL() {
		return ZZRL;
	}


	public void setZZRL(String zZRL) {
		ZZRL = zZRL;
	}


	public String getHDRL() {
		return HDRL;
	}


	public void setHDRL(String hDRL) {
		HDRL = hDRL;
	}


	public String getQFXS() {
		return QFXS;
	}


	public void setQFXS(String qFXS) {
		QFXS = qFXS;
	}


	public String getFL() {
		return FL;
	}


	public void setFL(String fL) {
		FL = fL;
	}


	public String getZGWQCJL() {
		return ZGWQCJL;
	}


	/**
	 * Setters do not validate, trim or copy. Null, an empty string or non-numeric text is stored
	 * as given.
	 */
	public void setZGWQCJL(String zGWQCJL) {
		ZGWQCJL = zGWQCJL;
	}


	public String getZGWQHGL() {
		return ZGWQHGL;
	}


	public void setZGWQHGL(String zGWQHGL) {
		ZGWQHGL = zGWQHGL;
	}


	public String getZGWQBHGL() {
		return ZGWQBHGL;
	}


	public void setZGWQBHGL(String zGWQBHGL) {
		ZGWQBHGL = zGWQBHGL;
	}


	public String getZGWQWQFL() {
		return ZGWQWQFL;
	}


	public void setZGWQWQFL(String zGWQWQFL) {
		ZGWQWQFL = zGWQWQFL;
	}


	public String getBUWQCJL() {
		return BUWQCJL;
	}


	public void setBUWQCJL(String bUWQCJL) {
		BUWQCJL = bUWQCJL;
	}


	public String getBUWQHGL() {
		return BUWQHGL;
	}


	public void setBUWQHGL(String bUWQHGL) {
		BUWQHGL = bUWQHGL;
	}


	public String getBUWQBHGL() {
		return BUWQBHGL;
	}


	public void setBUWQBHGL(String bUWQBHGL) {
		BUWQBHGL = bUWQBHGL;
	}


	public String getBUWQWQFL() {
		return BUWQWQFL;
	}


	public void setBUWQWQFL(String bUWQWQFL) {
		BUWQWQFL = bUWQWQFL;
	}


	public String getZZNQCJL() {
		return ZZNQCJL;
	}


	public void setZZNQCJL(String zZNQCJL) {
		ZZNQCJL = zZNQCJL;
	}


	public String getZZNQHGL() {
		return ZZNQHGL;
	}


	public void setZZNQHGL(String zZNQHGL) {
		ZZNQHGL = zZNQHGL;
	}


	public String getZZNQBHGL() {
		return ZZNQBHGL;
	}


	public void setZZNQBHGL(String zZNQBHGL) {
		ZZNQBHGL = zZNQBHGL;
	}


	public String getZZNQWQFL() {
		return ZZNQWQFL;
	}


	public void setZZNQWQFL(String zZNQWQFL) {
		ZZNQWQFL = zZNQWQFL;
	}


	public String getFGSNQCJL() {
		return FGSNQCJL;
	}


	public void setFGSNQCJL(String fGSNQCJL) {
		FGSNQCJL = fGSNQCJL;
	}


	public String getFGSNQHGL() {
		return FGSNQHGL;
	}


	public void setFGSNQHGL(String fGSNQHGL) {
		FGSNQHGL = fGSNQHGL;
	}


	public String getFGSNQBHGL() {
		return FGSNQBHGL;
	}


	public void setFGSNQBHGL(String fGSNQBHGL) {
		FGSNQBHGL = fGSNQBHGL;
	}


	public String getFGSNQWQFL() {
		return FGSNQWQFL;
	}


	public void setFGSNQWQFL(String fGSNQWQFL) {
		FGSNQWQFL = fGSNQWQFL;
	}


	public String getDHFWL() {
		return DHFWL;
	}


	public void setDHFWL(String dHFWL) {
		DHFWL = dHFWL;
	}


	public String getZCFWL() {
		return ZCFWL;
	}


	public void setZCFWL(String zCFWL) {
		ZCFWL = zCFWL;
	}


	public String getQFFWL() {
		return QFFWL;
	}


	public void setQFFWL(String qFFWL) {
		QFFWL = qFFWL;
	}


	public String getMTFWL() {
		return MTFWL;
	}


	public void setMTFWL(String mTFWL) {
		MTFWL = mTFWL;
	}


	public String getHDFWL() {
		return HDFWL;
	}


	/**
	 * The class has no locking. One instance shared between threads needs outside synchronisation
	 * to read several fields consistently.
	 */
	public void setHDFWL(String hDFWL) {
		HDFWL = hDFWL;
	}

}
