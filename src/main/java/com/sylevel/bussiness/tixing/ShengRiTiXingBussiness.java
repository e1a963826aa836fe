/*
 * Fetches customer lists for the logged-in employee from the remote service and turns each
 * §-delimited row into a ShengRiTiXingEntity. Both methods send the employee id as YEYID and call
 * SrxUtil.CallService. They return -2 or -1 with an empty list on failure, and 0 with the parsed
 * list otherwise. getGeYinShengRiTiXinginfo uses transaction GY_FW_TX, adds GYFLAG 0 to the
 * request and reads one extra field per row.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ShengRiTiXingBussiness {

		/**
		 * Uses transaction XS_SYTP_SRTX and expects seven fields per row.
		 */
		public ReturnResult getShengRiTiXinginfo(){
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.XS_SYTP_SRTX;
			info.UserName = SysEmpuser.getLoginUser().getEmpId();
			info.Password = SysEmpuser.getLoginUser().getPassWord();
			ArrayList<ShengRiTiXingEntity> SRObj = new ArrayList<ShengRiTiXingEntity>();
			StringBuffer sb = new StringBuffer();
			sb.append("<PARAMLIST>");
			sb.append( String.format("<YEYID>%s</YEYID>",
					SysEmpuser.getLoginUser().getEmpId() ));//员工id
			sb.append("</PARAMLIST>");
			try {
				// A failure here is only printed; the request is sent either way.
				info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			WSUnit unitRtn = SrxUtil.CallService(info);
			// Failure results carry the empty SRObj list, never null.
			if (!unitRtn.hasTrans()) {
				ReturnResult re = new ReturnResult("-2", unitRtn.ResultMsg,
				SRObj);
				return re;
				}
				if("-1".equals(unitRtn.ResultCode))
				{
				ReturnResult re = new ReturnResult(
				"-1", unitRtn.ResultMsg, SRObj);
				return re;
				}
			
			 // DATAITEMLIST must be present, or getChildren throws NullPointerException; an empty
			 // list gives code 0 with no entities.
			 Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");//循环节点
			 List  lstCustTZ = elCustList.getChildren();
			 for (int i = 0; i < lstCustTZ.size(); i++) {
				 ShengRiTiXingEntity yjEntity = new ShengRiTiXingEntity();
			     Element element = (Element) lstCustTZ.get(i);
			     // Limit -1 keeps trailing empty fields, so "1§A§M§D§P§§" splits into 7 entries,
			     // indexes 0 to 6, and an empty DWDH and PHONE still load as empty strings. Fewer
			     // than six § separators makes aryItem[6] throw ArrayIndexOutOfBoundsException.
			     String[] aryItem=element.getText().split("§",-1);
			     yjEntity.setCUSTOMERNO(aryItem[0]);
			     yjEntity.setCUSTOMERNAME(aryItem[1]);
			     yjEntity.setAPPNTSEXNAME(aryItem[2]);
			     yjEntity.setBIRTHDAY(aryItem[3]);
			     yjEntity.setMOBILEPHONE(aryItem[4]);
			     yjEntity.setDWDH(aryItem[5]);
			     yjEntity.setPHONE(aryItem[6]);
				 SRObj.add(yjEntity);
			 }
			 ReturnResult re = new ReturnResult("0", "",SRObj);
				return re;
			  
			
		}
		
		//格银生日提醒
		public ReturnResult getGeYinShengRiTiXinginfo(){
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.GY_FW_TX;
			info.UserName = SysEmpuser.getLoginUser().getEmpId();
			info.Password = SysEmpuser.getLoginUser().getPassWord();
			ArrayList<ShengRiTiXingEntity> SRObj = new ArrayList<ShengRiTiXingEntity>();
			StringBuffer sb = new StringBuffer();
			sb.append("<PARAMLIST>");
			sb.append( String.format("<YEYID>%s</YEYID>",
					SysEmpuser.getLoginUser().getEmpId() ));//员工id
			// GYFLAG is always sent as 0; the format call has no arguments and just returns the
			// literal string.
			sb.append( String.format("<GYFLAG>0</GYFLAG>"));
			sb.append("</PARAMLIST>");
			try {
				info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			WSUnit unitRtn = SrxUtil.CallService(info);
			if (!unitRtn.hasTrans()) {
				ReturnResult re = new ReturnResult("-2", unitRtn.ResultMsg,
				SRObj);
				return re;
				}
				if("-1".equals(unitRtn.ResultCode))
				{
				ReturnResult re = new ReturnResult(
				"-1", unitRtn.ResultMsg, SRObj);
				return re;
				}
			
			 Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");//循环节点
			 List  lstCustTZ = elCustList.getChildren();
			 for (int i = 0; i < lstCustTZ.size(); i++) {
				 ShengRiTiXingEntity yjEntity = new ShengRiTiXingEntity();
			     Element element = (Element) lstCustTZ.get(i);
			     // Rows here need eight fields, that is seven § separators, because index 7 is
			     // read for ISONE.
			     String[] aryItem=element.getText().split("§",-1);
			     yjEntity.setCUSTOMERNO(aryItem[0]);
			     yjEntity.setCUSTOMERNAME(aryItem[1]);
			     yjEntity.setAPPNTSEXNAME(aryItem[2]);
			     yjEntity.setBIRTHDAY(aryItem[3]);
			     yjEntity.setMOBILEPHONE(aryItem[4]);
			     yjEntity.setDWDH(aryItem[5]);
			     yjEntity.setPHONE(aryItem[6]);
			     yjEntity.setISONE(aryItem[7]);
				 SRObj.add(yjEntity);
			 }
			 ReturnResult re = new ReturnResult("0", "",SRObj);
				return re;
			  
		}
	
}
