/*
 * Queries contact statistics per organization. Each call builds a PARAMLIST, calls the service,
 * and parses §-delimited rows into JieChuTJBBean. The two overloads differ in two ways. The first
 * sends an integer ORGNUM and keeps a blank customer count as received. The second omits ORGNUM
 * and stores "0" for a blank count. A failing setInputDataByCheck is only printed, and the service
 * is called anyway.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.dao.entity.glbk.JieChuTJBBean;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 功能说明:接触业务
 */
public class GLJieChuBussiness {
	/**
	 * Escapes & before < and >, so "a<b&c" becomes "a&lt;b&amp;c"; null stays null and is written
	 * as "null".
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * 名单查询
	 * @return
	 */
	public ReturnResult getJieChuInfo(String ORGID, int ORGNUM, String SING, WSUnit info) {
		ArrayList<JieChuTJBBean> APObj = new ArrayList<JieChuTJBBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));
		// The int is written through %s without escaping; for example 3 becomes
		// "<ORGNUM>3</ORGNUM>".
		sb.append(String.format("<ORGNUM>%s</ORGNUM>", ORGNUM));		
		sb.append(String.format("<SING>%s</SING>",escapeXml(SING)));				
		sb.append("</PARAMLIST>");	 					

		// The exception is printed and execution falls through to CallService with whatever input
		// info then holds.
		try {
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		WSUnit unitRtn = SrxUtil.CallService(info); 

		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);
			}else{							
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();
				for(int i = 0; i < lstCustTZ.size(); i++){
					JieChuTJBBean bean = new JieChuTJBBean();
					Element element = lstCustTZ.get(i);
					// The -1 limit preserves trailing blanks. A row needs at least 18 fields
					// (indices 0 to 17).
					String[] aryItem = element.getText().split("§", -1);
					
					// Field 0 goes to ORGID_1 and field 12 to ORGID. The level pairs between them
					// run 1 to 5, in ascending order.
					bean.setORGID_1(aryItem[0]);
					bean.setORGSHORTNAME(aryItem[1]);
					bean.setORGID1(aryItem[2]);
					bean.setORGSHORTNAME1(aryItem[3]);
					bean.setORGID2(aryItem[4]);
					bean.setORGSHORTNAME2(aryItem[5]);
					
					bean.setORGID3(aryItem[6]);
					bean.setORGSHORTNAME3(aryItem[7]);
					bean.setORGID4(aryItem[8]);
					bean.setORGSHORTNAME4(aryItem[9]);
					bean.setORGID5(aryItem[10]);
					bean.setORGSHORTNAME5(aryItem[11]);
					bean.setORGID(aryItem[12]);
					bean.setUSERNAME(aryItem[13]);
					
					// Both branches store field 14 unchanged, so an empty count stays empty in
					// this overload.
					if(StringUtil.isNullOrEmpty(aryItem[14])){//基础数据
						bean.setKHSL(aryItem[14]);
					}else {
						bean.setKHSL(aryItem[14]);
					}
					bean.setQF1KHSL(aryItem[15]);
					bean.setQF2KHSL(aryItem[16]);
					bean.setQF3JYSKHSL(aryItem[17]);
					
					APObj.add(bean);
				}
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);
		}
		return new ReturnResult("0", "", APObj);
	}
	
	
	/**
	 * 名单查询
	 * @return
	 */
	public ReturnResult getJieChuInfo(String ORGID, String SING, WSUnit info) {
		ArrayList<JieChuTJBBean> APObj = new ArrayList<JieChuTJBBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));			
		sb.append(String.format("<SING>%s</SING>",escapeXml(SING)));				
		sb.append("</PARAMLIST>");	 			

		try {
			info.setInputDataByCheck(sb.toString()); // 输入检验
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		WSUnit unitRtn = SrxUtil.CallService(info); 

		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);
			}else{							
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();
				for(int i = 0; i < lstCustTZ.size(); i++){
					JieChuTJBBean bean = new JieChuTJBBean();
					Element element = lstCustTZ.get(i);
					String[] aryItem = element.getText().split("§", -1);
					
					bean.setORGID_1(aryItem[0]);
					bean.setORGSHORTNAME(aryItem[1]);
					bean.setORGID1(aryItem[2]);
					bean.setORGSHORTNAME1(aryItem[3]);
					bean.setORGID2(aryItem[4]);
					bean.setORGSHORTNAME2(aryItem[5]);
					
					bean.setORGID3(aryItem[6]);
					bean.setORGSHORTNAME3(aryItem[7]);
					bean.setORGID4(aryItem[8]);
					bean.setORGSHORTNAME4(aryItem[9]);
					bean.setORGID5(aryItem[10]);
					bean.setORGSHORTNAME5(aryItem[11]);
					bean.setORGID(aryItem[12]);
					bean.setUSERNAME(aryItem[13]);
					
					// A null or empty count is replaced by "0". For example, a row with "" at
					// index 14 gets KHSL "0", while "12" is kept as "12".
					if(StringUtil.isNullOrEmpty(aryItem[14])){//基础数据
						bean.setKHSL("0");
					}else {
						bean.setKHSL(aryItem[14]);
					}
					
					bean.setQF1KHSL(aryItem[15]);
					bean.setQF2KHSL(aryItem[16]);
					bean.setQF3JYSKHSL(aryItem[17]);
					
					APObj.add(bean);
				}
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);
		}
		// Reached after all rows are parsed. The "0" code comes with an empty message.
		return new ReturnResult("0", "", APObj);
	}
}
