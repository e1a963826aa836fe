/*
 * Reads and deletes one family-protection record, keyed by its LSBH number, through the remote
 * service. Both methods take a caller-supplied WSUnit and overwrite its transaction code and
 * credentials with the logged-in user's. They then send a PARAMLIST holding only the escaped LSBH
 * and map the reply to ReturnResult code -2, -1 or 0. The read returns a JiaTingBaoZhangEntity
 * built from the reply; the delete returns a null payload.
 */
package com.sylevel.bussiness.xushou;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.List;

import org.jdom.Element;

/**
 * 家庭关系查询
 */
public class CustFamilyUpdateBussiness {



    /**
     * @Description 查询家庭保障信息
     * @param sLsbh 
     *            日志编号
     * @param info
     *  WSUnit实体层
     * @return ReturnResult
     */
    public ReturnResult getCustFamilyUpdateInfo(String sLsbh,
            WSUnit info) {
        info.TransCode = ETransCode.CUSTFAMLIYLSBH;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        // This entity is the payload in every outcome, so on -2 or -1 the caller gets a freshly
        // constructed entity that nothing here has filled.
        JiaTingBaoZhangEntity fe = new JiaTingBaoZhangEntity();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(sLsbh)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, fe);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            // Every item writes into the same entity, so with several items the fields hold the
            // last item's values. An item missing a child sets that field to null, since
            // getChildText returns null.
            for (int i = 0; i < lst.size(); i++) {
                Element element = (Element) lst.get(i);
                fe.set_CYXM(element.getChildText("CYXM"));
                fe.set_XB(element.getChildText("XB"));
                fe.set_NL(element.getChildText("NL"));
                fe.set_HYZK(element.getChildText("HYZK"));
                fe.set_JS(element.getChildText("JS"));
                fe.set_BZLX(element.getChildText("BZLX"));
                fe.set_NJBF(element.getChildText("NJBF"));
                fe.set_BZ(element.getChildText("BZ"));
                fe.set_ISMOD(element.getChildText("ISMOD"));
                fe.set_CUSTNO(element.getChildText("CUSTNO"));
            }
            return new ReturnResult("0", "", fe);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, fe);
        }
    }
    /**
     * @Description 删除家庭保障信息
     * @param sLsbh 
     *            日志编号
     * @return ReturnResult
     */
    public ReturnResult DeleteCustFamilyUpdateInfo(String sLsbh,
        WSUnit info) {
    // Only the transaction code differs from the read; the LSBH parameter is built the same way.
    info.TransCode = ETransCode.ArchivesFamliyInfo_DELETE;
    info.UserName = SysEmpuser.getLoginUser().getEmpId();
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    
    StringBuffer sb = new StringBuffer();
    sb.append("<PARAMLIST>");
    sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(sLsbh)));
    sb.append("</PARAMLIST>");
    

    try {
        info.setInputDataByCheck(sb.toString());
    } catch (Exception e) {
        e.printStackTrace();
    }
    WSUnit unitRtn = SrxUtil.CallService(info);
    if (!unitRtn.hasTrans()) {
        return new ReturnResult("-2", unitRtn.ResultMsg, null);
    } else if (!("-1".equals(unitRtn.ResultCode))) {
        return new ReturnResult("0", "", null);
    } else {
        return new ReturnResult("-1", unitRtn.ResultMsg, null);
    }
}

    /**
     * Used for the single LSBH value in both requests; & is replaced before < and > so the
     * entities those produce are not escaped a second time.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
