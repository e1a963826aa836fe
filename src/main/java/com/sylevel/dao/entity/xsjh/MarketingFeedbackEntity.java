/*
 * Records one customer's response to a marketing activity as text fields with pass-through
 * accessors. Feedback time and age are strings, so ordering or arithmetic on them needs parsing by
 * the caller.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 营销反馈。
 */
public class MarketingFeedbackEntity implements Serializable {

	/**
	 * An explicit value, so serialized copies do not depend on a number computed from the class
	 * layout.
	 */
	private static final long serialVersionUID = 1L;

	/** 营销活动名称 */
	private String activityName;
	/** 客户姓名 */
	private String custName;
	/** 性别 */
	private String custSex;
	/** 年龄（生日） */
	private String custAge;
	/** 反馈类型 */
	private String feedbackType;
	/** 反馈内容 */
	private String feedbackContext;
	/** 反馈时间 */
	private String feedbackTime;

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustSex() {
		return custSex;
	}

	public void setCustSex(String custSex) {
		this.custSex = custSex;
	}

	/**
	 * Per its field comment this may hold either an age or a birthday, so code reading it cannot
	 * assume a number.
	 */
	public String getCustAge() {
		return custAge;
	}

	public void setCustAge(String custAge) {
		this.custAge = custAge;
	}

	public String getFeedbackType() {
		return feedbackType;
	}

	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}

	public String getFeedbackContext() {
		return feedbackContext;
	}

	public void setFeedbackContext(String feedbackContext) {
		this.feedbackContext = feedbackContext;
	}

	public String getFeedbackTime() {
		return feedbackTime;
	}

	public void setFeedbackTime(String feedbackTime) {
		this.feedbackTime = feedbackTime;
	}

}
