/*
 * Sends one family-protection record to the remote service under the ArchivesFamliyInfo_MOD
 * transaction and returns the record number the service reports. The caller supplies the WSUnit,
 * whose transaction code and credentials are overwritten before the XML built from the arguments
 * is attached and sent. The reply maps to ReturnResult code -2 when there is no transaction, -1
 * when the service answers -1, and 0 otherwise, each carrying the record number found so far.
 */
package com.sylevel.bussiness.xushou;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.List;

import org.jdom.Element;

public class CustFamilyAddBussiness {
    /**
     * @Description 家庭保障情况修改
     * @param sLsbhs
     *            日志编号
     * @param sCustNo
     *            用户号
     * @param sCyxm
     *            成员姓名
     * @param sSex
     *            性别
     * @param sAge
     *            年龄
     * @param sHyzk
     *            婚姻状况
     * @param sRole
     *            角色
     * @param sBzlx
     *            保险类型
     * @param sNjbf
     *            年缴保费
     * @param sBz
     *            备注
     * @param sOptType
     *            操作类型
     * @param info
     *            WSUnit实体层
     * @return ReturnResult
     */
    public ReturnResult getCustFamilyAddInfo(String sLsbhs, String sCustNo,
            String sCyxm, String sSex, String sAge, String sHyzk, String sRole,
            String sBzlx, String sNjbf, String sBz, String sOptType, WSUnit info) {

        // The passed-in unit is changed in place, so the caller sees these values after the call.
        info.TransCode = ETransCode.ArchivesFamliyInfo_MOD;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        String sLsbh = "";
        StringBuffer sb = new StringBuffer();
        sb.append("<ARCHIVESFAMLIYINFO>");
        // LSBH is left out only when sOptType is exactly 0; a null sOptType still includes it, and
        // OPTTYPE is then written as the text null.
        if (!"0".equals(sOptType)) // 为修改时
            sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(sLsbhs)));
        sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
        sb.append(String.format("<CYXM>%s</CYXM>", escapeXml(sCyxm)));
        sb.append(String.format("<XB>%s</XB>", escapeXml(sSex)));
        sb.append(String.format("<NL>%s</NL>", escapeXml(sAge)));
        sb.append(String.format("<HYZK>%s</HYZK>", escapeXml(sHyzk)));
        sb.append(String.format("<JS>%s</JS>", escapeXml(sRole)));
        sb.append(String.format("<BZLX>%s</BZLX>", escapeXml(sBzlx)));
        sb.append(String.format("<NJBF>%s</NJBF>", escapeXml(sNjbf)));
        sb.append(String.format("<BZ>%s</BZ>", escapeXml(sBz)));
        sb.append(String.format("<OPTTYPE>%s</OPTTYPE>", escapeXml(sOptType)));
        sb.append("</ARCHIVESFAMLIYINFO>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, sLsbh);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            // The record number is read from PARAMLIST children here, not DATAITEMLIST. Each child
            // overwrites sLsbh, so the last child's LSBH is returned, and an empty PARAMLIST
            // returns an empty string.
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "PARAMLIST");
            List<?> lst = elList.getChildren();
            for (int i = 0; i < lst.size(); i++) {
                sLsbh = ((Element) lst.get(i)).getChildText("LSBH");
            }
            return new ReturnResult("0", "", sLsbh);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, sLsbh);
        }
    }

    /**
     * Escapes the three characters that matter in element text, & first; for example x>1&y becomes
     * x&gt;1&amp;y, and null is returned unchanged.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
