/*
 * Row holder for a paged query result: two paging counters plus per-policy values such as payment
 * interval, lock flag, customer relationship, policy number, policyholder name, product, paid-up
 * month, payment term, lapse details, payment method, and contact and bank account fields. Every
 * value is a String set through a setter and read through a getter, with no checks, conversions or
 * derived values, and unset fields stay null.
 */
package com.sylevel.dao.entity.bzbk;

public class XuShouFirstQuery {

	/**
	 * The fields start with a capital, but JavaBeans decapitalization makes their properties
	 * pageRowNum and totalRowNum. The class does not check that the page value stays within the
	 * total.
	 */
	private String PageRowNum;
	private String TotalRowNum;

	/**
	 * Unlike ServerStepsEntity, the accessors here keep the underscore (get_SJFJG), so the bean
	 * property _SJFJG matches the field name exactly. As a result, _BDH here and BDH there do not
	 * line up by name.
	 */
	private String _SJFJG; // 缴费间隔

	/**
	 * The lock flag is only stored; nothing in this class acts on it.
	 */
	private String _SFSD; // 是否锁定
	private String _KHGX; // 客户关系
	private String _BDH; // 保单号
	private String _TBRXM; // 投保人姓名
	private String _ZXXZ; // 险种
	private String _BFHJ;
	private String _JFDYR; // 缴费到月
	private String _JFQX; // 缴费期限
	private String _YJBFCS;
	private String _BDXZT;
	private String _FWZT;
	private String _JFZK;
	private String _BDFL; // 保单分类
	private String _XDCCKHFL;
	private String _CXJYKHFL;
	private String _KYBLBS;
	private String _YSYBLBS;
	private String _SSYBLBS;
	private String _SFTD;
	private String _SXRQ;
	private String _SXBLBS;
	private String _SXYY;
	private String _JFFS;
	/**
	 * _khdh, _khdz, _zhychksj, _yhkh and _zhmc are lower case, so their property names are lower
	 * case too (get_khdh gives _khdh). A case-sensitive mapper must use exactly that spelling.
	 */
	private String _khdh;
	private String _khdz;
	private String _KHH;
	private String _zhychksj;
	private String _yhkh;
	private String _zhmc;

	/**
	 * _SXBS, _KYBS, _SSYBS and _YSYBS sit beside the similarly named _SXBLBS, _KYBLBS, _SSYBLBS
	 * and _YSYBLBS. They are separate fields with their own accessors, and nothing here keeps them
	 * in step.
	 */
	private String _SXBS;
	private String _KYBS;
	private String _SSYBS;
	private String _YSYBS;

	public String get_SJFJG() {
		return _SJFJG;
	}

	public void set_SJFJG(String _SJFJG) {
		this._SJFJG = _SJFJG;
	}

	public String get_JFFS() {
		return _JFFS;
	}

	public void set_JFFS(String _JFFS) {
		this._JFFS = _JFFS;
	}

	public String get_SXBS() {
		return _SXBS;
	}

	public void set_SXBS(String _SXBS) {
		this._SXBS = _SXBS;
	}

	public String get_KYBS() {
		return _KYBS;
	}

	public void set_KYBS(String _KYBS) {
		this._KYBS = _KYBS;
	}

	public String get_YSYBS() {
		return _YSYBS;
	}

	public void set_YSYBS(String _YSYBS) {
		this._YSYBS = _YSYBS;
	}

	public String get_SSYBS() {
		return _SSYBS;
	}

	public void set_SSYBS(String _SSYBS) {
		this._SSYBS = _SSYBS;
	}

	public String getTotalRowNum() {
		return TotalRowNum;
	}

	/**
	 * The assignment needs no this because the parameter totalRowNum differs in case from the
	 * field TotalRowNum.
	 */
	public void setTotalRowNum(String totalRowNum) {
		TotalRowNum = totalRowNum;
	}

	public String getPageRowNum() {
		return PageRowNum;
	}

	public void setPageRowNum(String pageRowNum) {
		PageRowNum = pageRowNum;
	}

	public String get_KHGX() {
		return _KHGX;
	}

	public void set_KHGX(String _KHGX) {
		this._KHGX = _KHGX;
	}

	public String get_BDH() {
		return _BDH;
	}

	public void set_BDH(String _BDH) {
		this._BDH = _BDH;
	}

	public String get_TBRXM() {
		return _TBRXM;
	}

	public void set_TBRXM(String _TBRXM) {
		this._TBRXM = _TBRXM;
	}

	public String get_ZXXZ() {
		return _ZXXZ;
	}

	public void set_ZXXZ(String _ZXXZ) {
		this._ZXXZ = _ZXXZ;
	}

	public String get_BFHJ() {
		return _BFHJ;
	}

	public void set_BFHJ(String _BFHJ) {
		this._BFHJ = _BFHJ;
	}

	public String get_JFDYR() {
		return _JFDYR;
	}

	public void set_JFDYR(String _JFDYR) {
		this._JFDYR = _JFDYR;
	}

	public String get_JFQX() {
		return _JFQX;
	}

	public void set_JFQX(String _JFQX) {
		this._JFQX = _JFQX;
	}

	public String get_YJBFCS() {
		return _YJBFCS;
	}

	public void set_YJBFCS(String _YJBFCS) {
		this._YJBFCS = _YJBFCS;
	}

	public String get_BDXZT() {
		return _BDXZT;
	}

	public void set_BDXZT(String _BDXZT) {
		this._BDXZT = _BDXZT;
	}

	public String get_SFSD() {
		return _SFSD;
	}

	public void set_SFSD(String _SFSD) {
		this._SFSD = _SFSD;
	}

	public String get_FWZT() {
		return _FWZT;
	}

	public void set_FWZT(String _FWZT) {
		this._FWZT = _FWZT;
	}

	public String get_JFZK() {
		return _JFZK;
	}

	public void set_JFZK(String _JFZK) {
		this._JFZK = _JFZK;
	}

	public String get_BDFL() {
		return _BDFL;
	}

	public void set_BDFL(String _BDFL) {
		this._BDFL = _BDFL;
	}

	public String get_XDCCKHFL() {
		return _XDCCKHFL;
	}

	public void set_XDCCKHFL(String _XDCCKHFL) {
		this._XDCCKHFL = _XDCCKHFL;
	}

	public String get_CXJYKHFL() {
		return _CXJYKHFL;
	}

	public void set_CXJYKHFL(String _CXJYKHFL) {
		this._CXJYKHFL = _CXJYKHFL;
	}

	public String get_KYBLBS() {
		return _KYBLBS;
	}

	public void set_KYBLBS(String _KYBLBS) {
		this._KYBLBS = _KYBLBS;
	}

	public String get_YSYBLBS() {
		return _YSYBLBS;
	}

	public void set_YSYBLBS(String _YSYBLBS) {
		this._YSYBLBS = _YSYBLBS;
	}

	public String get_SSYBLBS() {
		return _SSYBLBS;
	}

	public void set_SSYBLBS(String _SSYBLBS) {
		this._SSYBLBS = _SSYBLBS;
	}

	public String get_SFTD() {
		return _SFTD;
	}

	public void set_SFTD(String _SFTD) {
		this._SFTD = _SFTD;
	}

	public String get_SXRQ() {
		return _SXRQ;
	}

	public void set_SXRQ(String _SXRQ) {
		this._SXRQ = _SXRQ;
	}

	public String get_SXBLBS() {
		return _SXBLBS;
	}

	public void set_SXBLBS(String _SXBLBS) {
		this._SXBLBS = _SXBLBS;
	}

	/**
	 * This holds the same kind of value as _SXYY in ServerStepsEntity, but its property is _SXYY
	 * rather than SXYY.
	 */
	public String get_SXYY() {
		return _SXYY;
	}

	public void set_SXYY(String _SXYY) {
		this._SXYY = _SXYY;
	}

	public String get_KHH() {
		return _KHH;
	}

	public void set_KHH(String _KHH) {
		this._KHH = _KHH;
	}

	public String get_khdh() {
		return _khdh;
	}

	public void set_khdh(String _khdh) {
		this._khdh = _khdh;
	}

	public String get_zhychksj() {
		return _zhychksj;
	}

	public void set_zhychksj(String _zhychksj) {
		this._zhychksj = _zhychksj;
	}

	public String get_yhkh() {
		return _yhkh;
	}

	public void set_yhkh(String _yhkh) {
		this._yhkh = _yhkh;
	}

	public String get_zhmc() {
		return _zhmc;
	}

	public void set_zhmc(String _zhmc) {
		this._zhmc = _zhmc;
	}

	public String get_khdz() {
		return _khdz;
	}

	public void set_khdz(String _khdz) {
		this._khdz = _khdz;
	}

}
