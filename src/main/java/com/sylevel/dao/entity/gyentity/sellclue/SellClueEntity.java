/*
 * Carries one row of String values behind accessors that only read and assign, with every field
 * null until set. Several values come in name and Id pairs held side by side: zxr with zxrId, zxjg
 * with zxjgId, and cjr with cjrId. No code here ties a pair together, so whoever fills the bean
 * must set both. With no declared serialVersionUID, the computed stream ID changes whenever the
 * set of fields changes.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit public no-arg constructor exists, and every
 * field begins null.
 */
public class SellClueEntity implements Serializable {
	private String cz;// 操作,
	/**
	 * The four Id fields are declared before the commented ones but have their accessors at the
	 * end of the class. Their position affects nothing, since binding goes by name.
	 */
	private String cjrId;
	private String zxrId;
	private String zxjgId;
	private String sLeadoppId;
	private String ckyxjl;// 查看有效记录,
	private String ckcp;// 查看产品,
	private String ckpz;// 查看凭证,
	private String xsmc; // 销售名称,
	private String khxm;// 客户姓名,
	private String yxzt;// 有效状态,
	private String yxxm;// 有效项目,
	private String xszt; // 线索状态,
	private String xsly;// 线索来源,
	private String khly;// 客户来源,
	private String xsjd;// 线索阶段,
	private String hyjg;// 谈判阶段,
	private String zxr;// 执行人,
	private String zxjg;// 执行机构,
	private String cfgw;// 传发岗位,
	private String cjsj;// 创建时间,
	private String cjr;// 创建人,
	private String zjclrq;// 最近处理日期,
	private String khh;// 客户号,
	private String zjkh;// 是否是重复线索,
	private String khlx;// 客户类型,

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}

	public String getCkyxjl() {
		return ckyxjl;
	}

	public void setCkyxjl(String ckyxjl) {
		this.ckyxjl = ckyxjl;
	}

	public String getCkcp() {
		return ckcp;
	}

	public void setCkcp(String ckcp) {
		this.ckcp = ckcp;
	}

	public String getCkpz() {
		return ckpz;
	}

	public void setCkpz(String ckpz) {
		this.ckpz = ckpz;
	}

	public String getXsmc() {
		return xsmc;
	}

	public void setXsmc(String xsmc) {
		this.xsmc = xsmc;
	}

	public String getKhxm() {
		return khxm;
	}

	public void setKhxm(String khxm) {
		this.khxm = khxm;
	}

	public String getYxzt() {
		return yxzt;
	}

	public void setYxzt(String yxzt) {
		this.yxzt = yxzt;
	}

	public String getYxxm() {
		return yxxm;
	}

	public void setYxxm(String yxxm) {
		this.yxxm = yxxm;
	}

	public String getXszt() {
		return xszt;
	}

	public void setXszt(String xszt) {
		this.xszt = xszt;
	}

	public String getXsly() {
		return xsly;
	}

	public void setXsly(String xsly) {
		this.xsly = xsly;
	}

	public String getKhly() {
		return khly;
	}

	public void setKhly(String khly) {
		this.khly = khly;
	}

	public String getXsjd() {
		return xsjd;
	}

	public void setXsjd(String xsjd) {
		this.xsjd = xsjd;
	}

	public String getHyjg() {
		return hyjg;
	}

	public void setHyjg(String hyjg) {
		this.hyjg = hyjg;
	}

	public String getZxr() {
		return zxr;
	}

	public void setZxr(String zxr) {
		this.zxr = zxr;
	}

	public String getZxjg() {
		return zxjg;
	}

	public void setZxjg(String zxjg) {
		this.zxjg = zxjg;
	}

	public String getCfgw() {
		return cfgw;
	}

	public void setCfgw(String cfgw) {
		this.cfgw = cfgw;
	}

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public String getZjclrq() {
		return zjclrq;
	}

	public void setZjclrq(String zjclrq) {
		this.zjclrq = zjclrq;
	}

	public String getKhh() {
		return khh;
	}

	public void setKhh(String khh) {
		this.khh = khh;
	}

	public String getZjkh() {
		return zjkh;
	}

	public void setZjkh(String zjkh) {
		this.zjkh = zjkh;
	}

	/**
	 * sLeadoppId has a single lower-case letter before a capital, which gives the accessors
	 * getsLeadoppId and setsLeadoppId. JavaBeans decapitalization of "sLeadoppId" returns it
	 * unchanged, because its first two letters are not both capitals, so the property name equals
	 * the field name.
	 */
	public String getsLeadoppId() {
		return sLeadoppId;
	}

	public void setsLeadoppId(String sLeadoppId) {
		this.sLeadoppId = sLeadoppId;
	}

	/**
	 * The Id getters return the stored value as is. None falls back to its matching name field
	 * when null, so a bean filled with names only yields null Ids.
	 */
	public String getZxrId() {
		return zxrId;
	}

	public void setZxrId(String zxrId) {
		this.zxrId = zxrId;
	}

	public String getZxjgId() {
		return zxjgId;
	}

	public void setZxjgId(String zxjgId) {
		this.zxjgId = zxjgId;
	}

	public String getCjrId() {
		return cjrId;
	}

	public void setCjrId(String cjrId) {
		this.cjrId = cjrId;
	}

	public String getKhlx() {
		return khlx;
	}

	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}

}
