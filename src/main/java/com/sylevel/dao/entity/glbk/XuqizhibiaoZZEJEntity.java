/*
 * Holds one record made of YWYDM and YWYMC plus four groups of four string values (BY, ZZEC, ZZSC,
 * ZZSIC), and the groups repeat the same suffixes WS, YN, SD and ZC. Each value is a public field
 * that also has its own getter and setter. No method touches more than one field, so nothing
 * enforces consistency across groups, and all values start as null.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class XuqizhibiaoZZEJEntity implements Serializable {

    /**
     * Java serialization checks this id on read, so altering it breaks reading of previously
     * serialized instances.
     */
    private static final long serialVersionUID = -5102491829503442932L;

    public String YWYDM; // 业务员代码
    public String YWYMC; // 业务员名称

    public String getYWYDM() {
        return YWYDM;
    }

    /**
     * The lower-case first letter keeps the parameter distinct from the field, so the assignment
     * writes the field rather than the parameter itself.
     */
    public void setYWYDM(String yWYDM) {
        YWYDM = yWYDM;
    }

    public String getYWYMC() {
        return YWYMC;
    }

    public void setYWYMC(String yWYMC) {
        YWYMC = yWYMC;
    }

    /**
     * The four groups are parallel by suffix only; setting BYWS leaves ZZECWS, ZZSCWS and ZZSICWS
     * unchanged.
     */
    public String BYWS;
    public String BYYN;
    public String BYSD;
    public String BYZC;

    public String getBYWS() {
        return BYWS;
    }

    public void setBYWS(String bYWS) {
        BYWS = bYWS;
    }

    public String getBYYN() {
        return BYYN;
    }

    public void setBYYN(String bYYN) {
        BYYN = bYYN;
    }

    public String getBYSD() {
        return BYSD;
    }

    public void setBYSD(String bYSD) {
        BYSD = bYSD;
    }

    public String getBYZC() {
        return BYZC;
    }

    public void setBYZC(String bYZC) {
        BYZC = bYZC;
    }

    /**
     * Values are kept as strings with no conversion, so a caller comparing or summing them must
     * parse them itself.
     */
    public String ZZECWS;
    public String ZZECYN;
    public String ZZECSD;
    public String ZZECZC;

    public String getZZECWS() {
        return ZZECWS;
    }

    public void setZZECWS(String zZECWS) {
        ZZECWS = zZECWS;
    }

    public String getZZECYN() {
        return ZZECYN;
    }

    public void setZZECYN(String zZECYN) {
        ZZECYN = zZECYN;
    }

    public String getZZECSD() {
        return ZZECSD;
    }

    public void setZZECSD(String zZECSD) {
        ZZECSD = zZECSD;
    }

    public String getZZECZC() {
        return ZZECZC;
    }

    public void setZZECZC(String zZECZC) {
        ZZECZC = zZECZC;
    }

    public String ZZSCWS;
    public String ZZSCYN;
    public String ZZSCSD;
    public String ZZSCZC;

    public String getZZSCWS() {
        return ZZSCWS;
    }

    public void setZZSCWS(String zZSCWS) {
        ZZSCWS = zZSCWS;
    }

    public String getZZSCYN() {
        return ZZSCYN;
    }

    public void setZZSCYN(String zZSCYN) {
        ZZSCYN = zZSCYN;
    }

    public String getZZSCSD() {
        return ZZSCSD;
    }

    public void setZZSCSD(String zZSCSD) {
        ZZSCSD = zZSCSD;
    }

    public String getZZSCZC() {
        return ZZSCZC;
    }

    public void setZZSCZC(String zZSCZC) {
        ZZSCZC = zZSCZC;
    }

    public String ZZSICWS;
    public String ZZSICYN;
    public String ZZSICSD;
    public String ZZSICZC;

    public String getZZSICWS() {
        return ZZSICWS;
    }

    public void setZZSICWS(String zZSICWS) {
        ZZSICWS = zZSICWS;
    }

    public String getZZSICYN() {
        return ZZSICYN;
    }

    public void setZZSICYN(String zZSICYN) {
        ZZSICYN = zZSICYN;
    }

    public String getZZSICSD() {
        return ZZSICSD;
    }

    public void setZZSICSD(String zZSICSD) {
        ZZSICSD = zZSICSD;
    }

    public String getZZSICZC() {
        return ZZSICZC;
    }

    /**
     * Overwrites unconditionally; null and empty strings are accepted.
     */
    public void setZZSICZC(String zZSICZC) {
        ZZSICZC = zZSICZC;
    }
}
