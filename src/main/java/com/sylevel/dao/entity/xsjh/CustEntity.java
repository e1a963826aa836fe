/*
 * Holds one customer profile as String fields: identity and contact details, a set of role and
 * policy flags, and channel, grade, agent and organization data. Each field has a getter and
 * setter that store and return the value as given, with no validation, conversion or defaults, so
 * unset fields read as null. Flags and dates are text, so any comparison depends on how the caller
 * encodes them.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class CustEntity implements Serializable{
	/**
	 * Fixed at 1, so Java deserialization still accepts streams written with a different field
	 * set, and fields absent from the stream are filled with null.
	 */
	private static final long serialVersionUID = 1L;
    private String custNo;
    private String custName;
    private String custType;
	private String custSex;
	/**
	 * Birthday is a String, and no date format is enforced here.
	 */
	private String custBirthday;
	/**
	 * Card number and card type are set separately, and nothing here keeps them consistent.
	 */
	private String custCardId;
	private String custCardType;
	private String custMobile;
	private String custAdress;
	private String custOccupation;
	private String custEducation;
	private String custMaritalStatus;
	private String custNation;
	
	
	/**
	 * These six flags are Strings rather than booleans, so a value can be null, empty or any text,
	 * and each one is read through a get-prefixed accessor.
	 */
	private String custIsInsured;
	private String custIsBeInsured;
	private String custIsReceiptor;
	private String custIshavepolicy;
	/**
	 * Set independently of custIshavepolicy, and no rule here links the two.
	 */
	private String custIshavevalidpolicy;
	private String custIsSalesman;
	
	private String custchannel;//渠道
	private String custGrade;//评级
	private String custAgent;
	private String custOrgId;
	private String custOrgName;
	/**
	 * Stored as text, and no relation to the policy flags above is computed here.
	 */
	private String custPolicyNumber;
	/**
	 * Because this is a String, JavaBeans naming gives the getter getIsYdkh and the property name
	 * isYdkh, which matches the field.
	 */
	private String isYdkh;//是否移动客户
	
	
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	/**
	 * @return the custSex
	 */
	public String getCustSex() {
		return custSex;
	}
	/**
	 * @param custSex the custSex to set
	 */
	public void setCustSex(String custSex) {
		this.custSex = custSex;
	}
	public String getCustBirthday() {
		return custBirthday;
	}
	public void setCustBirthday(String custBirthday) {
		this.custBirthday = custBirthday;
	}
	public String getCustCardId() {
		return custCardId;
	}
	public void setCustCardId(String custCardId) {
		this.custCardId = custCardId;
	}
	public String getCustCardType() {
		return custCardType;
	}
	public void setCustCardType(String custCardType) {
		this.custCardType = custCardType;
	}
	
	public String getCustMobile() {
		return custMobile;
	}
	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}
	public String getCustAdress() {
		return custAdress;
	}
	public void setCustAdress(String custAdress) {
		this.custAdress = custAdress;
	}
	public String getCustOccupation() {
		return custOccupation;
	}
	public void setCustOccupation(String custOccupation) {
		this.custOccupation = custOccupation;
	}
	public String getCustEducation() {
		return custEducation;
	}
	public void setCustEducation(String custEducation) {
		this.custEducation = custEducation;
	}
	public String getCustMaritalStatus() {
		return custMaritalStatus;
	}
	public void setCustMaritalStatus(String custMaritalStatus) {
		this.custMaritalStatus = custMaritalStatus;
	}
 
	public String getCustNation() {
		return custNation;
	}
	public void setCustNation(String custNation) {
		this.custNation = custNation;
	}
	
	public String getCustIsInsured() {
		return custIsInsured;
	}
	public void setCustIsInsured(String custIsInsured) {
		this.custIsInsured = custIsInsured;
	}
 
	public String getCustIsBeInsured() {
		return custIsBeInsured;
	}
	public void setCustIsBeInsured(String custIsBeInsured) {
		this.custIsBeInsured = custIsBeInsured;
	}
	public String getCustIsReceiptor() {
		return custIsReceiptor;
	}
	public void setCustIsReceiptor(String custIsReceiptor) {
		this.custIsReceiptor = custIsReceiptor;
	}
	public String getCustIshavepolicy() {
		return custIshavepolicy;
	}
	public void setCustIshavepolicy(String custIshavepolicy) {
		this.custIshavepolicy = custIshavepolicy;
	}
	public String getCustIshavevalidpolicy() {
		return custIshavevalidpolicy;
	}
	public void setCustIshavevalidpolicy(String custIshavevalidpolicy) {
		this.custIshavevalidpolicy = custIshavevalidpolicy;
	}
	public String getCustIsSalesman() {
		return custIsSalesman;
	}
	public void setCustIsSalesman(String custIsSalesman) {
		this.custIsSalesman = custIsSalesman;
	}


 
	 
	/**
	 * The lower-case c in custchannel carries into the accessor names getCustchannel and
	 * setCustchannel and into the JavaBeans property name.
	 */
	public String getCustchannel() {
		return custchannel;
	}
	public void setCustchannel(String custchannel) {
		this.custchannel = custchannel;
	}
	public String getCustGrade() {
		return custGrade;
	}
	public void setCustGrade(String custGrade) {
		this.custGrade = custGrade;
	}
	public String getCustAgent() {
		return custAgent;
	}
	public void setCustAgent(String custAgent) {
		this.custAgent = custAgent;
	}

	/**
	 * These accessors are grouped out of field order, and that order has no effect on behavior.
	 */
	public String getCustPolicyNumber() {
		return custPolicyNumber;
	}
	public void setCustPolicyNumber(String custPolicyNumber) {
		this.custPolicyNumber = custPolicyNumber;
	}
	public String getCustOrgId() {
		return custOrgId;
	}
	public void setCustOrgId(String custOrgId) {
		this.custOrgId = custOrgId;
	}
	public String getCustOrgName() {
		return custOrgName;
	}
	public void setCustOrgName(String custOrgName) {
		this.custOrgName = custOrgName;
	}
	/**
	 * Returns the raw flag text, so callers compare the string themselves, and null means it was
	 * never set.
	 */
	public String getIsYdkh() {
		return isYdkh;
	}
	public void setIsYdkh(String isYdkh) {
		this.isYdkh = isYdkh;
	}
	 

 
	 
}
