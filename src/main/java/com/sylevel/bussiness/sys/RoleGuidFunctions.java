/*
 * Fetches the role-to-function lists for the given user from the remote service and, if any role
 * has functions, stores the resulting map in the static field Functions. Each call builds a fresh
 * map, so a successful call replaces the previous set rather than adding to it. Returns -2 with no
 * transaction, -1 for a -1 result code, -9 when every role came back empty, and 0 after storing.
 */
package com.sylevel.bussiness.sys;

import android.content.Context;

import com.sylevel.dao.entity.basefunction.FUNCTIONS;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class RoleGuidFunctions {

	private static Map<String, FUNCTIONS[]> Functions = null;
	public static final String XS_HDJC_CJ = "XS_HDJC_CJ";
	public static final String XS_ISYWY = "XS_ISYWY";

	public ReturnResult setRoleGuidFunctions(String userid, String pwd,
			Context context) {
		Map<String, FUNCTIONS[]> roleFun = new HashMap<String, FUNCTIONS[]>();
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Module_CODE;
		info.UserName = userid;
		info.Password = pwd;
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", roleFun);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultCode, roleFun);
		} else {
			Element elOut = unitRtn.getOutputDataNode();
			Element elHYZYList = elOut.getChild("FUNCTIONLIST");
			List lstHYZY = elHYZYList.getChildren();
			for (int i = 0; i < lstHYZY.size(); i++) {
				Element elment = (Element) lstHYZY.get(i);
				String key = elment.getAttributeValue("KEY");

				List functionList = elment.getChildren();
				FUNCTIONS[] fun = new FUNCTIONS[functionList.size()];
				for (int j = 0; j < functionList.size(); j++) {
					Element el = (Element) functionList.get(j);
					FUNCTIONS f = new FUNCTIONS();
					f.FUNCID = el.getChildText("FUNCID");
					f.FUNCNAME = el.getChildText("FUNCNAME");
					fun[j] = f;
				}
				// Roles with no function elements are left out, which lets the size check below
				// recognise an all-empty reply.
				if (fun.length != 0) {
					roleFun.put(key, fun);
				}
			}
			if (roleFun.size() > 0) {
				// 设置当前登录人的权限列表
				RoleGuidFunctions.setFunctions(roleFun);
				return new ReturnResult("0", "", "");
			}
		}
		return new ReturnResult("-9", "空", "");
	}

	public static void setFunctions(Map<String, FUNCTIONS[]> fun) {
		Functions = fun;
	}
}
