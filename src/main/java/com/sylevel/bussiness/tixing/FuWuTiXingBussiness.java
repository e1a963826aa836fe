/*
 * Fetches a list for the logged-in employee from the remote service under transaction
 * XS_SYTP_YDYTX and returns it inside a ReturnResult as FuWuTXingEntity objects. The employee id
 * is sent both as the login name and inside PARAMLIST. Each returned row arrives as one
 * §-delimited string.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.FuWuTXingEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class FuWuTiXingBussiness {
	public ReturnResult getFuWuTiXinginfo(){
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XS_SYTP_YDYTX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<FuWuTXingEntity> FWObj = new ArrayList<FuWuTXingEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append( String.format("<YEYID>%s</YEYID>",
				SysEmpuser.getLoginUser().getEmpId() ));//员工id
		sb.append("</PARAMLIST>");
		try {
			// A failure while setting the input is only printed, and the service call below still
			// runs.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		// Failed calls return -2 and service errors return -1, both with the empty list rather
		// than null.
		if (!unitRtn.hasTrans()) {
			ReturnResult re = new ReturnResult("-2", unitRtn.ResultMsg,
			FWObj);
			return re;
			}
			if("-1".equals(unitRtn.ResultCode))
			{
			ReturnResult re = new ReturnResult(
			"-1", unitRtn.ResultMsg, FWObj);
			return re;
			}
		
		 Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");//循环节点
		 List  lstCustTZ = elCustList.getChildren();
		 for (int i = 0; i < lstCustTZ.size(); i++) {
			 FuWuTXingEntity yjEntity = new FuWuTXingEntity();
		     Element element = (Element) lstCustTZ.get(i);
		     // Limit -1 keeps trailing empty fields, so "A§B§§§§" still gives six entries. A row
		     // with fewer than five § separators makes the reads below throw
		     // ArrayIndexOutOfBoundsException.
		     String[] aryItem=element.getText().split("§",-1);
		     yjEntity.setCUSTNO(aryItem[0]);
		     yjEntity.setKHXM(aryItem[1]);
		     yjEntity.setKHQKJL(aryItem[2]);
		     yjEntity.setFWGJXS(aryItem[3]);
		     yjEntity.setSCFWSJ(aryItem[4]);
		     yjEntity.setXCLXSJ(aryItem[5]);
			 FWObj.add(yjEntity);
		 }
		 ReturnResult re = new ReturnResult("0", "",FWObj);
			return re;
		  
		
	}
}
