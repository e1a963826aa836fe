/*
 * Runs ManDun queries against the service and parses each §-delimited reply row into a
 * ManDunTJBBean. Both methods build a PARAMLIST and set it with setInputData rather than the
 * checking variant. Exceptions from that step are printed, and the service call still runs. The
 * methods differ only in the request: getManDunInfo sends LEN and getManDunRYInfo does not. Their
 * 20-field parsing is identical.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.dao.entity.glbk.ManDunTJBBean;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 功能说明:管理看板-盲盯查询Bussiness
 */
public class GLManDunBussiness {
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
	public ReturnResult getManDunInfo(String ORGID, int LEN, String SIGN, WSUnit info) {
		ArrayList<ManDunTJBBean> APObj = new ArrayList<ManDunTJBBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));
		// LEN is an int written through %s, so 5 becomes "<LEN>5</LEN>"; no escaping is needed for
		// digits.
		sb.append(String.format("<LEN>%s</LEN>", LEN));		
		sb.append(String.format("<SIGN>%s</SIGN>",escapeXml(SIGN)));				
		sb.append("</PARAMLIST>");	 					

		try {
			// Failures here are printed only, and the method proceeds to CallService.
			info.setInputData(sb.toString());
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		WSUnit unitRtn = SrxUtil.CallService(info); 

		// The outcome is "-2" with no transaction and "-1" when the service reports "-1".
		// Otherwise the rows are parsed and "0" is returned.
		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);
			}else{							
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();
				for(int i = 0; i < lstCustTZ.size(); i++){
					ManDunTJBBean bean = new ManDunTJBBean();
					Element element = lstCustTZ.get(i);
					// The -1 limit keeps trailing blanks. A row needs at least 20 fields (indices
					// 0 to 19), with CEMPID last.
					String[] aryItem = element.getText().split("§", -1);
					// Field 0 is the base ORGID here, followed by the level pairs 1 to 5. Field 12
					// is USERNAME, and fields 13 to 18 are the policy counts.
					bean.setORGID(aryItem[0]);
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
					bean.setUSERNAME(aryItem[12]);
					bean.setBDSL(aryItem[13]);
					bean.setYXQJBDSL(aryItem[14]);
					bean.setYXMQBDSL(aryItem[15]);
					bean.setYXDJBDSL(aryItem[16]);
					bean.setSXBDSL(aryItem[17]);
					bean.setZZBDSL(aryItem[18]);
					bean.setCEMPID(aryItem[19]);
					
					APObj.add(bean);
				}
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);
		}
		return new ReturnResult("0", "", APObj);
	}
	
	
	/**
	 * 获取人员列表
	 * @return
	 */
	public ReturnResult getManDunRYInfo(String ORGID, String sign, WSUnit info) {
		ArrayList<ManDunTJBBean> APObj = new ArrayList<ManDunTJBBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(ORGID)));			
		// The lowercase parameter sign is sent in the SIGN element, the same tag that
		// getManDunInfo uses.
		sb.append(String.format("<SIGN>%s</SIGN>",escapeXml(sign)));				
		sb.append("</PARAMLIST>");	 			

		try {
			info.setInputData(sb.toString());
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		WSUnit unitRtn = SrxUtil.CallService(info); 

		// Same result-code handling as getManDunInfo: "-2", "-1", or "0" with the parsed list.
		if(unitRtn.hasTrans()){		
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);
			}else{							
				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"RESULTLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = (List<Element>) elCustList.getChildren();
				for(int i = 0; i < lstCustTZ.size(); i++){
					ManDunTJBBean bean = new ManDunTJBBean();
					Element element = lstCustTZ.get(i);
					String[] aryItem = element.getText().split("§", -1);
					bean.setORGID(aryItem[0]);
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
					bean.setUSERNAME(aryItem[12]);
					bean.setBDSL(aryItem[13]);
					bean.setYXQJBDSL(aryItem[14]);
					bean.setYXMQBDSL(aryItem[15]);
					bean.setYXDJBDSL(aryItem[16]);
					bean.setSXBDSL(aryItem[17]);
					bean.setZZBDSL(aryItem[18]);
					bean.setCEMPID(aryItem[19]);
					APObj.add(bean);
				}
			}			
		}else{
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);
		}
		return new ReturnResult("0", "", APObj);
	}
}
