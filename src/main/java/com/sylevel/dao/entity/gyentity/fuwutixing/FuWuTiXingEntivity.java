/*
 * Holds one policy record behind a service reminder, with every value as a string; FLAG names the
 * contract stage. Seven fields (agent code, three review dates, receipt status and date, and
 * collection status) have setters but no getters, so this class writes them but never reads them
 * back.
 */
package com.sylevel.dao.entity.gyentity.fuwutixing;

import java.io.Serializable;

/**
 * 服务提醒：新契约各环节（FLAG 1 人工核保 2 初审 3 问题件 4 签单不成功 5 划款不成功）的一条保单记录。
 */
public class FuWuTiXingEntivity implements Serializable {

	/**
	 * A fixed id keeps serialized records readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 提醒类别 */
	private String FLAG;
	/** 投保单号 */
	private String TBDH;
	/** 投保人客户号 */
	private String TBRKHH;
	/** 投保人姓名 */
	private String TBRXM;
	/** 保费 */
	private String BF;
	/** 人工核保结论 */
	private String RGHBJL;
	/** 代理人代码 */
	private String DLRDM;
	/** 初次初审时间 */
	private String CCCSSJ;
	/** 初审结论日期 */
	private String CSJLRQ;
	/** 初审通过日期 */
	private String CSTGRQ;
	/** 初审结论 */
	private String CSJL;
	/** 不通过原因 */
	private String BTGYY;
	/** 问题件类型 */
	private String WTJLXBM;
	/** 不成功原因 */
	private String BCGYY;
	/** 到账状态 */
	private String DZZT;
	/** 到账日期 */
	private String DZRQ;
	/** 催缴状态 */
	private String CJZT;
	/** 发生时间 */
	private String FSSJ;
	/** 修改时间 */
	private String XGSJ;
	/** 客户姓名 */
	private String KHXM;
	/** 客户情况记录 */
	private String KHQKJL;
	/** 服务跟进形式 */
	private String FWGJXS;
	/** 服务时间 */
	private String FWSJ;
	/** 下次联系时间 */
	private String XCLXSJ;

	/**
	 * FLAG is text, so compare it with equals against "1" to "5". It is null until set.
	 */
	public String getFLAG() {
		return FLAG;
	}

	public void setFLAG(String fLAG) {
		this.FLAG = fLAG;
	}

	public String getTBDH() {
		return TBDH;
	}

	public void setTBDH(String tBDH) {
		this.TBDH = tBDH;
	}

	public String getTBRKHH() {
		return TBRKHH;
	}

	public void setTBRKHH(String tBRKHH) {
		this.TBRKHH = tBRKHH;
	}

	public String getTBRXM() {
		return TBRXM;
	}

	public void setTBRXM(String tBRXM) {
		this.TBRXM = tBRXM;
	}

	/**
	 * The premium is a string; parse it before adding or comparing amounts.
	 */
	public String getBF() {
		return BF;
	}

	public void setBF(String bF) {
		this.BF = bF;
	}

	public String getRGHBJL() {
		return RGHBJL;
	}

	public void setRGHBJL(String rGHBJL) {
		this.RGHBJL = rGHBJL;
	}

	/**
	 * Setter only; no getter reads the agent code back.
	 */
	public void setDLRDM(String dLRDM) {
		this.DLRDM = dLRDM;
	}

	/**
	 * The three review dates that follow also have setters only.
	 */
	public void setCCCSSJ(String cCCSSJ) {
		this.CCCSSJ = cCCSSJ;
	}

	public void setCSJLRQ(String cSJLRQ) {
		this.CSJLRQ = cSJLRQ;
	}

	public void setCSTGRQ(String cSTGRQ) {
		this.CSTGRQ = cSTGRQ;
	}

	public String getCSJL() {
		return CSJL;
	}

	public void setCSJL(String cSJL) {
		this.CSJL = cSJL;
	}

	public String getBTGYY() {
		return BTGYY;
	}

	public void setBTGYY(String bTGYY) {
		this.BTGYY = bTGYY;
	}

	public String getWTJLXBM() {
		return WTJLXBM;
	}

	public void setWTJLXBM(String wTJLXBM) {
		this.WTJLXBM = wTJLXBM;
	}

	public String getBCGYY() {
		return BCGYY;
	}

	public void setBCGYY(String bCGYY) {
		this.BCGYY = bCGYY;
	}

	/**
	 * Receipt status, receipt date and collection status all have setters only.
	 */
	public void setDZZT(String dZZT) {
		this.DZZT = dZZT;
	}

	public void setDZRQ(String dZRQ) {
		this.DZRQ = dZRQ;
	}

	public void setCJZT(String cJZT) {
		this.CJZT = cJZT;
	}

	/**
	 * Occurrence and change times are strings. Sorting them as text follows time order only when
	 * all share one fixed-width format.
	 */
	public String getFSSJ() {
		return FSSJ;
	}

	public void setFSSJ(String fSSJ) {
		this.FSSJ = fSSJ;
	}

	public String getXGSJ() {
		return XGSJ;
	}

	public void setXGSJ(String xGSJ) {
		this.XGSJ = xGSJ;
	}

	public String getKHXM() {
		return KHXM;
	}

	public void setKHXM(String kHXM) {
		this.KHXM = kHXM;
	}

	public String getKHQKJL() {
		return KHQKJL;
	}

	public void setKHQKJL(String kHQKJL) {
		this.KHQKJL = kHQKJL;
	}

	public String getFWGJXS() {
		return FWGJXS;
	}

	public void setFWGJXS(String fWGJXS) {
		this.FWGJXS = fWGJXS;
	}

	public String getFWSJ() {
		return FWSJ;
	}

	public void setFWSJ(String fWSJ) {
		this.FWSJ = fWSJ;
	}

	/**
	 * The next-contact time is text, and nothing checks that it comes after the service time.
	 */
	public String getXCLXSJ() {
		return XCLXSJ;
	}

	public void setXCLXSJ(String xCLXSJ) {
		this.XCLXSJ = xCLXSJ;
	}

}
