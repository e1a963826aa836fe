/*
 * Carries one display row of the regional customer report: an organisation with five numbered
 * id/name levels, channel data, customer counts as text and upload metadata. Each of its fields
 * also exists in AreaReportEntity with the same name and type. CEMPNAME, ZQYSL, QYSL, KEY, VALUE,
 * DISPLAYORDER and the three lowercase address fields exist only in AreaReportEntity. Fields are
 * public and also exposed through accessors, and the class has no logic of its own.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class AreaReportShow implements Serializable{
	/**
	 * Deserialization compares this number with the one in the stream, so changing it breaks
	 * reading earlier streams of this class. Matching the value in AreaReportEntity has no effect,
	 * because streams also name the class.
	 */
	private static final long serialVersionUID = 5369706239899143369L;
	
	/**
	 * Because the fields are public, code can set them without the setters. Each setter below
	 * assigns by the capitalised field name, since its parameter differs only in the case of the
	 * first letter.
	 */
	public String CEMPID;
	public String ORG;			// 机构
	/**
	 * The counts are held as text, so totals or comparisons need a parse first; as strings, "10"
	 * sorts before "9".
	 */
	public String CSKHSL;		// 存续客户数量
	public String NCKHSL;		// 年初客户数量
	public String FYKHSL;		// 发叶客户数量
	public String QYLKHSL;		// 签约量客户数量
	public String QYLKHDASL;	// 签约量客户多保单数量
	public String FQYLKHSL;		// 非签约量客户数量
	public String FQYLKHDASL;	// 非签约量多保单客户数量
	public String XKHSL;		// 新客户数量
	public String XKHDASL;		// 新客户多保单数量
	public String CHANNEL;		// 渠道
	public String SUBCHANNEL;	// 子渠道
	public String MOD_DATE;		// 更新时间
	public String MOD_UID;		// 上传员工id
	public String ORGID;		// 机构id
	public String JGMC;			// 机构名称
	
	/**
	 * The numbered fields pair by suffix into five id/name levels. Nothing here checks that a
	 * lower level belongs to the one above it.
	 */
	public String ORGID1;		// 分公司ID
	public String JGMC1;		// 分公司
	public String ORGID2;		// 营业部名称
	public String JGMC2;		// 营业部
	public String ORGID3;		// 分部名称
	public String JGMC3;		// 分部
	public String ORGID4;		// 经理组名称
	public String JGMC4;		// 经理组
	public String ORGID5;		// 分区名称
	public String JGMC5;		// 分区
	
	
	
	
	
	/**
	 * Each getter name starts with two capitals, so JavaBeans introspection keeps its case and
	 * reports properties named like the fields; for example, getCSKHSL yields CSKHSL.
	 * Property-based copying from AreaReportEntity can therefore match every field here by name.
	 */
	public String getCEMPID() {
		return CEMPID;
	}
	public void setCEMPID(String cEMPID) {
		CEMPID = cEMPID;
	}
	public String getORG() {
		return ORG;
	}
	public void setORG(String oRG) {
		ORG = oRG;
	}
	public String getCSKHSL() {
		return CSKHSL;
	}
	public void setCSKHSL(String cSKHSL) {
		CSKHSL = cSKHSL;
	}
	public String getNCKHSL() {
		return NCKHSL;
	}
	public void setNCKHSL(String nCKHSL) {
		NCKHSL = nCKHSL;
	}
	public String getFYKHSL() {
		return FYKHSL;
	}
	public void setFYKHSL(String fYKHSL) {
		FYKHSL = fYKHSL;
	}
	public String getQYLKHSL() {
		return QYLKHSL;
	}
	public void setQYLKHSL(String qYLKHSL) {
		QYLKHSL = qYLKHSL;
	}
	public String getQYLKHDASL() {
		return QYLKHDASL;
	}
	public void setQYLKHDASL(String qYLKHDASL) {
		QYLKHDASL = qYLKHDASL;
	}
	public String getFQYLKHSL() {
		return FQYLKHSL;
	}
	public void setFQYLKHSL(String fQYLKHSL) {
		FQYLKHSL = fQYLKHSL;
	}
	public String getFQYLKHDASL() {
		return FQYLKHDASL;
	}
	public void setFQYLKHDASL(String fQYLKHDASL) {
		FQYLKHDASL = fQYLKHDASL;
	}
	public String getXKHSL() {
		return XKHSL;
	}
	public void setXKHSL(String xKHSL) {
		XKHSL = xKHSL;
	}
	public String getXKHDASL() {
		return XKHDASL;
	}
	public void setXKHDASL(String xKHDASL) {
		XKHDASL = xKHDASL;
	}
	public String getCHANNEL() {
		return CHANNEL;
	}
	public void setCHANNEL(String cHANNEL) {
		CHANNEL = cHANNEL;
	}
	public String getSUBCHANNEL() {
		return SUBCHANNEL;
	}
	public void setSUBCHANNEL(String sUBCHANNEL) {
		SUBCHANNEL = sUBCHANNEL;
	}
	public String getMOD_DATE() {
		return MOD_DATE;
	}
	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}
	public String getMOD_UID() {
		return MOD_UID;
	}
	public void setMOD_UID(String mOD_UID) {
		MOD_UID = mOD_UID;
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
}
