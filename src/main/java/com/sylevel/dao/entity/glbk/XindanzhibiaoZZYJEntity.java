/*
 * Holds one flat record of string values: a YS group and a matching YSDZ group of four each, six
 * ORGID/JGMC pairs (unsuffixed and suffixed 1 to 5), and EMPID, USERNAME and nine more figures.
 * Each value is a public field that also has its own getter and setter. No method reads or
 * combines more than one field, so there is no shared state beyond the fields and no call order to
 * keep. Every field starts as null until set, and Java serialization can carry instances because
 * the class is Serializable with a fixed version id.
 */
package com.sylevel.dao.entity.glbk;

import java.io.Serializable;

public class XindanzhibiaoZZYJEntity implements Serializable {

    /**
     * Java serialization compares this id when reading an object back, so changing it makes older
     * serialized streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 111079268628171147L;

    /**
     * Fields are public, so direct writes and setter calls change the same storage; no accessor
     * validates, trims or converts, and any string, empty or null, passes through unchanged.
     */
    public String YSGB;
    public String YSJB;
    public String YSJS;
    public String YSFYC;

    public String getYSGB() {
        return YSGB;
    }

    /**
     * The parameter differs from the field in case, so the bare name YSGB refers to the field;
     * renaming the parameter to YSGB would turn this into a self-assignment and leave the field
     * untouched.
     */
    public void setYSGB(String ySGB) {
        YSGB = ySGB;
    }

    public String getYSJB() {
        return YSJB;
    }

    public void setYSJB(String ySJB) {
        YSJB = ySJB;
    }

    public String getYSJS() {
        return YSJS;
    }

    public void setYSJS(String ySJS) {
        YSJS = ySJS;
    }

    public String getYSFYC() {
        return YSFYC;
    }

    public void setYSFYC(String ySFYC) {
        YSFYC = ySFYC;
    }

    /**
     * The other three YSDZ fields are declared further down, after accessors that use them; Java
     * resolves fields anywhere in the class body, so their position changes nothing.
     */
    public String YSDZGB;

    public String getYSDZGB() {
        return YSDZGB;
    }

    public void setYSDZGB(String ySDZGB) {
        YSDZGB = ySDZGB;
    }

    public String getYSDZJB() {
        return YSDZJB;
    }

    public void setYSDZJB(String ySDZJB) {
        YSDZJB = ySDZJB;
    }

    public String getYSDZJS() {
        return YSDZJS;
    }

    public void setYSDZJS(String ySDZJS) {
        YSDZJS = ySDZJS;
    }

    public String getYSDZFYC() {
        return YSDZFYC;
    }

    public void setYSDZFYC(String ySDZFYC) {
        YSDZFYC = ySDZFYC;
    }

    public String YSDZJB;
    public String YSDZJS;
    public String YSDZFYC;

    /**
     * Each ORGIDn/JGMCn pair is two independent fields; setting one never updates its partner, so
     * callers must fill both.
     */
    public String ORGID;
    public String JGMC;
    public String ORGID1;
    public String JGMC1;
    public String ORGID2;
    public String JGMC2;
    public String ORGID3;
    public String JGMC3;
    public String ORGID4;
    public String JGMC4;
    public String ORGID5;
    public String JGMC5;

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String oRGID) {
        ORGID = oRGID;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String jGMC) {
        JGMC = jGMC;
    }

    public String getORGID1() {
        return ORGID1;
    }

    public void setORGID1(String oRGID1) {
        ORGID1 = oRGID1;
    }

    public String getJGMC1() {
        return JGMC1;
    }

    public void setJGMC1(String jGMC1) {
        JGMC1 = jGMC1;
    }

    public String getORGID2() {
        return ORGID2;
    }

    public void setORGID2(String oRGID2) {
        ORGID2 = oRGID2;
    }

    public String getJGMC2() {
        return JGMC2;
    }

    public void setJGMC2(String jGMC2) {
        JGMC2 = jGMC2;
    }

    public String getORGID3() {
        return ORGID3;
    }

    public void setORGID3(String oRGID3) {
        ORGID3 = oRGID3;
    }

    public String getJGMC3() {
        return JGMC3;
    }

    public void setJGMC3(String jGMC3) {
        JGMC3 = jGMC3;
    }

    public String getORGID4() {
        return ORGID4;
    }

    public void setORGID4(String oRGID4) {
        ORGID4 = oRGID4;
    }

    public String getJGMC4() {
        return JGMC4;
    }

    public void setJGMC4(String jGMC4) {
        JGMC4 = jGMC4;
    }

    public String getORGID5() {
        return ORGID5;
    }

    public void setORGID5(String oRGID5) {
        ORGID5 = oRGID5;
    }

    public String getJGMC5() {
        return JGMC5;
    }

    public void setJGMC5(String jGMC5) {
        JGMC5 = jGMC5;
    }

    /**
     * This group is also plain strings with no parsing, so a blank or non-numeric FYC or JS is
     * stored as given.
     */
    public String EMPID;
    public String USERNAME;
    public String JZBF;
    public String GMBF;
    public String JS;
    public String YJB;
    public String YJJ;
    public String SYDYAL;
    public String FDKHS;
    public String WFDKHS;
    public String FYC;

    public String getEMPID() {
        return EMPID;
    }

    public void setEMPID(String eMPID) {
        EMPID = eMPID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        USERNAME = uSERNAME;
    }

    public String getJZBF() {
        return JZBF;
    }

    public void setJZBF(String jZBF) {
        JZBF = jZBF;
    }

    public String getGMBF() {
        return GMBF;
    }

    public void setGMBF(String gMBF) {
        GMBF = gMBF;
    }

    /**
     * JavaBeans introspection keeps a name unchanged when its first two letters are capitals, so
     * getJS exposes a property named JS rather than jS, and getYSGB exposes YSGB.
     */
    public String getJS() {
        return JS;
    }

    public void setJS(String jS) {
        JS = jS;
    }

    public String getYJB() {
        return YJB;
    }

    public void setYJB(String yJB) {
        YJB = yJB;
    }

    public String getYJJ() {
        return YJJ;
    }

    public void setYJJ(String yJJ) {
        YJJ = yJJ;
    }

    public String getSYDYAL() {
        return SYDYAL;
    }

    public void setSYDYAL(String sYDYAL) {
        SYDYAL = sYDYAL;
    }

    public String getFDKHS() {
        return FDKHS;
    }

    public void setFDKHS(String fDKHS) {
        FDKHS = fDKHS;
    }

    public String getWFDKHS() {
        return WFDKHS;
    }

    public void setWFDKHS(String wFDKHS) {
        WFDKHS = wFDKHS;
    }

    public String getFYC() {
        return FYC;
    }

    /**
     * Like every setter here, this overwrites the previous value, including with null.
     */
    public void setFYC(String fYC) {
        FYC = fYC;
    }

}
