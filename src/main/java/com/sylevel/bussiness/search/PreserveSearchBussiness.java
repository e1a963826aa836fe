/*
 * Searches records that carry EDOR type, application date, state and validity fields, filtered by
 * a date range and a contract number. The filters are escaped into a PARAMLIST and sent with the
 * logged-in employee's credentials under BQ_CX. Each DATAITEMLIST child of the reply becomes a
 * PreserveShow. The codes are "-2" when nothing was sent, "-1" on a reported failure, and "0" with
 * the list otherwise.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.PreserveShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class PreserveSearchBussiness {

	public ReturnResult getPreserveInfo(String startTime, String endTime, String contNo, WSUnit info) {
		// 设置报文公共信息
		info.TransCode = ETransCode.BQ_CX;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<PreserveShow> preservesearch = new ArrayList<PreserveShow>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The date range uses the STARTKKRQ and ENDKKRQ tags, followed by CONTNO. A null value is
		// written as the text "null" by String.format.
		sb.append(String.format("<STARTKKRQ>%s</STARTKKRQ>", escapeXml(startTime)));
		sb.append(String.format("<ENDKKRQ>%s</ENDKKRQ>", escapeXml(endTime)));
		sb.append(String.format("<CONTNO>%s</CONTNO>", escapeXml(contNo)));
		sb.append("</PARAMLIST>");
		
		try {
			// A rejected input is printed and not returned, so the service call below still
			// happens.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// hasTrans is tested first because an unsent request has no ResultCode to inspect.
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, preservesearch);
		}

		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, preservesearch);
		}
		
		// An empty DATAITEMLIST gives a "0" result with an empty list.
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		
		for (int i = 0; i < lst.size(); i++) {
			PreserveShow pe = new PreserveShow();
			Element element = (Element) lst.get(i);// 获得每个节点的值

			pe.setCONTNO(element.getChildText("CONTNO"));
			pe.setAPPNTNAME(element.getChildText("APPNTNAME"));
			pe.setRISKNAME(element.getChildText("RISKNAME"));
			pe.setAMNT(element.getChildText("AMNT"));
			// The reply's GETMONEY value is stored in the SUMPREM property, so for these records
			// that property holds this amount rather than a value tagged SUMPREM.
			pe.setSUMPREM(element.getChildText("GETMONEY"));
			pe.setPAYTODATE(element.getChildText("PAYTODATE"));
			pe.setPAYYEARS(element.getChildText("PAYYEARS"));
			pe.setPAYCOUNT(element.getChildText("PAYCOUNT"));
			pe.setEDORTYPENAME(element.getChildText("EDORTYPENAME"));
			pe.setEDORAPPDATE(element.getChildText("EDORAPPDATE"));
			pe.setEDORSTATENAME(element.getChildText("EDORSTATENAME"));
			pe.setEDORVALIDATE(element.getChildText("EDORVALIDATE"));
			// Properties whose child element is absent are set to null by getChildText.
			pe.setAPPNTNO(element.getChildText("APPNTNO"));

			preservesearch.add(pe);
		}
		
		return new ReturnResult("0", "",preservesearch);
		
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Escaping & first keeps "&lt;" from turning into "&amp;lt;". Quotes stay as they are
		// because values only go into element text.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
