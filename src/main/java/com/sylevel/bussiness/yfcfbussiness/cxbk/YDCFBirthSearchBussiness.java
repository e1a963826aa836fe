/*
 * Builds a birthday query from a date range and customer type and sends it through
 * SrxUtil.CallService under the logged-in user's credentials. Each returned DATAITEMLIST entry
 * becomes a YDCFBirthSearchShow. The ReturnResult is "0" with the rows, or "-1"/"-2" with an empty
 * list.
 */
package com.sylevel.bussiness.yfcfbussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.ydcfentity.YDCFBirthSearchShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 生日查询
 */
public class YDCFBirthSearchBussiness {

	/**
	 * 查询生日信息
	 * 
	 * @return
	 */
	public ReturnResult getBirthInfo(String startTime, String endTime,
			String birthCustType, WSUnit info) {
		// The caller's WSUnit becomes the request: its TransCode and credentials are overwritten
		// here.
		info.TransCode = ETransCode.ZX_SRCX_QD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The list is created before the request, so every early return carries an empty list
		// rather than null.
		ArrayList<YDCFBirthSearchShow> birthsearch = new ArrayList<YDCFBirthSearchShow>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<STARTTIME>%s</STARTTIME>", startTime));
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", endTime));
		sb.append(String.format("<CUSTOMERTYPE>%s</CUSTOMERTYPE>", birthCustType));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), birthsearch);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		// When hasTrans() is false the result is "-2"; a service ResultCode of "-1" is passed on
		// as "-1" with the service message.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, birthsearch);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, birthsearch);
		}
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> lst = elList.getChildren();
		for (int i = 0; i < lst.size(); i++) {
			YDCFBirthSearchShow br = new YDCFBirthSearchShow();
			Element element = (Element) lst.get(i);
			// Limit -1 keeps trailing empty fields, so a blank last column still counts; each
			// entry must hold at least ten fields or the indexing below throws.
			String[] aryItem = element.getText().split("§", -1);
			br.setAPPNTNAME(aryItem[0]);
			br.setAPPNTSEXNAME(aryItem[1]);
			br.setMOBILE(aryItem[2]);
			br.setCOMPANYPHONE(aryItem[3]);
			br.setHOMEPHONE(aryItem[4]);
			br.setCUSTOMERNAME(aryItem[5]);
			br.setBIRTHDAY(aryItem[6]);
			br.setROLE(aryItem[7]);
			br.setRELATIONTOAPPNTNAME(aryItem[8]);
			br.setAPPNTNO(aryItem[9]);
			birthsearch.add(br);
		}
		String tips = "";
		return new ReturnResult("0", tips, birthsearch);
	}
}
