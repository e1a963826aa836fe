/*
 * Holds one customer's identity, contact, source and area details as strings behind getters and
 * setters, with no validation or derived values; unset fields stay null.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

/**
 * Serializable with a fixed version of 1, and equality is inherited identity, so two objects with
 * the same kehuhao are distinct keys in hash-based collections.
 */
public class KeHuXinXiEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String kehuhao;// 客户号
	private String name;// 姓名
	private String khxb;// 客户性别
	/**
	 * Kept as text, so leading zeros and any non-digit characters survive; a numeric type would
	 * drop or reject them.
	 */
	private String sfzh;// 身份证号
	/**
	 * The birth date is a string with no format check, and no age or other value is derived from
	 * it here.
	 */
	private String csrq;// 出生日期
	private String shouji;// 手机
	private String bgsdh;// 办公室电话
	private String jtdh;// 家庭电话
	private String qtlxfs;// 其他联系方式
	private String khly;// 客户来源
	private String dizhi;// 地址
	private String quyu;// 区域
	/**
	 * Stored separately from quyu and qysx; setting one of these fields never changes the others.
	 */
	private String zuquyu;
	private String qysx;// 区域属性

	public String getKehuhao() {
		return kehuhao;
	}

	public void setKehuhao(String kehuhao) {
		this.kehuhao = kehuhao;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKhxb() {
		return khxb;
	}

	public void setKhxb(String khxb) {
		this.khxb = khxb;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getShouji() {
		return shouji;
	}

	public void setShouji(String shouji) {
		this.shouji = shouji;
	}

	public String getBgsdh() {
		return bgsdh;
	}

	public void setBgsdh(String bgsdh) {
		this.bgsdh = bgsdh;
	}

	public String getJtdh() {
		return jtdh;
	}

	public void setJtdh(String jtdh) {
		this.jtdh = jtdh;
	}

	public String getQtlxfs() {
		return qtlxfs;
	}

	public void setQtlxfs(String qtlxfs) {
		this.qtlxfs = qtlxfs;
	}

	public String getKhly() {
		return khly;
	}

	public void setKhly(String khly) {
		this.khly = khly;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getZuquyu() {
		return zuquyu;
	}

	public void setZuquyu(String zuquyu) {
		this.zuquyu = zuquyu;
	}

	public String getQysx() {
		return qysx;
	}

	public void setQysx(String qysx) {
		this.qysx = qysx;
	}

}
