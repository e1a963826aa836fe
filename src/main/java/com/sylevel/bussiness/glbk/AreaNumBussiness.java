/*
 * Builds a PARAMLIST request from an employee id, organisation id and flag, sends it through
 * SrxUtil.CallService with the logged-in user's credentials, and turns each child of the reply's
 * RESULTLIST into an AreaReportEntity holding group area, agent area and customer count. The list
 * is returned in a ReturnResult coded "0" on success, "-1" when input checking fails or the
 * service reports "-1", and "-2" when hasTrans() is false; the error paths carry the still-empty
 * list.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class AreaNumBussiness {

    /**
     * 按员工、机构及标志查询集团区域、代理区域及其客户数
     */
    public ReturnResult getGroupAreaNumInfo(String EMPID,String ORGID,String FLAG) {
        WSUnit info=new WSUnit();
        info.TransCode= ETransCode.QYEJZ_JG;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<AreaReportEntity> areaNumObj=new ArrayList<AreaReportEntity>();
        StringBuffer sb=new StringBuffer();
        sb.append("<PARAMLIST>");
        // Values are inserted as given, so EMPID "E01" yields <EMPID>E01</EMPID>, and a null
        // argument becomes the text "null" through String.format.
        sb.append(String.format("<EMPID>%s</EMPID>",EMPID));
        sb.append(String.format("<ORGID>%s</ORGID>",ORGID));
        sb.append(String.format("<FLAG>%s</FLAG>",FLAG));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
            return new ReturnResult("-1",e2.getMessage(),areaNumObj);
        }
        WSUnit unitRtn=SrxUtil.CallService(info);
        ReturnResult result;
        // hasTrans() is tested before ResultCode is read, so a reply failing that test is reported
        // as "-2" whatever its ResultCode holds.
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2",unitRtn.ResultMsg,areaNumObj);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,areaNumObj);
        Element elCustList=unitRtn.getOutputDataNode().getChild("RESULTLIST");
        List<?> lstCustTZ=elCustList.getChildren();
        for(int i=0;i<lstCustTZ.size();i++)
        {
            AreaReportEntity areaNumEntity=new AreaReportEntity();
            Element element=(Element)lstCustTZ.get(i);
            // getChildText returns null for an absent tag, so a missing GRPAREA, AGENTAREA or
            // CUSTNUM leaves that field null instead of failing.
            areaNumEntity.setGroupAddress(element.getChildText("GRPAREA"));
            areaNumEntity.setAddress(element.getChildText("AGENTAREA"));
            areaNumEntity.setCustNum(element.getChildText("CUSTNUM"));
            areaNumObj.add(areaNumEntity);
        }
        result=new ReturnResult("0","",areaNumObj);
        return result;
    }
}
