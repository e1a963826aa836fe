package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

/**
 * Holds one row of customer detail. Every field is a public String reachable directly or through
 * the getters and setters, and each starts as null until assigned.
 */
public class XindanzhibiaoZZEJEntity implements Serializable{

	/**
	 * This explicit value decides whether older serialized instances still load. Keep it when
	 * adding or removing fields, which Java serialization treats as compatible changes, and change
	 * it only when old instances should be rejected.
	 */
	private static final long serialVersionUID = -5346512347626284833L;

	/**
	 * 客户经理电话
	 */
	public String PHONE;

	/**
	 * 集团电话
	 */
	public String JTDH;

	/**
	 * 单位电话
	 */
	public String DWDH;

	/**
	 * ACC客户编号
	 */
	public String ACCCUSTNO;
	/**
	 * 客户编号
	 */
	public String CUSTNO;
	/**
	 * 客户名
	 */
	public String CUSTNAME;
	/**
	 * XB and the fields from CXJYKHFL down carry no description. Like the described fields,
	 * whatever they hold is kept and compared as text, and no format is checked on assignment.
	 */
	public String XB;
	/**
	 * 联系方式
	 */
	public String LXFS;
	/**
	 * 客户来源 
	 */
	public String KHLY;
	/**
	 * 新点城乡客户分类
	 */
	public String XDCCKHFL;
	public String CXJYKHFL;
	public String KHCJRQ;
	public String BDH;
	public String BDZT;
	public String JFLX;
	public String SFMQ;
	public String FWZT;
	public String JFDYR;
	public String SFSD;
	public String BDFL;
	public String SSQY;
	public String ZQY;
	public String QYSX;
	public String ZJYCTBCP;
	public String ZJYCCBRQ;
	public String SCFWSJ;
	public String SSCFWSJ;
	/**
	 * @return the pHONE
	 */
	public String getPHONE() {
		// Returns the field as stored, so a value never set comes back as null. No default is
		// substituted.
		return PHONE;
	}
	/**
	 * @param pHONE the pHONE to set
	 */
	public void setPHONE(String pHONE) {
		// The assignment has no this. and reaches the field only because pHONE differs from PHONE
		// in case. A parameter named PHONE would assign to itself and leave the field null.
		PHONE = pHONE;
	}
	/**
	 * @return the jTDH
	 */
	public String getJTDH() {
		return JTDH;
	}
	/**
	 * @param jTDH the jTDH to set
	 */
	public void setJTDH(String jTDH) {
		JTDH = jTDH;
	}
	/**
	 * @return the dWDH
	 */
	public String getDWDH() {
		return DWDH;
	}
	/**
	 * @param dWDH the dWDH to set
	 */
	public void setDWDH(String dWDH) {
		DWDH = dWDH;
	}
	/**
	 * @return the aCCCUSTNO
	 */
	public String getACCCUSTNO() {
		return ACCCUSTNO;
	}
	/**
	 * @param aCCCUSTNO the aCCCUSTNO to set
	 */
	public void setACCCUSTNO(String aCCCUSTNO) {
		ACCCUSTNO = aCCCUSTNO;
	}
	/**
	 * @return the cUSTNO
	 */
	public String getCUSTNO() {
		return CUSTNO;
	}
	/**
	 * @param cUSTNO the cUSTNO to set
	 */
	public void setCUSTNO(String cUSTNO) {
		CUSTNO = cUSTNO;
	}
	/**
	 * @return the cUSTNAME
	 */
	public String getCUSTNAME() {
		return CUSTNAME;
	}
	/**
	 * @param cUSTNAME the cUSTNAME to set
	 */
	public void setCUSTNAME(String cUSTNAME) {
		CUSTNAME = cUSTNAME;
	}
	/**
	 * @return the xB
	 */
	public String getXB() {
		return XB;
	}
	/**
	 * @param xB the xB to set
	 */
	public void setXB(String xB) {
		XB = xB;
	}
	/**
	 * @return the lXFS
	 */
	public String getLXFS() {
		return LXFS;
	}
	/**
	 * @param lXFS the lXFS to set
	 */
	public void setLXFS(String lXFS) {
		LXFS = lXFS;
	}
	/**
	 * @return the kHLY
	 */
	public String getKHLY() {
		return KHLY;
	}
	/**
	 * @param kHLY the kHLY to set
	 */
	public void setKHLY(String kHLY) {
		KHLY = kHLY;
	}
	/**
	 * @return the xDCCKHFL
	 */
	public String getXDCCKHFL() {
		return XDCCKHFL;
	}
	/**
	 * @param xDCCKHFL the xDCCKHFL to set
	 */
	public void setXDCCKHFL(String xDCCKHFL) {
		XDCCKHFL = xDCCKHFL;
	}
	/**
	 * @return the cXJYKHFL
	 */
	public String getCXJYKHFL() {
		return CXJYKHFL;
	}
	/**
	 * @param cXJYKHFL the cXJYKHFL to set
	 */
	public void setCXJYKHFL(String cXJYKHFL) {
		CXJYKHFL = cXJYKHFL;
	}
	/**
	 * @return the kHCJRQ
	 */
	public String getKHCJRQ() {
		return KHCJRQ;
	}
	/**
	 * @param kHCJRQ the kHCJRQ to set
	 */
	public void setKHCJRQ(String kHCJRQ) {
		KHCJRQ = kHCJRQ;
	}
	/**
	 * @return the bDH
	 */
	public String getBDH() {
		return BDH;
	}
	/**
	 * @param bDH the bDH to set
	 */
	public void setBDH(String bDH) {
		BDH = bDH;
	}
	/**
	 * @return the bDZT
	 */
	public String getBDZT() {
		return BDZT;
	}
	/**
	 * @param bDZT the bDZT to set
	 */
	public void setBDZT(String bDZT) {
		BDZT = bDZT;
	}
	/**
	 * @return the jFLX
	 */
	public String getJFLX() {
		return JFLX;
	}
	/**
	 * @param jFLX the jFLX to set
	 */
	public void setJFLX(String jFLX) {
		JFLX = jFLX;
	}
	/**
	 * @return the sFMQ
	 */
	public String getSFMQ() {
		return SFMQ;
	}
	/**
	 * @param sFMQ the sFMQ to set
	 */
	public void setSFMQ(String sFMQ) {
		SFMQ = sFMQ;
	}
	/**
	 * @return the fWZT
	 */
	public String getFWZT() {
		return FWZT;
	}
	/**
	 * @param fWZT the fWZT to set
	 */
	public void setFWZT(String fWZT) {
		FWZT = fWZT;
	}
	/**
	 * @return the jFDYR
	 */
	public String getJFDYR() {
		return JFDYR;
	}
	/**
	 * @param jFDYR the jFDYR to set
	 */
	public void setJFDYR(String jFDYR) {
		JFDYR = jFDYR;
	}
	/**
	 * @return the sFSD
	 */
	public String getSFSD() {
		return SFSD;
	}
	/**
	 * @param sFSD the sFSD to set
	 */
	public void setSFSD(String sFSD) {
		SFSD = sFSD;
	}
	/**
	 * @return the bDFL
	 */
	public String getBDFL() {
		return BDFL;
	}
	/**
	 * @param bDFL the bDFL to set
	 */
	public void setBDFL(String bDFL) {
		BDFL = bDFL;
	}
	/**
	 * @return the sSQY
	 */
	public String getSSQY() {
		return SSQY;
	}
	/**
	 * @param sSQY the sSQY to set
	 */
	public void setSSQY(String sSQY) {
		SSQY = sSQY;
	}
	/**
	 * @return the zQY
	 */
	public String getZQY() {
		return ZQY;
	}
	/**
	 * @param zQY the zQY to set
	 */
	public void setZQY(String zQY) {
		ZQY = zQY;
	}
	/**
	 * @return the qYSX
	 */
	public String getQYSX() {
		return QYSX;
	}
	/**
	 * @param qYSX the qYSX to set
	 */
	public void setQYSX(String qYSX) {
		QYSX = qYSX;
	}
	/**
	 * @return the zJYCTBCP
	 */
	public String getZJYCTBCP() {
		return ZJYCTBCP;
	}
	/**
	 * @param zJYCTBCP the zJYCTBCP to set
	 */
	public void setZJYCTBCP(String zJYCTBCP) {
		ZJYCTBCP = zJYCTBCP;
	}
	/**
	 * @return the zJYCCBRQ
	 */
	public String getZJYCCBRQ() {
		return ZJYCCBRQ;
	}
	/**
	 * @param zJYCCBRQ the zJYCCBRQ to set
	 */
	public void setZJYCCBRQ(String zJYCCBRQ) {
		ZJYCCBRQ = zJYCCBRQ;
	}
	/**
	 * @return the sCFWSJ
	 */
	public String getSCFWSJ() {
		return SCFWSJ;
	}
	/**
	 * @param sCFWSJ the sCFWSJ to set
	 */
	public void setSCFWSJ(String sCFWSJ) {
		SCFWSJ = sCFWSJ;
	}
	/**
	 * @return the sSCFWSJ
	 */
	public String getSSCFWSJ() {
		return SSCFWSJ;
	}
	/**
	 * @param sSCFWSJ the sSCFWSJ to set
	 */
	public void setSSCFWSJ(String sSCFWSJ) {
		SSCFWSJ = sSCFWSJ;
	}
	
}
