/*
 * Carries one customer search row as twenty-three string fields, each with a plain getter and
 * setter. The thirteen-argument constructor fills only part of the row, and the rest must come
 * through setters. No accessor validates, trims or converts anything.
 */
package com.sylevel.dao.entity.gyentity.cxbk;

public class CustomerSearchEntity {
	private String custNo;//客户号				
	private String acccustno;//账户客户号
	private String custName;//客户姓名
	private String sex;//性别
	private String mobile;//手机号码
	private String DWDH; //单位电话
	private String JTDH;//家庭电话
	private String KHLY;  //客户来源 
	private String createTime; //客户开户日期
	private String sIscmbcCustoMer; // 状态
	private String paperType;    //证件类型
	private String paperNo;     //证件号码
	private String crmCustNo;   //crm客户号
	private String modUserId;  // 客户经理
	private String custFlag;   //客户处理标志
	private String custType;    // 客户类型
	private String lastServiceDate; //最后服务时间
	/**
	 * Held as text like every other field, so any numeric use needs parsing by the caller.
	 */
	private String age;            //客户年龄
	private String Mod_date;        //修改日期
	private String sIcon;
	private String LOCKEDFLAG;       //锁定标志
	private String copyflag;          //是否拷贝到移动的标志
	private String brithday; 
	
	/**
	 * Leaves every field null; callers using this form populate fields through setters before
	 * reading them.
	 */
	public CustomerSearchEntity(){
		
	}
	/**
	 * Mod_date comes before lastServiceDate in the parameter list, the reverse of their
	 * declaration order, and every argument is a string, so a positional mix-up compiles without
	 * warning. sIscmbcCustoMer, paperType, paperNo, crmCustNo, modUserId, custFlag, custType, age,
	 * sIcon and brithday are not set here and stay null.
	 */
	public CustomerSearchEntity(String custNo, String acccustno,
			String custName, String sex, String mobile, String dWDH, String jTDH, String kHLY, String createTime,
			String Mod_date, String lastServiceDate,String LockedFlag,String CopyFlag) {
		this.custNo = custNo;
		this.acccustno = acccustno;
		this.custName = custName;
		this.sex = sex;
		this.mobile = mobile;
		DWDH = dWDH;
		JTDH = jTDH;
		KHLY = kHLY;
		this.createTime = createTime;
		// The parameter has the field's exact name and shadows it, so this is required. Without it
		// the line would assign the parameter to itself and leave the field null.
		this.Mod_date = Mod_date;
		this.lastServiceDate = lastServiceDate;
		this.LOCKEDFLAG = LockedFlag;
		this.copyflag = CopyFlag;
	}
	public String getBrithday() {
		return brithday;
	}
	public void setBrithday(String brithday) {
		this.brithday = brithday;
	}
	public String getLOCKEDFLAG() {
		return LOCKEDFLAG;
	}
	public void setLOCKEDFLAG(String lOCKEDFLAG) {
		LOCKEDFLAG = lOCKEDFLAG;
	}
	public String getCopyflag() {
		return copyflag;
	}
	public void setCopyflag(String copyflag) {
		this.copyflag = copyflag;
	}
	/**
	 * JavaBeans introspection lowers the first letter of Mod_date, so reflective binding sees this
	 * property as mod_date. By contrast, getLOCKEDFLAG, getDWDH and getJTDH keep their all-caps
	 * names.
	 */
	public String getMod_date() {
		return Mod_date;
	}
	public void setMod_date(String mod_date) {
		Mod_date = mod_date;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getAcccustno() {
		return acccustno;
	}
	public void setAcccustno(String acccustno) {
		this.acccustno = acccustno;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getDWDH() {
		return DWDH;
	}
	public void setDWDH(String dWDH) {
		DWDH = dWDH;
	}
	public String getJTDH() {
		return JTDH;
	}
	public void setJTDH(String jTDH) {
		JTDH = jTDH;
	}
	public String getKHLY() {
		return KHLY;
	}
	public void setKHLY(String kHLY) {
		KHLY = kHLY;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * The accessors for sIscmbcCustoMer and sIcon keep the lower-case s after get, which bean
	 * introspection resolves back to the property names sIscmbcCustoMer and sIcon.
	 */
	public String getsIscmbcCustoMer() {
		return sIscmbcCustoMer;
	}
	public void setsIscmbcCustoMer(String sIscmbcCustoMer) {
		this.sIscmbcCustoMer = sIscmbcCustoMer;
	}
	public String getPaperType() {
		return paperType;
	}
	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}
	public String getPaperNo() {
		return paperNo;
	}
	public void setPaperNo(String paperNo) {
		this.paperNo = paperNo;
	}
	public String getCrmCustNo() {
		return crmCustNo;
	}
	public void setCrmCustNo(String crmCustNo) {
		this.crmCustNo = crmCustNo;
	}
	public String getModUserId() {
		return modUserId;
	}
	public void setModUserId(String modUserId) {
		this.modUserId = modUserId;
	}
	public String getCustFlag() {
		return custFlag;
	}
	public void setCustFlag(String custFlag) {
		this.custFlag = custFlag;
	}
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	public String getLastServiceDate() {
		return lastServiceDate;
	}
	public void setLastServiceDate(String lastServiceDate) {
		this.lastServiceDate = lastServiceDate;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getsIcon() {
		return sIcon;
	}
	public void setsIcon(String sIcon) {
		this.sIcon = sIcon;
	}

}
