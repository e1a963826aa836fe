/*
 * Sends a change-password transaction for the logged-in user, with MD5-digested old and new
 * passwords in a PARAMLIST XML block, and turns the reply into a ReturnResult.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.List;

/**
 *  更改密码
 */
public class UpdatePassWordBussiness {
	
	/**
	 * 修改密码核心方法
	 * @param list
	 * @return
	 */
	public ReturnResult UpdatePwd(List<String> list,String pwdtype) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.NEWPWD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		String checkCode = SysEmpuser.getLoginCheckCode();
		// A fresh time-and-random check code becomes the transaction sequence.
		info.TransSeq = checkCode;
		
		// Expected list layout: index 0 is OLDPWD1, 1 is NEWPWD1, 2 is NEWPAD2 and 3 is OLDPWD2,
		// which is sent only when the size is exactly 4. Each value is digested and lower-cased.
		StringBuffer sb = new StringBuffer();
	 	// If a digest throws, only the trace is printed and the partly built XML is still sent.
	 	try {
        sb.append("<PARAMLIST>");
        sb.append(String.format("<USERID>%s</USERID>", SysEmpuser.getLoginUser().getUserId()));
        sb.append(String.format("<OLDPWD1>%s</OLDPWD1>", SrxUtil.md5Digest(list.get(0)).toLowerCase()));
		sb.append(String.format("<NEWPWD1>%s</NEWPWD1>", SrxUtil.md5Digest(list.get(1)).toLowerCase()));
		// 集合大小为4时附带OLDPWD2
		if(list.size() == 4){
			sb.append(String.format("<OLDPWD2>%s</OLDPWD2>", SrxUtil.md5Digest(list.get(3))
					.toLowerCase()));
		}
		sb.append(String.format("<NEWPAD2>%s</NEWPAD2>", SrxUtil.md5Digest(list.get(2))
				.toLowerCase()));
		sb.append(String.format("<PWDTYPE>%s</PWDTYPE>", pwdtype));
        sb.append("</PARAMLIST>");
		} catch (Exception e1) {
		e1.printStackTrace();
		}
	 	
	 	try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// 0、本地错误，设置输入数据出错
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
	 	
	 	// Needs a non-null reply from CallService.
	 	if (!unitRtn.hasTrans()) {// 1、没交易,交易异常
			return new ReturnResult("-2", "", list);
		}
	 	
	 	if ("-1".equals(unitRtn.ResultCode)) {// 2、有交易但处理失败
            return new ReturnResult("-1", unitRtn.ResultMsg, list);
        }
		
	 	String str = "";
		// A server code of "0" gives the data "0". Any other code besides "-1" still returns code
		// "0" with empty data, so for example "2" gives ReturnResult("0", "", "").
		if ("0".equals(unitRtn.ResultCode)) {
			str = unitRtn.ResultCode;
		} 
		return new ReturnResult("0", "", str);
	}

}
