/*
 * Holds one reminder ready to show, built in one go by the constructor. With private fields and no
 * setters, its values cannot change afterwards.
 */
package com.sylevel.dao.entity.gyentity.fuwutixing;

import java.io.Serializable;

/**
 * 服务提醒显示项：由 FuWuTiXingEntivity 拼成的一条提醒（环节、内容、发生时间）。
 */
public class FuWuTXXSEntivity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 业务环节 */
	private String YWHJ;
	/** 服务提醒内容 */
	private String FWTXNR;
	/** 业务发生时间 */
	private String YWFSSJ;

	/**
	 * All three arguments are Strings, so the compiler does not check the order step, text, time.
	 */
	public FuWuTXXSEntivity(String yWHJ, String fWTXNR, String yWFSSJ) {
		this.YWHJ = yWHJ;
		this.FWTXNR = fWTXNR;
		this.YWFSSJ = yWFSSJ;
	}

	public String getYWHJ() {
		return YWHJ;
	}

	public String getFWTXNR() {
		return FWTXNR;
	}

	public String getYWFSSJ() {
		return YWFSSJ;
	}
}
