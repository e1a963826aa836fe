/*
 * Holds one row of renewal figures for one agent and one month as a serializable bean. Every value
 * is kept as a String, including amounts, counts and rates. Each value is a public field that also
 * has a plain getter and setter, so direct access and accessor calls reach the same storage with
 * no conversion, checking or copying. The figures repeat in nine blocks (BY, GD and ZZ, each
 * numbered 2, 3 and 4) that share six suffixes, followed by organisation, channel and modification
 * fields. No value is computed from another here, so whatever fills the object decides every
 * field.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and is filled one field at a time. Neither equals nor hashCode is overridden, so two instances
 * holding identical values compare as different objects.
 */
public class XuqizhibiaoZZYJEntity implements Serializable {
	/**
	 * Java serialization checks this value when reading a stream. Changing it makes instances
	 * serialized earlier fail to load with InvalidClassException, so keep it when adding or
	 * removing fields.
	 */
	private static final long serialVersionUID = -4659265191153385626L;
	//统计月份
	public String SJNY;
	//代理人名称
	public String AGENTNAME;
	//代理人编码
	public String AGENTCODE;
	//实时预估续率
	public String SSYJXL;
	//昨日实时预估续率
	public String ZYSSYJXL;
	//首保预估保费
	public String BY2YSBF;
	//首保实收保费
	public String BY2SSBF;
	//首保保费达成
	public String BY2BFDC;
	//首保预估件数
	public String BY2YSJS;
	//首保实收件数
	public String BY2SSJS;
	//首保未收件数
	public String BY2WSJS;
	//第三次保费预估保费
	public String BY3YSBF;
	//第三次保费实收保费
	public String BY3SSBF;
	//第三次保费达成
	public String BY3BFDC;
	//第三次保费预估件数
	public String BY3YSJS;
	//第三次保费实收件数
	public String BY3SSJS;
	//第三次保费未收件数
	public String BY3WSJS;
	//第四次保费预估保费
	public String BY4YSBF;
	//第四次保费实收保费
	public String BY4SSBF;
	//第四次保费达成
	public String BY4BFDC;
	//第四次保费预估件数
	public String BY4YSJS;
	//第四次保费实收件数
	public String BY4SSJS;
	//第四次保费未收件数
	public String BY4WSJS;
	/**
	 * Starts the GD2 block, which uses the six suffixes of the BY2 block. YSBF fills the
	 * estimated-premium slot labelled on BY2YSBF, and the other five are labelled below. The
	 * declaration order differs from BY2, which has no effect on storage or access.
	 */
	public String GD2YSBF;
	//高两次实收保费
	public String GD2SSBF;
	//高两次保费达成
	public String GD2BFDC;
	//高两次实收件数
	public String GD2SSJS;
	//高两次预估件数
	public String GD2YSJS;
	//高两次未收件数
	public String GD2WSJS;
	/**
	 * The GD3 block has the same layout and unlabelled first field as GD2.
	 */
	public String GD3YSBF;
	//高三次实收保费
	public String GD3SSBF;
	//高三次保费达成
	public String GD3BFDC;
	//高三次实收件数
	public String GD3SSJS;
	//高三次预估件数
	public String GD3YSJS;
	//高三次未收件数
	public String GD3WSJS;
	/**
	 * The GD4 block follows the same six-suffix layout as GD2 and GD3.
	 */
	public String GD4YSBF;
	//高四次实收保费
	public String GD4SSBF;
	//高四次保费达成
	public String GD4BFDC;
	//高四次实收件数
	public String GD4SSJS;
	//高四次预估件数
	public String GD4YSJS;
	//高四次未收件数
	public String GD4WSJS;
	/**
	 * Starts the ZZ2 block, with the same suffixes as GD2. Its YSBF field is the estimated-premium
	 * slot, matching BY2YSBF.
	 */
	public String ZZ2YSBF;
	//两次实收保费
	public String ZZ2SSBF;
	//两次保费达成
	public String ZZ2BFDC;
	//两次实收件数
	public String ZZ2SSJS;
	//两次预估件数
	public String ZZ2YSJS;
	//两次未收件数
	public String ZZ2WSJS;
	/**
	 * The ZZ3 block mirrors ZZ2.
	 */
	public String ZZ3YSBF;
	//三次实收保费
	public String ZZ3SSBF;
	//三次保费达成
	public String ZZ3BFDC;
	//三次实收件数
	public String ZZ3SSJS;
	//三次预估件数
	public String ZZ3YSJS;
	//三次未收件数
	public String ZZ3WSJS;
	/**
	 * The ZZ4 block mirrors ZZ2 and ZZ3 and ends the repeated metric blocks.
	 */
	public String ZZ4YSBF;
	//四次实收保费
	public String ZZ4SSBF;
	//四次保费达成
	public String ZZ4BFDC;
	//四次实收件数
	public String ZZ4SSJS;
	//四次预估件数
	public String ZZ4YSJS;
	//四次未收件数
	public String ZZ4WSJS;
	/**
	 * These identifying fields carry no labels. Each is passed in and out unchanged, and nothing
	 * checks its content.
	 */
	public String COMCODE;
	public String AGENTGROUP;
	/**
	 * ORGID pairs with JGMC, and ORGID1 to ORGID5 each pair with the JGMC of the same number.
	 * Nothing here checks that a name matches its id, so callers must set both members of a pair
	 * together.
	 */
	public String ORGID;
	public String JGMC;
	public String ORGID1;
	public String JGMC1;
	public String ORGID2;
	public String JGMC2;
	public String ORGID3;
	public String JGMC3;
	public String ORGID4;
	public String JGMC4;
	public String ORGID5;
	public String JGMC5;
	public String CHANNEL;
	public String SUBCHANNEL;
	/**
	 * MOD_UID and MOD_DATE are plain Strings. No date format is parsed or enforced, so any text,
	 * null or empty is accepted.
	 */
	public String MOD_UID;
	public String MOD_DATE;
	/**
	 * Under JavaBeans naming, getSJNY maps to the property SJNY rather than sJNY, because the
	 * first two letters after get are uppercase. The property name therefore equals the field
	 * name, and the same holds for every accessor in the class.
	 */
	public String getSJNY() {
		return SJNY;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, and Java treats
	 * that as a different name, so the unqualified assignment writes the field. Renaming the
	 * parameter to match the field exactly would make it assign to itself and leave the field
	 * unchanged. The same applies to every setter below.
	 */
	public void setSJNY(String sJNY) {
		SJNY = sJNY;
	}
	public String getAGENTNAME() {
		return AGENTNAME;
	}
	public void setAGENTNAME(String aGENTNAME) {
		AGENTNAME = aGENTNAME;
	}
	public String getAGENTCODE() {
		return AGENTCODE;
	}
	public void setAGENTCODE(String aGENTCODE) {
		AGENTCODE = aGENTCODE;
	}
	/**
	 * SSYJXL and ZYSSYJXL are independent strings. Setting one never updates the other, and the
	 * class never compares them.
	 */
	public String getSSYJXL() {
		return SSYJXL;
	}
	public void setSSYJXL(String sSYJXL) {
		SSYJXL = sSYJXL;
	}
	public String getZYSSYJXL() {
		return ZYSSYJXL;
	}
	public void setZYSSYJXL(String zYSSYJXL) {
		ZYSSYJXL = zYSSYJXL;
	}
	public String getBY2YSBF() {
		return BY2YSBF;
	}
	public void setBY2YSBF(String bY2YSBF) {
		BY2YSBF = bY2YSBF;
	}
	public String getBY2SSBF() {
		return BY2SSBF;
	}
	public void setBY2SSBF(String bY2SSBF) {
		BY2SSBF = bY2SSBF;
	}
	/**
	 * BY2BFDC is stored exactly as given and is not worked out from BY2YSBF and BY2SSBF. Likewise
	 * BY2WSJS is not derived from BY2YSJS and BY2SSJS, so a caller can store values that disagree,
	 * such as 10 estimated, 7 collected and 5 uncollected.
	 */
	public String getBY2BFDC() {
		return BY2BFDC;
	}
	public void setBY2BFDC(String bY2BFDC) {
		BY2BFDC = bY2BFDC;
	}
	public String getBY2YSJS() {
		return BY2YSJS;
	}
	public void setBY2YSJS(String bY2YSJS) {
		BY2YSJS = bY2YSJS;
	}
	public String getBY2SSJS() {
		return BY2SSJS;
	}
	public void setBY2SSJS(String bY2SSJS) {
		BY2SSJS = bY2SSJS;
	}
	public String getBY2WSJS() {
		return BY2WSJS;
	}
	public void setBY2WSJS(String bY2WSJS) {
		BY2WSJS = bY2WSJS;
	}
	/**
	 * The BFDC accessors for BY3, BY4 and GD2 to GD4 are grouped here. The other accessors of
	 * those blocks start after getMOD_DATE, so search both places when changing a block.
	 */
	public String getBY3BFDC() {
		return BY3BFDC;
	}
	public void setBY3BFDC(String bY3BFDC) {
		BY3BFDC = bY3BFDC;
	}
	public String getBY4BFDC() {
		return BY4BFDC;
	}
	public void setBY4BFDC(String bY4BFDC) {
		BY4BFDC = bY4BFDC;
	}
	public String getGD2BFDC() {
		return GD2BFDC;
	}
	public void setGD2BFDC(String gD2BFDC) {
		GD2BFDC = gD2BFDC;
	}
	public String getGD3BFDC() {
		return GD3BFDC;
	}
	public void setGD3BFDC(String gD3BFDC) {
		GD3BFDC = gD3BFDC;
	}
	public String getGD4BFDC() {
		return GD4BFDC;
	}
	public void setGD4BFDC(String gD4BFDC) {
		GD4BFDC = gD4BFDC;
	}
	/**
	 * The ZZ accessors run in one unbroken stretch that covers all six suffixes for ZZ2, ZZ3 and
	 * ZZ4, in declaration order.
	 */
	public String getZZ2YSBF() {
		return ZZ2YSBF;
	}
	public void setZZ2YSBF(String zZ2YSBF) {
		ZZ2YSBF = zZ2YSBF;
	}
	public String getZZ2SSBF() {
		return ZZ2SSBF;
	}
	public void setZZ2SSBF(String zZ2SSBF) {
		ZZ2SSBF = zZ2SSBF;
	}
	public String getZZ2BFDC() {
		return ZZ2BFDC;
	}
	public void setZZ2BFDC(String zZ2BFDC) {
		ZZ2BFDC = zZ2BFDC;
	}
	public String getZZ2YSJS() {
		return ZZ2YSJS;
	}
	public void setZZ2YSJS(String zZ2YSJS) {
		ZZ2YSJS = zZ2YSJS;
	}
	public String getZZ2SSJS() {
		return ZZ2SSJS;
	}
	public void setZZ2SSJS(String zZ2SSJS) {
		ZZ2SSJS = zZ2SSJS;
	}
	public String getZZ2WSJS() {
		return ZZ2WSJS;
	}
	public void setZZ2WSJS(String zZ2WSJS) {
		ZZ2WSJS = zZ2WSJS;
	}
	public String getZZ3YSBF() {
		return ZZ3YSBF;
	}
	public void setZZ3YSBF(String zZ3YSBF) {
		ZZ3YSBF = zZ3YSBF;
	}
	public String getZZ3SSBF() {
		return ZZ3SSBF;
	}
	public void setZZ3SSBF(String zZ3SSBF) {
		ZZ3SSBF = zZ3SSBF;
	}
	public String getZZ3BFDC() {
		return ZZ3BFDC;
	}
	public void setZZ3BFDC(String zZ3BFDC) {
		ZZ3BFDC = zZ3BFDC;
	}
	public String getZZ3YSJS() {
		return ZZ3YSJS;
	}
	public void setZZ3YSJS(String zZ3YSJS) {
		ZZ3YSJS = zZ3YSJS;
	}
	public String getZZ3SSJS() {
		return ZZ3SSJS;
	}
	public void setZZ3SSJS(String zZ3SSJS) {
		ZZ3SSJS = zZ3SSJS;
	}
	public String getZZ3WSJS() {
		return ZZ3WSJS;
	}
	public void setZZ3WSJS(String zZ3WSJS) {
		ZZ3WSJS = zZ3WSJS;
	}
	public String getZZ4YSBF() {
		return ZZ4YSBF;
	}
	public void setZZ4YSBF(String zZ4YSBF) {
		ZZ4YSBF = zZ4YSBF;
	}
	public String getZZ4SSBF() {
		return ZZ4SSBF;
	}
	public void setZZ4SSBF(String zZ4SSBF) {
		ZZ4SSBF = zZ4SSBF;
	}
	public String getZZ4BFDC() {
		return ZZ4BFDC;
	}
	public void setZZ4BFDC(String zZ4BFDC) {
		ZZ4BFDC = zZ4BFDC;
	}
	public String getZZ4YSJS() {
		return ZZ4YSJS;
	}
	public void setZZ4YSJS(String zZ4YSJS) {
		ZZ4YSJS = zZ4YSJS;
	}
	public String getZZ4SSJS() {
		return ZZ4SSJS;
	}
	public void setZZ4SSJS(String zZ4SSJS) {
		ZZ4SSJS = zZ4SSJS;
	}
	public String getZZ4WSJS() {
		return ZZ4WSJS;
	}
	public void setZZ4WSJS(String zZ4WSJS) {
		ZZ4WSJS = zZ4WSJS;
	}
	/**
	 * From here on, the accessors cover the organisation, channel and modification fields. Each
	 * one copies its String in or out with no trimming or defaulting.
	 */
	public String getCOMCODE() {
		return COMCODE;
	}
	public void setCOMCODE(String cOMCODE) {
		COMCODE = cOMCODE;
	}
	public String getAGENTGROUP() {
		return AGENTGROUP;
	}
	public void setAGENTGROUP(String aGENTGROUP) {
		AGENTGROUP = aGENTGROUP;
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
	public String getMOD_UID() {
		return MOD_UID;
	}
	public void setMOD_UID(String mOD_UID) {
		MOD_UID = mOD_UID;
	}
	public String getMOD_DATE() {
		return MOD_DATE;
	}
	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}
	/**
	 * These are the remaining BY3 and BY4 accessors: YSBF, SSBF, YSJS, SSJS and WSJS. Their BFDC
	 * accessors sit in the earlier group.
	 */
	public String getBY3YSBF() {
		return BY3YSBF;
	}
	public void setBY3YSBF(String bY3YSBF) {
		BY3YSBF = bY3YSBF;
	}
	public String getBY3SSBF() {
		return BY3SSBF;
	}
	public void setBY3SSBF(String bY3SSBF) {
		BY3SSBF = bY3SSBF;
	}
	public String getBY3YSJS() {
		return BY3YSJS;
	}
	public void setBY3YSJS(String bY3YSJS) {
		BY3YSJS = bY3YSJS;
	}
	public String getBY3SSJS() {
		return BY3SSJS;
	}
	public void setBY3SSJS(String bY3SSJS) {
		BY3SSJS = bY3SSJS;
	}
	public String getBY3WSJS() {
		return BY3WSJS;
	}
	public void setBY3WSJS(String bY3WSJS) {
		BY3WSJS = bY3WSJS;
	}
	public String getBY4YSBF() {
		return BY4YSBF;
	}
	public void setBY4YSBF(String bY4YSBF) {
		BY4YSBF = bY4YSBF;
	}
	public String getBY4SSBF() {
		return BY4SSBF;
	}
	public void setBY4SSBF(String bY4SSBF) {
		BY4SSBF = bY4SSBF;
	}
	public String getBY4YSJS() {
		return BY4YSJS;
	}
	public void setBY4YSJS(String bY4YSJS) {
		BY4YSJS = bY4YSJS;
	}
	public String getBY4SSJS() {
		return BY4SSJS;
	}
	public void setBY4SSJS(String bY4SSJS) {
		BY4SSJS = bY4SSJS;
	}
	public String getBY4WSJS() {
		return BY4WSJS;
	}
	public void setBY4WSJS(String bY4WSJS) {
		BY4WSJS = bY4WSJS;
	}
	/**
	 * These are the remaining GD2, GD3 and GD4 accessors for the five suffixes other than BFDC.
	 * Each block has its own getter and setter pair.
	 */
	public String getGD2YSBF() {
		return GD2YSBF;
	}
	public void setGD2YSBF(String gD2YSBF) {
		GD2YSBF = gD2YSBF;
	}
	public String getGD2SSBF() {
		return GD2SSBF;
	}
	public void setGD2SSBF(String gD2SSBF) {
		GD2SSBF = gD2SSBF;
	}
	public String getGD2YSJS() {
		return GD2YSJS;
	}
	public void setGD2YSJS(String gD2YSJS) {
		GD2YSJS = gD2YSJS;
	}
	public String getGD2SSJS() {
		return GD2SSJS;
	}
	public void setGD2SSJS(String gD2SSJS) {
		GD2SSJS = gD2SSJS;
	}
	public String getGD2WSJS() {
		return GD2WSJS;
	}
	public void setGD2WSJS(String gD2WSJS) {
		GD2WSJS = gD2WSJS;
	}
	public String getGD3YSBF() {
		return GD3YSBF;
	}
	public void setGD3YSBF(String gD3YSBF) {
		GD3YSBF = gD3YSBF;
	}
	public String getGD3SSBF() {
		return GD3SSBF;
	}
	public void setGD3SSBF(String gD3SSBF) {
		GD3SSBF = gD3SSBF;
	}
	public String getGD3YSJS() {
		return GD3YSJS;
	}
	public void setGD3YSJS(String gD3YSJS) {
		GD3YSJS = gD3YSJS;
	}
	public String getGD3SSJS() {
		return GD3SSJS;
	}
	public void setGD3SSJS(String gD3SSJS) {
		GD3SSJS = gD3SSJS;
	}
	public String getGD3WSJS() {
		return GD3WSJS;
	}
	public void setGD3WSJS(String gD3WSJS) {
		GD3WSJS = gD3WSJS;
	}
	public String getGD4YSBF() {
		return GD4YSBF;
	}
	public void setGD4YSBF(String gD4YSBF) {
		GD4YSBF = gD4YSBF;
	}
	public String getGD4SSBF() {
		return GD4SSBF;
	}
	public void setGD4SSBF(String gD4SSBF) {
		GD4SSBF = gD4SSBF;
	}
	public String getGD4YSJS() {
		return GD4YSJS;
	}
	public void setGD4YSJS(String gD4YSJS) {
		GD4YSJS = gD4YSJS;
	}
	public String getGD4SSJS() {
		return GD4SSJS;
	}
	public void setGD4SSJS(String gD4SSJS) {
		GD4SSJS = gD4SSJS;
	}
	/**
	 * This closes the accessor list. A field added later needs its own getter and setter for bean
	 * introspection to report it as a property, even though the public field itself stays
	 * reachable directly.
	 */
	public String getGD4WSJS() {
		return GD4WSJS;
	}
	public void setGD4WSJS(String gD4WSJS) {
		GD4WSJS = gD4WSJS;
	}

}
