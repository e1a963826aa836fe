/*
 * Wraps a remote service-record backend for insurance policy service steps. Each public static
 * method builds an XML parameter string, loads it into a WSUnit together with a transaction code
 * and the logged-in user's employee id and password, sends it with SrxUtil.CallService, and maps
 * the reply into a ReturnResult. The status codes are shared across the methods: "-9" for a local
 * parameter error or unusable reply data, "-2" when the reply has no transaction, "-1" when the
 * service returns ResultCode "-1", and "0" for success. escapeXml and geneXmlStr are the common
 * helpers for building request text. No instance state is kept; the class extends the entity only
 * so that query results can be returned as ServerSteps objects.
 */
package com.sylevel.bussiness.bzbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.SearchRegisterEntity;
import com.sylevel.dao.entity.bzbk.ServerStepsEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;

/**
 * 服务过程实体类
 *
 * @Package com.sylevel.bussiness.bzbk
 */
public class ServerSteps extends ServerStepsEntity {

    /**
     * 根据客户号查询保单服务信息
     *
     * @param sAccCustNo
     * @return
     */
    public static ReturnResult getServerStepsListByCustNo(
            String sAccCustNo) {
        // The same request setup is repeated in every method: transaction code first, then
        // credentials taken from the current login, so a user must be logged in before any of
        // these calls.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.XS_KHBD_FWLSQD;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        ReturnResult result;
        // The empty list is the payload for every failure branch below, so callers get an empty
        // list rather than null when the query fails.
        List<ServerSteps> list = new ArrayList<ServerSteps>();
        WSUnit unitRtn;
        // The customer number is escaped so that characters such as & or < cannot break the
        // request XML; because escapeXml returns null for null, String.format then writes the text
        // null inside CUSTNO.
        String sParmXmlStr = String
                .format("<PARAMLIST><CUSTNO>%s</CUSTNO></PARAMLIST>",
                        escapeXml(sAccCustNo));

        try {
            // setInputDataByCheck may throw; its message is returned with code "-9" and the
            // service is never called.
            info.setInputDataByCheck(sParmXmlStr);
        } catch (Exception e) {
            result = new ReturnResult("-9", e.getMessage(), list);
            return result;
        }

        unitRtn = SrxUtil.CallService(info);

        // The checks run in this order: a reply without a transaction gives "-2", then ResultCode
        // "-1" gives the service message, and any other reply is treated as success and parsed.
        if (!unitRtn.hasTrans()) {
            result = new ReturnResult("-2", "", list);
        } else if ("-1".equals(unitRtn.ResultCode)) {
            result = new ReturnResult("-1", unitRtn.ResultMsg, list);
        } else {

            Element elOut = unitRtn.getOutputDataNode();
            Element elCustList = elOut.getChild("DATAITEMLIST");
            Element elCrmCustNo = elOut.getChild("CRMCUSTNO");
            Element elIsSelf = elOut.getChild("ISSELF");
            Element eCustName = elOut.getChild("CUSTNAME");

            // CRMCUSTNO alone decides between success and "-9"; when it is present, ISSELF,
            // CUSTNAME and DATAITEMLIST are read directly, so the reply is expected to carry them
            // as well.
            if (elCrmCustNo != null) {
                String sCrmCustNo = elCrmCustNo.getText();
                String sIsSelf = elIsSelf.getText();
                String sCustName = eCustName.getText();
                List<?> listCustEL = elCustList.getChildren();

                // Each child of DATAITEMLIST becomes one ServerSteps in reply order; JDOM's
                // getChildText gives null for a missing tag, so absent fields stay null. CUSTNO is
                // not mapped in this list query.
                for (int i = 0; i < listCustEL.size(); i++) {

                    ServerSteps entity = new ServerSteps();
                    Element elment = (Element) listCustEL.get(i);
                    entity.setSID(elment.getChildText("SID"));
                    entity.setBDH(elment.getChildText("BDH"));
                    entity.setCOPYID(elment.getChildText("COPYID"));
                    entity.setFWNRQT(elment.getChildText("FWNRQT"));
                    entity.setJLRQ(elment.getChildText("JLRQ"));
                    entity.setFWXS(elment.getChildText("FWXS"));
                    entity.setFWNR(elment.getChildText("FWNR"));
                    entity.setKHQKJL(elment.getChildText("KHQKJL"));
                    entity.setBDTYPE(elment.getChildText("BDTYPE"));
                    entity.setCUSTTYPE(elment.getChildText("CUSTTYPE"));
                    entity.setJLRYBH(elment.getChildText("JLRYBH"));
                    entity.setXCLXSJ(elment.getChildText("XCLXSJ"));
                    entity.setSCLXSJ(elment.getChildText("SCLXSJ"));
                    entity.setSFXYZGPF(elment.getChildText("SFXYZGPF"));
                    entity.setKHLJSFYX(elment.getChildText("KHLJSFYX"));
                    entity.setWQCJBS(elment.getChildText("WQCJBS"));
                    entity.setNQCJBS(elment.getChildText("NQCJBS"));
                    entity.setREMARK(elment.getChildText("REMARK"));
                    entity.setCHANNEL(elment.getChildText("CHANNEL"));
                    entity.setMOD_UID(elment.getChildText("MOD_UID"));
                    entity.setMOD_DATE(elment.getChildText("MOD_DATE"));
                    entity.setMOD_YM(elment.getChildText("MOD_YM"));
                    entity.setCXJYKHFL(elment.getChildText("CXJYKHFL"));
                    entity.setKHGX(elment.getChildText("KHGX"));
                    entity.setUSERNAME(elment.getChildText("USERNAME"));

                    list.add(entity);
                }
                // On success the payload is a map, not the list itself: callers read the keys
                // CrmCustNo, IsSelf, ServerList and CustName. An empty DATAITEMLIST still gives
                // code "0" with an empty ServerList.
                HashMap<String, Object> mapRtnObject = new HashMap<String, Object>();
                mapRtnObject.put("CrmCustNo", sCrmCustNo);
                mapRtnObject.put("IsSelf", sIsSelf);
                mapRtnObject.put("ServerList", list);
                mapRtnObject.put("CustName", sCustName);
                result = new ReturnResult("0", "", mapRtnObject);
            } else {
                // Unlike the earlier failure branches, this one returns a null payload instead of
                // the empty list.
                result = new ReturnResult("-9", "数据错误！", null);
            }
        }

        return result;
    }

    /**
     * 生成参数条目
     *
     * @param sElcementName
     * @param sElementValue
     * @return
     */
    private static String geneXmlStr(String sElcementName, String sElementValue) {
        // Returns an empty string when either the tag name or the value is null or empty. Only
        // the value is escaped; the name is used as the tag, so callers pass fixed tag names.
        if (StringUtil.isNullOrEmpty(sElcementName)
                || StringUtil.isNullOrEmpty(sElementValue))
            return "";

        // For example, ("SID", "12&3") gives "<SID>12&amp;3</SID>".
        return String.format("<%s>%s</%s>", sElcementName, escapeXml(sElementValue),
                sElcementName);
    }

    /**
     * 转义XML文本内容
     *
     * @param sValue
     * @return
     */
    private static String escapeXml(String sValue) {
        // Null passes through unchanged, so callers that format the result with %s emit the
        // literal text null.
        if (sValue == null)
            return null;
        // The ampersand must be replaced first; otherwise the "&" inside the "&lt;" and "&gt;"
        // just produced would be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
        // Quotes are left alone because values only ever go into element text, never into
        // attributes.
        return sValue.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    /**
     * 新建/修改服务
     *
     * @param mod           服务内容
     * @param sContState    保单状态
     * @param sPayToDate    缴费至
     * @param sAddOrMod     新增/修改
     * @param sBDFWDZ       保单服务地址
     * @return
     */
    public static ReturnResult saveServer(ServerSteps mod, String sContState,
                                          String sPayToDate, String sAddOrMod, String sBDFWDZ) {
        // Saves one service record. Whether it is an add or an edit is sent as OPTTYPE from
        // sAddOrMod; the reply must carry the record's SID.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.XS_SERVICERECORD_MOD;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();


        ReturnResult result;
        // This list is only the payload for the "-9", "-2" and "-1" failure results; it is never
        // filled.
        List<ServerSteps> list = new ArrayList<ServerSteps>();
        WSUnit unitRtn;

        // The request wraps a single SERVERSTEPSINFO in a SERVERSTEPSINFOLIST. Each field goes
        // through geneXmlStr, so a null or empty value produces no tag at all rather than an empty
        // element; for example an empty REMARK leaves REMARK out of the request entirely.
        StringBuffer sbParmXmlStr = new StringBuffer("<SERVERSTEPSINFOLIST>");
        sbParmXmlStr.append("<SERVERSTEPSINFO>");
        sbParmXmlStr.append(geneXmlStr("SID", mod.getSID()));
        sbParmXmlStr.append(geneXmlStr("COPYID", mod.getCOPYID()));
        sbParmXmlStr.append(geneXmlStr("CUSTNO", mod.getCUSTNO()));
        sbParmXmlStr.append(geneXmlStr("BDH", mod.getBDH()));
        sbParmXmlStr.append(geneXmlStr("FWXS", mod.getFWXS()));
        sbParmXmlStr.append(geneXmlStr("FWNR", mod.getFWNR()));
        sbParmXmlStr.append(geneXmlStr("FWNRQT", mod.getFWNRQT()));
        sbParmXmlStr.append(geneXmlStr("KHQKJL", mod.getKHQKJL()));
        sbParmXmlStr.append(geneXmlStr("BDTYPE", mod.getBDTYPE()));
        sbParmXmlStr.append(geneXmlStr("CUSTTYPE", mod.getCUSTTYPE()));
        sbParmXmlStr.append(geneXmlStr("XCLXSJ", mod.getXCLXSJ()));
        sbParmXmlStr.append(geneXmlStr("SFXYZGPF", mod.getSFXYZGPF()));
        sbParmXmlStr.append(geneXmlStr("KHLJSFYX", mod.getKHLJSFYX()));
        sbParmXmlStr.append(geneXmlStr("CXJYKHFL", mod.getCXJYKHFL()));
        sbParmXmlStr.append(geneXmlStr("SXYY", mod.getSXYY()));
        sbParmXmlStr.append(geneXmlStr("REMARK", mod.getREMARK()));
        // BDZT, PAYTODATE, OPTTYPE and BDFWDZ come from the method parameters; every other tag is
        // read from mod.
        sbParmXmlStr.append(geneXmlStr("BDZT", sContState));
        sbParmXmlStr.append(geneXmlStr("PAYTODATE", sPayToDate));
        sbParmXmlStr.append(geneXmlStr("BZQBS", mod.getBZQBS()));
        sbParmXmlStr.append(geneXmlStr("YJFDYNY", mod.getYJFDYNY()));
        sbParmXmlStr.append(geneXmlStr("KHGX", mod.getKHGX()));
        sbParmXmlStr.append(geneXmlStr("OPTTYPE", sAddOrMod));
        sbParmXmlStr.append(geneXmlStr("BDFWDZ", sBDFWDZ));
        sbParmXmlStr.append(geneXmlStr("SIGNADDRESS", mod.getSIGNADDRESS()));
        sbParmXmlStr.append(geneXmlStr("NOSIGNREASON", mod.getNOSIGNREASON()));
        sbParmXmlStr.append(geneXmlStr("SIGNID", mod.getSIGNID()));
        sbParmXmlStr.append(geneXmlStr("SIGNTIME", mod.getSIGNTIME()));
        sbParmXmlStr.append("</SERVERSTEPSINFO>");
        sbParmXmlStr.append("</SERVERSTEPSINFOLIST>");

        try {
            info.setInputDataByCheck(sbParmXmlStr.toString());
        } catch (Exception e) {
            result = new ReturnResult("-9", e.getMessage(), list);
            return result;
        }

        unitRtn = SrxUtil.CallService(info);

        if (!unitRtn.hasTrans()) {
            result = new ReturnResult("-2", "", list);
        } else if ("-1".equals(unitRtn.ResultCode)) {
            result = new ReturnResult("-1", unitRtn.ResultMsg, list);
        } else {
            // Success requires PARAMLIST and its SID child in the reply; each step is
            // null-checked, so a missing level falls through to "-9" with the message that there
            // is no data.
            Element elSid = unitRtn.getOutputDataNode().getChild("PARAMLIST");
            if (elSid != null)
                elSid = elSid.getChild("SID");

            if (elSid != null)
                result = new ReturnResult("0", "", elSid.getText());
            else
                result = new ReturnResult("-9", "无数据", null);
        }
        return result;
    }

    /**
     * 根据服务流水号获取服务记录
     *
     * @param sSid
     * @return
     */
    public static ReturnResult getServerStepsInfoBySid(String sSid) {
        // Fetches a single record by its serial number SID and returns it as one ServerSteps
        // entity.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.XS_GETSERVICERECORD_BYSID;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        ReturnResult result;
        ServerSteps entity = null;
        WSUnit unitRtn;

        String sParmXmlStr = String
                .format("<PARAMLIST><SID>%s</SID></PARAMLIST>", escapeXml(sSid));

        try {
            info.setInputDataByCheck(sParmXmlStr);
        } catch (Exception e) {
            result = new ReturnResult("-9", e.getMessage(), null);
            return result;
        }

        unitRtn = SrxUtil.CallService(info);

        if (!unitRtn.hasTrans()) {
            // Unlike the customer-number query, the "-2" result here carries a fixed network-error
            // message and a null payload.
            result = new ReturnResult("-2", "网络异常", null);
        } else if ("-1".equals(unitRtn.ResultCode)) {
            result = new ReturnResult("-1", unitRtn.ResultMsg, null);
        } else {

            Element elCustList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            // A missing DATAITEMLIST and an empty one are handled the same way, both giving "-9",
            // so the mapping below only runs when at least one child exists.
            List<?> listCustEL = elCustList == null ? null : elCustList.getChildren();
            if (listCustEL == null || listCustEL.isEmpty()) {
                result = new ReturnResult("-9", "数据已经被删除或参数传递错误！", null);
            } else {
                // 只取第一条记录
                if (listCustEL.size() > 0) {
                    entity = new ServerSteps();
                    // Only the first child is mapped; any further children in the reply are
                    // ignored.
                    Element elment = (Element) listCustEL.get(0);
                    // This mapping reads more tags than the list query, adding CUSTNO,
                    // NOSIGNREASON, SIGNADDRESS, SXYY, BZQBS, YJFDYNY, ISMOD and SIGNTIME, so use
                    // this method when the full record is needed for editing.
                    entity.setSID(elment.getChildText("SID"));
                    entity.setCUSTNO(elment.getChildText("CUSTNO"));
                    entity.setBDH(elment.getChildText("BDH"));
                    entity.setCOPYID(elment.getChildText("COPYID"));
                    entity.setFWNRQT(elment.getChildText("FWNRQT"));
                    entity.setJLRQ(elment.getChildText("JLRQ"));
                    entity.setFWXS(elment.getChildText("FWXS"));
                    entity.setFWNR(elment.getChildText("FWNR"));
                    entity.setKHQKJL(elment.getChildText("KHQKJL"));
                    entity.setBDTYPE(elment.getChildText("BDTYPE"));
                    entity.setCUSTTYPE(elment.getChildText("CUSTTYPE"));
                    entity.setJLRYBH(elment.getChildText("JLRYBH"));
                    entity.setXCLXSJ(elment.getChildText("XCLXSJ"));
                    entity.setSCLXSJ(elment.getChildText("SCLXSJ"));
                    entity.setSFXYZGPF(elment.getChildText("SFXYZGPF"));
                    entity.setKHLJSFYX(elment.getChildText("KHLJSFYX"));
                    entity.setWQCJBS(elment.getChildText("WQCJBS"));
                    entity.setNQCJBS(elment.getChildText("NQCJBS"));
                    entity.setCHANNEL(elment.getChildText("CHANNEL"));
                    entity.setMOD_UID(elment.getChildText("MOD_UID"));
                    entity.setNOSIGNREASON(elment.getChildText("NOSIGNREASON"));
                    entity.setSIGNADDRESS(elment.getChildText("SIGNADDRESS"));
                    entity.setMOD_DATE(elment.getChildText("MOD_DATE"));
                    entity.setMOD_YM(elment.getChildText("MOD_YM"));
                    entity.setREMARK(elment.getChildText("REMARK"));
                    entity.setCXJYKHFL(elment.getChildText("CXJYKHFL"));
                    entity.setKHGX(elment.getChildText("KHGX"));
                    entity.setUSERNAME(elment.getChildText("USERNAME"));
                    entity.setSXYY(elment.getChildText("SXYY"));
                    entity.setBZQBS(elment.getChildText("BZQBS"));
                    entity.setYJFDYNY(elment.getChildText("YJFDYNY"));
                    entity.setISMOD(elment.getChildText("ISMOD"));
                    entity.setSIGNTIME(elment.getChildText("SIGNTIME"));
                }
                result = new ReturnResult("0", "", entity);
            }

        }
        return result;
    }

    /**
     * 删除服务记录
     *
     * @param sCopyId
     * @param delDate
     * @return
     */
    public static ReturnResult deleteServerStepsById(String sCopyId, String delDate) {

        // The null initial value is always replaced, since both branches below assign result.
        ReturnResult result = null;
        // The COPYID guard runs before any login lookup or service call, so an empty id costs no
        // round trip.
        if (StringUtil.isNullOrEmpty(sCopyId))
            result = new ReturnResult("-9", "服务记录编号不能为空", null);
        else {

            WSUnit info = new WSUnit();
            info.TransCode = ETransCode.XS_ServiceRecord_Delete;
            info.UserName = SysEmpuser.getLoginUser().getEmpId();
            info.Password = SysEmpuser.getLoginUser().getPassWord();

            WSUnit unitRtn;

            StringBuffer sb = new StringBuffer();
            sb.append("<PARAMLIST>");
            sb.append(String.format("<COPYID>%s</COPYID>", escapeXml(sCopyId)));
            // delDate has no guard of its own; a null value is sent as the text null inside
            // DELDATE.
            sb.append(String.format("<DELDATE>%s</DELDATE>", escapeXml(delDate)));
            sb.append("</PARAMLIST>");

            try {
                info.setInputDataByCheck(sb.toString());
            } catch (Exception e) {
                result = new ReturnResult("-9", e.getMessage(), null);
                return result;
            }

            unitRtn = SrxUtil.CallService(info);

            if (!unitRtn.hasTrans()) {
                result = new ReturnResult("-2", "网络异常", null);
            } else if ("-1".equals(unitRtn.ResultCode)) {
                result = new ReturnResult("-1", unitRtn.ResultMsg, null);
            } else {
                // A successful delete returns no payload, only code "0".
                result = new ReturnResult("0", "", null);
            }

        }
        return result;
    }

    /**
     * 批量复制服务
     *
     * @param lstCont
     * @param sSourceSid
     * @param sSXYY
     * @return
     */
    public static ReturnResult copyServerSteps(List<LCCont> lstCont,
                                               String sSourceSid, String sSXYY) {
        // The two guards are checked in order: a missing source SID is reported before an empty
        // contract list, and both return "-9" without calling the service.
        ReturnResult result = null;
        if (StringUtil.isNullOrEmpty(sSourceSid))
            result = new ReturnResult("-9", "源服务记录编号不能为空！", null);
        else if (lstCont == null || lstCont.size() <= 0)
            result = new ReturnResult("-9", "请至少选择一张需要复制办理结论的保单！", null);
        else {
            WSUnit info = new WSUnit();
            info.TransCode = ETransCode.XS_SERVICERECORD_COPY;
            info.UserName = SysEmpuser.getLoginUser().getEmpId();
            info.Password = SysEmpuser.getLoginUser().getPassWord();

            WSUnit unitRtn;

            StringBuffer sbParmXmlStr = new StringBuffer();

            // The try block also covers building the XML, so an exception thrown by an LCCont
            // getter during the loop ends up as "-9" as well.
            try {
                sbParmXmlStr.append("<PARAMLIST>");
                sbParmXmlStr.append(String.format(
                        "<SOURCESID>%s</SOURCESID>", escapeXml(sSourceSid)));
                sbParmXmlStr.append(String.format("<SXYY>%s</SXYY>", escapeXml(sSXYY)));
                sbParmXmlStr.append("<ITEMLIST>");
                // One ITEM is written per contract, in list order. String.valueOf turns a null
                // getter value into the text null instead of leaving the tag out; for example, two
                // contracts produce two ITEM elements, each with BDH, PAYTODATE and CONTSTATE.
                for (LCCont lcCont : lstCont) {
                    sbParmXmlStr.append(String.format(
                            "<ITEM><BDH>%s</BDH><PAYTODATE>%s</PAYTODATE><CONTSTATE>%s</CONTSTATE></ITEM>",
                            escapeXml(String.valueOf(lcCont.getContNo())),
                            escapeXml(String.valueOf(lcCont.getPAYTODATE())),
                            escapeXml(String.valueOf(lcCont.getContState()))));
                }
                sbParmXmlStr.append("</ITEMLIST>");
                sbParmXmlStr.append("</PARAMLIST>");

                info.setInputDataByCheck(sbParmXmlStr.toString());
            } catch (Exception e) {
                result = new ReturnResult("-9", e.getMessage(), null);
                return result;
            }

            unitRtn = SrxUtil.CallService(info);

            if (!unitRtn.hasTrans()) {
                result = new ReturnResult("-2", "网络异常", null);
            } else if ("-1".equals(unitRtn.ResultCode)) {
                result = new ReturnResult("-1", unitRtn.ResultMsg, null);
            } else {
                // Like delete, a successful copy returns no payload.
                result = new ReturnResult("0", "", null);
            }
        }
        return result;
    }

    /**
     * 查询签到记录
     *
     * @return
     */
    public static ReturnResult getRegisterRecord() {
        // Queries the current user's sign-in records; the user is identified only by the login
        // credentials, since the request carries no other parameter.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.XSREGISTERSEARCH;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        WSUnit unitRtn;

        // The request body is an empty DATAITEMLIST element.
        StringBuffer sb = new StringBuffer();
        sb.append("<DATAITEMLIST>");
        sb.append("</DATAITEMLIST>");

        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            ReturnResult result = new ReturnResult("-9", e.getMessage(), null);
            return result;
        }

        unitRtn = SrxUtil.CallService(info);

        if (!unitRtn.hasTrans()) {
            // Here the "-2" result passes on the service's ResultMsg, whereas the other methods
            // send an empty or fixed message for this case.
            ReturnResult result = new ReturnResult("-2", unitRtn.ResultMsg, null);
            return result;
        } else if ("-1".equals(unitRtn.ResultCode)) {
            ReturnResult result = new ReturnResult("-1", unitRtn.ResultMsg,
                    null);
            return result;
        }
        // There is no "-9" branch for reply data: DATAITEMLIST is read directly, so a successful
        // reply is expected to contain it, and an empty list gives code "0" with no records.
        List<SearchRegisterEntity> signRecordList = new ArrayList<SearchRegisterEntity>();
        Element signRecord = unitRtn.getOutputDataNode()
                .getChild("DATAITEMLIST");
        List<?> signList = signRecord.getChildren();

        for (int i = 0; i < signList.size(); i++) {

            SearchRegisterEntity userLocation = new SearchRegisterEntity();
            Element element = (Element) signList.get(i);
            userLocation.setRegisterId(element.getChildText("ID"));
            // The time is read from the tag named SINGTIME in the reply.
            userLocation.setRegisterTime(element.getChildText("SINGTIME"));
            userLocation.setRegisterAddress(element.getChildText("ADDRESS"));

            signRecordList.add(userLocation);
        }
        ReturnResult result = new ReturnResult("0", "", signRecordList);
        return result;
    }

    /**
     * 根据服务流水号查询是否走质检流程
     *
     * @param sSid    服务流水号
     * @param roleFlag  角色标记
     * @return
     */
    public static ReturnResult isInspection(String sSid, String roleFlag) {
        // Asks the service whether the record with sSid goes through quality inspection for the
        // given role flag.
        WSUnit info = new WSUnit();
        // The transaction code is a literal string here rather than an ETransCode constant.
        info.TransCode = "040005";
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        ReturnResult result;
        List<ServerSteps> list = new ArrayList<ServerSteps>();
        WSUnit unitRtn;
        // Unlike the other queries, the parameters are wrapped in DATAITEMLIST instead of
        // PARAMLIST.
        StringBuffer sParmXmlStr = new StringBuffer();
        sParmXmlStr.append("<DATAITEMLIST>");
        sParmXmlStr.append(String.format("<SID>%s</SID>", escapeXml(sSid)));
        sParmXmlStr.append(String.format("<ROLEFLAG>%s</ROLEFLAG>", escapeXml(roleFlag)));
        sParmXmlStr.append("</DATAITEMLIST>");

        try {
            info.setInputDataByCheck(sParmXmlStr.toString());
        } catch (Exception e) {
            result = new ReturnResult("-9", e.getMessage(), list);
            return result;
        }

        unitRtn = SrxUtil.CallService(info);

        if (!unitRtn.hasTrans()) {
            result = new ReturnResult("-2", "", list);
        } else if ("-1".equals(unitRtn.ResultCode)) {
            result = new ReturnResult("-1", unitRtn.ResultMsg, list);
        } else {
            // A successful reply is expected to contain PARAMLIST/ISINSPECTION, since both levels
            // are read without a null check.
            Element elIsInspection = unitRtn.getOutputDataNode().getChild("PARAMLIST").getChild("ISINSPECTION");
            String sIsInspection =elIsInspection.getText();
            // The payload is the raw ISINSPECTION text; it is not converted to a boolean, so
            // callers compare the string themselves.
            result = new ReturnResult("0", "", sIsInspection);
        }
        return result;
    }
}
