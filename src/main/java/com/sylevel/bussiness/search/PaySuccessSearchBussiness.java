/*
 * Searches successful payments between a start and an end date. The dates go into the STARTKKRQ
 * and ENDKKRQ tags of an escaped PARAMLIST. The request is sent with the logged-in employee's
 * credentials through SrxUtil.CallService, and each DATAITEMLIST child of the reply is copied by
 * child name into a PaySuccessShow. The result code is "-2" if nothing was sent, "-1" on a
 * reported failure, and otherwise "0" with the collected list.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class PaySuccessSearchBussiness {
	public ReturnResult getPaySuccessInfo(String startTime, String endTime, WSUnit info) {
		// 设置报文公共信息
		info.TransCode = ETransCode.XS_SFCX_JFCGCX;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<PaySuccessShow> paysuccesssearch = new ArrayList<PaySuccessShow>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The dates are passed through as given, with no parsing here. A null date becomes the
		// text "null" inside its tag.
		sb.append(String.format("<STARTKKRQ>%s</STARTKKRQ>", escapeXml(startTime)));
		sb.append(String.format("<ENDKKRQ>%s</ENDKKRQ>", escapeXml(endTime)));
		sb.append("</PARAMLIST>");
		
		try {
			// If the check throws, the exception is only printed and execution still reaches
			// CallService with whatever input info holds at that point.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// On either error path the result still carries the empty list, never null.
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, paysuccesssearch);
		}

		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, paysuccesssearch);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		
		for (int i = 0; i < lst.size(); i++) {
			PaySuccessShow ps = new PaySuccessShow();
			Element element = (Element) lst.get(i);// 获得每个节点的值

			// A child missing from an item gives null for the matching property. Items are added
			// in reply order.
			ps.setCONTNO(element.getChildText("CONTNO"));
			ps.setAPPNTNAME(element.getChildText("APPNTNAME"));
			ps.setRISKNAME(element.getChildText("RISKNAME"));
			ps.setAMNT(element.getChildText("AMNT"));
			ps.setSUMPREM(element.getChildText("SUMPREM"));
			ps.setPAYTODATE(element.getChildText("PAYTODATE"));
			ps.setPAYYEARS(element.getChildText("PAYYEARS"));
			ps.setPAYCOUNT(element.getChildText("PAYCOUNT"));
			ps.setBANKDEALDATE(element.getChildText("BANKDEALDATE"));
			ps.setAPPNTNO(element.getChildText("APPNTNO"));

			paysuccesssearch.add(ps);
		}
		
		return new ReturnResult("0", "",paysuccesssearch);
		
	}

	/**
	 * Only &, < and > are replaced, which is enough for element text.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// & must be replaced first, or the & in "&lt;" would become "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
