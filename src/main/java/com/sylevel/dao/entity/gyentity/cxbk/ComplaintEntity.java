/*
 * Collects eighteen string columns for one complaint row, populated by the all-arguments
 * constructor or field by field through setters. The accessors pass values through untouched, with
 * no defaults, checks or conversion.
 */
package com.sylevel.dao.entity.gyentity.cxbk;

public class ComplaintEntity {
	private String custNo;
	private String acccustNo;
	private String BDH;
	private String TBR;
	private String zxxz;
	private String zxbe;
	private String bfhj;
	private String jfdyr;
	private String jfqx;
	private String jfcs;
	private String tsrq;
	private String tsnr;
	private String tsrxm;
	private String tsrxb;
	private String tsrlb;
	private String tsrsjh;
	private String jarq;
	private String slyj;
	/**
	 * Leaves all eighteen fields null for callers that fill the object through setters afterwards;
	 * any getter read before its setter returns null.
	 */
	public ComplaintEntity(){
		
	}
	/**
	 * The parameters follow field declaration order and are all strings, so the compiler cannot
	 * catch two arguments passed in swapped positions.
	 */
	public ComplaintEntity(String custNo, String acccustNo, String bDH,
			String tBR, String zxxz, String zxbe, String bfhj, String jfdyr,
			String jfqx, String jfcs, String tsrq, String tsnr, String tsrxm,
			String tsrxb, String tsrlb, String tsrsjh, String jarq, String slyj) {
		this.custNo = custNo;
		this.acccustNo = acccustNo;
		// BDH and TBR are assigned without this because their parameters bDH and tBR differ in
		// case. JavaBeans tools read these properties as BDH and TBR because the first two letters
		// are upper case.
		BDH = bDH;
		TBR = tBR;
		this.zxxz = zxxz;
		this.zxbe = zxbe;
		this.bfhj = bfhj;
		this.jfdyr = jfdyr;
		this.jfqx = jfqx;
		this.jfcs = jfcs;
		this.tsrq = tsrq;
		this.tsnr = tsnr;
		this.tsrxm = tsrxm;
		this.tsrxb = tsrxb;
		this.tsrlb = tsrlb;
		this.tsrsjh = tsrsjh;
		this.jarq = jarq;
		this.slyj = slyj;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getAcccustNo() {
		return acccustNo;
	}
	public void setAcccustNo(String acccustNo) {
		this.acccustNo = acccustNo;
	}
	public String getBDH() {
		return BDH;
	}
	public void setBDH(String bDH) {
		BDH = bDH;
	}
	public String getTBR() {
		return TBR;
	}
	public void setTBR(String tBR) {
		TBR = tBR;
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
	
	/**
	 * The jfqx setter sits below the jfcs accessors. Member order has no effect on behaviour, so
	 * each pair still reads and writes only its own field.
	 */
	public String getJfcs() {
		return jfcs;
	}
	public void setJfcs(String jfcs) {
		this.jfcs = jfcs;
	}
	public void setJfqx(String jfqx) {
		this.jfqx = jfqx;
	}
	public String getTsrq() {
		return tsrq;
	}
	public void setTsrq(String tsrq) {
		this.tsrq = tsrq;
	}
	public String getTsnr() {
		return tsnr;
	}
	public void setTsnr(String tsnr) {
		this.tsnr = tsnr;
	}
	public String getTsrxm() {
		return tsrxm;
	}
	public void setTsrxm(String tsrxm) {
		this.tsrxm = tsrxm;
	}
	public String getTsrxb() {
		return tsrxb;
	}
	public void setTsrxb(String tsrxb) {
		this.tsrxb = tsrxb;
	}
	public String getTsrlb() {
		return tsrlb;
	}
	public void setTsrlb(String tsrlb) {
		this.tsrlb = tsrlb;
	}
	public String getTsrsjh() {
		return tsrsjh;
	}
	public void setTsrsjh(String tsrsjh) {
		this.tsrsjh = tsrsjh;
	}
	public String getJarq() {
		return jarq;
	}
	public void setJarq(String jarq) {
		this.jarq = jarq;
	}
	public String getSlyj() {
		return slyj;
	}
	public void setSlyj(String slyj) {
		this.slyj = slyj;
	}
	

}
