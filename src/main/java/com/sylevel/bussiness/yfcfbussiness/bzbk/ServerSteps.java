/*
 * Lists, loads, saves and deletes service records through a remote service, and reads the server
 * time. Each method fills a WSUnit with its own transaction code and the logged-in user's id and
 * password, sets an XML input, calls SrxUtil.CallService, and maps the reply to a ReturnResult
 * code. A rejected input gives "-9", a reply without a transaction gives "-2", a ResultCode of
 * "-1" passes on the service message, and anything else is parsed into a "0" result. The save
 * request is built with geneXmlStr, which leaves out empty fields and escapes each value through
 * escapeXmlText.
 */
package com.sylevel.bussiness.yfcfbussiness.bzbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.ServerStepsEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;

/**
 * Each record in the service list becomes a new instance of this class.
 * Static helpers that build the XML request for each service call, send it with the logged-in
 * user's id and password, and map the reply to ReturnResult codes.
 */
public class ServerSteps extends ServerStepsEntity {
	/**
	 * On success the payload is a HashMap holding CrmCustNo, IsSelf, CustName and ServerList (the
	 * list of entities), not the list itself.
	 */
	public static ReturnResult getServerStepsListByCustNo(String sAccCustNo) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_FWLS_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		ArrayList<ServerSteps> list = new ArrayList<ServerSteps>();
		String sParmXmlStr = String.format("<PARAMLIST><CUSTNO>%s</CUSTNO></PARAMLIST>",sAccCustNo);
		
		try {
			info.setInputDataByCheck(sParmXmlStr);
		} catch (Exception ex) {			 
			return new ReturnResult("-9",ex.getMessage(),list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if(!unitRtn.hasTrans()){
			return  new ReturnResult("-2", "", list);
		} else {
			// This method tests "-1" before parsing, the reverse of the order XuShouFirstBussiness
			// uses, with the same outcome.
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1",unitRtn.ResultMsg,list);
			} else {
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				Element elCrmCustNo = elOut.getChild("CRMCUSTNO");
				Element elIsSelf    = elOut.getChild("ISSELF");
				Element eCustName = elOut.getChild("CUSTNAME");
				
				// Only the presence of CRMCUSTNO decides between the map result and "-9". ISSELF,
				// CUSTNAME and DATAITEMLIST are read only on this branch.
				if(elCrmCustNo != null){
					 
					String sCrmCustNo = elCrmCustNo.getText();
					
					HashMap<String, Object> mapRtnObject = new HashMap<String, Object>();
					
					String sIsSelf =  elIsSelf.getText();
					String sCustName = eCustName.getText();
					
					List<?> listCustEL = elCustList.getChildren();				
					
					for (int i = 0; i < listCustEL.size(); i++) {
						ServerSteps  entity = new ServerSteps();
													
						Element elment = (Element) listCustEL.get(i);
						// JDOM's getChildText returns null for a missing child, so absent fields
						// become null on the entity rather than "".
						entity.setSID(elment.getChildText("SID"));
						entity.setBDH(elment.getChildText("BDH"));
						entity.setCOPYID(elment.getChildText("COPYID"));
						entity.setFWNRQT(elment.getChildText("FWNRQT"));
						entity.setJLRQ(elment.getChildText("JLRQ"));//记录日期				
						entity.setFWXS(elment.getChildText("FWXS"));//服务形式
						entity.setFWNR(elment.getChildText("FWNR"));//服务内容 
						entity.setKHQKJL(elment.getChildText("KHQKJL"));//客户情况记录
						entity.setBDTYPE(elment.getChildText("BDTYPE"));						
						entity.setCUSTTYPE(elment.getChildText("CUSTTYPE"));//客户类型						
						entity.setJLRYBH(elment.getChildText("JLRYBH"));//记录人员编号
						entity.setXCLXSJ(elment.getChildText("XCLXSJ"));//下次联系时间
						entity.setSCLXSJ(elment.getChildText("SCLXSJ"));//上次联系时间
						entity.setSFXYZGPF(elment.getChildText("SFXYZGPF"));
						entity.setKHLJSFYX(elment.getChildText("KHLJSFYX"));
						entity.setWQCJBS(elment.getChildText("WQCJBS"));
						entity.setNQCJBS(elment.getChildText("NQCJBS"));
						entity.setREMARK(elment.getChildText("REMARK"));//备注
						entity.setCHANNEL(elment.getChildText("CHANNEL"));
						entity.setMOD_UID(elment.getChildText("MOD_UID"));//修改人
						entity.setMOD_DATE(elment.getChildText("MOD_DATE"));//修改日期
						entity.setMOD_YM(elment.getChildText("MOD_YM"));//修改年月
						entity.setCXJYKHFL(elment.getChildText("CXJYKHFL"));
						entity.setKHGX(elment.getChildText("KHGX"));//客户关系
						entity.setUSERNAME(elment.getChildText("USERNAME"));
						
						list.add(entity);
					}
					
					mapRtnObject.put("CrmCustNo", sCrmCustNo);
					mapRtnObject.put("IsSelf", sIsSelf);
					mapRtnObject.put("ServerList", list);
					mapRtnObject.put("CustName",sCustName);
					
					return new ReturnResult("0","",mapRtnObject);
					
				}else{
					return new ReturnResult("-9","数据错误！",null);
				}
				
			}
		}
	}

	// 名称或值为空时不生成节点
	private static String geneXmlStr(String sElcementName, String sElementValue) {
		// For example, ("FWNR", "") gives "" and ("FWNR", "x&y") gives "<FWNR>x&amp;y</FWNR>".
		// Only the value is escaped; the element name is used as given.
		if (StringUtil.isNullOrEmpty(sElcementName)
				|| StringUtil.isNullOrEmpty(sElementValue))
			return "";
		return String.format("<%s>%s</%s>", sElcementName,
				escapeXmlText(sElementValue), sElcementName);
	}

	/**
	 * The ampersand must be replaced first, or the ampersands of the entities added for < and >
	 * would be escaped again. Example: "a<b&c" becomes "a&lt;b&amp;c". Null passes through as
	 * null.
	 */
	private static String escapeXmlText(String sValue) {
		if (sValue == null)
			return null;
		return sValue.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	/**
	 * 保存新增或修改的服务信息
	 * 
	 * @param mod
	 *            客户服务记录实体
	 * @param sAddOrMod
	 *            新增或修改标志
	 * @return ReturnResult对象 0:成功（返回服务流水号） -1:服务端返回错误 -2:网络异常 -9:参数错误或无数据
	 */
	public static ReturnResult saveServer(ServerSteps mod, String sAddOrMod) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_FWLS_ADD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<ServerSteps> list = new ArrayList<ServerSteps>();
		// The fields are appended in a fixed order inside a single SERVERSTEPSINFO element, and
		// any null or empty field produces no element at all. sAddOrMod goes into OPTTYPE and its
		// value is not checked here.
		StringBuffer sbParmXmlStr = new StringBuffer(
				"<SERVERSTEPSINFOLIST><SERVERSTEPSINFO>");
		sbParmXmlStr.append(geneXmlStr("SID", mod.getSID()));
		sbParmXmlStr.append(geneXmlStr("COPYID", mod.getCOPYID()));
		sbParmXmlStr.append(geneXmlStr("CUSTNO", mod.getCUSTNO()));
		sbParmXmlStr.append(geneXmlStr("FWXS", mod.getFWXS()));
		sbParmXmlStr.append(geneXmlStr("FWNR", mod.getFWNR()));
		sbParmXmlStr.append(geneXmlStr("FWNRQT", mod.getFWNRQT()));
		sbParmXmlStr.append(geneXmlStr("KHQKJL", mod.getKHQKJL()));
		sbParmXmlStr.append(geneXmlStr("XCLXSJ", mod.getXCLXSJ()));
		sbParmXmlStr.append(geneXmlStr("SFXYZGPF", mod.getSFXYZGPF()));
		sbParmXmlStr.append(geneXmlStr("KHGX", mod.getKHGX()));
		sbParmXmlStr.append(geneXmlStr("OPTTYPE", sAddOrMod));
		// The LOCALREGISTER value sent here is the one getServerStepsInfoBySid fills from the
		// reply's SIGNADDRESS element.
		sbParmXmlStr.append(geneXmlStr("LOCALREGISTER",mod.getLOCALREGISTER()));
		sbParmXmlStr.append(geneXmlStr("NOSIGNREASON",mod.getNOSIGNREASON()));
		sbParmXmlStr.append(geneXmlStr("SIGNID",mod.getSIGNID()));
		sbParmXmlStr.append(geneXmlStr("SIGNTIME",mod.getSIGNTIME()));		
		sbParmXmlStr.append("</SERVERSTEPSINFO></SERVERSTEPSINFOLIST>");
		ReturnResult result;
		try {
			info.setInputDataByCheck(sbParmXmlStr.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			result = new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			// The new record's SID is read from OUTPUTDATA/PARAMLIST/SID. If either PARAMLIST or
			// SID is missing, the result falls through to "-9" "无数据".
			Element elSid = unitRtn.getOutputDataNode().getChild(
					"PARAMLIST");
			elSid = (elSid != null) ? elSid.getChild("SID") : null;
			if (elSid != null) {
				// On success the payload is the SID text itself, a String.
				result = new ReturnResult("0", "", elSid.getText());
			} else {
				result = new ReturnResult("-9", "无数据", null);
			}
		}
		return result;
	}

	/**
	 * 根据服务流水号加载服务信息
	 * 
	 * @param sSid
	 *            服务流水号
	 * @return ReturnResult对象 0:服务信息 -1:服务端返回错误 -2:网络异常 -9:参数错误或无数据
	 */
	public static ReturnResult getServerStepsInfoBySid(String sSid) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_GETSERV_INFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ServerSteps entity = null;
		String sParmXmlStr = String
				.format("<PARAMLIST><SID>%s</SID></PARAMLIST>", escapeXmlText(sSid));
		ReturnResult result;
		try {
			info.setInputDataByCheck(sParmXmlStr);
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), null);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "网络异常", null);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			result = new ReturnResult("-1", unitRtn.ResultMsg, null);
		} else {
			Element elCustList = unitRtn.getOutputDataNode().getChild(
					"DATAITEMLIST");
			// A missing DATAITEMLIST and an empty one both lead to the same "-9" result.
			List<?> listCustEL = elCustList == null ? null : elCustList.getChildren();
			if (listCustEL == null || listCustEL.isEmpty()) {
				result = new ReturnResult("-9", "数据已经被删除或参数传递错误！", null);
			} else {
				Element elment;
				// 只取第一条记录
				for (int i = 0; i < listCustEL.size(); i++) {
					// The break after the first pass means that only the first child is mapped.
					// With three items in the reply, the first is returned.
					entity = new ServerSteps();
					elment = (Element) listCustEL.get(i);
					entity.setSID(elment.getChildText("SID"));
					entity.setCUSTNO(elment.getChildText("CUSTNO"));
					entity.setCOPYID(elment.getChildText("COPYID"));
					entity.setFWNRQT(elment.getChildText("FWNRQT"));
					entity.setJLRQ(elment.getChildText("JLRQ"));
					entity.setFWXS(elment.getChildText("FWXS"));
					entity.setFWNR(elment.getChildText("FWNR"));
					entity.setKHQKJL(elment.getChildText("KHQKJL"));
					entity.setJLRYBH(elment.getChildText("JLRYBH"));
					entity.setXCLXSJ(elment.getChildText("XCLXSJ"));
					entity.setSCLXSJ(elment.getChildText("SCLXSJ"));
					entity.setSFXYZGPF(elment.getChildText("SFXYZGPF"));
					entity.setCHANNEL(elment.getChildText("CHANNEL"));
					entity.setMOD_UID(elment.getChildText("MOD_UID"));
					entity.setMOD_DATE(elment.getChildText("MOD_DATE"));
					entity.setMOD_YM(elment.getChildText("MOD_YM"));
					entity.setKHGX(elment.getChildText("KHGX"));
					entity.setUSERNAME(elment.getChildText("USERNAME"));
					entity.setISMOD(elment.getChildText("ISMOD"));
					// The reply's SIGNADDRESS fills LOCALREGISTER, the field that saveServer sends
					// back under the name LOCALREGISTER.
					entity.setLOCALREGISTER(elment.getChildText("SIGNADDRESS"));
					entity.setNOSIGNREASON(elment.getChildText("NOSIGNREASON"));
					entity.setSIGNTIME(elment.getChildText("SIGNTIME"));
					break;
				}
				result = new ReturnResult("0", "", entity);
			}
		}
		return result;
	}

	/**
	 * 根据服务记录通讯ID删除一个服务记录
	 * 
	 * @param sCopyId
	 *            服务记录通讯ID
	 * @param delDate
	 *            删除时间
	 * @return ReturnResult对象 0:成功 -1:服务端返回错误 -2:网络异常 -9:服务记录通讯ID不能为空或参数错误
	 */
	public static ReturnResult deleteServerStepsById(String sCopyId,
			String delDate) {
		ReturnResult result;

		// A null or empty sCopyId is rejected before the login user is read or any service call is
		// made.
		if (StringUtil.isNullOrEmpty(sCopyId)) {
			result = new ReturnResult("-9", "服务记录编号不能为空", null);
		} else {
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.YDCF_SERV_DEL;
			info.UserName = SysEmpuser.getLoginUser().getEmpId();
			info.Password = SysEmpuser.getLoginUser().getPassWord();
			ServerSteps mod = new ServerSteps();

			StringBuffer sb = new StringBuffer();
			sb.append("<PARAMLIST>");
			sb.append(String.format("<COPYID>%s</COPYID>", escapeXmlText(sCopyId)));
			// delDate is not checked. A null value passes through escapeXmlText as null, and
			// String.format then writes "<DELDATE>null</DELDATE>".
			sb.append(String.format("<DELDATE>%s</DELDATE>", escapeXmlText(delDate)));
			sb.append("</PARAMLIST>");
			try {
				info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
				return new ReturnResult("-9", e.getMessage(), null);
			}
			WSUnit unitRtn = SrxUtil.CallService(info);

			if (!unitRtn.hasTrans()) {
				result = new ReturnResult("-2", "网络异常", null);
			} else if ("-1".equals(unitRtn.ResultCode)) {
				result = new ReturnResult("-1", unitRtn.ResultMsg, null);
			} else {
				result = new ReturnResult("0", "", null);
			}
		}
		return result;
	}
	

	/**
	 * 获取系统时间
	 * 
	 * @return ReturnResult对象 0:系统时间 -1:服务端返回错误 -2:网络异常 -9:参数错误
	 */
	public ReturnResult getSysTime(){
		// Unlike the other methods in this class, this one is an instance method, so it is called
		// on a ServerSteps object.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_GETSYSTIME;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		// The request carries an empty PARAMLIST.
		sb.append("<PARAMLIST>");
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), null);
		}
		// 调用服务
		String sysTime ="";
		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result;
		if (!unitRtn.hasTrans()) {
			// Here "-2" carries unitRtn.ResultMsg, where the other methods use fixed text.
			result = new ReturnResult("-2", unitRtn.ResultMsg,
					null);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			result = new ReturnResult("-1", unitRtn.ResultMsg,
					null);
		} else {
			Element listElement = unitRtn.getOutputDataNode().getChild(
					"DATAITEMLIST");
			// Only the first ITEM is read, and its SYSTIME text is returned as an unparsed String
			// payload.
			Element el = listElement.getChild("ITEM");
			sysTime = el.getChildText("SYSTIME");
			result = new ReturnResult("0", "",
					sysTime);

		}
		return result;
	}

}
