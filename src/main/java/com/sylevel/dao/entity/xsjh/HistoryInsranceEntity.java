/*
 * Holds one historical policy record as thirty String fields. They cover the policy holder's
 * identity and contacts, the insured person, the product, payment terms, premium and coverage, key
 * dates, status, a loan flag, sales channel details and the cumulative premium received. Every
 * accessor stores or returns its field unchanged, with no parsing, validation or defaults. Unset
 * fields therefore read as null, and dates and amounts stay in whatever text form the caller
 * provides.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class HistoryInsranceEntity implements Serializable{
	/**
	 * Fixed at 1, so streams written before fields are added or removed still deserialize, and
	 * fields absent from the stream are set to null.
	 */
	private static final long serialVersionUID = 1L;
	 /**
	  * insuranceNum and insuranceNumber are separate fields with separate accessors, and setting
	  * one never changes the other.
	  */
	 private String insuranceNum;
	 private String policyHolderName;
	 private String policyHolderCustNum;
	 private String policyHolderPaperType;
	 private String policyHolderPaperNum;
	 private String sex;
	 /**
	  * Birthday is kept as text with no date format enforced.
	  */
	 private String bithday;
	 private String occupation;
	 /**
	  * Fixed and mobile numbers are stored independently, and neither falls back to the other.
	  */
	 private String policyHolderPhone;//投保人固定电话
	 private String policyHolderMobilePhone;//投保人移动电话
	 private String policyHolderAddress;
	 private String insurantName;// 被保险人姓名
	 private String insurantCustNum;//被保险人客户号
	 private String insuranceNumber;//保单号
	 private String insuranceName;// 保险名称
	 private String payment;//缴费方式
	 private String paymentPeriod;//缴费年期
	 /**
	  * Premium, coverage and the cumulative received amount are all text, so arithmetic or
	  * comparison between them needs the caller to parse them first.
	  */
	 private String premium;//保费
	 private String coverage;//保额
	 /**
	  * The effective, expiry and contract end dates are not checked against each other, so an end
	  * date earlier than the start is stored as given.
	  */
	 private String insuranceDate;//生效日期
	 private String insuranceEndDate;//到期日期
	 private String insPactEndDate;// 合同终止日期
	 private String insuranceStatus;// 保单状态
	 /**
	  * This is a String flag, so its getter is getIsLoan and the property name is isLoan.
	  */
	 private String isLoan;// 是否贷款
	 private String salesBank;// 销售银行
	 private String salesLatticePoint;// 销售网点
	 private String salesStaffNumber;// 销售人员编号
	 private String salesStaffName;// 销售人员名称
	 private String yInsuranceReceivedAmount; // 累计实收保费
	 private String endReasons;// 失效原因
	/**
	 * The setter for insuranceNum sits at the end of the class, and its placement has no effect.
	 */
	public String getInsuranceNum() {
		return insuranceNum;
	}
	public String getPolicyHolderName() {
		return policyHolderName;
	}
	public void setPolicyHolderName(String policyHolderName) {
		this.policyHolderName = policyHolderName;
	}
	public String getPolicyHolderCustNum() {
		return policyHolderCustNum;
	}
	public void setPolicyHolderCustNum(String policyHolderCustNum) {
		this.policyHolderCustNum = policyHolderCustNum;
	}
	public String getPolicyHolderPaperType() {
		return policyHolderPaperType;
	}
	public void setPolicyHolderPaperType(String policyHolderPaperType) {
		this.policyHolderPaperType = policyHolderPaperType;
	}
	public String getPolicyHolderPaperNum() {
		return policyHolderPaperNum;
	}
	public void setPolicyHolderPaperNum(String policyHolderPaperNum) {
		this.policyHolderPaperNum = policyHolderPaperNum;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBithday() {
		return bithday;
	}
	public void setBithday(String bithday) {
		this.bithday = bithday;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public String getPolicyHolderPhone() {
		return policyHolderPhone;
	}
	public void setPolicyHolderPhone(String policyHolderPhone) {
		this.policyHolderPhone = policyHolderPhone;
	}
	public String getPolicyHolderMobilePhone() {
		return policyHolderMobilePhone;
	}
	public void setPolicyHolderMobilePhone(String policyHolderMobilePhone) {
		this.policyHolderMobilePhone = policyHolderMobilePhone;
	}
	public String getPolicyHolderAddress() {
		return policyHolderAddress;
	}
	public void setPolicyHolderAddress(String policyHolderAddress) {
		this.policyHolderAddress = policyHolderAddress;
	}
	public String getInsurantName() {
		return insurantName;
	}
	public void setInsurantName(String insurantName) {
		this.insurantName = insurantName;
	}
	public String getInsurantCustNum() {
		return insurantCustNum;
	}
	public void setInsurantCustNum(String insurantCustNum) {
		this.insurantCustNum = insurantCustNum;
	}
	public String getInsuranceNumber() {
		return insuranceNumber;
	}
	public void setInsuranceNumber(String insuranceNumber) {
		this.insuranceNumber = insuranceNumber;
	}
	public String getInsuranceName() {
		return insuranceName;
	}
	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public String getPaymentPeriod() {
		return paymentPeriod;
	}
	public void setPaymentPeriod(String paymentPeriod) {
		this.paymentPeriod = paymentPeriod;
	}
	public String getPremium() {
		return premium;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	public String getCoverage() {
		return coverage;
	}
	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}
	public String getInsuranceDate() {
		return insuranceDate;
	}
	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}
	public String getInsuranceEndDate() {
		return insuranceEndDate;
	}
	public void setInsuranceEndDate(String insuranceEndDate) {
		this.insuranceEndDate = insuranceEndDate;
	}
	public String getInsPactEndDate() {
		return insPactEndDate;
	}
	public void setInsPactEndDate(String insPactEndDate) {
		this.insPactEndDate = insPactEndDate;
	}
	public String getInsuranceStatus() {
		return insuranceStatus;
	}
	public void setInsuranceStatus(String insuranceStatus) {
		this.insuranceStatus = insuranceStatus;
	}
	public String getIsLoan() {
		return isLoan;
	}
	public void setIsLoan(String isLoan) {
		this.isLoan = isLoan;
	}
	public String getSalesBank() {
		return salesBank;
	}
	public void setSalesBank(String salesBank) {
		this.salesBank = salesBank;
	}
	public String getSalesLatticePoint() {
		return salesLatticePoint;
	}
	public void setSalesLatticePoint(String salesLatticePoint) {
		this.salesLatticePoint = salesLatticePoint;
	}
	public String getSalesStaffNumber() {
		return salesStaffNumber;
	}
	public void setSalesStaffNumber(String salesStaffNumber) {
		this.salesStaffNumber = salesStaffNumber;
	}
	public String getSalesStaffName() {
		return salesStaffName;
	}
	public void setSalesStaffName(String salesStaffName) {
		this.salesStaffName = salesStaffName;
	}
	/**
	 * The lower-case y after get matters under JavaBeans naming. Decapitalizing
	 * yInsuranceReceivedAmount leaves it unchanged, so the property matches the field, whereas
	 * getYInsuranceReceivedAmount would yield YInsuranceReceivedAmount because its first two
	 * letters are capitals.
	 */
	public String getyInsuranceReceivedAmount() {
		return yInsuranceReceivedAmount;
	}
	/**
	 * Renaming this to setYInsuranceReceivedAmount would likewise pair it with a property named
	 * YInsuranceReceivedAmount instead of the field name.
	 */
	public void setyInsuranceReceivedAmount(String yInsuranceReceivedAmount) {
		this.yInsuranceReceivedAmount = yInsuranceReceivedAmount;
	}
	/**
	 * Returns the stored reason text, which is neither cleared nor derived from insuranceStatus.
	 */
	public String getEndReasons() {
		return endReasons;
	}
	public void setEndReasons(String endReasons) {
		this.endReasons = endReasons;
	}
	public void setInsuranceNum(String insuranceNum) {
		this.insuranceNum = insuranceNum;
	}
	 

	
	 
}
