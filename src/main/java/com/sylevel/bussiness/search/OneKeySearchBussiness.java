/*
 * Looks up policies by contract number and by the applicant's ID type, ID number and name. It
 * fills the caller's WSUnit with the query transaction code, the logged-in employee's credentials
 * and an escaped PARAMLIST, sends it through SrxUtil.CallService, and turns each DATAITEMLIST
 * child of the reply into a BaoDanShiShiXinXi. The result code is "-2" when the input check throws
 * or nothing was sent, "-1" when the service reports failure, and "0" with the filled list
 * otherwise. Error results carry the empty list, not null.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.sys.BaoDanShiShiXinXi;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class OneKeySearchBussiness {
	public ReturnResult getOneKeyInfo(String contno,String appntidtype,String appntidno ,String appntname,WSUnit info) {

		// 设置报文公共信息
		info.TransCode = ETransCode.ZX_YJ_CX;

		// Both credentials are read from the login user on every call, so a user must be logged in
		// before this method runs. They overwrite whatever the caller put into info.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<BaoDanShiShiXinXi> onekeysearch = new ArrayList<BaoDanShiShiXinXi>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// A null argument comes back from escapeXml as null, and String.format then writes it as
		// the text "null". For example, a null contno gives "<CONTNO>null</CONTNO>".
		sb.append(String.format("<CONTNO>%s</CONTNO>", escapeXml(contno)));
		sb.append(String.format("<APPNTIDTYPE>%s</APPNTIDTYPE>", escapeXml(appntidtype)));
		sb.append(String.format("<APPNTIDNO>%s</APPNTIDNO>", escapeXml(appntidno)));
		sb.append(String.format("<APPNTNAME>%s</APPNTNAME>", escapeXml(appntname)));
		sb.append("</PARAMLIST>");

		try {
			// If the input is rejected, the exception is printed and the service is not called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
			return new ReturnResult("-2", e1.getMessage(), onekeysearch);
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// hasTrans is checked before ResultCode because a request that never went out has no
		// service result to read.
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, onekeysearch);
		}

		// Only the exact string "-1" counts as a reported failure. Any other code, including null,
		// goes on to parsing the reply.
		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, onekeysearch);
		}
		
		// The reply is expected to hold a DATAITEMLIST element. An empty list gives a "0" result
		// with no rows.
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		
		for (int i = 0; i < lst.size(); i++) {
			BaoDanShiShiXinXi bdss = new BaoDanShiShiXinXi();
			Element element = (Element) lst.get(i);// 获得每个节点的值
			// getChildText returns null for a missing child, so an absent field leaves that
			// property null instead of failing.
			bdss.set_ContNo(element.getChildText("ContNo"));
			bdss.set_AppntNo(element.getChildText("AppntNo"));
			bdss.set_AppntName(element.getChildText("AppntName"));
			bdss.set_INSUREDNAME(element.getChildText("INSUREDNAME"));
			bdss.set_RELATIONTOAPPNTNAME(element.getChildText("RELATIONTOAPPNTNAME"));
			bdss.set_RISKNAME(element.getChildText("RISKNAME"));
			bdss.set_AMNT(element.getChildText("AMNT"));
			bdss.set_SUMPREM(element.getChildText("SUMPREM"));
			bdss.set_PAYYEARS(element.getChildText("PAYYEARS"));
			bdss.set_PAYCOUNT(element.getChildText("PAYCOUNT"));
			bdss.set_PAYTODATE(element.getChildText("PAYTODATE"));
			
			onekeysearch.add(bdss);
		}
		
		return new ReturnResult("0", "",onekeysearch);
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Ampersand is replaced first so the ampersands added by the later replacements are not
		// escaped again: "a<b&c" becomes "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
