/*
 * Reports one menu use to the remote service under the SEEDSYSUSE transaction. It sends the given
 * user, menu and module values plus the login user's channel, signed with the login user's
 * employee id and password, and returns only a status, never data rows.
 */
package com.sylevel.bussiness.gybussiness.sendSysUse;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

public class SendSysUseBussiness {
	
	/**
	 * 上报菜单使用记录
	 * @param userName
	 * @param empId
	 * @param menuId
	 * @param menuName
	 * @param moduleId
	 * @return
	 */
	public ReturnResult sendSysUse(String userName, String empId, String menuId, String menuName, String moduleId){
		// The userName and empId arguments are sent as given, independent of the login user whose
		// credentials sign the request.
		WSUnit info = new WSUnit();
		
		info.TransCode = ETransCode.SEEDSYSUSE;
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); 
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<USERNAME>%s</USERNAME>", userName));
		sb.append(String.format("<EMPID>%s</EMPID>", empId));
		sb.append(String.format("<MENUID>%s</MENUID>", menuId));
		sb.append(String.format("<MENUNAME>%s</MENUNAME>", menuName));
		sb.append(String.format("<MODULEID>%s</MODULEID>", moduleId));
		sb.append(String.format("<CHANNEL>%s</CHANNEL>", 
				 SysEmpuser.getLoginUser().getChannel()));

		sb.append("</PARAMLIST>");
		try {
			// A rejected input is printed and reported as a failure without calling the service.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), null);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		// No result list exists here, so data is null for the -2, -1 and 0 outcomes.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", null);
		} else if("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, null);
		} else if("0".equals(unitRtn.ResultCode)) {
			return new ReturnResult("0", unitRtn.ResultMsg, null);
		} else {
			// Any ResultCode other than -1 or 0 is still reported as 0, but with an empty message
			// and an empty string as data.
			return new ReturnResult("0", "", "");
		}		
	}
	

}
