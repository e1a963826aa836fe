/*
 * Holds one calendar event whose fields are public and also wrapped in getters and setters, so
 * direct assignment and accessor calls share the same storage. typeName has a setter but no
 * getter, and type has a getter but no setter, so the missing direction goes through the field.
 */
package com.sylevel.dao.entity.gyentity.calendar;

import java.io.Serializable;

/**
 * 日程（SRX_USER_CALENDAR 的一行，或服务返回的日程）。字段公开，UserCalendarDao 读库时直接赋值。
 */
public class BaseCalendarEntity implements Serializable {

	/**
	 * A fixed id keeps serialized events readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 事件ID */
	public String eventId;
	/** 标题 */
	public String title;
	/** 内容 */
	public String content;
	/** 行为类型ID（库中 EVENTTYPE 列） */
	public String typeId;
	/** 行为类型名称 */
	public String typeName;
	/** 日程类别 */
	public String type;
	/** 开始时间 */
	public String beginTime;
	/** 结束时间 */
	public String endTime;
	/** 创建用户 */
	public String createUser;
	/** 创建时间 */
	public String createTime;
	/** 修改用户 */
	public String updateUser;
	/** 修改时间 */
	public String updateTime;
	/** 完成状态（1 已完成） */
	public String status;
	/** 批复内容 */
	public String commentContent;
	/** 是否提醒 */
	public String isAlarm;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 * There is no matching getter, so read typeName from the field.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * There is no matching setter, so assign type directly.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Begin and end times are plain strings. Ordering them as text matches time order only if both
	 * share one fixed-width format.
	 */
	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Status is text, so test completion with "1".equals(getStatus()), which also copes with null.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	/**
	 * This is also a string flag and stays null until set.
	 */
	public String getIsAlarm() {
		return isAlarm;
	}

	public void setIsAlarm(String isAlarm) {
		this.isAlarm = isAlarm;
	}

}
