/*
 * Holds one annotation on a sales clue, with detail, type, creator, creation time and creating
 * organisation as strings, each with a getter and setter.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

/**
 * 销售线索批注（查看批注）。
 */
public class SellPiZhuEntity implements Serializable {

	/**
	 * A fixed id keeps serialized annotations readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 查看详细 */
	private String ckxx;
	/** 批注类型 */
	private String pzlx;
	/** 创建人 */
	private String cjr;
	/** 创建时间 */
	private String cjsj;
	/** 创建机构 */
	private String cjjg;

	public String getCkxx() {
		return ckxx;
	}

	public String getPzlx() {
		return pzlx;
	}

	public String getCjr() {
		return cjr;
	}

	/**
	 * The creation time is text and is not parsed here.
	 */
	public String getCjsj() {
		return cjsj;
	}

	public String getCjjg() {
		return cjjg;
	}

	public void setCkxx(String ckxx) {
		this.ckxx = ckxx;
	}

	public void setPzlx(String pzlx) {
		this.pzlx = pzlx;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}
}
