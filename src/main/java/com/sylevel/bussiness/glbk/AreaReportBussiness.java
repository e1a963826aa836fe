/*
 * Runs three queries that follow the same remote-call pattern: an organisation-level area customer
 * report, the same report broken down by staff under an organisation, and a key/value list for a
 * dropdown. Each method sets a transaction code and the logged-in user's credentials on a WSUnit,
 * attaches a PARAMLIST XML body where the query needs one, calls SrxUtil.CallService, and maps
 * each child of the reply's RESULTLIST into an AreaReportEntity. Every method returns its list in
 * a ReturnResult coded "0" on success, "-1" on an input or service error and "-2" when hasTrans()
 * is false; on the error paths the list is empty.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class AreaReportBussiness {

    /**
     * 区域客户数查询
     */
    public ReturnResult getAreaReportInfo(String ORGID,int ORGNUM) {
        // The transaction code selects the remote report, and the credentials are read from
        // SysEmpuser.getLoginUser() each time the method runs.
        WSUnit info=new WSUnit();
        info.TransCode= ETransCode.QYKHTJB_JG;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<AreaReportEntity> APObj=new ArrayList<AreaReportEntity>();
        StringBuffer sb=new StringBuffer();
        sb.append("<PARAMLIST>");
        // ORGNUM is an int, so %s renders its decimal form: 3 becomes <ORGNUM>3</ORGNUM>. ORGNUM
        // is written before ORGID in the body.
        sb.append(String.format("<ORGNUM>%s</ORGNUM>", ORGNUM));
        sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
        sb.append("</PARAMLIST>");
        try {
            // If setInputDataByCheck throws, that exception's message is returned with code "-1"
            // and no service call is made.
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
            return new ReturnResult("-1",e2.getMessage(),APObj);
        }
        WSUnit unitRtn=SrxUtil.CallService(info);
        ReturnResult result;
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2",unitRtn.ResultMsg,APObj);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,APObj);
        // Each child of RESULTLIST is one report row whose text is a single §-separated record
        // rather than nested tags.
        Element elCustList=unitRtn.getOutputDataNode().getChild("RESULTLIST");
        List<?> lstCustTZ=elCustList.getChildren();
        for(int i=0;i<lstCustTZ.size();i++)
        {
            AreaReportEntity apEntity=new AreaReportEntity();
            Element element=(Element)lstCustTZ.get(i);
            // Passing -1 as the split limit keeps trailing empty fields, so "5§§" gives
            // ["5","",""] and column positions stay fixed even when the last columns are blank;
            // each row must still hold at least 23 fields for indices 0 to 22.
            String[] aryItem=element.getText().split("§",-1);

            // Only the first two counts are defaulted: a null or empty value becomes "0", so a row
            // starting "§7§" stores ZQYSL "0" and QYSL "7".
            if (StringUtil.isNullOrEmpty(aryItem[0])){
                apEntity.setZQYSL("0");
            }else {
                apEntity.setZQYSL(aryItem[0]);
            }
            if (StringUtil.isNullOrEmpty(aryItem[1])){
                apEntity.setQYSL("0");
            }else {
                apEntity.setQYSL(aryItem[1]);
            }
            // The remaining count fields are stored exactly as received, blanks included.
            apEntity.setCSKHSL(aryItem[2]);
            apEntity.setNCKHSL(aryItem[3]);
            apEntity.setFYKHSL(aryItem[4]);
            apEntity.setQYLKHSL(aryItem[5]);
            apEntity.setQYLKHDASL(aryItem[6]);
            apEntity.setFQYLKHSL(aryItem[7]);
            apEntity.setFQYLKHDASL(aryItem[8]);
            apEntity.setXKHSL(aryItem[9]);
            apEntity.setXKHDASL(aryItem[10]);
            // Indices 11 to 22 hold six organisation id and name pairs, from ORGID/JGMC up to
            // ORGID5/JGMC5.
            apEntity.setORGID(aryItem[11]);
            apEntity.setJGMC(aryItem[12]);
            apEntity.setORGID1(aryItem[13]);
            apEntity.setJGMC1(aryItem[14]);
            apEntity.setORGID2(aryItem[15]);
            apEntity.setJGMC2(aryItem[16]);
            apEntity.setORGID3(aryItem[17]);
            apEntity.setJGMC3(aryItem[18]);
            apEntity.setORGID4(aryItem[19]);
            apEntity.setJGMC4(aryItem[20]);
            apEntity.setORGID5(aryItem[21]);
            apEntity.setJGMC5(aryItem[22]);
            APObj.add(apEntity);
        }
        result=new ReturnResult("0","",APObj);
        return result;
    }

    /**
     * 区域客户数查询 -机构人员
     */
    public ReturnResult getAreaPersonnelInfo(String ORGID) {
        // Follows the same flow as getAreaReportInfo, but uses the staff transaction code and
        // sends only ORGID.
        WSUnit info=new WSUnit();
        info.TransCode= ETransCode.QYKHTJB_RY;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<AreaReportEntity> RYObj=new ArrayList<AreaReportEntity>();
        StringBuffer sb=new StringBuffer();
        sb.append("<PARAMLIST>");
        sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
            return new ReturnResult("-1",e2.getMessage(),RYObj);
        }
        WSUnit unitRtn=SrxUtil.CallService(info);
        ReturnResult result;
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2",unitRtn.ResultMsg,RYObj);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,RYObj);
        Element elCustList=unitRtn.getOutputDataNode().getChild("RESULTLIST");
        List<?> lstCustTZ=elCustList.getChildren();
        for(int i=0;i<lstCustTZ.size();i++)
        {
            AreaReportEntity ryEntity=new AreaReportEntity();
            Element element=(Element)lstCustTZ.get(i);
            // Each staff row is shifted by two places. Employee id and name sit at indices 0 and
            // 1, the counts start at 2, and the six organisation pairs run from 13 to 24, so a row
            // needs at least 25 fields.
            String[] aryItem=element.getText().split("§",-1);
            ryEntity.setCEMPID(aryItem[0]);
            ryEntity.setCEMPNAME(aryItem[1]);

            // As in the organisation report, only these two counts fall back to "0" when null or
            // empty.
            if (StringUtil.isNullOrEmpty(aryItem[2])){
                ryEntity.setZQYSL("0");
            }else {
                ryEntity.setZQYSL(aryItem[2]);
            }
            if (StringUtil.isNullOrEmpty(aryItem[3])){
                ryEntity.setQYSL("0");
            }else {
                ryEntity.setQYSL(aryItem[3]);
            }
            ryEntity.setCSKHSL(aryItem[4]);
            ryEntity.setNCKHSL(aryItem[5]);
            ryEntity.setFYKHSL(aryItem[6]);
            ryEntity.setQYLKHSL(aryItem[7]);
            ryEntity.setQYLKHDASL(aryItem[8]);
            ryEntity.setFQYLKHSL(aryItem[9]);
            ryEntity.setFQYLKHDASL(aryItem[10]);
            ryEntity.setXKHSL(aryItem[11]);
            ryEntity.setXKHDASL(aryItem[12]);
            ryEntity.setORGID(aryItem[13]);
            ryEntity.setJGMC(aryItem[14]);
            ryEntity.setORGID1(aryItem[15]);
            ryEntity.setJGMC1(aryItem[16]);
            ryEntity.setORGID2(aryItem[17]);
            ryEntity.setJGMC2(aryItem[18]);
            ryEntity.setORGID3(aryItem[19]);
            ryEntity.setJGMC3(aryItem[20]);
            ryEntity.setORGID4(aryItem[21]);
            ryEntity.setJGMC4(aryItem[22]);
            ryEntity.setORGID5(aryItem[23]);
            ryEntity.setJGMC5(aryItem[24]);
            RYObj.add(ryEntity);
        }
        result=new ReturnResult("0","",RYObj);
        return result;
    }

    /**
     * 下拉框加载
     */
    public ReturnResult GetSpinnerListConnection() {
        // No PARAMLIST is set here; the request carries only the transaction code and the
        // credentials.
        WSUnit info=new WSUnit();
        info.TransCode= ETransCode.JG_FW;
        info.UserName= SysEmpuser.getLoginUser().getEmpId();
        info.Password= SysEmpuser.getLoginUser().getPassWord();
        ArrayList<AreaReportEntity> list = new ArrayList<AreaReportEntity>();
        WSUnit unitRtn= SrxUtil.CallService(info);
        ReturnResult result;
        // Unlike the report methods, this "-2" result carries an empty message instead of
        // ResultMsg.
        if(!unitRtn.hasTrans())
            return new ReturnResult("-2","",list);
        if("-1".equals(unitRtn.ResultCode))
            return new ReturnResult("-1",unitRtn.ResultMsg,list);
        Element elCustList=unitRtn.getOutputDataNode().getChild("RESULTLIST");
        List<?> listCustEL=elCustList.getChildren();
        for(int i=0;i<listCustEL.size();i++)
        {
            AreaReportEntity entity = new AreaReportEntity();
            Element elment = (Element)listCustEL.get(i);
            // Dropdown rows use nested KEY and VALUE tags read with getChildText, which yields
            // null for an absent tag.
            entity.setKEY(elment.getChildText("KEY"));
            entity.setVALUE(elment.getChildText("VALUE"));
            list.add(entity);
        }
        result = new ReturnResult("0", "", list);
        return result;
    }
}
