/*
 * Lists new policies filtered by three date ranges. The caller's WSUnit is stamped with the
 * ZX_XDL_CX transaction and the login user's credentials and carries six date tags in a PARAMLIST.
 * It is sent through SrxUtil.CallService, and each DATAITEMLIST item is turned into a
 * FreshOrderShow by named child elements. Rejected input and service errors return -1, a reply
 * without a transaction returns -2, and otherwise 0 comes back with the rows; all paths return the
 * same list.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.FreshOrderShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * The class inherits FreshOrderShow, but getFreshOrderInfo uses none of the inherited state and
 * builds separate FreshOrderShow objects for the rows.
 */
public class FreshOrderSearchBussiness extends FreshOrderShow { 
	//新单列查询
	public ReturnResult getFreshOrderInfo(String ys_startTime,
								String ys_endTime,
								String dz_startTime,
								String dz_endTime,
								String cb_startTime,
								String cb_endTime,
								WSUnit info){
		   // The caller's WSUnit is changed in place: transaction code, user name and password are
		   // all replaced.
		   info.TransCode = ETransCode.ZX_XDL_CX;
		   info.UserName = SysEmpuser.getLoginUser().getEmpId();	
		   info.Password = SysEmpuser.getLoginUser().getPassWord();
		   
		   ArrayList<FreshOrderShow> freshordersearch = new ArrayList<FreshOrderShow>();
		   StringBuffer sb = new StringBuffer();
		   // The pairs map in order to the tags: ys_ to STARTXDYS/ENDXDYS, dz_ to
		   // STARTXDDZ/ENDXDDZ, cb_ to STARTXDCB/ENDXDCB, each inserted verbatim so a null becomes
		   // the text null.
		   sb.append("<PARAMLIST>");
		   sb.append(String.format("<STARTXDYS>%s</STARTXDYS>", ys_startTime));
		   sb.append(String.format("<ENDXDYS>%s</ENDXDYS>", ys_endTime));
		   sb.append(String.format("<STARTXDDZ>%s</STARTXDDZ>", dz_startTime));
		   sb.append(String.format("<ENDXDDZ>%s</ENDXDDZ>", dz_endTime));
		   sb.append(String.format("<STARTXDCB>%s</STARTXDCB>", cb_startTime));
		   sb.append(String.format("<ENDXDCB>%s</ENDXDCB>", cb_endTime));
		   sb.append("</PARAMLIST>");
		   
		   try {
			// A rejected input is printed and returned as a failure, and the service is not called.
			info.setInputDataByCheck(sb.toString());
		       }catch (Exception e) {
		       e.printStackTrace();
		       return new ReturnResult("-1", e.getMessage(), freshordersearch);
		   }
		   
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// -2 passes on the reply's ResultMsg; only a -1 ResultCode is a service error.
			return new ReturnResult("-2", unitRtn.ResultMsg, freshordersearch);
		   } else if ("-1".equals(unitRtn.ResultCode)) {
			     return new ReturnResult("-1", unitRtn.ResultMsg, freshordersearch);
		    } else {
				Element elOut = unitRtn.getOutputDataNode();
				Element elList = elOut.getChild("DATAITEMLIST");
				List<Element> lst = elList.getChildren();
			        for(int i=0;i<lst.size();i++){
			        	 FreshOrderShow fo = new FreshOrderShow();
				         Element element = lst.get(i);
				         // JDOM child lookups are case-sensitive, and these names mix cases
				         // (ContNo, AppntName beside upper-case tags), so each must match the
				         // reply exactly or getChildText returns null for that field.
				         fo.setPRTNO(element.getChildText("PRTNO"));
				         fo.setCONTNO(element.getChildText("ContNo"));
				         fo.setAPPNTNAME(element.getChildText("AppntName"));
				         fo.setRISKNAME(element.getChildText("RISKNAME"));
				         fo.setPREM(element.getChildText("PREM"));
				         fo.setSTANDPREM(element.getChildText("STANDPREM"));
				         fo.setFYC(element.getChildText("FYC"));
				         fo.setFIRSTPAYDATE(element.getChildText("FIRSTPAYDATE"));
				         fo.setENTERACCDATE(element.getChildText("ENTERACCDATE"));
				         fo.setSIGNDATE(element.getChildText("SIGNDATE"));
				         fo.setBANKDEALDATE(element.getChildText("BANKDEALDATE"));
				         fo.setREASON(element.getChildText("REASON"));
				         fo.setGETPOLDATE(element.getChildText("GETPOLDATE"));
				         fo.setGETSCANDATE(element.getChildText("GETSCANDATE"));
				        	 
				         freshordersearch.add(fo);
				   
					  }
					  // An empty DATAITEMLIST still gives code 0 with an empty list.
					  return new ReturnResult("0", "", freshordersearch);
					}
		}

}
