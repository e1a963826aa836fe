/*
 * Fetches birthday-reminder rows for a date range and customer type. The caller's WSUnit is
 * stamped with the ZX_SRCX_QD transaction and the login user's credentials, given a PARAMLIST
 * block and sent through SrxUtil.CallService. Each DATAITEMLIST item is split on § into a
 * BirthSearchShow by position. Rejected input and service errors both return -1, a reply without a
 * transaction returns -2, and anything else returns 0; every path hands back the same list, which
 * stays empty on failure.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.BirthSearchShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class BirthSearchBussiness{
      
   //生日提醒
   public ReturnResult getBirthInfo(String startTime, String endTime, String birthCustType,WSUnit info){
	    
	   // The supplied WSUnit is changed in place: its transaction code and credentials are
	   // overwritten, so the caller loses any values it set for these.
	   info.TransCode = ETransCode.ZX_SRCX_QD;
	   info.UserName = SysEmpuser.getLoginUser().getEmpId();	
	   info.Password = SysEmpuser.getLoginUser().getPassWord();
	   
	   ArrayList<BirthSearchShow> birthsearch = new ArrayList<BirthSearchShow>();
	   StringBuffer sb = new StringBuffer();
	   sb.append("<PARAMLIST>");
	   // Values are inserted verbatim, so a null argument becomes the text null in its tag.
	   sb.append(String.format("<STARTTIME>%s</STARTTIME>", startTime));
	   sb.append(String.format("<ENDTIME>%s</ENDTIME>", endTime));
	   sb.append(String.format("<CUSTOMERTYPE>%s</CUSTOMERTYPE>", birthCustType));
	   sb.append("</PARAMLIST>");
	   
	   try {
		// A rejected input is printed and returned as a failure, without calling the service.
		info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
		      e.printStackTrace();
		      return new ReturnResult("-1", e.getMessage(), birthsearch);
		}
		   
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// Unlike the sales-clue queries, -2 here passes on the reply's ResultMsg instead of an
			// empty message.
			return new ReturnResult("-2", unitRtn.ResultMsg, birthsearch);
			} else if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, birthsearch);
				} else {
					Element elOut = unitRtn.getOutputDataNode();
			        Element elList = elOut.getChild("DATAITEMLIST");
			        List<Element> lst = elList.getChildren();
			        
			        for(int i=0;i<lst.size();i++){
			        	 BirthSearchShow br = new BirthSearchShow();
		    	         Element element = lst.get(i);
		    	         // Each item needs at least ten fields (indexes 0 to 9); the -1 limit
		    	         // keeps trailing empty ones, so "A§…§" with an empty tenth field still
		    	         // gives aryItem[9] as "".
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
			       return new ReturnResult("0", "", birthsearch);
				}
   }
   

}
