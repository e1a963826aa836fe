/*
 * Carries one family member or social contact of a customer as text fields with plain accessors.
 * Birthday, marital status and sex are kept as strings, so no date parsing or code checking
 * happens here and any format the caller supplies is stored as is.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 客户关系（家庭成员及社会关系）。
 */
public class CustRelationshipEntity implements Serializable {

	/**
	 * Declared explicitly so serialized copies stay readable when fields change, rather than
	 * depending on a number computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/** 成员 */
	private String relationship;
	/** 关系类型 */
	private String custRelationship;
	/** 姓名 */
	private String name;
	/** 性别 */
	private String sex;
	/** 出生日期 */
	private String birthday;
	/** 婚姻状况 */
	private String isMarry;
	/** 学历 */
	private String education;
	/** 关系标志 */
	private String relaFlag;

	/**
	 * relationship and custRelationship are independent fields with their own accessors, so
	 * setting one never changes the other.
	 */
	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getCustRelationship() {
		return custRelationship;
	}

	public void setCustRelationship(String custRelationship) {
		this.custRelationship = custRelationship;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIsMarry() {
		return isMarry;
	}

	public void setIsMarry(String isMarry) {
		this.isMarry = isMarry;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getRelaFlag() {
		return relaFlag;
	}

	public void setRelaFlag(String relaFlag) {
		this.relaFlag = relaFlag;
	}

}
