/*
 * Looks up claim records by a date range and a policy number. The caller's WSUnit receives the
 * LP_CX transaction and the login user's credentials, carries a PARAMLIST with STARTBARQ, ENDBARQ
 * and CONTNO, and is sent through SrxUtil.CallService. Each DATAITEMLIST item becomes one
 * ClaimsShow read by named child elements. Rejected input and service errors return -1, a reply
 * without a transaction returns -2, and otherwise 0 comes back with the rows; every path returns
 * the same list.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.ClaimsShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ClaimsSearchBussiness{
	//理赔查询
		public ReturnResult getClaimsInfo(String startTime, String endTime, String contNo,WSUnit info){
			    
			   // The caller's WSUnit is modified in place, overwriting its transaction code and
			   // credentials.
			   info.TransCode = ETransCode.LP_CX;
			   info.UserName = SysEmpuser.getLoginUser().getEmpId();	
			   info.Password = SysEmpuser.getLoginUser().getPassWord();
			   
			   ArrayList<ClaimsShow> claimssearch = new ArrayList<ClaimsShow>();
			   StringBuffer sb = new StringBuffer();
			   sb.append("<PARAMLIST>");
			   sb.append(String.format("<STARTBARQ>%s</STARTBARQ>", startTime));
			   sb.append(String.format("<ENDBARQ>%s</ENDBARQ>", endTime));
			   sb.append(String.format("<CONTNO>%s</CONTNO>", contNo));
			   sb.append("</PARAMLIST>");
			   
			   try {
				// A rejected input is printed and returned as a failure without calling the service.
				info.setInputDataByCheck(sb.toString());
			       }catch (Exception e) {
			       e.printStackTrace();
			       return new ReturnResult("-1", e.getMessage(), claimssearch);
			}
			   
			WSUnit unitRtn = SrxUtil.CallService(info);
			if (!unitRtn.hasTrans()) {
				// The reply's ResultMsg travels with -2; only a -1 ResultCode is a service error,
				// so every other code falls through to parsing.
				return new ReturnResult("-2", unitRtn.ResultMsg, claimssearch);
			   } else if ("-1".equals(unitRtn.ResultCode)) {
				     return new ReturnResult("-1", unitRtn.ResultMsg, claimssearch);
			    } else {
					Element elOut = unitRtn.getOutputDataNode();
					// Success requires a DATAITEMLIST child under the output node; its items
					// become rows in reply order.
					Element elList = elOut.getChild("DATAITEMLIST");
					List<Element> lst = elList.getChildren();
				        for(int i=0;i<lst.size();i++){
				        	 ClaimsShow cl = new ClaimsShow();
				        	 Element element = lst.get(i);
				        	 // Fields are read by child name rather than by position, so their
				        	 // order in the reply does not matter, and a missing child gives
				        	 // getChildText's null for that setter instead of an exception.
				        	 cl.setCONTNO(element.getChildText("CONTNO"));
				        	 cl.setAPPNTNAME(element.getChildText("APPNTNAME"));
				        	 cl.setCUSTOMERNAME(element.getChildText("CUSTOMERNAME"));
				        	 cl.setRISKNAME(element.getChildText("RISKNAME"));
				        	 cl.setPAYTODATE(element.getChildText("PAYTODATE"));
				        	 cl.setRPTDATE(element.getChildText("RPTDATE"));
				        	 cl.setRGTDATE(element.getChildText("RGTDATE"));
				        	 cl.setENDCASEDATE(element.getChildText("ENDCASEDATE"));
				        	 cl.setCLMSTATENAME(element.getChildText("CLMSTATENAME"));
				        	 cl.setREALPAY(element.getChildText("REALPAY"));
				        	 cl.setGETFLAG(element.getChildText("GETFLAG"));		
				        	 cl.setAPPNTNO(element.getChildText("APPNTNO"));

				        	 
				        	 claimssearch.add(cl);
				   
					        }
					       return new ReturnResult("0", "", claimssearch);
						}
			}

}
