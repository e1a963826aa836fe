/*
 * Wraps two customer-classification service calls: one query and one update. Each method builds a
 * WSUnit with a transaction code and the current login user's id and password. It then writes its
 * arguments as escaped XML under PARAMLIST, passes the unit to SrxUtil.CallService, and maps the
 * reply to a ReturnResult. The result code is -9 when setInputDataByCheck throws, -2 when the
 * reply has no transaction, -1 when the service's ResultCode is -1, and 0 otherwise, with parsed
 * data.
 */
package com.sylevel.bussiness.gybussiness.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class CustomerClassificationBussiness {

    /**
     * 根据表头客户经理员工号查询客户分层信息
     * @param empid
     * @param kfnd
     * @param xfnl
     * @param bxys
     * @return
     */
    public ReturnResult getCustTypeValues(String empid,String kfnd,String xfnl,String bxys){
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_KHFL_CX;
        // Credentials are read from SysEmpuser.getLoginUser() on every call rather than being
        // passed in.
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        CustomerClassificationEntity entity ;
        List<CustomerClassificationEntity> list = new ArrayList<CustomerClassificationEntity>();

        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // Every argument goes through escapeXml, so &, < and > in a value cannot break the
        // PARAMLIST markup.
        sb.append(String.format("<EMPID>%s</EMPID>",escapeXml(empid)));
        sb.append(String.format("<KFND>%s</KFND>",escapeXml(kfnd)));
        sb.append(String.format("<XFNL>%s</XFNL>", escapeXml(xfnl)));
        sb.append(String.format("<BXYS>%s</BXYS>", escapeXml(bxys)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            // The error results still carry the empty list, so a caller gets a List in the data
            // slot on every path except -9.
            result = new ReturnResult("-2", unitRtn.ResultMsg, list);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, list);
            }
            else{
                // The output is expected to hold a DATAITEMLIST child. Each of its children is one
                // customer written as a single §-delimited text line.
                Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
            	List<?> lst = elList.getChildren();
                //初始化每个成员
                for (int i=0;i<lst.size(); i++){
                    Element elment = (Element)lst.get(i);
                    // Limit -1 keeps trailing empty fields, so a line ending in § still gives an
                    // empty seventh field. Each line must hold at least seven fields, since index
                    // 6 is read.
                    String[] aryItem =  elment.getText().split("§",-1);
                	entity = new CustomerClassificationEntity();
                	
                	//查询客户分层参数时根据客户类型初步筛选
                	String khlx = aryItem[6];
                	if(StringUtil.isNullOrEmpty(khlx)){
                		continue;
                	}
                	if("0".equals(khlx)){
                		entity.setEMPID(aryItem[0]);
                    	entity.setCUSTNO(aryItem[1]);
                    	entity.setCUSTNAME(aryItem[2]);
                    	entity.setKFND(aryItem[3]);
                    	entity.setXFNL(aryItem[4]);
                    	entity.setBXYS(aryItem[5]);
                    	entity.setKHLX(aryItem[6]);
                    	list.add(entity);
                	}
                	
                }
                // On success the filtered list is returned. It is empty when no row has type 0.
                result = new ReturnResult("0", "" , list);
            }
        }
        return result;
    }
    
    /**
     * 修改客户的分层
     * @param cust
     * @return
     */
    public ReturnResult updateCustType(CustomerClassificationEntity cust){
    	// flag stays empty on every error path and is the data of each result.
    	String flag="";
    	WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_KHFL_XG;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // Only the customer number and the three classification values are sent; the entity's
        // other fields are not used.
        sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(cust.getCUSTNO())));
        sb.append(String.format("<KFND>%s</KFND>",escapeXml(cust.getKFND())));
        sb.append(String.format("<XFNL>%s</XFNL>",escapeXml(cust.getXFNL())));
        sb.append(String.format("<BXYS>%s</BXYS>",escapeXml(cust.getBXYS())));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }

        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, flag);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, flag);
            }
            else{
                String nodeName = "DATAITEMLIST";
                Element elList = unitRtn.getOutputDataNode().getChild(nodeName);
                List<?> lst = elList.getChildren();
                //初始化每个成员
                for (int i=0;i<lst.size(); i++){
                    Element elment = (Element)lst.get(i);
                    flag = elment.getChildText("FLAG");
                }
                result = new ReturnResult("0", "" , flag);
            }
        }
        return result;
    }

    /**
     * String.valueOf turns null into the text null. & is replaced first so the &lt; and &gt;
     * entities added afterwards are not escaped again.
     */
    private static String escapeXml(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
