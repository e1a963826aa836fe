/*
 * Queries activity-management statistics from the remote service, either per organisation or per
 * person. Each method builds a PARAMLIST XML string and loads it into a fresh WSUnit stamped with
 * transaction code HDGL_CX and the login user's id and password. It sends the unit through
 * SrxUtil.CallService and turns each child of the reply's RESULTLIST into one HouDongGuanLiEntity
 * by splitting the child's text on "§" and assigning fields by position. Results come back in a
 * ReturnResult whose code is "0" on success, "-2" when no transmission took place, and "-1" on a
 * rejected request or a reply code of "-1". Every return path hands back the list created at the
 * start, so it is never null.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HouDongGuanLiEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 活动管理
 */
public class HuoDongGuanLiBussiness {

	private SysCode syscode;

    /***********************活动管理机构查询-机构*******************************************/
    public ReturnResult getKHGLYJ_JG(String starttime, String endtime, String serxs, String org, int orgnum,
                                     String sign)
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // Both queries in this class send this same HDGL_CX code. The organisation query differs
         // only in adding ORGNUM to the request and in the column layout it reads back.
         info.TransCode =  ETransCode.HDGL_CX;
         // Credentials are read from the current login user on each call rather than stored in the
         // instance.
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<HouDongGuanLiEntity> list = new ArrayList<HouDongGuanLiEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         // Each value goes into a fixed tag through %s, so a null argument becomes the text
         // "null", and orgnum is written in decimal: 3 gives <ORGNUM>3</ORGNUM>.
         sb.append("<PARAMLIST>");
	        sb.append(String.format("<STARTTIME>%s</STARTTIME>",starttime));
	        sb.append(String.format("<ENDTIME>%s</ENDTIME>",endtime));
	        sb.append(String.format("<SERXS>%s</SERXS>", serxs));
	        sb.append(String.format("<ORG>%s</ORG>", org));
	        sb.append(String.format("<ORGNUM>%s</ORGNUM>", orgnum));
	        sb.append(String.format("<SIGN>%s</SIGN>", sign));
         sb.append("</PARAMLIST>");
         try {
      	   
             // A rejected parameter list is printed and returned as "-1" without calling the service.
             info.setInputDataByCheck(sb.toString());
         } catch (Exception e) {
             e.printStackTrace();
             return new ReturnResult("-1", e.getMessage(), list);
         }
         //调用通讯接口
         WSUnit unitRtn = SrxUtil.CallService(info);
         //返回数据
         if (!unitRtn.hasTrans()) {
             // "-2" marks a call that produced no transmission at all; the service's message is
             // passed on with the still-empty list.
             return  new ReturnResult("-2",unitRtn.ResultMsg,list);
         }else
         {
             // Any reply code other than "-1" counts as success, including a null ResultCode,
             // because "-1".equals(null) is false.
             if(!"-1".equals(unitRtn.ResultCode)) {
                  // A successful reply must contain RESULTLIST under the output node. JDOM's
                  // getChild returns null when it is absent, and getChildren on that would throw.
                  Element elList= unitRtn.getOutputDataNode().getChild("RESULTLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lst = elList.getChildren();
                 for (int i = 0; i < lst.size(); i++) {
                	 HouDongGuanLiEntity entity = new HouDongGuanLiEntity();
                     Element element = lst.get(i);
                   //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     // Each row must hold at least 32 fields (indices 0 to 31), or an
                     // ArrayIndexOutOfBoundsException escapes this method. Indices 0 to 11 are six
                     // id/name pairs, from ORGID/JGMC through ORGID5/JGMC5.
                     entity.setORGID(aryItem[0]);
                     entity.setJGMC(aryItem[1]);
                     entity.setORGID1(aryItem[2]);
                     entity.setJGMC1(aryItem[3]);
                     entity.setORGID2(aryItem[4]);
                     entity.setJGMC2(aryItem[5]);
                     entity.setORGID3(aryItem[6]);
                     entity.setJGMC3(aryItem[7]);
                     entity.setORGID4(aryItem[8]);
                     entity.setJGMC4(aryItem[9]);
                     entity.setORGID5(aryItem[10]);
                     entity.setJGMC5(aryItem[11]);
                     // Only this organisation layout reads ZZRL and HDRL at 12 and 13. Its FL and
                     // later metric columns therefore sit two places right of the personnel
                     // layout, until QFKHS meets at 31 in both.
                     entity.setZZRL(aryItem[12]);
                     entity.setHDRL(aryItem[13]);
                     entity.setFL(aryItem[14]);
                     entity.setZGWQCJL(aryItem[15]);
                     entity.setZGWQHGL(aryItem[16]);
                     entity.setZGWQBHGL(aryItem[17]);
                     entity.setZGWQWQFL(aryItem[18]);
                     entity.setBUWQCJL(aryItem[19]);
                     entity.setBUWQHGL(aryItem[20]);
                     entity.setBUWQBHGL(aryItem[21]);
                     entity.setBUWQWQFL(aryItem[22]);
                     entity.setZZNQCJL(aryItem[23]);
                     entity.setZZNQHGL(aryItem[24]);
                     entity.setZZNQBHGL(aryItem[25]);
                     entity.setZZNQWQFL(aryItem[26]);
                     entity.setFGSNQCJL(aryItem[27]);
                     entity.setFGSNQHGL(aryItem[28]);                     
                     entity.setFGSNQBHGL(aryItem[29]);
                     entity.setFGSNQWQFL(aryItem[30]);
                     entity.setQFKHS(aryItem[31]);
                     list.add(entity);
                 }
                 // An empty RESULTLIST still returns code "0", with an empty list and an empty
                 // message.
                 return  new ReturnResult("0","",list);
             }else
             {
                 // A reply code of "-1" returns the service's own message, and no rows are parsed.
                 return new ReturnResult("-1",unitRtn.ResultMsg,list);
             }
         }
    }
    /***********************活动管理人员查询-人员*******************************************/
    public ReturnResult getKHGLYJ_RY(String starttime, String endtime, String serxs, String org,
                                     String sign)
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // Same transaction code as the organisation query, but ORGNUM is left out of the request
         // built below.
         info.TransCode =  ETransCode.HDGL_CX;
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<HouDongGuanLiEntity> list = new ArrayList<HouDongGuanLiEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         sb.append("<PARAMLIST>");
	        sb.append(String.format("<STARTTIME>%s</STARTTIME>",starttime));
	        sb.append(String.format("<ENDTIME>%s</ENDTIME>",endtime));
	        sb.append(String.format("<SERXS>%s</SERXS>", serxs));
	        sb.append(String.format("<ORG>%s</ORG>", org));
	        sb.append(String.format("<SIGN>%s</SIGN>", sign));
         sb.append("</PARAMLIST>");
         try {
      	   
             info.setInputDataByCheck(sb.toString());
         } catch (Exception e) {
             e.printStackTrace();
             return new ReturnResult("-1", e.getMessage(), list);
         }
         //调用通讯接口
         WSUnit unitRtn = SrxUtil.CallService(info);
         //返回数据
         if (!unitRtn.hasTrans()) {
             return  new ReturnResult("-2",unitRtn.ResultMsg,list);
         }else
         {
             if(!"-1".equals(unitRtn.ResultCode)) {
                  Element elList= unitRtn.getOutputDataNode().getChild("RESULTLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lst = elList.getChildren();
                 for (int i = 0; i < lst.size(); i++) {
                	 HouDongGuanLiEntity entity = new HouDongGuanLiEntity();
                     Element element = lst.get(i);
                   //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     entity.setORGID(aryItem[0]);
                     entity.setJGMC(aryItem[1]);
                     entity.setORGID1(aryItem[2]);
                     entity.setJGMC1(aryItem[3]);
                     entity.setORGID2(aryItem[4]);
                     entity.setJGMC2(aryItem[5]);
                     entity.setORGID3(aryItem[6]);
                     entity.setJGMC3(aryItem[7]);
                     entity.setORGID4(aryItem[8]);
                     entity.setJGMC4(aryItem[9]);
                     entity.setORGID5(aryItem[10]);
                     entity.setJGMC5(aryItem[11]);
                     entity.setFL(aryItem[12]);
                     entity.setZGWQCJL(aryItem[13]);
                     entity.setZGWQHGL(aryItem[14]);
                     entity.setZGWQBHGL(aryItem[15]);
                     entity.setZGWQWQFL(aryItem[16]);
                     entity.setBUWQCJL(aryItem[17]);
                     entity.setBUWQHGL(aryItem[18]);
                     entity.setBUWQBHGL(aryItem[19]);
                     entity.setBUWQWQFL(aryItem[20]);
                     entity.setZZNQCJL(aryItem[21]);
                     entity.setZZNQHGL(aryItem[22]);
                     entity.setZZNQBHGL(aryItem[23]);
                     entity.setZZNQWQFL(aryItem[24]);
                     entity.setFGSNQCJL(aryItem[25]);
                     entity.setFGSNQHGL(aryItem[26]);                     
                     entity.setFGSNQBHGL(aryItem[27]);
                     entity.setFGSNQWQFL(aryItem[28]);
                     entity.setEMPID(aryItem[29]);
                     entity.setUSERNAME(aryItem[30]);
                     entity.setQFKHS(aryItem[31]);
                     list.add(entity);
                 }
                 // As in the organisation query, no rows still means code "0" with an empty list.
                 return  new ReturnResult("0","",list);
             }else
             {
                 return new ReturnResult("-1",unitRtn.ResultMsg,list);
             }
         }
    }
}
