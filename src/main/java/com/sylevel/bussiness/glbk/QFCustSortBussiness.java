/*
 * Requests customer-classification statistics from the remote service, per organisation or per
 * person, plus a list of key/value pairs. The two statistics queries share transaction code
 * QFKHFLTJ and both send STIME and ORGID. The organisation query adds LEN and FLAG "0", and the
 * personnel query sends FLAG "1". Each DATAITEMLIST row is split on "§" and assigned by position
 * into a QFCustSortEntity. GetSpinnerListConnection sends JG_FW without parameters and reads
 * KEY/VALUE pairs from RESULTLIST; all three methods return "0", "-1" or "-2" in a ReturnResult
 * whose list is never null.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.QFCustSortEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 *  欠费分类统计
 */
public class QFCustSortBussiness {

    /***********************客户分类统计*******************************************/
    public ReturnResult getKHFLTJ_JG(String STARTTIME, String ORGID, int LEN, String FLAG )
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // A new WSUnit is built for each call, with credentials read from the current login user.
         info.TransCode =  ETransCode.QFKHFLTJ;
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<QFCustSortEntity> list = new ArrayList<QFCustSortEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         sb.append("<PARAMLIST>");
	        // The STARTTIME argument is sent under the tag STIME, and a null value becomes the
	        // text "null".
	        sb.append(String.format("<STIME>%s</STIME>",STARTTIME));
	        sb.append(String.format("<ORGID>%s</ORGID>",ORGID));
	        // LEN is written in decimal: 4 gives <LEN>4</LEN>.
	        sb.append(String.format("<LEN>%s</LEN>", LEN));
	        // FLAG "0" marks the organisation request; the personnel query sends "1" under the
	        // same transaction code.
	        sb.append(String.format("<FLAG>%s</FLAG>", "0"));
         sb.append("</PARAMLIST>");
         try {
      	   
             info.setInputDataByCheck(sb.toString());
         } catch (Exception e) {
             e.printStackTrace();
         }
         //调用通讯接口
         WSUnit unitRtn = SrxUtil.CallService(info);
         //返回数据
         if (!unitRtn.hasTrans()) {
             // "-2": nothing was transmitted, so the service's message comes back with an empty
             // list.
             return  new ReturnResult("-2",unitRtn.ResultMsg,list);
         }else
         {
             // Any code except "-1", null included, is treated as success.
             if(!"-1".equals(unitRtn.ResultCode)) {
                  // A successful reply must include DATAITEMLIST. JDOM's getChild returns null
                  // when it is absent, and getChildren would then throw.
                  Element elList= unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lst = elList.getChildren();
                 for (int i = 0; i < lst.size(); i++) {
                	 QFCustSortEntity entity = new QFCustSortEntity();
                     Element element = lst.get(i);
                     //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     // Rows need at least 20 fields (0 to 19), or an
                     // ArrayIndexOutOfBoundsException escapes. Indices 0 to 11 are six
                     // ORGID/ORGSHORTNAME pairs, then MFL, ALKHFL, BLKHFL, CLKHFL, KHL, ALKH, BLKH
                     // and CLKH take 12 to 19.
                     entity.setORGID(aryItem[0]);
                     entity.setORGSHORTNAME(aryItem[1]);
                     entity.setORGID1(aryItem[2]);
                     entity.setORGSHORTNAME1(aryItem[3]);
                     entity.setORGID2(aryItem[4]);
                     entity.setORGSHORTNAME2(aryItem[5]);
                     entity.setORGID3(aryItem[6]);
                     entity.setORGSHORTNAME3(aryItem[7]);
                     entity.setORGID4(aryItem[8]);
                     entity.setORGSHORTNAME4(aryItem[9]);
                     entity.setORGID5(aryItem[10]);
                     entity.setORGSHORTNAME5(aryItem[11]);
                     entity.setMFL(aryItem[12]);
                     entity.setALKHFL(aryItem[13]);
                     entity.setBLKHFL(aryItem[14]);
                     entity.setCLKHFL(aryItem[15]);
                     entity.setKHL(aryItem[16]);
                     entity.setALKH(aryItem[17]);
                     entity.setBLKH(aryItem[18]);
                     entity.setCLKH(aryItem[19]); 
                     list.add(entity);
                 }
                 // An empty DATAITEMLIST still gives code "0" with an empty list.
                 return  new ReturnResult("0","",list);
             }else
             {
                 // A reply code of "-1" passes on the service's message, and no rows are parsed.
                 return new ReturnResult("-1",unitRtn.ResultMsg,list);
             }
         }
    }
    /*******************客户分类统计_人员**************************/
	public ReturnResult getKHFLTJ_RY(String STARTTIME, String ORGID, String FLAG)
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // Same transaction code as the organisation query; this request leaves out LEN and sends
         // FLAG "1".
         info.TransCode =  ETransCode.QFKHFLTJ;
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<QFCustSortEntity> list = new ArrayList<QFCustSortEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         sb.append("<PARAMLIST>");
	        sb.append(String.format("<STIME>%s</STIME>",STARTTIME));
	        sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
	        sb.append(String.format("<FLAG>%s</FLAG>", "1"));
         sb.append("</PARAMLIST>");
         try {
      	   
             info.setInputDataByCheck(sb.toString());
         } catch (Exception e) {
             e.printStackTrace();
         }
         //调用通讯接口
         WSUnit unitRtn = SrxUtil.CallService(info);
         //返回数据
         if (!unitRtn.hasTrans()) {
             return  new ReturnResult("-2",unitRtn.ResultMsg,list);
         }else
         {
             if(!"-1".equals(unitRtn.ResultCode)) {
                  Element elList= unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lst = elList.getChildren();
                 for (int i = 0; i < lst.size(); i++) {
                	 QFCustSortEntity entity = new QFCustSortEntity();
                     Element element = lst.get(i);
                     //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     // Rows need at least 22 fields here. USERNAME at 12 and EMPID at 13 push MFL
                     // through CLKH two places right, to 14 through 21.
                     entity.setORGID(aryItem[0]);
                     entity.setORGSHORTNAME(aryItem[1]);
                     entity.setORGID1(aryItem[2]);
                     entity.setORGSHORTNAME1(aryItem[3]);
                     entity.setORGID2(aryItem[4]);
                     entity.setORGSHORTNAME2(aryItem[5]);
                     entity.setORGID3(aryItem[6]);
                     entity.setORGSHORTNAME3(aryItem[7]);
                     entity.setORGID4(aryItem[8]);
                     entity.setORGSHORTNAME4(aryItem[9]);
                     entity.setORGID5(aryItem[10]);
                     entity.setORGSHORTNAME5(aryItem[11]);
                     entity.setUSERNAME(aryItem[12]);
                     entity.setEMPID(aryItem[13]);
                     entity.setMFL(aryItem[14]);
                     entity.setALKHFL(aryItem[15]);
                     entity.setBLKHFL(aryItem[16]);
                     entity.setCLKHFL(aryItem[17]);
                     entity.setKHL(aryItem[18]);
                     entity.setALKH(aryItem[19]);
                     entity.setBLKH(aryItem[20]);
                     entity.setCLKH(aryItem[21]); 
                     list.add(entity);
                 }
                 return  new ReturnResult("0","",list);
             }else
             {
                 return new ReturnResult("-1",unitRtn.ResultMsg,list);
             }
         }
    }
    
    /*****************************SpinnerConnection*******************************************/
    public ReturnResult  GetSpinnerListConnection()
    {
        //创建传输实例
        WSUnit info = new WSUnit();
        // No input data is set, so the request carries only this code and the login user's
        // credentials.
        info.TransCode =  ETransCode.JG_FW;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        //返回对象实体
        ArrayList<QFCustSortEntity> list = new ArrayList<QFCustSortEntity>();
        //调用通讯接口
        WSUnit unitRtn = SrxUtil.CallService(info);
        //返回数据
        if (!unitRtn.hasTrans()) {
            // This no-transmission result returns an empty message rather than ResultMsg.
            return  new ReturnResult("-2","",list);
        }
        else
        {
            if(!"-1".equals(unitRtn.ResultCode)) {
                // Children of RESULTLIST hold KEY and VALUE sub-elements, and getChildText returns
                // null for either one that is missing.
                Element elCustList =unitRtn.getOutputDataNode().getChild("RESULTLIST");
                @SuppressWarnings("unchecked")
                List<Element> listCustEL = elCustList.getChildren();
                for (int i = 0; i < listCustEL.size(); i++) {
                	QFCustSortEntity entity = new QFCustSortEntity();
                    Element elment = listCustEL.get(i);
                    entity.setKEY(elment.getChildText("KEY"));
                    entity.setVALUE(elment.getChildText("VALUE"));
                    list.add(entity);
                }
                // Pairs keep the reply's order, and an empty RESULTLIST still yields code "0" with
                // no entries.
                return  new ReturnResult("0","",list);
            }else
            {
                return new ReturnResult("-1",unitRtn.ResultMsg,list);
            }
        }
    }
}
