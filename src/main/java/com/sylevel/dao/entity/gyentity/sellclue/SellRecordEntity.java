/*
 * Holds twelve String values behind accessors that only assign and return, so nulls and empty
 * strings pass through unchanged. It is Serializable without a declared serialVersionUID, so
 * adding or removing a field breaks loading of earlier serialized copies.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

public class SellRecordEntity implements Serializable{

	/**
	 * The explicit no-arg constructor stays available to reflective creation even if a constructor
	 * with parameters is added later.
	 */
	public SellRecordEntity(){}
	private String yxjlpz;//有效记录凭证,
	private String dqzxjg;//当前执行结果,
	private String dqzxr;//当前执行人,
	private String jlsj;//记录时间,
	private String khtd;//客户态度,
	private String lysj;//录音时间,
	private String lyjh;//录音记号,
	private String gtfs;//沟通方式,
	private String gtjl;//沟通记录,
	private String hyjg;//会议机构,
	private String xsjd;//销售阶段,
	private String cjsj;//创建时间,
	public String getYxjlpz() {
		return yxjlpz;
	}
	public void setYxjlpz(String yxjlpz) {
		this.yxjlpz = yxjlpz;
	}
	public String getDqzxjg() {
		return dqzxjg;
	}
	public void setDqzxjg(String dqzxjg) {
		this.dqzxjg = dqzxjg;
	}
	public String getDqzxr() {
		return dqzxr;
	}
	public void setDqzxr(String dqzxr) {
		this.dqzxr = dqzxr;
	}
	public String getJlsj() {
		return jlsj;
	}
	public void setJlsj(String jlsj) {
		this.jlsj = jlsj;
	}
	public String getKhtd() {
		return khtd;
	}
	public void setKhtd(String khtd) {
		this.khtd = khtd;
	}
	public String getLysj() {
		return lysj;
	}
	public void setLysj(String lysj) {
		this.lysj = lysj;
	}
	public String getLyjh() {
		return lyjh;
	}
	public void setLyjh(String lyjh) {
		this.lyjh = lyjh;
	}
	public String getGtfs() {
		return gtfs;
	}
	public void setGtfs(String gtfs) {
		this.gtfs = gtfs;
	}
	public String getGtjl() {
		return gtjl;
	}
	public void setGtjl(String gtjl) {
		this.gtjl = gtjl;
	}
	public String getHyjg() {
		return hyjg;
	}
	public void setHyjg(String hyjg) {
		this.hyjg = hyjg;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	/**
	 * The xsjd accessors come after cjsj although xsjd is declared earlier. Method order has no
	 * effect, because property binding matches getXsjd and setXsjd to xsjd by name.
	 */
	public String getXsjd() {
		return xsjd;
	}
	public void setXsjd(String xsjd) {
		this.xsjd = xsjd;
	}
}
