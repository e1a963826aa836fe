/*
 * Holds one person's profile as plain string properties behind paired getters and setters, with no
 * validation, conversion or link between fields, so each value, null included, comes back exactly
 * as it was set.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so equality is object identity: two instances holding
 * the same custno are still separate keys in a HashMap or HashSet.
 */
public class GeRenXinXiEntity implements Serializable {

    
    /**
     * Pinned at 1, so a change to the field list does not make old serialized data fail on a
     * version mismatch. When older data is read, fields it lacks come back as null and fields it
     * has that the class no longer declares are dropped.
     */
    private static final long serialVersionUID = 1L;
    private String bz;
    private String name;//姓名
    private String sex;//性别
    /**
     * Kept as text rather than a date type, so no format is enforced here; parsing, and handling
     * any parse failure, is left to whoever reads it.
     */
    private String birthday;//出生日期
    private String shouji;//手机
    private String bangongshi;//办公室
    private String jiatingdianhua;//家庭电话
    private String kehulaiyuan;//客户来源
    private String quyu;//区域
    private String dizhi;//地址
    private String zhengjianType;//证件类型
    private String zhengjianhaoma;//证件号码
    private String zuquyu;
    private String quyushuxing;//区域属性
    private String QQ;//QQ
    private String MSN;//MSN
    private String weixin;//微信
    private String Email;//Email
    private String qita;//其他
    private String custno;//客户号
    private String ISCMBCCUSTOMER;
    private String xyzt;
    private String sfysb;
    private String jz;
    private String zjcx;
    private String zydm;//职业代码
    private String singleFlag;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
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
	 * Bean introspection keeps the property name QQ unchanged because its first two letters are
	 * uppercase; MSN behaves the same way.
	 */
	public String getQQ() {
		return QQ;
	}


	/**
	 * The assignment reaches the field only because the parameter differs from it in case. If the
	 * parameter were renamed QQ, it would shadow the field, the line would assign the parameter to
	 * itself, and the field would stay unchanged.
	 */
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


	/**
	 * Bean introspection derives the property name email from this getter even though the field is
	 * spelled Email, so anything that maps by property name must use the lowercase form.
	 */
	public String getEmail() {
		return Email;
	}


	/**
	 * Like setQQ and setMSN, this depends on the parameter's lowercase spelling to avoid a
	 * self-assignment that would leave Email untouched.
	 */
	public void setEmail(String email) {
		Email = email;
	}


	public String getQita() {
		return qita;
	}


	public void setQita(String qita) {
		this.qita = qita;
	}


	public String getCustno() {
		return custno;
	}


	public void setCustno(String custno) {
		this.custno = custno;
	}


	public String getISCMBCCUSTOMER() {
		return ISCMBCCUSTOMER;
	}


	public void setISCMBCCUSTOMER(String iSCMBCCUSTOMER) {
		ISCMBCCUSTOMER = iSCMBCCUSTOMER;
	}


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


	public String getSingleFlag() {
		return singleFlag;
	}


	/**
	 * The flag is a String, not a boolean, so callers compare text values, and null means it was
	 * never set.
	 */
	public void setSingleFlag(String singleFlag) {
		this.singleFlag = singleFlag;
	}

}
