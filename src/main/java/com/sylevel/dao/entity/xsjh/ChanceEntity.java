/*
 * Holds one sales opportunity as thirteen strings, each with a plain getter and setter. Nothing
 * here links it to ChanceCustEntity beyond the shared customer number value.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

/**
 * 销售机会（机会通知、客户的销售机会）。
 */
public class ChanceEntity implements Serializable {

	/**
	 * A fixed id keeps serialized opportunities readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 机会编号 */
	private String chanceId;
	/** 内容 */
	private String content;
	/** 客户号 */
	private String custNo;
	/** 客户姓名 */
	private String custName;
	/** 客户性别 */
	private String custSex;
	/** 客户年龄（生日） */
	private String custAge;
	/** 营销活动编号 */
	private String marketingId;
	/** 营销活动名称 */
	private String marketingName;
	/** 推送时间 */
	private String pushTime;
	/** 机会状态 */
	private String chanceStatus;
	/** 当前阶段 */
	private String nowStatus;
	/** 活动开始日期 */
	private String activityStartDate;
	/** 活动结束日期 */
	private String activityEndDate;

	public String getChanceId() {
		return chanceId;
	}

	public void setChanceId(String chanceId) {
		this.chanceId = chanceId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public String getCustSex() {
		return custSex;
	}

	public void setCustSex(String custSex) {
		this.custSex = custSex;
	}

	/**
	 * Whatever text was set comes back unchanged; no age is computed from a birthday here.
	 */
	public String getCustAge() {
		return custAge;
	}

	public void setCustAge(String custAge) {
		this.custAge = custAge;
	}

	/**
	 * The marketing id and name are set independently, so they can disagree if only one is
	 * updated.
	 */
	public String getMarketingId() {
		return marketingId;
	}

	public void setMarketingId(String marketingId) {
		this.marketingId = marketingId;
	}

	public String getMarketingName() {
		return marketingName;
	}

	public void setMarketingName(String marketingName) {
		this.marketingName = marketingName;
	}

	/**
	 * The push time is text, so ordering notices by it needs a fixed format or parsing.
	 */
	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	/**
	 * chanceStatus and nowStatus are separate fields; updating one leaves the other as it was.
	 */
	public String getChanceStatus() {
		return chanceStatus;
	}

	public void setChanceStatus(String chanceStatus) {
		this.chanceStatus = chanceStatus;
	}

	public String getNowStatus() {
		return nowStatus;
	}

	public void setNowStatus(String nowStatus) {
		this.nowStatus = nowStatus;
	}

	/**
	 * The activity start and end dates are strings, and nothing checks that the start comes before
	 * the end.
	 */
	public String getActivityStartDate() {
		return activityStartDate;
	}

	public void setActivityStartDate(String activityStartDate) {
		this.activityStartDate = activityStartDate;
	}

	public String getActivityEndDate() {
		return activityEndDate;
	}

	public void setActivityEndDate(String activityEndDate) {
		this.activityEndDate = activityEndDate;
	}

}
