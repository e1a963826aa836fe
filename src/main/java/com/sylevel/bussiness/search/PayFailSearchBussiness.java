/*
 * Fetches failed-payment records for the logged-in employee. The request carries only the
 * transaction code and credentials; no query parameters are added. Each DATAITEMLIST child of the
 * reply holds one record as §-separated text, which is split by position into a PayFailShow. The
 * paging totals from the reply are attached to the result only when both are present. Failure
 * codes follow the same pattern: "-2" if nothing was sent and "-1" on a reported failure.
 */
package com.sylevel.bussiness.search;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class PayFailSearchBussiness {

	// 业务处理方法
	public ReturnResult getPayFailInfo(WSUnit info) {
		
		// 设置报文公共信息
		info.TransCode = ETransCode.JFBCG_CX;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<PayFailShow> payfailsearch = new ArrayList<PayFailShow>();

		// No input data is set on info, so the service receives only the header fields assigned
		// above.
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {//交易失败，未曾发送
			return new ReturnResult("-2", unitRtn.ResultMsg, payfailsearch);
		}

		if("-1".equals(unitRtn.ResultCode)){//交易失败
			return new ReturnResult("-1", unitRtn.ResultMsg, payfailsearch);
		}
		
		Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List  lst = elList.getChildren();
		// When the reply has no data items, the loop never runs and this plain result is returned,
		// even if the reply carried row counts.
		ReturnResult returnresult = new ReturnResult("0", "",payfailsearch);
		
		for (int i = 0; i < lst.size(); i++) {
			PayFailShow pf = new PayFailShow();
			Element element = (Element) lst.get(i);// 获得每个节点的值
			// The limit -1 keeps trailing empty fields, so "A§B§§" splits into ["A","B","",""].
			// Each item must yield at least 11 fields, or the aryItem[10] access throws
			// ArrayIndexOutOfBoundsException.
			String[] aryItem = element.getText().split("§",-1);
			
			pf.setPOLNO(aryItem[0]);
			pf.setAPPNTNAME(aryItem[1]);
			pf.setRISKNAME(aryItem[2]);
			pf.setAMNT(aryItem[3]);
			pf.setSUMPREM(aryItem[4]);
			pf.setPAYTODATE(aryItem[5]);
			pf.setPAYYEARS(aryItem[6]);
			pf.setPAYCOUNT(aryItem[7]);
			pf.setBANKDEALDATE(aryItem[8]);
			pf.setREASON(aryItem[9]);
			pf.setAPPNTNO(aryItem[10]);

			payfailsearch.add(pf);
			
			//获取记录总条数及每页显示记录数
			if(!StringUtil.isNullOrEmpty(unitRtn.TotalRowNum) && !StringUtil.isNullOrEmpty(unitRtn.PageRowNum)){
				returnresult = new ReturnResult("0", "",payfailsearch, unitRtn.TotalRowNum);
				returnresult.setResultStitle(unitRtn.PageRowNum);
			}else{
				returnresult = new ReturnResult("0", "",payfailsearch);
			}

		}
	
		return returnresult;
		
	}
}
