/*
 * Searches service records for a date range and a service type under the XS_ServiceRecord_CustNo
 * transaction. The three filters are escaped into a PARAMLIST, and the request goes out with the
 * logged-in employee's credentials through SrxUtil.CallService. Each DATAITEMLIST child of the
 * reply fills a ServerSteps, one property per child element. The result code is "-2" when nothing
 * was sent, "-1" on a reported failure, and "0" with the list otherwise.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.sys.ServerSteps;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ServiceNoteSearchBussiness {

	public ReturnResult getServiceNoteInfo(String startTime, String endTime, String servicetype, WSUnit info) {
		
		// 设置报文公共信息
		info.TransCode = ETransCode.XS_ServiceRecord_CustNo;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ServerSteps> servicenotesearch = new ArrayList<ServerSteps>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The range uses the STARTBARQ and ENDBARQ tags, and the type goes into SERVICE. A null
		// value is written as the text "null" by String.format.
		sb.append(String.format("<STARTBARQ>%s</STARTBARQ>", escapeXml(startTime)));
		sb.append(String.format("<ENDBARQ>%s</ENDBARQ>", escapeXml(endTime)));
		sb.append(String.format("<SERVICE>%s</SERVICE>", escapeXml(servicetype)));
		sb.append("</PARAMLIST>");
		
		try {
			// A rejected input is only printed, and the request is still sent below.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// hasTrans is checked before ResultCode because a request that was never sent carries no
		// service result.
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, servicenotesearch);
		}

		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, servicenotesearch);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		
		// With no items the loop is skipped and a "0" result with an empty list is returned.
		for (int i = 0; i < lst.size(); i++) {
			ServerSteps ss = new ServerSteps();
			Element element = (Element) lst.get(i);// 获得每个节点的值

			// Each child name matches its setter's suffix, and a child missing from the item
			// leaves that property null.
			ss.set_JLRQ(element.getChildText("JLRQ"));
			ss.set_CUSTNAME(element.getChildText("CUSTNAME"));
			ss.set_BDH(element.getChildText("BDH"));
			ss.set_FWXS(element.getChildText("FWXS"));
			ss.set_FWNR(element.getChildText("FWNR"));
			ss.set_KHQKJL(element.getChildText("KHQKJL"));
			ss.set_CUSTTYPE(element.getChildText("CUSTTYPE"));
			ss.set_CXJYKHFL(element.getChildText("CXJYKHFL"));
			ss.set_KHGX(element.getChildText("KHGX"));
			ss.set_BDTYPE(element.getChildText("BDTYPE"));
			ss.set_SFXYZGPF(element.getChildText("SFXYZGPF"));
			ss.set_KHLJSFYX(element.getChildText("KHLJSFYX"));
			ss.set_XCLXSJ(element.getChildText("XCLXSJ"));
			ss.set_CUSTNO(element.getChildText("CUSTNO"));

			servicenotesearch.add(ss);
		}
		
		return new ReturnResult("0", "",servicenotesearch);
		
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Ampersand goes first, so "a<b&c" becomes "a&lt;b&amp;c" with no double escaping.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
