/*
 * Asks the remote service (transaction Module_CODE) for the logged-in user's function lists and
 * merges them into the static map roleFun, keyed by each FUNCTIONLIST entry's KEY attribute. The
 * getters and the setter share that map with setRoleGuidFunctions, so callers of getRoleFun or
 * getFUNCTIONSMap see whatever the last successful call stored. SysEmpuser.getLoginUser must
 * already return a user, since its id and password are read first.
 */
package com.sylevel.bussiness.sys;

import android.content.Context;

import com.sylevel.dao.entity.basefunction.FUNCTIONS;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class CDIModuleBbussiness {
	private Context context;
	/**
	 * Shared by every caller; entries are never removed here, so a KEY returned again overwrites
	 * its old array while keys from earlier calls stay.
	 */
	private static Map<String, FUNCTIONS[]> roleFun = new HashMap<String, FUNCTIONS[]>();

	public static Map<String, FUNCTIONS[]> getFUNCTIONSMap() {
		return roleFun;
	}

	public static void setRoleFun(Map<String, FUNCTIONS[]> roleFun) {
		CDIModuleBbussiness.roleFun = roleFun;
	}

	public static Map<String, FUNCTIONS[]> getRoleFun() {
		return roleFun;
	}
	
	private static List<FUNCTIONS> list = new ArrayList<FUNCTIONS>();

	public static ReturnResult setRoleGuidFunctions() {
		return setRoleGuidFunctions("");
	}

	public static ReturnResult setRoleGuidFunctions(String scallapp) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Module_CODE;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// Both branches parse the reply the same way and differ only in whether CallService is
		// given scallapp.
		if (StringUtil.isNullOrEmpty(scallapp))
		{
			WSUnit unitRtn = SrxUtil.CallService(info);
			// No transaction in the reply gives -2 and a -1 result code gives -1; in both cases
			// the map is returned unchanged.
			if (!unitRtn.hasTrans()) {
				return new ReturnResult("-2", "", roleFun);
			} else if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultCode, roleFun);
			} else {
				Element elHYZYList = unitRtn.getOutputDataNode().getChild("FUNCTIONLIST");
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
					// A KEY with no child elements is skipped, so roleFun never holds an empty
					// array; e.g. KEY "A" with two children stores a two-element array under "A".
					if (fun.length != 0) {
						roleFun.put(key, fun);
					}
				}
			}
		}
		else
		{
			WSUnit unitRtn = SrxUtil.CallService(info,scallapp);
			if (!unitRtn.hasTrans()) {
				return new ReturnResult("-2", "", roleFun);
			} else if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", "", roleFun);
			}
	
			Element elHYZYList = unitRtn.getOutputDataNode().getChild("FUNCTIONLIST");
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
				if (fun.length != 0) {
					roleFun.put(key, fun);
				}
			}
		}
		return new ReturnResult("0", "", "");
	}

}
