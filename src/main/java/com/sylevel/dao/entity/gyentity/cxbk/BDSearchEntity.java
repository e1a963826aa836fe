/*
 * Groups fifteen string columns for one policy search row, filled either all at once by the full
 * constructor or piece by piece through setters. Nothing validates or converts the values, so each
 * one stays as whatever text the caller supplied.
 */
package com.sylevel.dao.entity.gyentity.cxbk;

public class BDSearchEntity {
	private String custno;
	private String acccustno;
	private String BDH;
	private String tbName;
	private String bbName;
	private String ytbrgx;
	private String cbrq;
	private String bdzt;
	private String zxxz;
	private String zxbe;
	private String bfhj;
	private String jfdyr;
	private String jfqx;
	private String jfcs;
	private String jflx;
	/**
	 * Leaves every field null, so a row built this way reads null from any getter whose setter has
	 * not been called.
	 */
	public BDSearchEntity(){
		
	}
	/**
	 * All fifteen parameters are strings in the same order as the field declarations, so swapping
	 * two arguments still compiles and silently stores each value under the wrong property.
	 */
	public BDSearchEntity(String custno, String acccustno, String bDH,
			String tbName, String bbName, String ytbrgx, String cbrq,
			String bdzt, String zxxz, String zxbe, String bfhj, String jfdyr,
			String jfqx, String jfcs, String jflx) {
		this.custno = custno;
		this.acccustno = acccustno;
		// No this qualifier is needed here because the parameter bDH differs in case from the
		// field BDH. Bean introspection exposes this property as BDH, since its first two letters
		// are upper case.
		BDH = bDH;
		this.tbName = tbName;
		this.bbName = bbName;
		this.ytbrgx = ytbrgx;
		this.cbrq = cbrq;
		this.bdzt = bdzt;
		this.zxxz = zxxz;
		this.zxbe = zxbe;
		this.bfhj = bfhj;
		this.jfdyr = jfdyr;
		this.jfqx = jfqx;
		this.jfcs = jfcs;
		this.jflx = jflx;
	}
	public String getCustno() {
		return custno;
	}
	public void setCustno(String custno) {
		this.custno = custno;
	}
	public String getAcccustno() {
		return acccustno;
	}
	public void setAcccustno(String acccustno) {
		this.acccustno = acccustno;
	}
	public String getBDH() {
		return BDH;
	}
	public void setBDH(String bDH) {
		BDH = bDH;
	}
	public String getTbName() {
		return tbName;
	}
	public void setTbName(String tbName) {
		this.tbName = tbName;
	}
	public String getBbName() {
		return bbName;
	}
	public void setBbName(String bbName) {
		this.bbName = bbName;
	}
	public String getYtbrgx() {
		return ytbrgx;
	}
	public void setYtbrgx(String ytbrgx) {
		this.ytbrgx = ytbrgx;
	}
	public String getCbrq() {
		return cbrq;
	}
	public void setCbrq(String cbrq) {
		this.cbrq = cbrq;
	}
	public String getBdzt() {
		return bdzt;
	}
	public void setBdzt(String bdzt) {
		this.bdzt = bdzt;
	}
	public String getZxxz() {
		return zxxz;
	}
	public void setZxxz(String zxxz) {
		this.zxxz = zxxz;
	}
	public String getZxbe() {
		return zxbe;
	}
	public void setZxbe(String zxbe) {
		this.zxbe = zxbe;
	}
	public String getBfhj() {
		return bfhj;
	}
	public void setBfhj(String bfhj) {
		this.bfhj = bfhj;
	}
	public String getJfdyr() {
		return jfdyr;
	}
	public void setJfdyr(String jfdyr) {
		this.jfdyr = jfdyr;
	}
	public String getJfqx() {
		return jfqx;
	}
	public void setJfqx(String jfqx) {
		this.jfqx = jfqx;
	}
	public String getJfcs() {
		return jfcs;
	}
	public void setJfcs(String jfcs) {
		this.jfcs = jfcs;
	}
	public String getJflx() {
		return jflx;
	}
	public void setJflx(String jflx) {
		this.jflx = jflx;
	}
	
}
