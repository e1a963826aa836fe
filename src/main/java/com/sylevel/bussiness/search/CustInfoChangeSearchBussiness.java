/*
 * Lists customer-information changes between two dates. The caller's WSUnit is stamped with the
 * KHXXBH_CX transaction and the login user's credentials and carries a PARAMLIST with STARTCBRQ
 * and ENDCBRQ. After SrxUtil.CallService, each DATAITEMLIST item is mapped by named children into
 * a CustomerInfo. Rejected input and service errors return -1, a reply without a transaction
 * returns -2, and otherwise 0 comes back with the rows; all paths return the same list, empty on
 * failure.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class CustInfoChangeSearchBussiness{
  //客户信息变更查询
	public ReturnResult getCustInfoChange(String startTime, String endTime,WSUnit info){
		    
		   // The supplied WSUnit is reused and its transaction code and credentials are
		   // overwritten before the call.
		   info.TransCode = ETransCode.KHXXBH_CX;
		   info.UserName = SysEmpuser.getLoginUser().getEmpId();	
		   info.Password = SysEmpuser.getLoginUser().getPassWord();
		   
		   ArrayList<CustomerInfo> custinfochangesearch = new ArrayList<CustomerInfo>();
		   StringBuffer sb = new StringBuffer();
		   sb.append("<PARAMLIST>");
		   // Only the two dates are sent, each inserted verbatim, so a null becomes the text null.
		   sb.append(String.format("<STARTCBRQ>%s</STARTCBRQ>", startTime));
		   sb.append(String.format("<ENDCBRQ>%s</ENDCBRQ>", endTime));
		   sb.append("</PARAMLIST>");
		   
		   try {
			// A rejected input is printed and returned as a failure without calling the service.
			info.setInputDataByCheck(sb.toString());
		       }catch (Exception e) {
		       e.printStackTrace();
		       return new ReturnResult("-1", e.getMessage(), custinfochangesearch);
		   }
		   
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// The reply's ResultMsg accompanies -2; codes other than -1 are treated as success.
			return new ReturnResult("-2", unitRtn.ResultMsg, custinfochangesearch);
		   } else if ("-1".equals(unitRtn.ResultCode)) {
			     return new ReturnResult("-1", unitRtn.ResultMsg, custinfochangesearch);
		    } else {
				Element elOut = unitRtn.getOutputDataNode();
				// Success expects DATAITEMLIST under the output node; each child becomes one row,
				// in reply order.
				Element elList = elOut.getChild("DATAITEMLIST");
				List<Element> lst = elList.getChildren();
			        for(int i=0;i<lst.size();i++){
			        	CustomerInfo cust = new CustomerInfo();
			        	Element element = lst.get(i);
			        	// getChildText gives null when a child is absent, so an incomplete item
			        	// still yields a row, with nulls in those fields.
			        	cust.setCUSTNAME(element.getChildText("CUSTNAME"));
			        	cust.setSEX(element.getChildText("SEX"));
			        	cust.setMOBILEPHONE(element.getChildText("MOBILEPHONE"));
			        	cust.setDWDH(element.getChildText("DWDH"));
			        	cust.setPHONE(element.getChildText("PHONE"));
			        	cust.setCREATETIME(element.getChildText("CREATETIME"));
			        	cust.setSCCBRQ(element.getChildText("SCCBRQ"));
			        	cust.setPAPERTYPE(element.getChildText("PAPERTYPE"));
			        	cust.setPAPERNO(element.getChildText("PAPERNO"));
			        	cust.setACCCUSTNO(element.getChildText("ACCCUSTNO"));
			        	
			        	custinfochangesearch.add(cust);
			   
				        }
				       return new ReturnResult("0", "", custinfochangesearch);
					}
		}
}
