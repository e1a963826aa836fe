/*
 * Queries a remote service for report rows and turns each returned row into an entity inside a
 * ReturnResult. Every public method follows the same steps: it stamps the caller's WSUnit with a
 * transaction code and the logged-in user's id and password, builds a PARAMLIST XML string from
 * its arguments, stores it with setInputDataByCheck, and then calls SrxUtil.CallService. The reply
 * is mapped to "-2" when hasTrans is false, to "-1" when ResultCode is "-1", and otherwise to "0"
 * with one entity per child of DATAITEMLIST. Two methods read "§"-separated text by position; the
 * other two read named child elements.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZEJEntity;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZSJEntity;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZYJEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class XuqizhibiaoZZBussiness {

	/**
	 * Scratch slot for the SysCode lookups in getXQZBZZBBSJ. Each lookup overwrites it before it
	 * is read, so its value between calls has no meaning.
	 */
	private SysCode syscode;
	
	/**
	 * Fetches institution-level rows. NUM goes through %s like the strings, so 3 is sent as
	 * <NUM>3</NUM>.
	 */
	public ReturnResult getXQZBZZBBYJ_JG(String DATESIGN, String ORGID, int NUM, String SALECHNLCODE, String RISKTYPE,
			String ORPHANFLAG, WSUnit info) {
		// These three assignments overwrite fields of the caller's WSUnit, so the same object
		// leaves this call carrying this transaction code and the current login's credentials.
		info.TransCode = ETransCode.XQZBZZBB_YJ_JG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<XuqizhibiaoZZYJEntity> list = new ArrayList<XuqizhibiaoZZYJEntity>();
		StringBuffer sb = new StringBuffer();
		// Arguments are inserted verbatim. String.format renders a null argument as the text
		// "null", so a null ORGID is sent as <ORGID>null</ORGID>.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<DATESIGN>%s</DATESIGN>", DATESIGN));
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		sb.append(String.format("<NUM>%s</NUM>", NUM));
		sb.append(String.format("<SALECHNLCODE>%s</SALECHNLCODE>", SALECHNLCODE));
		sb.append(String.format("<RISKTYPE>%s</RISKTYPE>", RISKTYPE));
		sb.append(String.format("<ORPHANFLAG>%s</ORPHANFLAG>", ORPHANFLAG));
		sb.append("</PARAMLIST>");
		// If setInputDataByCheck throws, only the stack trace is printed and execution still
		// reaches CallService with whatever input the unit then holds.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		// A reply without a transaction returns "-2" with the still-empty list and the service
		// message.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
		// Every ResultCode other than "-1", including null, takes the success branch, because
		// "-1".equals(null) is false.
		if (!"-1".equals(unitRtn.ResultCode)) {
			// The reply must contain a DATAITEMLIST element. JDOM's getChild returns null when it
			// is absent, and getChildren is then called on null.
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> lst = elList.getChildren();
			for(int i = 0; i<lst.size();i++) {
				XuqizhibiaoZZYJEntity entity = new XuqizhibiaoZZYJEntity();
				Element element = (Element) lst.get(i);
				// A limit of -1 keeps trailing empty fields, so "A§§" splits into three items
				// rather than one, and positions stay aligned when the last columns are blank. A
				// row needs at least 67 fields (indexes 0 to 66). Fewer fields throw
				// ArrayIndexOutOfBoundsException, and extra fields are ignored.
				String[] aryItem = element.getText().split("§",-1);
				// Indexes 0 to 11 alternate between ORGID and JGMC setters for six levels, and
				// index 12 is SSYJXL.
				entity.setORGID(aryItem[0]);
				entity.setJGMC(aryItem[1]);
				entity.setORGID1(aryItem[2]);
				entity.setJGMC1(aryItem[3]);
				entity.setORGID2(aryItem[4]);
				entity.setJGMC2(aryItem[5]);
				entity.setORGID3(aryItem[6]);
				entity.setJGMC3(aryItem[7]);
				entity.setORGID4(aryItem[8]);
				entity.setJGMC4(aryItem[9]);
				entity.setORGID5(aryItem[10]);
				entity.setJGMC5(aryItem[11]);
				entity.setSSYJXL(aryItem[12]);
				entity.setBY2YSBF(aryItem[13]);
				entity.setBY2SSBF(aryItem[14]);
				entity.setBY2BFDC(aryItem[15]);
				entity.setBY2YSJS(aryItem[16]);
				entity.setBY2SSJS(aryItem[17]);
				entity.setBY2WSJS(aryItem[18]);
				// Column order does not follow setter grouping. The BFDC values for BY3, BY4 and
				// GD2 to GD4 arrive at 19 to 23, while the other BY3 columns only start at index
				// 42.
				entity.setBY3BFDC(aryItem[19]);
				entity.setBY4BFDC(aryItem[20]);
				entity.setGD2BFDC(aryItem[21]);
				entity.setGD3BFDC(aryItem[22]);
				entity.setGD4BFDC(aryItem[23]);
				entity.setZZ2YSBF(aryItem[24]);
				entity.setZZ2SSBF(aryItem[25]);
				entity.setZZ2BFDC(aryItem[26]);
				entity.setZZ2YSJS(aryItem[27]);
				entity.setZZ2SSJS(aryItem[28]);
				entity.setZZ2WSJS(aryItem[29]);
				entity.setZZ3YSBF(aryItem[30]);
				entity.setZZ3SSBF(aryItem[31]);
				entity.setZZ3BFDC(aryItem[32]);
				entity.setZZ3YSJS(aryItem[33]);
				entity.setZZ3SSJS(aryItem[34]);
				entity.setZZ3WSJS(aryItem[35]); 
				entity.setZZ4YSBF(aryItem[36]);
				entity.setZZ4SSBF(aryItem[37]);
				entity.setZZ4BFDC(aryItem[38]);
				entity.setZZ4YSJS(aryItem[39]);
				entity.setZZ4SSJS(aryItem[40]);
				entity.setZZ4WSJS(aryItem[41]);
				entity.setBY3YSBF(aryItem[42]);
				entity.setBY3SSBF(aryItem[43]);
				entity.setBY3YSJS(aryItem[44]);
				entity.setBY3SSJS(aryItem[45]);
				entity.setBY3WSJS(aryItem[46]);
				entity.setBY4YSBF(aryItem[47]);
				entity.setBY4SSBF(aryItem[48]);
				entity.setBY4YSJS(aryItem[49]);
				entity.setBY4SSJS(aryItem[50]);
				entity.setBY4WSJS(aryItem[51]);
				entity.setGD2YSBF(aryItem[52]);
				entity.setGD2SSBF(aryItem[53]);
				entity.setGD2YSJS(aryItem[54]);
				entity.setGD2SSJS(aryItem[55]);
				entity.setGD2WSJS(aryItem[56]);
				entity.setGD3YSBF(aryItem[57]);
				entity.setGD3SSBF(aryItem[58]);
				entity.setGD3YSJS(aryItem[59]);
				entity.setGD3SSJS(aryItem[60]);
				entity.setGD3WSJS(aryItem[61]);
				entity.setGD4YSBF(aryItem[62]);
				entity.setGD4SSBF(aryItem[63]);
				entity.setGD4YSJS(aryItem[64]);
				entity.setGD4SSJS(aryItem[65]);
				entity.setGD4WSJS(aryItem[66]);
				// An empty DATAITEMLIST yields "0" with an empty list, which callers cannot tell
				// apart from a query with no matches.
				list.add(entity);
			}
			return new ReturnResult("0","",list);
		}
		// Reached only when ResultCode is exactly "-1"; the list is empty.
		return new ReturnResult("-1", unitRtn.ResultMsg, list);
	}
	
	/**
	 * Person-level variant of getXQZBZZBBYJ_JG. It sends no NUM, and each row starts with two
	 * extra fields, AGENTCODE and AGENTNAME.
	 */
	public ReturnResult getXQZBZZBBYJ_RY(String DATESIGN, String ORGID, String SALECHNLCODE, String RISKTYPE,
			String ORPHANFLAG, WSUnit info) {
		info.TransCode = ETransCode.XQZBZZBB_YJ_RY;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<XuqizhibiaoZZYJEntity> list = new ArrayList<XuqizhibiaoZZYJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<DATESIGN>%s</DATESIGN>", DATESIGN));
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		sb.append(String.format("<SALECHNLCODE>%s</SALECHNLCODE>", SALECHNLCODE));
		sb.append(String.format("<RISKTYPE>%s</RISKTYPE>", RISKTYPE));
		sb.append(String.format("<ORPHANFLAG>%s</ORPHANFLAG>", ORPHANFLAG));
		
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
		if (!"-1".equals(unitRtn.ResultCode)) {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> lst = elList.getChildren();
			for(int i = 0; i<lst.size();i++) {
				XuqizhibiaoZZYJEntity entity = new XuqizhibiaoZZYJEntity();
				Element element = (Element) lst.get(i);
				// The two leading agent fields shift every later index by 2. For example, GD4WSJS
				// is read from 68 instead of 66, so a row needs at least 69 fields.
				String[] aryItem = element.getText().split("§",-1);
				entity.setAGENTCODE(aryItem[0]);
				entity.setAGENTNAME(aryItem[1]);
				entity.setORGID(aryItem[2]);
				entity.setJGMC(aryItem[3]);
				entity.setORGID1(aryItem[4]);
				entity.setJGMC1(aryItem[5]);
				entity.setORGID2(aryItem[6]);
				entity.setJGMC2(aryItem[7]);
				entity.setORGID3(aryItem[8]);
				entity.setJGMC3(aryItem[9]);
				entity.setORGID4(aryItem[10]);
				entity.setJGMC4(aryItem[11]);
				entity.setORGID5(aryItem[12]);
				entity.setJGMC5(aryItem[13]);
				// SSYJXL sits at 14 here, against 12 in the institution variant.
				entity.setSSYJXL(aryItem[14]);
				entity.setBY2YSBF(aryItem[15]);
				entity.setBY2SSBF(aryItem[16]);
				entity.setBY2BFDC(aryItem[17]);
				entity.setBY2YSJS(aryItem[18]);
				entity.setBY2SSJS(aryItem[19]);
				entity.setBY2WSJS(aryItem[20]);
				// Same out-of-group BFDC block as the institution variant, shifted to indexes 21
				// to 25.
				entity.setBY3BFDC(aryItem[21]);
				entity.setBY4BFDC(aryItem[22]);
				entity.setGD2BFDC(aryItem[23]);
				entity.setGD3BFDC(aryItem[24]);
				entity.setGD4BFDC(aryItem[25]);
				entity.setZZ2YSBF(aryItem[26]);
				entity.setZZ2SSBF(aryItem[27]);
				entity.setZZ2BFDC(aryItem[28]);
				entity.setZZ2YSJS(aryItem[29]);
				entity.setZZ2SSJS(aryItem[30]);
				entity.setZZ2WSJS(aryItem[31]);
				entity.setZZ3YSBF(aryItem[32]);
				entity.setZZ3SSBF(aryItem[33]);
				entity.setZZ3BFDC(aryItem[34]);
				entity.setZZ3YSJS(aryItem[35]);
				entity.setZZ3SSJS(aryItem[36]);
				entity.setZZ3WSJS(aryItem[37]); 
				entity.setZZ4YSBF(aryItem[38]);
				entity.setZZ4SSBF(aryItem[39]);
				entity.setZZ4BFDC(aryItem[40]);
				entity.setZZ4YSJS(aryItem[41]);
				entity.setZZ4SSJS(aryItem[42]);
				entity.setZZ4WSJS(aryItem[43]);
				
				entity.setBY3YSBF(aryItem[44]);
				entity.setBY3SSBF(aryItem[45]);
				entity.setBY3YSJS(aryItem[46]);
				entity.setBY3SSJS(aryItem[47]);
				entity.setBY3WSJS(aryItem[48]); 
				entity.setBY4YSBF(aryItem[49]);
				entity.setBY4SSBF(aryItem[50]);
				entity.setBY4YSJS(aryItem[51]);
				entity.setBY4SSJS(aryItem[52]);
				entity.setBY4WSJS(aryItem[53]);
				entity.setGD2YSBF(aryItem[54]);
				
				entity.setGD2SSBF(aryItem[55]);
				entity.setGD2YSJS(aryItem[56]);
				entity.setGD2SSJS(aryItem[57]);
				entity.setGD2WSJS(aryItem[58]); 
				entity.setGD3YSBF(aryItem[59]);
				entity.setGD3SSBF(aryItem[60]);
				entity.setGD3YSJS(aryItem[61]);
				entity.setGD3SSJS(aryItem[62]);
				entity.setGD3WSJS(aryItem[63]);
				entity.setGD4YSBF(aryItem[64]);
				entity.setGD4SSBF(aryItem[65]);
				entity.setGD4YSJS(aryItem[66]);
				entity.setGD4SSJS(aryItem[67]);
				entity.setGD4WSJS(aryItem[68]);
				list.add(entity);
			}
			return new ReturnResult("0","",list);
		}
		return new ReturnResult("-1", unitRtn.ResultMsg, list);
	}
	
	/**
	 * Fetches a single summary keyed only by agent code. Values are read from named child elements
	 * rather than by position.
	 */
	public ReturnResult getXQZBZZBBEJ(String agentcode, WSUnit info){
		info.TransCode = ETransCode.XQZBZZBB_EJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<XuqizhibiaoZZEJEntity> list = new ArrayList<XuqizhibiaoZZEJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>", agentcode));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
		if (!"-1".equals(unitRtn.ResultCode)) {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> lst = elList.getChildren();
			for(int i = 0; i<lst.size();i++) {
				XuqizhibiaoZZEJEntity entity = new XuqizhibiaoZZEJEntity();
				Element element = (Element) lst.get(i);
				// JDOM's getChildText returns null for a missing child, and any text that
				// StringUtil.isNullOrEmpty accepts is stored as "0". Each tag is read twice: once
				// for the test and once for the value.
				entity.setBYYN(StringUtil.isNullOrEmpty(element.getChildText("BY2_YND"))?"0":element.getChildText("BY2_YND"));
				entity.setBYSD(StringUtil.isNullOrEmpty(element.getChildText("BY2_SD"))?"0":element.getChildText("BY2_SD"));
				entity.setBYZC(StringUtil.isNullOrEmpty(element.getChildText("BY2_ZCD"))?"0":element.getChildText("BY2_ZCD"));
				// Source tags and setters differ in naming: BY2_* feeds the BY* setters, ZY2_*
				// feeds ZZEC*, ZY3_* feeds ZZSC* and ZY4_* feeds ZZSIC*. In each group, YND, SD
				// and ZCD map to YN, SD and ZC.
				entity.setZZECYN(StringUtil.isNullOrEmpty(element.getChildText("ZY2_YND"))?"0":element.getChildText("ZY2_YND"));
				entity.setZZECSD(StringUtil.isNullOrEmpty(element.getChildText("ZY2_SD"))?"0":element.getChildText("ZY2_SD"));
				entity.setZZECZC(StringUtil.isNullOrEmpty(element.getChildText("ZY2_ZCD"))?"0":element.getChildText("ZY2_ZCD"));
				entity.setZZSCYN(StringUtil.isNullOrEmpty(element.getChildText("ZY3_YND"))?"0":element.getChildText("ZY3_YND"));
				entity.setZZSCSD(StringUtil.isNullOrEmpty(element.getChildText("ZY3_SD"))?"0":element.getChildText("ZY3_SD"));
				entity.setZZSCZC(StringUtil.isNullOrEmpty(element.getChildText("ZY3_ZCD"))?"0":element.getChildText("ZY3_ZCD"));
				entity.setZZSICYN(StringUtil.isNullOrEmpty(element.getChildText("ZY4_YND"))?"0":element.getChildText("ZY4_YND"));
				entity.setZZSICSD(StringUtil.isNullOrEmpty(element.getChildText("ZY4_SD"))?"0":element.getChildText("ZY4_SD"));
				entity.setZZSICZC(StringUtil.isNullOrEmpty(element.getChildText("ZY4_ZCD"))?"0":element.getChildText("ZY4_ZCD"));
				list.add(entity);
			}
			// Returns "0" even when no items came back.
			return new ReturnResult("0","",list);
		}
		return new ReturnResult("-1", unitRtn.ResultMsg, list);
	}
	
	/**
	 * Fetches detail rows for one agent, date sign and payment count. PAYCOUNT is passed as a
	 * string and inserted verbatim.
	 */
	public ReturnResult getXQZBZZBBSJ(String DATESIGN, String PAYCOUNT, String AGENTCODE, WSUnit info) {
		info.TransCode = ETransCode.XQZBZZBB_SJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<XuqizhibiaoZZSJEntity> list = new ArrayList<XuqizhibiaoZZSJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<DATESIGN>%s</DATESIGN>", DATESIGN));
		sb.append(String.format("<PAYCOUNT>%s</PAYCOUNT>", PAYCOUNT));
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>", AGENTCODE));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
		if (!"-1".equals(unitRtn.ResultCode)) {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> lst = elList.getChildren();
			for(int i = 0; i<lst.size();i++) {
				XuqizhibiaoZZSJEntity entity = new XuqizhibiaoZZSJEntity();
				Element element = (Element) lst.get(i);
				// Plain fields are copied unchanged, so a missing child leaves null in the entity.
				// Unlike getXQZBZZBBEJ, no "0" default is applied.
				entity.setBDH(element.getChildText("BDH"));
				entity.setTBRXM(element.getChildText("TBRXM"));
				entity.setCUSTNO(element.getChildText("CUSTNO"));
				entity.setACCCUSTNO(element.getChildText("ACCCUSTNO"));
				entity.setZXXZ(element.getChildText("ZXXZ"));
				entity.setBFHJ(element.getChildText("BFHJ"));
				entity.setJFDYR(element.getChildText("JFDYR"));
				entity.setJFQX(element.getChildText("JFQX"));
				entity.setYJBFCS(element.getChildText("YJBFCS"));
				// Each coded column is translated through SysCode.getCode with its category name.
				// A hit stores the code's toString(), and a miss stores "", so the entity never
				// holds null for these six fields.
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", element.getChildText("BDXZT"));
		        if (syscode != null ) {
		        	entity.setBDXZT(syscode.toString());
		        }else {
		        	entity.setBDXZT("");
		        }
		        // The same lookup-or-empty pattern, using the lock-flag category.
		        syscode = SysCode.getCode("FIN_ISLOCK_FLAG", element.getChildText("SFSD"));
		        if (syscode != null ) {
		        	entity.setSFSD(syscode.toString());
		        }else {
		        	entity.setSFSD("");
		        }
		        syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", element.getChildText("FWZT"));
		        if (syscode != null ) {
		        	entity.setFWZT(syscode.toString());
		        }else {
		        	entity.setFWZT("");
		        }
		        // JFZK has no category lookup and is copied raw between the translated fields.
		        entity.setJFZK(element.getChildText("JFZK"));
		        syscode = SysCode.getCode("FIN_BDTYPE_FLAG", element.getChildText("BDFL"));
		        if (syscode != null ) {
		        	entity.setBDFL(syscode.toString());
		        }else {
		        	entity.setBDFL("");
		        }
		        // The KHFL tag is translated under FIN_XDCHKHFL_FLAG and stored through
		        // setXDCCKHFL; the tag, category and setter names do not match one another.
		        syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", element.getChildText("KHFL"));
		        if (syscode != null ) {
		        	entity.setXDCCKHFL(syscode.toString());
		        }else {
		        	entity.setXDCCKHFL("");
		        }
		        syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", element.getChildText("CXJYKHFL"));
		        if (syscode != null ) {
		        	entity.setCXJYKHFL(syscode.toString());
		        }else {
		        	entity.setCXJYKHFL("");
		        }
		        // The last three BLBS columns are copied raw, like the fields before the lookups.
		        entity.setBLBSKY(element.getChildText("BLBSKY"));
		        entity.setBLBSYS(element.getChildText("BLBSYS"));
		        entity.setBLBSSS(element.getChildText("BLBSSS"));
				list.add(entity);
			}
			// Success returns the rows in the order the service listed them.
			return new ReturnResult("0","",list);
		}
		// Reached only when ResultCode is exactly "-1"; the list is empty.
		return new ReturnResult("-1", unitRtn.ResultMsg, list);
	}
}
