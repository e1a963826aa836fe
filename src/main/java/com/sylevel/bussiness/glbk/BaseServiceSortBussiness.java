/*
 * Fetches basic-service classification statistics from the remote service, either per organisation
 * or per staff member, and loads the dropdown list. Both report methods send the same transaction
 * code and differ in the PARAMLIST: FLAG "0" plus LEN for the organisation view, and FLAG "1"
 * without LEN for the staff view. Both then parse each child of DATAITEMLIST as a §-separated row
 * into a BaseSortEntity. The dropdown method sends no body and reads KEY/VALUE pairs from
 * RESULTLIST. All three wrap the list in a ReturnResult coded "0", "-1" or "-2" according to the
 * service outcome.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.BaseSortEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class BaseServiceSortBussiness {

    /**
     * 基础服务分类统计 - 机构报表查询
     */
    public ReturnResult getBaseSortIngInfo(String ORGID,int LEN) {
        // Credentials are read from SysEmpuser.getLoginUser() at call time and sent along with the
        // transaction code.
        WSUnit info=new WSUnit();
        info.TransCode= ETransCode.JCFWFLTJ;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<BaseSortEntity> APObj=new ArrayList<BaseSortEntity>();
        StringBuffer sb=new StringBuffer();
        sb.append("<PARAMLIST>");
        sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
        // LEN is an int, so %s writes its decimal form; for example, 2 gives <LEN>2</LEN>.
        sb.append(String.format("<LEN>%s</LEN>", LEN));
        // FLAG is fixed at "0" here. getBaseSortPersonnelInfo sends the same transaction code with
        // "1" and parses a row layout that is two fields longer.
        sb.append(String.format("<FLAG>%s</FLAG>", "0"));
        sb.append("</PARAMLIST>");
        try {
            // If input checking throws, only the stack trace is printed and execution continues to
            // the service call without an early return.
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        WSUnit unitRtn=SrxUtil.CallService(info);
        ReturnResult result;
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2",unitRtn.ResultMsg,APObj);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,APObj);
        // Rows are read from DATAITEMLIST, not RESULTLIST as the dropdown method does.
        Element elCustList=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
        List<?> lstCustTZ=elCustList.getChildren();
        for(int i=0;i<lstCustTZ.size();i++)
        {
            BaseSortEntity jgEntity=new BaseSortEntity();
            Element element=(Element)lstCustTZ.get(i);
            // The -1 limit keeps trailing empty fields so positions stay fixed; an organisation
            // row must supply at least 20 fields, indices 0 to 19.
            String[] aryItem=element.getText().split("§",-1);
            // Indices 0 to 11 hold six organisation id and short-name pairs, from
            // ORGID/ORGSHORTNAME up to ORGID5/ORGSHORTNAME5.
            jgEntity.setORGID(aryItem[0]);
            jgEntity.setORGSHORTNAME(aryItem[1]);
            jgEntity.setORGID1(aryItem[2]);
            jgEntity.setORGSHORTNAME1(aryItem[3]);
            jgEntity.setORGID2(aryItem[4]);
            jgEntity.setORGSHORTNAME2(aryItem[5]);
            jgEntity.setORGID3(aryItem[6]);
            jgEntity.setORGSHORTNAME3(aryItem[7]);
            jgEntity.setORGID4(aryItem[8]);
            jgEntity.setORGSHORTNAME4(aryItem[9]);
            jgEntity.setORGID5(aryItem[10]);
            jgEntity.setORGSHORTNAME5(aryItem[11]);
            // Indices 12 to 19 are stored as received, with no default for blanks. After SRKHSL,
            // the FWL fields alternate with the BDL fields.
            jgEntity.setSRKHSL(aryItem[12]);
            jgEntity.setFWLONE(aryItem[13]);
            jgEntity.setBQBDL(aryItem[14]);
            jgEntity.setFWLTWO(aryItem[15]);
            jgEntity.setLPBDL(aryItem[16]);
            jgEntity.setFWLTHREE(aryItem[17]);
            jgEntity.setLQBDL(aryItem[18]);
            jgEntity.setFWLFOUR(aryItem[19]);
            APObj.add(jgEntity);
        }
        result=new ReturnResult("0","",APObj);
        return result;
    }

    /**
     * 基础服务分类统计 - 人员报表查询
     */
    public ReturnResult getBaseSortPersonnelInfo(String ORGID) {
        WSUnit info=new WSUnit();
        // Uses the same transaction code as the organisation query, but the body sends FLAG "1"
        // and omits LEN.
        info.TransCode= ETransCode.JCFWFLTJ;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<BaseSortEntity> RYObj=new ArrayList<BaseSortEntity>();
        StringBuffer sb=new StringBuffer();
        sb.append("<PARAMLIST>");
        sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
        sb.append(String.format("<FLAG>%s</FLAG>", "1"));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        WSUnit unitRtn=SrxUtil.CallService(info);
        ReturnResult result;
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2",unitRtn.ResultMsg,RYObj);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,RYObj);
        Element elCustList=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
        List<?> lstCustTZ=elCustList.getChildren();
        for(int i=0;i<lstCustTZ.size();i++)
        {
            BaseSortEntity ryEntity=new BaseSortEntity();
            Element element=(Element)lstCustTZ.get(i);
            // The same -1 split limit applies, so blank trailing columns still occupy their
            // positions.
            String[] aryItem=element.getText().split("§",-1);
            ryEntity.setORGID(aryItem[0]);
            ryEntity.setORGSHORTNAME(aryItem[1]);
            ryEntity.setORGID1(aryItem[2]);
            ryEntity.setORGSHORTNAME1(aryItem[3]);
            ryEntity.setORGID2(aryItem[4]);
            ryEntity.setORGSHORTNAME2(aryItem[5]);
            ryEntity.setORGID3(aryItem[6]);
            ryEntity.setORGSHORTNAME3(aryItem[7]);
            ryEntity.setORGID4(aryItem[8]);
            ryEntity.setORGSHORTNAME4(aryItem[9]);
            ryEntity.setORGID5(aryItem[10]);
            ryEntity.setORGSHORTNAME5(aryItem[11]);
            // The staff layout places USERNAME and EMPID at indices 12 and 13, which moves the
            // statistics to 14 through 21, so each row needs at least 22 fields.
            ryEntity.setUSERNAME(aryItem[12]);
            ryEntity.setEMPID(aryItem[13]);
            ryEntity.setSRKHSL(aryItem[14]);
            ryEntity.setFWLONE(aryItem[15]);
            ryEntity.setBQBDL(aryItem[16]);
            ryEntity.setFWLTWO(aryItem[17]);
            ryEntity.setLPBDL(aryItem[18]);
            ryEntity.setFWLTHREE(aryItem[19]);
            ryEntity.setLQBDL(aryItem[20]);
            ryEntity.setFWLFOUR(aryItem[21]);
            RYObj.add(ryEntity);
        }
        result=new ReturnResult("0","",RYObj);
        return result;
    }

    /**
     * 下拉框加载
     */
    public ReturnResult GetSpinnerListConnection() {
        WSUnit info=new WSUnit();
        // Identical to AreaReportBussiness.GetSpinnerListConnection except that rows become
        // BaseSortEntity objects.
        info.TransCode= ETransCode.JG_FW;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<BaseSortEntity> list = new ArrayList<BaseSortEntity>();
        WSUnit unitRtn= SrxUtil.CallService(info);
        ReturnResult result;
        // This "-2" result carries an empty message rather than ResultMsg.
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2","",list);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,list);
        Element elCustList=unitRtn.getOutputDataNode().getChild("RESULTLIST");
        List<?> listCustEL=elCustList.getChildren();
        for(int i=0;i<listCustEL.size();i++)
        {
            BaseSortEntity entity = new BaseSortEntity();
            Element elment = (Element)listCustEL.get(i);
            entity.setKEY(elment.getChildText("KEY"));
            entity.setVALUE(elment.getChildText("VALUE"));
            list.add(entity);
        }
        result = new ReturnResult("0", "", list);
        return result;
    }
}
