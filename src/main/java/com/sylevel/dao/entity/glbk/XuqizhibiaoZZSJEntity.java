/*
 * Holds one record of string values: three fields declared first (XDCCKHFL, CXJYKHFL, ACCCUSTNO),
 * then CUSTNO, BDH and fifteen more. Each value is a public field that also has its own getter and
 * setter. No method reads or derives from another field, so there is no shared state or call
 * order, and every value is null until set. The fixed version id lets Java serialization read
 * instances written before a rebuild, as long as the fields stay compatible.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class XuqizhibiaoZZSJEntity implements Serializable {

    /**
     * Changing this id makes Java serialization reject streams written under the old value with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3556793049516972767L;

    public String XDCCKHFL;

    public String CXJYKHFL;

    public String ACCCUSTNO;

    public String getXDCCKHFL() {
        return XDCCKHFL;
    }

    public void setXDCCKHFL(String xDCCKHFL) {
        XDCCKHFL = xDCCKHFL;
    }

    public String getCXJYKHFL() {
        return CXJYKHFL;
    }

    public void setCXJYKHFL(String cXJYKHFL) {
        CXJYKHFL = cXJYKHFL;
    }

    public String getACCCUSTNO() {
        return ACCCUSTNO;
    }

    /**
     * Unlike the other setters, the parameter here is all lower case; it still differs from
     * ACCCUSTNO, so the assignment targets the field.
     */
    public void setACCCUSTNO(String acccustno) {
        ACCCUSTNO = acccustno;
    }

    /**
     * CUSTNO and ACCCUSTNO are separate fields; no method copies one into the other, so each must
     * be set on its own.
     */
    public String CUSTNO;
    public String BDH;
    public String TBRXM;
    public String ZXXZ;
    /**
     * Amounts such as BFHJ are held as strings with no parsing or rounding, so their format is
     * whatever the caller supplied.
     */
    public String BFHJ;
    public String JFDYR;
    public String JFQX;
    public String YJBFCS;
    public String BDXZT;
    public String SFSD;
    public String FWZT;
    public String JFZK;
    public String BDFL;
    public String BLBSKY;
    /**
     * The three BLBS fields differ only by suffix (KY, YS, SS) and are independent values.
     */
    public String BLBSYS;
    public String BLBSSS;

    public String getCUSTNO() {
        return CUSTNO;
    }

    public void setCUSTNO(String cUSTNO) {
        CUSTNO = cUSTNO;
    }

    public String getBDH() {
        return BDH;
    }

    public void setBDH(String bDH) {
        BDH = bDH;
    }

    public String getTBRXM() {
        return TBRXM;
    }

    public void setTBRXM(String tBRXM) {
        TBRXM = tBRXM;
    }

    public String getZXXZ() {
        return ZXXZ;
    }

    public void setZXXZ(String zXXZ) {
        ZXXZ = zXXZ;
    }

    public String getBFHJ() {
        return BFHJ;
    }

    public void setBFHJ(String bFHJ) {
        BFHJ = bFHJ;
    }

    public String getJFDYR() {
        return JFDYR;
    }

    public void setJFDYR(String jFDYR) {
        JFDYR = jFDYR;
    }

    public String getJFQX() {
        return JFQX;
    }

    public void setJFQX(String jFQX) {
        JFQX = jFQX;
    }

    public String getYJBFCS() {
        return YJBFCS;
    }

    public void setYJBFCS(String yJBFCS) {
        YJBFCS = yJBFCS;
    }

    public String getBDXZT() {
        return BDXZT;
    }

    public void setBDXZT(String bDXZT) {
        BDXZT = bDXZT;
    }

    public String getSFSD() {
        return SFSD;
    }

    public void setSFSD(String sFSD) {
        SFSD = sFSD;
    }

    public String getFWZT() {
        return FWZT;
    }

    public void setFWZT(String fWZT) {
        FWZT = fWZT;
    }

    public String getJFZK() {
        return JFZK;
    }

    public void setJFZK(String jFZK) {
        JFZK = jFZK;
    }

    public String getBDFL() {
        return BDFL;
    }

    public void setBDFL(String bDFL) {
        BDFL = bDFL;
    }

    public String getBLBSKY() {
        return BLBSKY;
    }

    public void setBLBSKY(String bLBSKY) {
        BLBSKY = bLBSKY;
    }

    public String getBLBSYS() {
        return BLBSYS;
    }

    public void setBLBSYS(String bLBSYS) {
        BLBSYS = bLBSYS;
    }

    public String getBLBSSS() {
        return BLBSSS;
    }

    /**
     * As with every setter here, the value is stored as given, replacing any earlier one.
     */
    public void setBLBSSS(String bLBSSS) {
        BLBSSS = bLBSSS;
    }
}
