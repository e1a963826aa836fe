/*
 * Builds PARAMLIST XML requests for activity-inspection queries, organization and staff dropdown
 * lists, and result submission. Each method passes its request through WSUnit.setInputDataByCheck,
 * calls SrxUtil.CallService, and wraps the reply in a ReturnResult. The code is "-1" when the
 * input check throws or the service reports "-1", "-2" when the reply has no transaction, and "0"
 * otherwise. The two dropdown methods also store their parsed lists in HDJCJGStatic's static
 * fields. That shared state is visible to other code until a later successful call replaces it.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.dao.entity.glbk.HDJCJGBean;
import com.sylevel.dao.entity.glbk.HDJCJGStatic;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 活动监察
 */
public class GLHuoDongJianChaBussiness {
	/**
	 * Escapes & first so the entities added for < and > are not escaped again; e.g. "a<b&c"
	 * becomes "a&lt;b&amp;c". Null stays null, and String.format then writes the text "null" into
	 * the element.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 获取查询结果
	 * @param STARTTIME
	 * @param ENDTIME
	 * @param SERXS
	 * @param ORG
	 * @param ISWQCJ
	 * @param EMPID
	 * @param CUSTNO
	 * @param info
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getHuoDongJianChaInfo(String STARTTIME,String ENDTIME,String SERXS,String ORG,String ISWQCJ,String EMPID,String CUSTNO, WSUnit info){
		// Every return in this method passes APObj, so callers get a non-null list, which is empty
		// on every error path.
		ArrayList<HuoDongJianChaBean> APObj = new ArrayList<HuoDongJianChaBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<STARTTIME>%s</STARTTIME>", escapeXml(STARTTIME)));
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", escapeXml(ENDTIME)));
		sb.append(String.format("<SERXS>%s</SERXS>", escapeXml(SERXS)));
		sb.append(String.format("<ORG>%s</ORG>", escapeXml(ORG)));
		sb.append(String.format("<ISWQCJ>%s</ISWQCJ>", escapeXml(ISWQCJ)));
		sb.append(String.format("<EMPID>%s</EMPID>", escapeXml(EMPID)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(CUSTNO)));
		sb.append("</PARAMLIST>");

		try {
			// If the check throws, the error is printed and "-1" is returned without calling the
			// service.
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), APObj);
		}

		// Result fields are read from the returned unitRtn, not from the info object that was
		// sent.
		WSUnit unitRtn = SrxUtil.CallService(info); 

		// hasTrans is tested before ResultCode, so a reply with no transaction yields "-2"
		// whatever its ResultCode holds.
		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);	
			}else{							
				// Any ResultCode other than "-1" is treated as success. Each child of RESULTLIST
				// carries one record as §-delimited text.
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();				
				for(int i = 0; i < lstCustTZ.size(); i++){
					HuoDongJianChaBean bean = new HuoDongJianChaBean();
					Element element = lstCustTZ.get(i);					
					// The -1 limit keeps trailing empty fields. For example "a§b§§" gives four
					// entries instead of two, so rows with blank final columns keep their
					// positions. A row needs at least 70 fields (indices 0 to 69), or an uncaught
					// ArrayIndexOutOfBoundsException ends the method.
					String[] aryItem = element.getText().split("§", -1);
					
					// SID is the text before the first underscore of field 0, taken only when some
					// underscore sits past position 0. "123_45" gives "123", while "12345" and
					// "_45" give "".
					if(aryItem[0].lastIndexOf("_")>0){
						bean.setSID(aryItem[0].split("_")[0]);	
					}else{
						bean.setSID("");
					}
					
					// Fields 1 to 12 are id/short-name pairs, assigned in setter order to levels
					// 5, 4, 3, 2 and 1, then to the unnumbered ORGID pair.
					bean.setORGID5(aryItem[1]);
					bean.setORGSHORTNAME5(aryItem[2]);
					bean.setORGID4(aryItem[3]);
					bean.setORGSHORTNAME4(aryItem[4]);
					bean.setORGID3(aryItem[5]);
					bean.setORGSHORTNAME3(aryItem[6]);
					bean.setORGID2(aryItem[7]);
					bean.setORGSHORTNAME2(aryItem[8]);
					bean.setORGID1(aryItem[9]);
					bean.setORGSHORTNAME1(aryItem[10]);
					bean.setORGID(aryItem[11]);
					bean.setORGSHORTNAME(aryItem[12]);
					bean.setEMPID(aryItem[13]);
					bean.setUSERNAME(aryItem[14]);	
					bean.setMOD_DATE(aryItem[15]);
					bean.setCUSTNO(aryItem[16]);
					bean.setCUSTNAME(aryItem[17]);
					bean.setSEX(aryItem[18]);
					bean.setKHLY(aryItem[19]);
					bean.setMOBILEPHONE(aryItem[20]);
					bean.setPHONE(aryItem[21]);
					bean.setDWDH(aryItem[22]);
					bean.setCUSTTYPE(aryItem[23]);
					bean.setCXJYKHFL(aryItem[24]);
					bean.setFWXS(aryItem[25]);
					bean.setFWNR(aryItem[26]);
					bean.setFWNRQT(aryItem[27]);
					bean.setBDH(aryItem[28]);
					bean.setBDTYPE(aryItem[29]);
					bean.setSFXYZGPF(aryItem[30]);
					bean.setKHLJSFYX(aryItem[31]);
					bean.setZGWQCJBS(aryItem[32]);
					bean.setZGWQCJJL(aryItem[33]);					
					
					// Fields 34 to 58 fall into four groups: one per collection level, with four
					// to six columns each. After them come the four SC-prefixed timestamps in the
					// same group order.
					bean.setZGWQSFPF(aryItem[34]);	
					bean.setZGWQCJBZ(aryItem[35]);	
					bean.setZGWQCJSJ(aryItem[36]);
					
					bean.setBUWQCJBS(aryItem[37]);
					bean.setBUWQCJJL(aryItem[38]);
					bean.setBUWQCJBZ(aryItem[39]);
					bean.setBUWQCJSJ(aryItem[40]);
					bean.setBUWQCJR(aryItem[41]);
					bean.setBUWQCJRNAME(aryItem[42]);
					
					bean.setZZNQCJBS(aryItem[43]);
					bean.setZZNQCJJL(aryItem[44]);
					bean.setZZNQCJBZ(aryItem[45]);
					bean.setZZNQCJSJ(aryItem[46]);
					bean.setZZNQCJR(aryItem[47]);
					bean.setZZNQCJRNAME(aryItem[48]);
					
					bean.setFGSNQCJBS(aryItem[49]);
					bean.setFGSNQCJJL(aryItem[50]);
					bean.setFGSNQCJBZ(aryItem[51]);
					bean.setFGSNQCJSJ(aryItem[52]);
					bean.setFGSNQCJR(aryItem[53]);
					bean.setFGSNQCJRNAME(aryItem[54]);
					
					bean.setSCZGWQCJSJ(aryItem[55]);
					bean.setSCBUWQCJSJ(aryItem[56]);
					bean.setSCZZNQCJSJ(aryItem[57]);
					bean.setSCFGSNQCJSJ(aryItem[58]);
					
					// Fields 59 to 69 are policy and signature details. Field 69 is the last index
					// read, which sets the 70-field minimum.
					bean.setSERVICESTATE(aryItem[59]);
					bean.setISLOCK(aryItem[60]);
					bean.setISPAYEND(aryItem[61]);
					bean.setPAYINTV(aryItem[62]);
					bean.setCONTSTATE(aryItem[63]);
					bean.setPAYTODATE(aryItem[64]);
					bean.setBZQBS(aryItem[65]);//批次
					bean.setKHQKJL(aryItem[66]);//客户签字
					bean.setSIGNTIME(aryItem[67]);//签字时间
					bean.setSIGNADDRESS(aryItem[68]);//签字地点
					bean.setNOSIGNREASON(aryItem[69]);//不签字原因
					
					APObj.add(bean);
				}
			}			
		}else{
			// The caller still receives the empty list together with the service's ResultMsg.
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);	
		}
		// Reached only after every row has been parsed. The message is empty on success.
		return new ReturnResult("0", "", APObj);		
	}	
	/**
	 * 获取机构下拉框内容
	 * @param ORGID
	 * @param info
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getHDJCJGXZInfo(String ORGID, WSUnit info){
		// On success this same list object is both returned and stored in
		// HDJCJGStatic.listJGEntity, so changes to one are seen through the other.
		ArrayList<HDJCJGBean> listJGEntity = new ArrayList<HDJCJGBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));	
		sb.append("</PARAMLIST>");

		try {
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), listJGEntity);
		}

		WSUnit unitRtn = SrxUtil.CallService(info); 

		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, listJGEntity);	
			}else{							
				// The static field is assigned only on this success path. Errors return early and
				// leave the previously stored organization list untouched.
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();				
				
				for(int i = 0; i < lstCustTZ.size(); i++){
					HDJCJGBean bean = new HDJCJGBean();
					Element element = lstCustTZ.get(i);					
					// getChildText gives null when a child element is missing, so absent tags
					// leave null in the bean rather than an empty string.
					bean.setORGID(element.getChildText("ORGID"));
					bean.setORGNAME(element.getChildText("ORGNAME"));
					bean.setISLOWER(element.getChildText("ISLOWER"));
					// "JG" here and "RY" in the staff method tag rows of the shared HDJCJGBean
					// type, so consumers can tell organizations from people.
					bean.setJGRYBS("JG");//标志机构和人员
					listJGEntity.add(bean);
				}
				//设置静态变量				
				HDJCJGStatic.listJGEntity = listJGEntity;
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, listJGEntity);	
		}
		return new ReturnResult("0", "", listJGEntity);	
	}
	
	/**
	 * 获取人员下拉菜单内容
	 * @param ORGID
	 * @param info
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getHDJCRYXZInfo(String ORGID, WSUnit info){
		// This list is returned only on the error paths. Success builds and returns listRYEntity1
		// instead.
		ArrayList<HDJCJGBean> listRYEntity = new ArrayList<HDJCJGBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));	
		sb.append("</PARAMLIST>");

		try {
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), listRYEntity);
		}

		WSUnit unitRtn = SrxUtil.CallService(info); 

		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, listRYEntity);	
			}else{							
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();
				// A fresh list is built here so the static field and the success result share one
				// object, separate from the error-path list.
				ArrayList<HDJCJGBean> listRYEntity1 = new ArrayList<HDJCJGBean>();
				
				for(int i = 0; i < lstCustTZ.size(); i++){
					HDJCJGBean bean = new HDJCJGBean();
					Element element = lstCustTZ.get(i);	
					
					bean.setORGID(element.getChildText("ORGID"));
					bean.setEMPID(element.getChildText("EMPID"));
					bean.setUSERNAME(element.getChildText("USERNAME"));
					bean.setJGRYBS("RY");//标志机构和人员
					listRYEntity1.add(bean);
				}
				//设置静态变量
				HDJCJGStatic.listRYEntity = listRYEntity1;				
				// Returning inside the branch means every path ends in its own return, so no
				// trailing return is needed.
				return new ReturnResult("0", "", listRYEntity1);					
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, listRYEntity);	
		}
	}
	
	/**
	 * 提交采集结果
	 * @param SID
	 * @param JL
	 * @param ISPF
	 * @param BZ
	 * @param EMPID
	 * @param ROLEFLAG
	 * @param FTIME
	 * @param info
	 * @return
	 */
	public ReturnResult getHDJCCJInfo(String SID,String JL,String ISPF,String BZ,String EMPID,String ROLEFLAG, String FTIME, WSUnit info){
		// The request carries the collection result. APObj is never filled, so every outcome
		// returns an empty list.
		ArrayList<HuoDongJianChaBean> APObj = new ArrayList<HuoDongJianChaBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<SID>%s</SID>", escapeXml(SID)));
		sb.append(String.format("<JL>%s</JL>", escapeXml(JL)));
		sb.append(String.format("<ISPF>%s</ISPF>", escapeXml(ISPF)));
		sb.append(String.format("<BZ>%s</BZ>", escapeXml(BZ)));
		sb.append(String.format("<EMPID>%s</EMPID>", escapeXml(EMPID)));
		sb.append(String.format("<ROLEFLAG>%s</ROLEFLAG>", escapeXml(ROLEFLAG)));
		sb.append(String.format("<FTIME>%s</FTIME>", escapeXml(FTIME)));
		sb.append("</PARAMLIST>");

		try {
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {
			e.printStackTrace();
			return new ReturnResult("-1", e.getMessage(), APObj);
		}

		WSUnit unitRtn = SrxUtil.CallService(info); 

		if(unitRtn.hasTrans()){		
			// Only the ResultCode decides the outcome here, because no RESULTLIST is read.
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);	
			}else if ("0".equals(unitRtn.ResultCode)) {
				return new ReturnResult("0", unitRtn.ResultMsg, APObj);
			}else{											
				// Codes other than "-1" and "0" are still reported as "0", but with an empty
				// message. For example, ResultCode "1" yields ("0", "").
				return new ReturnResult("0", "", APObj);	
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);	
		}
	}
}
