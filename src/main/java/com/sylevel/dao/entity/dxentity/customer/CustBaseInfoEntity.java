/*
 * Holds one customer's base profile as a serializable bean of String fields: identity and document
 * details, birthday, several contact channels, source, address and region values, status flags and
 * a remark. Nothing is parsed or validated, so codes such as the credit status or the yes/no flag
 * are stored exactly as given, and every field starts null until set. Each accessor reads or
 * writes only its own field.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

/**
 * With serialVersionUID fixed at 1L, standard Java serialization treats changed versions of this
 * class as compatible, leaving fields that are missing from an older stream null.
 */
public class CustBaseInfoEntity implements Serializable {
	/**
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 * @Description: 缺省
	 */
	private static final long serialVersionUID = 1L;


	/** 客户号 **/
	private String custno;
	/** 客户名称 **/
	private String name;
	/** 性别 **/
	private String sex;
	/** 证件类型 **/
	private String zhengjianType;
	/** 证件号码 **/
	private String zhengjianhaoma;
	/** 出生日期 **/
	private String birthday;
	/** 手机号码 **/
	private String shouji;
	/** 办公室 **/
	private String bangongshi;
	/** 家庭电话 **/
	private String jiatingdianhua;
	/**QQ**/
	private String QQ;
	/**MSN**/
	private String MSN;
	/** 微信 **/
	private String weixin;
	/**Email**/
	private String Email;
	/** 其他 **/
	private String qita;
	/** 客户来源 **/
	private String kehulaiyuan;
	/**地址**/
	private String dizhi;
	/** 区域 **/
	private String quyu;
	/**组区域**/
	private String zuquyu;
	/**区域属性**/
	private String quyushuxing;
	/**是否CMBC客户
	1是
	0否**/
	private String ISCMBCCUSTOMER;
	/**信用状态
	优质                优：
	一般                一：
	好                    好：
	较好                较：
	差                    差：
	黑名单        黑：**/
	private String  xyzt;
	
	/** 是否有社保**/
	private String sfysb;
	/** 家长**/
	private String jz;
	
	/** 证件类型**/
	private String zjcx;
	
	/** 行业**/
	private String zydm;
	
	/** 备注**/
	private String bz;

	
	
	public String getCustno() {
		return custno;
	}

	public void setCustno(String custno) {
		this.custno = custno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * zhengjianType and zjcx carry the same field comment but are separate fields with separate
	 * accessors; writing one leaves the other untouched, so callers must pick one consistently.
	 */
	public String getZhengjianType() {
		return zhengjianType;
	}

	public void setZhengjianType(String zhengjianType) {
		this.zhengjianType = zhengjianType;
	}

	public String getZhengjianhaoma() {
		return zhengjianhaoma;
	}

	public void setZhengjianhaoma(String zhengjianhaoma) {
		this.zhengjianhaoma = zhengjianhaoma;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getShouji() {
		return shouji;
	}

	public void setShouji(String shouji) {
		this.shouji = shouji;
	}

	public String getBangongshi() {
		return bangongshi;
	}

	public void setBangongshi(String bangongshi) {
		this.bangongshi = bangongshi;
	}

	public String getJiatingdianhua() {
		return jiatingdianhua;
	}

	public void setJiatingdianhua(String jiatingdianhua) {
		this.jiatingdianhua = jiatingdianhua;
	}

	/**
	 * The capitalised fields keep their case in the getter names; JavaBeans introspection exposes
	 * QQ and MSN as upper-case properties but getEmail as email, because only a name that starts
	 * with two capitals keeps its case.
	 */
	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getMSN() {
		return MSN;
	}

	public void setMSN(String mSN) {
		MSN = mSN;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getQita() {
		return qita;
	}

	public void setQita(String qita) {
		this.qita = qita;
	}

	public String getKehulaiyuan() {
		return kehulaiyuan;
	}

	public void setKehulaiyuan(String kehulaiyuan) {
		this.kehulaiyuan = kehulaiyuan;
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

	public String getQuyushuxing() {
		return quyushuxing;
	}

	public void setQuyushuxing(String quyushuxing) {
		this.quyushuxing = quyushuxing;
	}

	/**
	 * ISCMBCCUSTOMER is a String, not a boolean, so the 1/0 values in its field comment are not
	 * enforced and null simply means not set.
	 */
	public String getISCMBCCUSTOMER() {
		return ISCMBCCUSTOMER;
	}

	public void setISCMBCCUSTOMER(String iSCMBCCUSTOMER) {
		ISCMBCCUSTOMER = iSCMBCCUSTOMER;
	}

	/**
	 * xyzt stores the credit-status text as supplied; this class does no mapping between the
	 * listed labels.
	 */
	public String getXyzt() {
		return xyzt;
	}

	public void setXyzt(String xyzt) {
		this.xyzt = xyzt;
	}

	public String getSfysb() {
		return sfysb;
	}

	public void setSfysb(String sfysb) {
		this.sfysb = sfysb;
	}

	public String getJz() {
		return jz;
	}

	public void setJz(String jz) {
		this.jz = jz;
	}

	public String getZjcx() {
		return zjcx;
	}

	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}

	public String getZydm() {
		return zydm;
	}

	public void setZydm(String zydm) {
		this.zydm = zydm;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
	
	

}
