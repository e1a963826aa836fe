/*
 * Asks the service for the server's software version and copies it, together with the NW and WW
 * values, onto the logged-in SysEmpuser. The caller supplies the WSUnit, and only its input data
 * is set here, to a PARAMLIST with TYPE 0.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.List;

import org.jdom.Element;

public class SoftUpdateBussiness {
	public static ReturnResult getSoftUpdate(WSUnit info) {
		WSUnit unitRtn = null;
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<TYPE>%s</TYPE>", "0"));
		sb.append("</PARAMLIST>");
		try {
			// If the input cannot be set, -9 with the exception message is returned before any
			// service call is made.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
 
			return new ReturnResult("-9", e.getMessage(), null);
		}
		unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", null);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, null);
		} else {
			Element elOut = unitRtn.getOutputDataNode();
			Element elCustList = elOut.getChild("RESULTLIST");
			List listCustEL = elCustList.getChildren();
			SysEmpuser syse = SysEmpuser.getLoginUser();
			// With several RESULTLIST rows, each one overwrites the fields, so the last row's
			// values remain.
			for (int i = 0; i < listCustEL.size(); i++) {
				Element elment = (Element) listCustEL.get(i);				
				syse.setServerSoftVersionNum(elment.getChild("SERVERSOFTVERSIONNCICDI").getText());
				syse.NW = elment.getChild("NW").getText();
				syse.WW = elment.getChild("WW").getText();
			}
		}
		return new ReturnResult("0", "", null);

	}

}
