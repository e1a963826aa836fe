/*
 * Searches receipt records for a date range and a contract number under the LQ_CX transaction. The
 * filters are escaped into a PARAMLIST and sent through SrxUtil.CallService with the logged-in
 * employee's credentials. Each DATAITEMLIST child of the reply is copied into a ReceiveShow. The
 * result code is "-2" if nothing was sent, "-1" on a reported failure, and otherwise "0" with the
 * list in reply order.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.ReceiveShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ReceiveSearchBussiness {

	public ReturnResult getReceiveInfo(String startTime, String endTime, String contNo, WSUnit info) {
		
		// 设置报文公共信息
		info.TransCode = ETransCode.LQ_CX;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ReceiveShow> receivesearch = new ArrayList<ReceiveShow>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// This query uses its own date tags, STARTLQRQ and ENDLQRQ. A null argument is written as
		// the text "null".
		sb.append(String.format("<STARTLQRQ>%s</STARTLQRQ>", escapeXml(startTime)));
		sb.append(String.format("<ENDLQRQ>%s</ENDLQRQ>", escapeXml(endTime)));
		sb.append(String.format("<CONTNO>%s</CONTNO>", escapeXml(contNo)));
		sb.append("</PARAMLIST>");
		
		try {
			// An exception from the input check is printed, and the call to the service goes ahead
			// anyway.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// Both error results return the empty list, not null.
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, receivesearch);
		}

		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, receivesearch);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		
		for (int i = 0; i < lst.size(); i++) {
			ReceiveShow re = new ReceiveShow();
			Element element = (Element) lst.get(i);// 获得每个节点的值

			re.setCONTNO(element.getChildText("CONTNO"));
			re.setAPPNTNAME(element.getChildText("APPNTNAME"));
			re.setRISKNAME(element.getChildText("RISKNAME"));
			re.setAMNT(element.getChildText("AMNT"));
			re.setSUMPREM(element.getChildText("SUMPREM"));
			re.setPAYTODATE(element.getChildText("PAYTODATE"));
			re.setPAYYEARS(element.getChildText("PAYYEARS"));
			re.setPAYCOUNT(element.getChildText("PAYCOUNT"));
			re.setSHOULDDATE(element.getChildText("SHOULDDATE"));
			re.setSUMGETMONEY(element.getChildText("SUMGETMONEY"));
			// The reply's ENTERACCDATE value is stored in the SLRQ property.
			re.setSLRQ(element.getChildText("ENTERACCDATE"));
			re.setAPPNTNO(element.getChildText("APPNTNO"));
			
			receivesearch.add(re);
		}
		
		return new ReturnResult("0", "",receivesearch);
		
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Ampersand must go first: "x>&" becomes "x>&amp;" and then "x&gt;&amp;". Done in the
		// other order, the & of "&gt;" would be escaped again into "&amp;gt;". Quotes are left
		// alone because values only go into element text.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
