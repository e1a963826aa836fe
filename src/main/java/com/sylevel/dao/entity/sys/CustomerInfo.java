/*
 * Carries one customer-and-policy record as plain String properties, grouped by the existing
 * comments into first-, second- and third-level page data plus list paging totals. Values enter
 * either through the long positional constructor or through the individual setters, and leave
 * through the matching getters; no method parses, validates or derives anything, so the formats of
 * dates, ages and counts are whatever the caller stored. Because the class implements Serializable
 * and every field is a non-transient String, default Java serialization writes all of them, and
 * with no serialVersionUID declared the runtime derives one from the class shape, so adding,
 * removing or renaming fields changes that identity.
 */
package com.sylevel.dao.entity.sys;

import java.io.Serializable;

public class CustomerInfo implements Serializable{

	//-------------一级页面信息---------------
	private String CLTITEM;				//线索队列编号
	private String CustNo;  			//客户编号
	private String CustType;			//客户层级
	
	private String BDH;					//保单编号
	private String BDTYPE;				//保单类别
	
	private String AgentArea;			//营销员所属分公司
	private String AgentGrpArea;		//营销员所属机构编码
	private String AgentAreaFlag;		//营销员所属分公司标志
	
	/**
	 * SIGNDATE, PAYTODATE, SCLXSJ, MOD_DATE, CREATETIME, SCCBRQ and birthday are all held as
	 * String, so sorting or comparing them follows the text format the source supplied, not date
	 * order; for example "2021-9-1" sorts after "2021-10-1" as text.
	 */
	private String SIGNDATE;			//保单生效日期
	private String payintv;				//保单缴费方式
	private String isPayEnd;			//是否完成末次缴费 
	
	/**
	 * ServiceState, isLock and ContState are independent strings; setting one never changes
	 * another, so any combined status has to be worked out by the caller.
	 */
	private String ServiceState;		//营销员服务状态
	private String isLock;				//营销员锁定状态
	private String ContState;			//保单状态
	
	private String RISKNAME;			//BDTYPE产品名称
		
	//-------------二级页面信息---------------
	private String PAYTODATE;			//下次约定缴费日期
	private String SCLXSJ;				//上次联系时间
	private String MOD_DATE;			//更新日期
	
	//-------------三级页面信息---------------
	private String CUSTNAME;			//客户姓名
	private String SEX;					//客户性别
		
	private String CREATETIME;			//建立时间
	private String KHLY;				//客户来源
	private String ADDRESS;				//客户地址
	
	private String EMAIL;				//电子邮箱
	private String MOBILEPHONE;			//移动电话
	private String MSN;					//MSN
	private String PHONE;				//客户电话
	private String QQ;				    //QQ
	private String wx;				    //微信
	private String other;			    //其他
	private String DWDH;			    //单位电话
	
	private String PAPERNO;			    //证件号
	private String PAPERTYPE;			//证件类型
	
	private String CXJYKHFL;			//近3个月有养老金前续交易客户分类
	
	private String SCCBRQ;			    //上次初步查询结束时间
	private String sfcz;				//是否冲值
	
	private String ACCCUSTNO;			//客户账号
	private String SIGNRISK;			//签单险种
	private String birthday;			//客户生日
	private String ISCMBCCUSTOMER;		//是否养老金线索
	
	/**
	 * TotalRowNum and PageRowNum describe the whole result list rather than this one customer, yet
	 * each instance carries its own copy; being Strings, they must be parsed by a caller that
	 * needs arithmetic, and that caller must handle null.
	 */
	private String TotalRowNum;			//列表总条数
	private String PageRowNum;			//分页总页数

	private String Khgx;		 		//客户关系
	private String XYZT;              	//信用状态
	private String SFYSB;             	//是否有社保
	private String JZ;                	//集中
	private String ZJCX;              	//证件存续
	private String ZYDM;              	//职业代码
	private String BZ;                	//币种
	private String BELONGORG;			//机构资料
	/**
	 * AGE is independent of birthday: nothing here computes one from the other, so updating
	 * birthday through its setter leaves AGE at its old value.
	 */
	private String AGE;					//客户年龄
	private String MAINTAINER;		    //维护人
	private String MaintainerPhone;		//维护人手机号
	private String MAINTAINERID;           //维护人编码
	private String BELONGORGID;         //机构编码
	
	
	
	/**
	 * Leaves every field null; Java only supplies a default constructor when none is declared, so
	 * this explicit one is what lets callers create an empty instance and fill it through setters.
	 */
	public CustomerInfo()
	{
	}

	/**
	 * Assigns its 54 String arguments positionally to every field except CLTITEM; since all
	 * parameters share one type, swapping two arguments still compiles and silently stores values
	 * in the wrong fields, so callers must follow this exact order, for example the last four are
	 * maintainer, maintainer phone, maintainer id and belonging org id.
	 */
	public CustomerInfo(String custNo, String custType, String bDH, String bDTYPE, String agentArea,
			String agentGrpArea, String agentAreaFlag, String sIGNDATE, String payintv, String isPayEnd,
			String serviceState, String isLock, String contState, String rISKNAME, String pAYTODATE, String sCLXSJ,
			String mOD_DATE, String cUSTNAME, String sEX, String cREATETIME, String kHLY, String aDDRESS, String eMAIL,
			String mOBILEPHONE, String mSN, String pHONE, String qQ, String wx, String other, String dWDH,
			String pAPERNO, String pAPERTYPE, String cXJYKHFL, String sCCBRQ, String sfcz, String aCCCUSTNO,
			String sIGNRISK, String birthday, String iSCMBCCUSTOMER, String totalRowNum, String pageRowNum,
			String khgx, String xYZT, String sFYSB, String jZ, String zJCX, String zYDM, String bZ, String belongOrg, String age,
			String maintainer, String maintainerphone, String maintainerid, String belongorgid) {
		CustNo = custNo;
		CustType = custType;
		BDH = bDH;
		BDTYPE = bDTYPE;
		AgentArea = agentArea;
		AgentGrpArea = agentGrpArea;
		AgentAreaFlag = agentAreaFlag;
		SIGNDATE = sIGNDATE;
		// Parameters named exactly like their field need this. to reach the field; the others
		// differ only in case (custNo versus CustNo), so a bare assignment already writes the
		// field.
		this.payintv = payintv;
		this.isPayEnd = isPayEnd;
		ServiceState = serviceState;
		this.isLock = isLock;
		ContState = contState;
		RISKNAME = rISKNAME;
		PAYTODATE = pAYTODATE;
		SCLXSJ = sCLXSJ;
		MOD_DATE = mOD_DATE;
		CUSTNAME = cUSTNAME;
		SEX = sEX;
		CREATETIME = cREATETIME;
		KHLY = kHLY;
		ADDRESS = aDDRESS;
		EMAIL = eMAIL;
		MOBILEPHONE = mOBILEPHONE;
		MSN = mSN;
		PHONE = pHONE;
		QQ = qQ;
		this.wx = wx;
		this.other = other;
		DWDH = dWDH;
		PAPERNO = pAPERNO;
		PAPERTYPE = pAPERTYPE;
		CXJYKHFL = cXJYKHFL;
		SCCBRQ = sCCBRQ;
		this.sfcz = sfcz;
		ACCCUSTNO = aCCCUSTNO;
		SIGNRISK = sIGNRISK;
		this.birthday = birthday;
		ISCMBCCUSTOMER = iSCMBCCUSTOMER;
		TotalRowNum = totalRowNum;
		PageRowNum = pageRowNum;
		Khgx = khgx;
		XYZT = xYZT;
		SFYSB = sFYSB;
		JZ = jZ;
		ZJCX = zJCX;
		ZYDM = zYDM;
		BZ = bZ;
		BELONGORG = belongOrg;
		AGE = age;
		MAINTAINER = maintainer;
		MaintainerPhone = maintainerphone;
		MAINTAINERID = maintainerid;
		BELONGORGID = belongorgid;
	}
	
	
	

	/**
	 * Accessors keep each field's capitalisation, so under the JavaBeans naming pattern
	 * getMAINTAINERID yields property MAINTAINERID (first two letters upper case stay unchanged)
	 * while getCustNo yields custNo; renaming a getter therefore changes the property name any
	 * bean-based binding sees.
	 */
	public String getMAINTAINERID() {
		return MAINTAINERID;
	}

	public void setMAINTAINERID(String mAINTAINERID) {
		MAINTAINERID = mAINTAINERID;
	}

	public String getBELONGORGID() {
		return BELONGORGID;
	}

	public void setBELONGORGID(String bELONGORGID) {
		BELONGORGID = bELONGORGID;
	}

	/**
	 * This setter is the only way to give CLTITEM a value, since neither constructor assigns it.
	 */
	public String getCLTITEM() {
		return CLTITEM;
	}

	public void setCLTITEM(String cLTITEM) {
		CLTITEM = cLTITEM;
	}

	/**
	 * Stored and returned exactly as given; a null or non-numeric value passes through unchanged,
	 * so parsing and its failure handling belong to the caller.
	 */
	public String getTotalRowNum() {
		return TotalRowNum;
	}

	public void setTotalRowNum(String totalRowNum) {
		TotalRowNum = totalRowNum;
	}

	public String getPageRowNum() {
		return PageRowNum;
	}

	public void setPageRowNum(String pageRowNum) {
		PageRowNum = pageRowNum;
	}

	public String getISCMBCCUSTOMER() {
		return ISCMBCCUSTOMER;
	}

	public void setISCMBCCUSTOMER(String iSCMBCCUSTOMER) {
		ISCMBCCUSTOMER = iSCMBCCUSTOMER;
	}

	public String getSIGNRISK() {
		return SIGNRISK;
	}

	public void setSIGNRISK(String sIGNRISK) {
		SIGNRISK = sIGNRISK;
	}

	public String getACCCUSTNO() {
		return ACCCUSTNO;
	}

	public void setACCCUSTNO(String aCCCUSTNO) {
		ACCCUSTNO = aCCCUSTNO;
	}

	/**
	 * Returns only the stored birthday text; AGE lives in its own field and is not refreshed from
	 * it.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSfcz() {
		return sfcz;
	}



	public void setSfcz(String sfcz) {
		this.sfcz = sfcz;
	}



	public String getSCCBRQ() {
		return SCCBRQ;
	}

	public void setSCCBRQ(String sCCBRQ) {
		SCCBRQ = sCCBRQ;
	}

	public String getCustNo() {
		return CustNo;
	}

	public void setCustNo(String custNo) {
		CustNo = custNo;
	}

	public String getCustType() {
		return CustType;
	}

	public void setCustType(String custType) {
		CustType = custType;
	}

	public String getBDH() {
		return BDH;
	}

	public void setBDH(String bDH) {
		BDH = bDH;
	}

	public String getBDTYPE() {
		return BDTYPE;
	}

	public void setBDTYPE(String bDTYPE) {
		BDTYPE = bDTYPE;
	}

	public String getAgentArea() {
		return AgentArea;
	}

	public void setAgentArea(String agentArea) {
		AgentArea = agentArea;
	}

	public String getAgentGrpArea() {
		return AgentGrpArea;
	}

	public void setAgentGrpArea(String agentGrpArea) {
		AgentGrpArea = agentGrpArea;
	}

	public String getAgentAreaFlag() {
		return AgentAreaFlag;
	}

	public void setAgentAreaFlag(String agentAreaFlag) {
		AgentAreaFlag = agentAreaFlag;
	}

	public String getSIGNDATE() {
		return SIGNDATE;
	}

	public void setSIGNDATE(String sIGNDATE) {
		SIGNDATE = sIGNDATE;
	}

	/**
	 * payintv and isPayEnd are free text here; the setters accept any value, including null or an
	 * empty string, without checking it against a set of codes.
	 */
	public String getPayintv() {
		return payintv;
	}

	public void setPayintv(String payintv) {
		this.payintv = payintv;
	}

	public String getIsPayEnd() {
		return isPayEnd;
	}

	public void setIsPayEnd(String isPayEnd) {
		this.isPayEnd = isPayEnd;
	}

	public String getServiceState() {
		return ServiceState;
	}

	public void setServiceState(String serviceState) {
		ServiceState = serviceState;
	}

	public String getIsLock() {
		return isLock;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public String getContState() {
		return ContState;
	}

	public void setContState(String contState) {
		ContState = contState;
	}

	public String getPAYTODATE() {
		return PAYTODATE;
	}

	public void setPAYTODATE(String pAYTODATE) {
		PAYTODATE = pAYTODATE;
	}

	public String getSCLXSJ() {
		return SCLXSJ;
	}

	public void setSCLXSJ(String sCLXSJ) {
		SCLXSJ = sCLXSJ;
	}

	/**
	 * MOD_DATE is not refreshed when other setters run; it changes only through this setter or the
	 * constructor.
	 */
	public String getMOD_DATE() {
		return MOD_DATE;
	}

	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}

	public String getCUSTNAME() {
		return CUSTNAME;
	}

	public void setCUSTNAME(String cUSTNAME) {
		CUSTNAME = cUSTNAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getCREATETIME() {
		return CREATETIME;
	}

	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}

	public String getKHLY() {
		return KHLY;
	}

	public void setKHLY(String kHLY) {
		KHLY = kHLY;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getMOBILEPHONE() {
		return MOBILEPHONE;
	}

	/**
	 * Setters store the reference as passed with no trimming or copying; Strings are immutable, so
	 * the stored value cannot change through the caller's reference afterwards.
	 */
	public void setMOBILEPHONE(String mOBILEPHONE) {
		MOBILEPHONE = mOBILEPHONE;
	}

	public String getMSN() {
		return MSN;
	}

	public void setMSN(String mSN) {
		MSN = mSN;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getWx() {
		return wx;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getDWDH() {
		return DWDH;
	}

	public void setDWDH(String dWDH) {
		DWDH = dWDH;
	}

	public String getPAPERNO() {
		return PAPERNO;
	}

	public void setPAPERNO(String pAPERNO) {
		PAPERNO = pAPERNO;
	}

	public String getPAPERTYPE() {
		return PAPERTYPE;
	}

	public void setPAPERTYPE(String pAPERTYPE) {
		PAPERTYPE = pAPERTYPE;
	}

	public String getRISKNAME() {
		return RISKNAME;
	}

	public void setRISKNAME(String rISKNAME) {
		RISKNAME = rISKNAME;
	}

	public String getCXJYKHFL() {
		return CXJYKHFL;
	}

	public void setCXJYKHFL(String cXJYKHFL) {
		CXJYKHFL = cXJYKHFL;
	}

	public String getKhgx() {
		return Khgx;
	}

	public void setKhgx(String khgx) {
		Khgx = khgx;
	}

	public String getXYZT() {
		return XYZT;
	}

	public void setXYZT(String xYZT) {
		XYZT = xYZT;
	}

	public String getSFYSB() {
		return SFYSB;
	}

	public void setSFYSB(String sFYSB) {
		SFYSB = sFYSB;
	}

	public String getJZ() {
		return JZ;
	}

	public void setJZ(String jZ) {
		JZ = jZ;
	}

	public String getZJCX() {
		return ZJCX;
	}

	public void setZJCX(String zJCX) {
		ZJCX = zJCX;
	}

	public String getZYDM() {
		return ZYDM;
	}

	public void setZYDM(String zYDM) {
		ZYDM = zYDM;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public String getBELONGORG() {
		return BELONGORG;
	}

	public void setBELONGORG(String bELONGORG) {
		BELONGORG = bELONGORG;
	}

	public String getAGE() {
		return AGE;
	}

	/**
	 * Changing AGE does not touch birthday, so a caller updating one must set the other itself to
	 * keep them consistent.
	 */
	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getMAINTAINER() {
		return MAINTAINER;
	}

	public void setMAINTAINER(String mAINTAINER) {
		MAINTAINER = mAINTAINER;
	}

	/**
	 * The maintainer fields are split: MAINTAINERID and BELONGORGID accessors sit near the top
	 * while MAINTAINER and MaintainerPhone sit here; the mixed-case phone accessor gives the bean
	 * property maintainerPhone rather than MAINTAINERPHONE.
	 */
	public String getMaintainerPhone() {
		return MaintainerPhone;
	}

	public void setMaintainerPhone(String maintainerPhone) {
		MaintainerPhone = maintainerPhone;
	}
	
	
	
}
