/*
 * Looks up all policies of one customer through the remote service and returns them as a list of
 * LCCont entities. getBDInfoDataTableByCustNo sends a PARAMLIST with the customer number under the
 * logged-in employee's credentials. It then turns every child of the reply's DATAITEMLIST into one
 * LCCont by copying the upper-case child texts into the inherited fields.
 */
package com.sylevel.bussiness.bzbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.BaoDanShiShiXinXi;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 功能描述：保单事实信息
 */

public class LCCont extends BaoDanShiShiXinXi {

    /// <summary>
    /// 调用接口按客户号获取保单数据列表的方法
    /// </summary>
    public static  ReturnResult getBDInfoDataTableByCustNo(String sAccCustNo)
    {
        WSUnit info = new WSUnit();
        // The envelope matches the policy-detail call except for the customer-policy-list
        // transaction code. A login user must be present to supply the credentials.
        info.TransCode = ETransCode.XS_KHBD_BDLB;//客户保单列表
        info.UserName=SysEmpuser.getLoginUser().getEmpId();
        info.Password=SysEmpuser.getLoginUser().getPassWord();
        // This list is returned on every path, so callers get an empty list rather than null with
        // codes "-9", "-2" and "-1".
        ArrayList<LCCont> list = new ArrayList<LCCont>();
        // For customer number "C100" this gives <PARAMLIST><CUSTNO>C100</CUSTNO></PARAMLIST>, with
        // the value inserted unescaped.
        String sParmXmlStr = String.format("<PARAMLIST>"
                        +"<CUSTNO>%s</CUSTNO>"
                        +"</PARAMLIST>",
                sAccCustNo);
        try {
            // A failed check returns "-9" with the exception message before any service call.
            info.setInputDataByCheck(sParmXmlStr);
        } catch (Exception e) {
            return new com.sylevel.util.ReturnResult(
                    "-9",e.getMessage(), list);
        }

        WSUnit unitRtn= SrxUtil.CallService(info);
        // Code "-2" means no transaction came back, "-1" carries the service message, and any
        // other result code is parsed as success.
        if(!unitRtn.hasTrans()) {
            return new com.sylevel.util.ReturnResult(
                    "-2", "", list);
        }
        else if("-1".equals(unitRtn.ResultCode))
            return new com.sylevel.util.ReturnResult(
                    "-1", unitRtn.ResultMsg, list);
        else {
            Element elOut = unitRtn.getOutputDataNode();
            Element elCustList = elOut.getChild("DATAITEMLIST");
            // Every child of DATAITEMLIST is taken as a policy row, whatever its tag. With no
            // children the method returns code "0" and an empty list.
            List<?> listCustEL = elCustList.getChildren();
            for (int i = 0; i < listCustEL.size(); i++)
            {
                LCCont entity = new LCCont();
                Element elment = (Element) listCustEL.get(i);
                // getChildText returns null for an absent child, so missing fields stay null on
                // the entity instead of failing the row.
                entity.setContNo(elment.getChildText("CONTNO"));
                entity.setAppntNo(elment.getChildText("APPNTNO"));
                entity.setAppntName(elment.getChildText("APPNTNAME"));
                entity.setAppntSex(elment.getChildText("APPNTSEX"));
                entity.setAppntSexName(elment.getChildText("APPNTSEXNAME"));
                entity.setAppntBirthday(elment.getChildText("APPNTBIRTHDAY"));

                entity.setmobile(elment.getChildText("MOBILE"));
                entity.setcompanyphone(elment.getChildText("COMPANYPHONE"));
                entity.sethomephone(elment.getChildText("HOMEPHONE"));
                entity.setpostaladdress(elment.getChildText("POSTALADDRESS"));

                entity.setAgentArea(elment.getChildText("AGENTAREA"));
                entity.setAgentGrpArea(elment.getChildText("AGENTGRPAREA"));
                entity.setAgentAreaFlag(elment.getChildText("AGENTAREAFLAG"));
                entity.setSIGNDATE(elment.getChildText("SIGNDATE"));
                entity.setpayintv(elment.getChildText("PAYINTV"));
                entity.setisPayEnd(elment.getChildText("ISPAYEND"));
                entity.setServiceState(elment.getChildText("SERVICESTATE"));
                entity.setisLock(elment.getChildText("ISLOCK"));
                entity.setContState(elment.getChildText("CONTSTATE"));
                entity.setINSUREDNO(elment.getChildText("INSUREDNO"));
                entity.setINSUREDNAME(elment.getChildText("INSUREDNAME"));
                entity.setRELATIONTOAPPNT(elment.getChildText("RELATIONTOAPPNT"));
                entity.setRELATIONTOAPPNTNAME(elment.getChildText("RELATIONTOAPPNTNAME"));
                entity.setRISKCODE(elment.getChildText("RISKCODE"));
                entity.setRISKNAME(elment.getChildText("RISKNAME"));
                entity.setAMNT(elment.getChildText("AMNT"));
                entity.setSUMPREM(elment.getChildText("SUMPREM"));
                entity.setPAYYEARS(elment.getChildText("PAYYEARS"));
                entity.setPAYCOUNT(elment.getChildText("PAYCOUNT"));
                entity.setPAYTODATE(elment.getChildText("PAYTODATE"));
                entity.setAPPNTIDTYPE(elment.getChildText("APPNTIDTYPE"));
                entity.setAPPNTIDNO(elment.getChildText("APPNTIDNO"));
                entity.setMANAGECOM(elment.getChildText("MANAGECOM"));
                entity.setAGENTGROUP(elment.getChildText("AGENTGROUP"));
                entity.setAGENTCODE(elment.getChildText("AGENTCODE"));
                entity.setBRANCHTYPE(elment.getChildText("BRANCHTYPE"));
                entity.setBRANCHTYPE2(elment.getChildText("BRANCHTYPE2"));
                entity.setMODIFYDATE(elment.getChildText("MODIFYDATE"));
                entity.setBATCHNO(elment.getChildText("BATCHNO"));
                entity.setUSERNAME(elment.getChildText("USERNAME"));

                //是否可用于其他保险策划
                entity.setKYBLBS(elment.getChildText("KYBLBS"));
                //是否适用于医疗保险策划
                entity.setYSYBLBS(elment.getChildText("YSYBLBS"));
                //是否适用于少儿保险策划
                entity.setSSYBLBS(elment.getChildText("SSYBLBS"));
                //是否适用于寿险保险策划
                entity.setSXBLBS(elment.getChildText("SXBLBS"));
                //保单期是否在流入疑似养老客户的期限内
                entity.setBZQBS(elment.getChildText("BZQBS"));

                // Rows are added in the reply's order.
                list.add(entity);
            }
            // Success returns code "0" with the filled list. Unlike the policy-detail call, no
            // FLAG value is passed back.
            return new com.sylevel.util.ReturnResult("0", "", list);
        }
    }
}
