/*
 * Holds one schedule entry of a person within the user's authority: organisation, name, title,
 * description, type, start, deadline, annotation and annotator, all as strings. The class offers
 * only setters, one per field, each storing the value as passed.
 */
package com.sylevel.dao.entity.gyentity.calendar;

import java.io.Serializable;

/**
 * 权限内人员的日程（PopedomPersonnelCalendarService 从服务返回填入）。
 */
public class PopedomPersonnelCalendar implements Serializable {

	/**
	 * A fixed id keeps serialized entries readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 机构 */
	private String jg;
	/** 员工姓名 */
	private String ygxm;
	/** 标题 */
	private String bt;
	/** 描述 */
	private String ms;
	/** 类型 */
	private String lx;
	/** 开始时间 */
	private String kssj;
	/** 截止时间 */
	private String jzsj;
	/** 批注内容 */
	private String pznr;
	/** 批注人 */
	private String pzr;

	public void setJg(String jg) {
		this.jg = jg;
	}

	public void setYgxm(String ygxm) {
		this.ygxm = ygxm;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public void setJzsj(String jzsj) {
		this.jzsj = jzsj;
	}

	public void setPznr(String pznr) {
		this.pznr = pznr;
	}

	public void setPzr(String pzr) {
		this.pzr = pzr;
	}

}
