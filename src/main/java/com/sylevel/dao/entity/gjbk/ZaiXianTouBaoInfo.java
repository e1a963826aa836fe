/*
 * Holds one applicant's online policy form as flat text fields covering policy, occupation,
 * identity document, contact and bank details. Values enter only through setters and leave only
 * through getters, and nothing here converts, trims or checks them, so dates stay in whatever text
 * layout the caller supplied. Every field starts null except isone, which starts as an empty
 * string. The class keeps no shared state and needs no call order.
 */
package com.sylevel.dao.entity.gjbk;

public class ZaiXianTouBaoInfo {
	/**
	 * Each field is a String, even where it carries a date, age or flag. Comparing two of them
	 * compares text, so an age of "9" sorts after "10".
	 */
	private String sjtdh;
	//保单投保时间(yyyy-MM-dd)
	private String szylb;
	//保单职业类别 
	private String szydl;
	//保单职业大类
	private String szyxl;
	//保单职业小类 
	private String szw;
	//岗位
	private String sznzk;
	//年职
	private String sxbbm;
	//性别代码
	private String shj;
	//户籍
	private String snl;
	//年龄
	private String ssr;
	//生日(yyyyMMdd)
	private String sxyzt;
	//婚姻状态
	private String ssfysb;
	//是否有社保
	private String szydm;
	//职业代码
	private String sjz;
	//保单标的物-身高 
	private String szjcx;
	//证件厂商 
	private String szjlx;
	//标证件类型
	private String szjhm;
	//标证件号码
	private String szjqsrq;
	//标证件签开始日期
	private String sgj;
	//标国籍
	private String szjsfcq;
	//标证件是否长期
	private String szjjsrq;
	//标证件结束日期 
	private String sxl;
	//保单职业代码添加时间
	private String sgzdw;
	//持保人是否还在工作
	private String shyzk;
	//持保人婚姻状况
	private String ssfxzdzbd;
	//持保人是否需要制定制表单标示
	private String szzgddh;
	//持保人座座机电话
	private String sbggddh;
	//持保人办公电话
	private String syx;
	//持保人邮箱
	private String ssheng;
	//持保人所在省
	private String sshi;
	//持保人所在市
	private String sdiqu;
	//持保人所在地区
	private String sjtzz;
	//持保人具体通讯地址
	private String syb;
	//持保人邮编
	private String skhh;
	//持保人开户银行
	private String shxkhh;
	//持保人银行卡号
	private String skhxm;
	//持保人开户姓名(持保人户名)
	private String skhlx;
	//持保人开户类型
	private String syddh;
	//持保人手机
	
	private String sxb;
	//性别
	private String isone="";

	
	
	/**
	 * The accessors below store and return the reference exactly as passed. A null that is set
	 * stays null, so callers reading these values must handle null.
	 */
	public String getSjtdh() {
		return sjtdh;
	}
	public void setSjtdh(String sjtdh) {
		this.sjtdh = sjtdh;
	}
	public String getSzylb() {
		return szylb;
	}
	public void setSzylb(String szylb) {
		this.szylb = szylb;
	}
	public String getSzydl() {
		return szydl;
	}
	public void setSzydl(String szydl) {
		this.szydl = szydl;
	}
	public String getSzyxl() {
		return szyxl;
	}
	public void setSzyxl(String szyxl) {
		this.szyxl = szyxl;
	}
	public String getSzw() {
		return szw;
	}
	public void setSzw(String szw) {
		this.szw = szw;
	}
	public String getSznzk() {
		return sznzk;
	}
	public void setSznzk(String sznzk) {
		this.sznzk = sznzk;
	}
	/**
	 * sxbbm and sxb are separate fields with separate accessors, so setting one leaves the other
	 * unchanged.
	 */
	public String getSxbbm() {
		return sxbbm;
	}
	public void setSxbbm(String sxbbm) {
		this.sxbbm = sxbbm;
	}
	public String getShj() {
		return shj;
	}
	public void setShj(String shj) {
		this.shj = shj;
	}
	public String getSnl() {
		return snl;
	}
	public void setSnl(String snl) {
		this.snl = snl;
	}
	/**
	 * The stored text comes back as is. A caller that needs a date must parse it, and an empty or
	 * malformed value reaches that caller unchanged.
	 */
	public String getSsr() {
		return ssr;
	}
	public void setSsr(String ssr) {
		this.ssr = ssr;
	}
	public String getSxyzt() {
		return sxyzt;
	}
	public void setSxyzt(String sxyzt) {
		this.sxyzt = sxyzt;
	}
	public String getSsfysb() {
		return ssfysb;
	}
	public void setSsfysb(String ssfysb) {
		this.ssfysb = ssfysb;
	}
	public String getSzydm() {
		return szydm;
	}
	public void setSzydm(String szydm) {
		this.szydm = szydm;
	}
	public String getSjz() {
		return sjz;
	}
	public void setSjz(String sjz) {
		this.sjz = sjz;
	}
	public String getSzjcx() {
		return szjcx;
	}
	public void setSzjcx(String szjcx) {
		this.szjcx = szjcx;
	}
	public String getSzjlx() {
		return szjlx;
	}
	public void setSzjlx(String szjlx) {
		this.szjlx = szjlx;
	}
	public String getSzjhm() {
		return szjhm;
	}
	public void setSzjhm(String szjhm) {
		this.szjhm = szjhm;
	}
	public String getSzjqsrq() {
		return szjqsrq;
	}
	public void setSzjqsrq(String szjqsrq) {
		this.szjqsrq = szjqsrq;
	}
	public String getSgj() {
		return sgj;
	}
	public void setSgj(String sgj) {
		this.sgj = sgj;
	}
	public String getSzjsfcq() {
		return szjsfcq;
	}
	public void setSzjsfcq(String szjsfcq) {
		this.szjsfcq = szjsfcq;
	}
	public String getSzjjsrq() {
		return szjjsrq;
	}
	public void setSzjjsrq(String szjjsrq) {
		this.szjjsrq = szjjsrq;
	}
	public String getSxl() {
		return sxl;
	}
	public void setSxl(String sxl) {
		this.sxl = sxl;
	}
	public String getSgzdw() {
		return sgzdw;
	}
	public void setSgzdw(String sgzdw) {
		this.sgzdw = sgzdw;
	}
	public String getShyzk() {
		return shyzk;
	}
	public void setShyzk(String shyzk) {
		this.shyzk = shyzk;
	}
	public String getSsfxzdzbd() {
		return ssfxzdzbd;
	}
	public void setSsfxzdzbd(String ssfxzdzbd) {
		this.ssfxzdzbd = ssfxzdzbd;
	}
	public String getSzzgddh() {
		return szzgddh;
	}
	public void setSzzgddh(String szzgddh) {
		this.szzgddh = szzgddh;
	}
	public String getSbggddh() {
		return sbggddh;
	}
	public void setSbggddh(String sbggddh) {
		this.sbggddh = sbggddh;
	}
	public String getSyx() {
		return syx;
	}
	public void setSyx(String syx) {
		this.syx = syx;
	}
	public String getSsheng() {
		return ssheng;
	}
	public void setSsheng(String ssheng) {
		this.ssheng = ssheng;
	}
	public String getSshi() {
		return sshi;
	}
	public void setSshi(String sshi) {
		this.sshi = sshi;
	}
	public String getSdiqu() {
		return sdiqu;
	}
	public void setSdiqu(String sdiqu) {
		this.sdiqu = sdiqu;
	}
	public String getSjtzz() {
		return sjtzz;
	}
	public void setSjtzz(String sjtzz) {
		this.sjtzz = sjtzz;
	}
	public String getSyb() {
		return syb;
	}
	public void setSyb(String syb) {
		this.syb = syb;
	}
	public String getSkhh() {
		return skhh;
	}
	public void setSkhh(String skhh) {
		this.skhh = skhh;
	}
	public String getShxkhh() {
		return shxkhh;
	}
	public void setShxkhh(String shxkhh) {
		this.shxkhh = shxkhh;
	}
	public String getSkhxm() {
		return skhxm;
	}
	public void setSkhxm(String skhxm) {
		this.skhxm = skhxm;
	}
	public String getSkhlx() {
		return skhlx;
	}
	public void setSkhlx(String skhlx) {
		this.skhlx = skhlx;
	}
	public String getSyddh() {
		return syddh;
	}
	public void setSyddh(String syddh) {
		this.syddh = syddh;
	}
	/**
	 * getSNl and setSNl read and write the same snl field as getSnl and setSnl, so a write through
	 * either pair is seen through the other. Under JavaBeans naming, getSnl yields property snl
	 * while getSNl yields SNl, because a name whose first two letters are capitals keeps its case.
	 * Tools therefore see two properties backed by one field.
	 */
	public String getSNl() {
		return snl;
	}
	public void setSNl(String snl) {
		this.snl = snl;
	}
	public String getSxb() {
		return sxb;
	}
	public void setSxb(String sxb) {
		this.sxb = sxb;
	}
	/**
	 * Because isone starts as "", this returns an empty string rather than null until a setter
	 * call replaces it. Passing null to setIsone makes it return null from then on.
	 */
	public String getIsone() {
		return isone;
	}
	public void setIsone(String isone) {
		this.isone = isone;
	}
	
	
}
