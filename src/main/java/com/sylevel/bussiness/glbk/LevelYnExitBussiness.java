/*
 * Requests ledger statistics from the remote service, per organisation or per person, plus a list
 * of key/value pairs. The two ledger queries share transaction code YNTCKHTJ and differ in the
 * FLAG sent: "0" with ORGID and LEN, or "1" with ORGID only. They also differ in the column layout
 * of the DATAITEMLIST rows they read back, each row split on "§" into a LevelYnExitEntity.
 * GetSpinnerListConnection sends JG_FW with no parameters and reads KEY and VALUE children from
 * RESULTLIST. Each method builds its own WSUnit with the login user's credentials and returns "0",
 * "-1" or "-2" in a ReturnResult whose list is never null.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.LevelYnExitEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 达量应纳退户台账信息
 */
public class LevelYnExitBussiness {

    /***********************机构 维护单位日/月度、应纳税、欠费日/月度统计*******************************************/
    public ReturnResult getLevelExitInfo(String ORGID, int LEN)
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // Credentials come from the current login user on every call; nothing is kept in the
         // instance between calls.
         info.TransCode =  ETransCode.YNTCKHTJ;
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<LevelYnExitEntity> APObj = new ArrayList<LevelYnExitEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         sb.append("<PARAMLIST>");
         sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
         // LEN is written in decimal, so 2 gives <LEN>2</LEN>, and a null ORGID becomes the text
         // "null".
         sb.append(String.format("<LEN>%s</LEN>", LEN));
         // FLAG "0" is all that separates this request from the personnel query below, apart from
         // LEN; that query sends "1" under the same transaction code.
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
             // "-2" means no transmission took place; the service's message is returned with the
             // empty list.
             return  new ReturnResult("-2", unitRtn.ResultMsg, APObj);
         }else
         {
             // Any reply code other than "-1", null included, is handled as success.
             if(!"-1".equals(unitRtn.ResultCode)) {
                  // Ledger rows sit under DATAITEMLIST, not RESULTLIST as in the key/value query.
                  // JDOM's getChild returns null if the element is missing, and the next line
                  // would then throw.
                  Element elCustList= unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lstCustTZ = elCustList.getChildren();
                 for (int i = 0; i < lstCustTZ.size(); i++) {
                	 LevelYnExitEntity jgEntity = new LevelYnExitEntity();
                     Element element = lstCustTZ.get(i);
                   //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     // Each row needs at least 19 fields (0 to 18), or an
                     // ArrayIndexOutOfBoundsException escapes. Indices 0 to 11 are six
                     // ORGID/ORGSHORTNAME pairs, followed by seven figures from WGYBDL at 12 to
                     // MFLTC at 18.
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
                     jgEntity.setWGYBDL(aryItem[12]);

                     jgEntity.setYNDL(aryItem[13]);
                     jgEntity.setQFBDLYN(aryItem[14]);
                     jgEntity.setMFLYN(aryItem[15]);
                     jgEntity.setTCDL(aryItem[16]);
                     jgEntity.setQFBDLTC(aryItem[17]);
                     jgEntity.setMFLTC(aryItem[18]);
                     APObj.add(jgEntity);
                 }
                 // An empty DATAITEMLIST still returns code "0" with an empty list.
                 return  new ReturnResult("0","",APObj);
             }else
             {
                 return new ReturnResult("-1",unitRtn.ResultMsg,APObj);
             }
         }
    }

    /****************************机构台账_人员情况_应纳退户台账****************************/
    public ReturnResult getLevelYnExitPersonnelInfo(String ORGID)
    {
    	//创建传输实例
         WSUnit info = new WSUnit();
         // Same transaction code as the organisation query; only FLAG "1" and the absent LEN tell
         // the two requests apart.
         info.TransCode =  ETransCode.YNTCKHTJ;
         info.UserName = SysEmpuser.getLoginUser().getEmpId();
         info.Password = SysEmpuser.getLoginUser().getPassWord();
         //返回对象实体
         ArrayList<LevelYnExitEntity> RYObj = new ArrayList<LevelYnExitEntity>();
         //组装请求包
         StringBuffer sb = new StringBuffer();
         sb.append("<PARAMLIST>");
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
             return  new ReturnResult("-2",unitRtn.ResultMsg,RYObj);
         }else
         {
             if(!"-1".equals(unitRtn.ResultCode)) {
                  Element elCustList= unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
                 @SuppressWarnings("unchecked")
                 List<Element> lstCustTZ = elCustList.getChildren();
                 for (int i = 0; i < lstCustTZ.size(); i++) {
                	 LevelYnExitEntity  ryEntity = new LevelYnExitEntity();
                     Element element = lstCustTZ.get(i);
                   //解析返回的一行数据
                     String[] aryItem = element.getText().split("§", -1);
                     // Rows need at least 21 fields here. The personnel layout puts USERNAME at 12
                     // and then EMPID at 13, so the same seven figures shift two places to 14
                     // through 20.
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
                     ryEntity.setUSERNAME(aryItem[12]);
                     ryEntity.setEMPID(aryItem[13]);
                     ryEntity.setWGYBDL(aryItem[14]);

                     ryEntity.setYNDL(aryItem[15]);
                     ryEntity.setQFBDLYN(aryItem[16]);
                     ryEntity.setMFLYN(aryItem[17]);
                     ryEntity.setTCDL(aryItem[18]);
                     ryEntity.setQFBDLTC(aryItem[19]);
                     ryEntity.setMFLTC(aryItem[20]);
                     RYObj.add(ryEntity);
                 }
                 return  new ReturnResult("0","",RYObj);
             }else
             {
                 return new ReturnResult("-1",unitRtn.ResultMsg,RYObj);
             }
         }
    }
    /*****************************SpinnerConnection*******************************************/
    public ReturnResult  GetSpinnerListConnection()
    {
        //创建传输实例
        WSUnit info = new WSUnit();
        // This query never sets input data, so only the transaction code and credentials are sent.
        info.TransCode =  ETransCode.JG_FW;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        //返回对象实体
        ArrayList<LevelYnExitEntity> list = new ArrayList<LevelYnExitEntity>();
        //调用通讯接口
        WSUnit unitRtn = SrxUtil.CallService(info);
        //返回数据
        if (!unitRtn.hasTrans()) {
            // Unlike the ledger queries, the no-transmission case returns an empty message instead
            // of ResultMsg.
            return  new ReturnResult("-2","",list);
        }
        else
        {
            if(!"-1".equals(unitRtn.ResultCode)) {
                // Each RESULTLIST child carries KEY and VALUE sub-elements rather than "§"-joined
                // text. getChildText yields null for a missing sub-element, so an entity can hold
                // a null key or value.
                Element elCustList =unitRtn.getOutputDataNode().getChild("RESULTLIST");
                @SuppressWarnings("unchecked")
                List<Element> listCustEL = elCustList.getChildren();
                for (int i = 0; i < listCustEL.size(); i++) {
                	LevelYnExitEntity entity = new LevelYnExitEntity();
                    Element elment = listCustEL.get(i);
                    entity.setKEY(elment.getChildText("KEY"));
                    entity.setVALUE(elment.getChildText("VALUE"));
                    list.add(entity);
                }
                // Pairs are added in the order the reply lists them, and an empty RESULTLIST gives
                // code "0" with no entries.
                return  new ReturnResult("0","",list);
            }else
            {
                return new ReturnResult("-1",unitRtn.ResultMsg,list);
            }
        }
    }
}
