/*
 * Lists marketing chances for the logged-in agent and records the agent's accept or refuse
 * decision on one, each through a PARAMLIST XML request sent by SrxUtil.CallService under its own
 * trans code. getChanceList turns each DATAITEMLIST row into a ChanceEntity. receiveChance and
 * refuseChance send identical parameter sets, differ only in trans code, and return the FLAG text
 * from the reply. A failing input check returns "-9" with the exception message and an empty
 * string before any service call is made. Otherwise the codes are "-2" for no transaction, "-1"
 * for a service error and "0" for success.
 */
package com.sylevel.bussiness.xsjh;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.xsjh.ChanceEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ChanceBussiness 
{
	public ReturnResult getChanceList()
	{
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_MESSAGESEACH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();		
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<ChanceEntity> listEntity = new ArrayList<ChanceEntity>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// AGENTCODE reuses info.UserName, so it is the same login ID that is sent as the
		// credential.
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>",info.UserName));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// Unlike the "-2" and "-1" paths, this return carries an empty string as data rather
			// than the list.
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lst = elList.getChildren();
		for (int i = 0; i < lst.size(); i++) {
			Element elment = (Element) lst.get(i);   
			// Eight §-separated fields are read in order, from content at index 0 to marketing ID
			// at index 7; limit -1 keeps trailing empty fields, so an empty last field still
			// occupies index 7.
			String[] aryItem = elment.getText().split("§",-1);
			ChanceEntity entity = new ChanceEntity();
			entity.setContent(aryItem[0]);
			entity.setCustName(aryItem[1]);
			entity.setMarketingName(aryItem[2]);
			entity.setPushTime(aryItem[3]);
			entity.setChanceStatus(aryItem[4]);
			entity.setCustNo(aryItem[5]);
			entity.setChanceId(aryItem[6]);
			entity.setMarketingId(aryItem[7]);
	
			listEntity.add(entity);
		}
		return new ReturnResult("0", "", listEntity);
	}
	
	public ReturnResult receiveChance(String isAllTs,String saleId,String markType,String marketingId,String custNo)
	{
		// flag stays empty when the reply has no items, and it is also what the "-2" and "-1"
		// returns carry.
		String flag = "";
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_TSMESSAGESEACH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();		
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>", info.UserName));
		// Arguments are written into the XML unchanged through %s, so a null argument becomes the
		// text "null".
		sb.append(String.format("<ISALLTS>%s</ISALLTS>",isAllTs));
		sb.append(String.format("<SALENO>%s</SALENO>", saleId));
		sb.append(String.format("<MARKTYPE>%s</MARKTYPE>", markType));
		sb.append(String.format("<MARKETINGID>%s</MARKETINGID>", marketingId));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", custNo));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, flag);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, flag);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lst = elList.getChildren();
		for (int i = 0; i < lst.size(); i++) {
			// Each item overwrites flag, so with several items only the last FLAG is returned;
			// JDOM getChildText gives null for an item without a FLAG child.
			flag = ((Element) lst.get(i)).getChildText("FLAG");  
		}
		
		return new ReturnResult("0", "", flag);
	}
	
	public ReturnResult refuseChance(String isAllTs,String saleId,String markType,String marketingId,String custNo)
	{
		// flag defaults to an empty string, following the same rules as in receiveChance.
		String flag = "";
		WSUnit info = new WSUnit();
		// The request is the same as receiveChance except for this trans code.
		info.TransCode = ETransCode.CUSTMANAGE_JJMESSAGESEACH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();		
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>", info.UserName));
		sb.append(String.format("<ISALLTS>%s</ISALLTS>",isAllTs));
		sb.append(String.format("<SALENO>%s</SALENO>", saleId));
		sb.append(String.format("<MARKTYPE>%s</MARKTYPE>", markType));
		sb.append(String.format("<MARKETINGID>%s</MARKETINGID>", marketingId));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", custNo));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// The "-9" return happens before the service is contacted, so no decision is sent.
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, flag);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, flag);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lst = elList.getChildren();
		for (int i = 0; i < lst.size(); i++) {
			// As in receiveChance, the last item's FLAG wins, and flag stays empty when the reply
			// has no items.
			flag = ((Element) lst.get(i)).getChildText("FLAG");  
		}
		
		return new ReturnResult("0", "", flag);
	}
}
