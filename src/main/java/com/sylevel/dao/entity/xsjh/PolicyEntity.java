/*
 * Holds one policy record as sixteen String fields covering the policy and insurance numbers, the
 * parties, coverage, premium, payment terms, status, dates, service channel, clerk and risk name.
 * Each getter and setter passes the value through unchanged, so fields default to null. No
 * relation between fields is checked, such as between the effective date and the next payment
 * date.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class PolicyEntity implements Serializable{
	  
	private static final long serialVersionUID = 1L;
	 /**
	  * policyNo and insuranceNo are independent fields, and nothing here derives one from the
	  * other.
	  */
	 private String policyNo;
	 private String insuranceNo;
	 /**
	  * Each of the three parties is a single string, so several beneficiaries can only be held as
	  * one combined string.
	  */
	 private String insuredPer;
	 private String beInsured;
	 private String beneficiaryPer;
	 /**
	  * Coverage and premium are text, so arithmetic needs the caller to parse them, and null or
	  * empty values pass through.
	  */
	 private String coverage;
	 private String premium;
	 private String paymentMethod;
	 private String paymentPeriod;
	 private String insurancePeriod;
	 private String insuranceStatus;
	 private String effectiveDate;
	 private String serviceChannel;
	 private String clerk;
	 /**
	  * Stored as given and not computed from effectiveDate or paymentPeriod.
	  */
	 private String nextPaymentDate;
	 private String riskName;
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getInsuranceNo() {
		return insuranceNo;
	}
	public void setInsuranceNo(String insuranceNo) {
		this.insuranceNo = insuranceNo;
	}
	public String getInsuredPer() {
		return insuredPer;
	}
	public void setInsuredPer(String insuredPer) {
		this.insuredPer = insuredPer;
	}
	public String getBeInsured() {
		return beInsured;
	}
	public void setBeInsured(String beInsured) {
		this.beInsured = beInsured;
	}
	public String getBeneficiaryPer() {
		return beneficiaryPer;
	}
	public void setBeneficiaryPer(String beneficiaryPer) {
		this.beneficiaryPer = beneficiaryPer;
	}
	public String getCoverage() {
		return coverage;
	}
	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}
	public String getPremium() {
		return premium;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String getPaymentPeriod() {
		return paymentPeriod;
	}
	public void setPaymentPeriod(String paymentPeriod) {
		this.paymentPeriod = paymentPeriod;
	}
	public String getInsurancePeriod() {
		return insurancePeriod;
	}
	public void setInsurancePeriod(String insurancePeriod) {
		this.insurancePeriod = insurancePeriod;
	}
	public String getInsuranceStatus() {
		return insuranceStatus;
	}
	public void setInsuranceStatus(String insuranceStatus) {
		this.insuranceStatus = insuranceStatus;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getServiceChannel() {
		return serviceChannel;
	}
	public void setServiceChannel(String serviceChannel) {
		this.serviceChannel = serviceChannel;
	}
	public String getClerk() {
		return clerk;
	}
	public void setClerk(String clerk) {
		this.clerk = clerk;
	}
	public String getNextPaymentDate() {
		return nextPaymentDate;
	}
	public void setNextPaymentDate(String nextPaymentDate) {
		this.nextPaymentDate = nextPaymentDate;
	}
	/**
	 * riskName is set separately from insuranceNo, so a record can hold either one without the
	 * other.
	 */
	public String getRiskName() {
		return riskName;
	}
	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}
	 
	 
	 
}
