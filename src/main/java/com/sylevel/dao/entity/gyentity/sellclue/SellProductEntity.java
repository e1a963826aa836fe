/*
 * Holds ten String values behind plain accessors, with an explicit public no-arg constructor so
 * reflective creation keeps working if another constructor is later added. No value is parsed,
 * trimmed or checked on the way in or out, so any format rules belong to the code that fills or
 * reads the bean. With no serialVersionUID declared, the serialized form's ID is computed from the
 * class structure and changes with any field change.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

public class SellProductEntity implements Serializable{

	public SellProductEntity(){}
	private String cpmc;//cpmc(产品名称),
	private String xzdm;//xzdm(险种代码),
	private String ygmje;//ygmje(预估买金额),
	private String bz;//bz(备注),
	private String cjsj;//cjsj(创建时间),
	private String cjr;//cjr(创建人),
	private String tbsh;//tbsh(投保书号),
	private String qrzt;//qrzt(确认状态),
	private String qrje;//qrje( 线上签单状态),
	private String qrsj;//qrsj(线上签单时间),
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getXzdm() {
		return xzdm;
	}
	public void setXzdm(String xzdm) {
		this.xzdm = xzdm;
	}
	public String getYgmje() {
		return ygmje;
	}
	public void setYgmje(String ygmje) {
		this.ygmje = ygmje;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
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
	public String getTbsh() {
		return tbsh;
	}
	public void setTbsh(String tbsh) {
		this.tbsh = tbsh;
	}
	public String getQrzt() {
		return qrzt;
	}
	public void setQrzt(String qrzt) {
		this.qrzt = qrzt;
	}
	public String getQrje() {
		return qrje;
	}
	public void setQrje(String qrje) {
		this.qrje = qrje;
	}
	public String getQrsj() {
		return qrsj;
	}
	public void setQrsj(String qrsj) {
		this.qrsj = qrsj;
	}
	
}
