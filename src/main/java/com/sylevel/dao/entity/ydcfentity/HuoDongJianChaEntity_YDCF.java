/*
 * Plain data holder for one record of twelve String values, each with its own getter and setter;
 * nothing is validated, converted or defaulted, so every field starts null and returns exactly
 * what was last set. Unlike the Serializable holders beside it, this class does not implement
 * Serializable.
 */
package com.sylevel.dao.entity.ydcfentity;

public class HuoDongJianChaEntity_YDCF {

    private String BMC;
    private String YGBH;//员工编号
    private String YGXM;//员工姓名
    private String KHXM;//客户姓名
    private String FWNR;//服务内容
    private String FWXS;//服务形式
    private String KHGX;
    /**
     * Kept as a String, not a boolean, so any text the caller supplies is stored unchecked.
     */
    private String SFXYPF;
    private String KHQKJL;//客户情况记录
    /**
     * This and the next two fields are plain Strings too; no format is parsed or enforced here.
     */
    private String FWCJSJ;
    private String XCLXSJ;
    private String YYQZJ;

    public String getYYQZJ() {
        return YYQZJ;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment needs no this; giving it the field's exact name would make it assign to itself.
     */
    public void setYYQZJ(String yYQZJ) {
        YYQZJ = yYQZJ;
    }

    public String getBMC() {
        return BMC;
    }

    public void setBMC(String bMC) {
        BMC = bMC;
    }

    public String getYGBH() {
        return YGBH;
    }

    public void setYGBH(String yGBH) {
        YGBH = yGBH;
    }

    public String getYGXM() {
        return YGXM;
    }

    public void setYGXM(String yGXM) {
        YGXM = yGXM;
    }

    public String getKHXM() {
        return KHXM;
    }

    public void setKHXM(String kHXM) {
        KHXM = kHXM;
    }

    public String getFWNR() {
        return FWNR;
    }

    public void setFWNR(String fWNR) {
        FWNR = fWNR;
    }

    public String getFWXS() {
        return FWXS;
    }

    public void setFWXS(String fWXS) {
        FWXS = fWXS;
    }

    public String getKHGX() {
        return KHGX;
    }

    public void setKHGX(String kHGX) {
        KHGX = kHGX;
    }

    public String getSFXYPF() {
        return SFXYPF;
    }

    public void setSFXYPF(String sFXYPF) {
        SFXYPF = sFXYPF;
    }

    public String getKHQKJL() {
        return KHQKJL;
    }

    public void setKHQKJL(String kHQKJL) {
        KHQKJL = kHQKJL;
    }

    public String getFWCJSJ() {
        return FWCJSJ;
    }

    public void setFWCJSJ(String fWCJSJ) {
        FWCJSJ = fWCJSJ;
    }

    public String getXCLXSJ() {
        return XCLXSJ;
    }

    public void setXCLXSJ(String xCLXSJ) {
        XCLXSJ = xCLXSJ;
    }

}
