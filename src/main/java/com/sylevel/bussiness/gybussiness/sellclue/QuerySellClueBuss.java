/*
 * Queries, approval lists and deletion of sales clues go through the remote service. Each public
 * method fills a WSUnit with the login user's employee id and password and a transaction code,
 * then builds an XML parameter block and checks it with setInputDataByCheck. It then calls
 * SrxUtil.CallService and maps the reply onto a ReturnResult. The queries share result codes: -9
 * when the input is rejected, -2 when the reply has no transaction, -1 with the service message on
 * a reported error, and 0 on success. Reply items carry fields separated by § and are assigned by
 * position. The public lists hold the latest results on this instance, so each call replaces what
 * an earlier call left there.
 */
package com.sylevel.bussiness.gybussiness.sellclue;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueDELNUMEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellProductEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellRecordEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class QuerySellClueBuss {

	/**
	 * Rows from the latest querySellClue, replaced on every call; deleteSellClue also hands this
	 * list back on its failure branches.
	 */
	public ArrayList<SellClueEntity> sellClues;
	/**
	 * Status/count pairs from the DELNUM list of the latest querySellClue, one entity per item.
	 */
	public ArrayList<SellClueDELNUMEntity> sellClueDELNUMs;
    /**
     * Approvals from the latest getSellPiZhuList call.
     */
    public ArrayList<SellPiZhuEntity> piZhus ;
    public ArrayList<SellRecordEntity> sellRecords ;
    public ArrayList<SellProductEntity> sellProducts ;


	/**
	 * Every argument is inserted verbatim through %s, so a null argument becomes the text null
	 * inside its tag, and no XML escaping is applied before setInputDataByCheck sees the block.
	 */
	public ReturnResult querySellClue(
			String sClueName,
			String sStartDate,
			String sEndDate,
			String sCustomerNo,
			String sCustomerSource,
			String sRespondResule,
			String sProdValue,
			String sUserID_Dir,
			String sFempId){
		
		// Both lists are replaced before any early return, so a failed call hands back empty lists
		// rather than the previous result.
		sellClues = new ArrayList<SellClueEntity>();
		sellClueDELNUMs = new ArrayList<SellClueDELNUMEntity>();
		
		WSUnit info = new WSUnit();
		info.getInputDataNode();
		info.UserName =SysEmpuser.getLoginUser().getEmpId();
		info.Password =SysEmpuser.getLoginUser().getPassWord();

		info.TransCode = ETransCode.GY_XSXX_CX;
		StringBuffer sb = new StringBuffer();
		sb.append("<YXXSPARAM>");
		sb.append(String.format("<XSNAME>%s</XSNAME>", sClueName));
		sb.append(String.format("<DATEBEGIN>%s</DATEBEGIN>", sStartDate));
		sb.append(String.format("<DATEEND>%s</DATEEND>", sEndDate));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", sCustomerNo));
		sb.append(String.format("<CUSTSRC>%s</CUSTSRC>", sCustomerSource));
		sb.append(String.format("<CUSTOMERREFLECT>%s</CUSTOMERREFLECT>", sRespondResule));
		sb.append(String.format("<PRODVALUE>%s</PRODVALUE>", sProdValue));
		sb.append(String.format("<USERID_DIR>%s</USERID_DIR>", sUserID_Dir));
		sb.append(String.format("<WORKFLOG>%s</WORKFLOG>", sFempId));
		sb.append("</YXXSPARAM>");	
		
		
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), sellClues);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		// A reply without a transaction is reported as -2 with no message; only a literal -1
		// ResultCode counts as a service error, so any other code is treated as success and
		// parsed.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2",  "", sellClues);
		} else if("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, sellClues);
		} else {
			// The success path expects XXSCLIST with both DELNUM and XSXSLIST children beneath the
			// output node; getChild gives null for an absent child, and the next call on it would
			// then throw.
			Element elOut = unitRtn.getOutputDataNode();
			Element elList = elOut.getChild("XXSCLIST");
			Element elDELNUMLIST = elList.getChild("DELNUM");
			List<Element> statusList = elDELNUMLIST.getChildren();
			for (int i = 0; i < statusList.size(); i++) {
				SellClueDELNUMEntity entity = new SellClueDELNUMEntity();
                Element e = statusList.get(i);
                // Each DELNUM item is a status followed by a count; the -1 limit keeps trailing
                // empty fields, so "A§" splits to ["A", ""] and index 1 still exists.
                String[] aryItem1 = e.getText().split("§", -1);
                entity.setHyzt(aryItem1[0]);
                entity.setSl(aryItem1[1]);
                sellClueDELNUMs.add(entity);
			}
			
			Element elXSXSLIST = elList.getChild("XSXSLIST");
			List<Element> sellClueList = elXSXSLIST.getChildren();
			for(int i=0; i < sellClueList.size();i++){
				SellClueEntity entity = new SellClueEntity();
                Element e = sellClueList.get(i);
                // Each XSXSLIST item needs at least 23 §-separated fields (indexes 0 to 22); with
                // fewer, the indexing below throws ArrayIndexOutOfBoundsException.
                String[] aryItem2 = e.getText().split("§", -1);
                // These three captions are constants set on every row, not values read from the
                // reply.
                entity.setCkyxjl("查看营销记录");
                entity.setCkcp("查看产品");
                entity.setCkpz("查看批注");
                entity.setCz(aryItem2[0]);
                entity.setXsmc(aryItem2[1]);
                entity.setKhxm(aryItem2[2]);
                entity.setYxzt(aryItem2[3]);
                entity.setYxxm(aryItem2[4]);
                entity.setXszt(aryItem2[5]);
                entity.setXsly(aryItem2[6]);
                entity.setKhly(aryItem2[7]);
                entity.setXsjd(aryItem2[8]);
                entity.setHyjg(aryItem2[9]);
                entity.setZxr(aryItem2[10]);
                entity.setZxjg(aryItem2[11]);
                entity.setCfgw(aryItem2[12]);
                entity.setCjsj(aryItem2[13]);
                entity.setCjr(aryItem2[14]);
                entity.setZjclrq(aryItem2[15]);
                entity.setKhh(aryItem2[16]);
                entity.setZjkh(aryItem2[17]);
                entity.setsLeadoppId(aryItem2[18]);
                entity.setZxrId(aryItem2[19]);
                entity.setZxjgId(aryItem2[20]);
                entity.setCjrId(aryItem2[21]);
                entity.setKhlx(aryItem2[22]);
                
                sellClues.add(entity);
				
			}
			// The result wraps the field's own list, so the caller and this instance share the
			// same rows.
			return new ReturnResult("0", "", sellClues);
			
		}
	}
	
   /**
    * Sends transaction 0525 for one clue and returns the approvals read from its PZLIST under the
    * same result codes as the clue query.
    */
   public ReturnResult getSellPiZhuList(String sClueNo, String sCreateTime, String sCustNo) {
	   
		// The list is reset first so that every return path hands back this call's list.
		piZhus = new ArrayList<SellPiZhuEntity>();

		WSUnit info = new WSUnit();
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		info.TransCode = ETransCode.GY_PZLB_SC;
		StringBuffer sb = new StringBuffer();
		sb.append("<YXJLPARAMLIST>");
		sb.append(String.format("<CLTID>%s</CLTID>", sClueNo));
		sb.append(String.format("<CREATEDATETIME>%s</CREATEDATETIME>", sCreateTime));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", sCustNo));

	    sb.append("</YXJLPARAMLIST>");
	    try{
	    	info.setInputDataByCheck(sb.toString());
	    }catch(Exception e){
	    	return new ReturnResult("-9", e.getMessage(), piZhus);
	    }
	    WSUnit unitRtn = SrxUtil.CallService(info);
	    if (!unitRtn.hasTrans()) {
	    	return new ReturnResult("-2",  "", piZhus);
	    }else if ("-1".equals(unitRtn.ResultCode)) {
	    	return new ReturnResult("-1", unitRtn.ResultMsg, piZhus);
	    } else {
	    	// 批注列表 PZLIST：各项按 § 分为查看详细、批注类型、创建人、创建时间、创建机构
	    	List<Element> pzList = unitRtn.getOutputDataNode().getChild("PZLIST").getChildren();
	    	for (int i = 0; i < pzList.size(); i++) {
	    		// Each item needs at least five fields; the -1 limit keeps empty trailing ones, so
	    		// a row with a blank last field still yields index 4.
	    		String[] aryItem = pzList.get(i).getText().split("§", -1);
	    		SellPiZhuEntity entity = new SellPiZhuEntity();
	    		entity.setCkxx(aryItem[0]);
	    		entity.setPzlx(aryItem[1]);
	    		entity.setCjr(aryItem[2]);
	    		entity.setCjsj(aryItem[3]);
	    		entity.setCjjg(aryItem[4]);
	    		piZhus.add(entity);
	    	}
	    	return new ReturnResult("0", "", piZhus);
	    }
   }	
   
	/**
	 * Deletes one clue identified by the same three values the approval list is keyed on, under
	 * transaction code 0539 given as a literal.
	 */
	public ReturnResult deleteSellClue(String sClueNo, String sCreateTime, String sCustNo){
		WSUnit info = new WSUnit();
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		info.TransCode = "0539";
		StringBuffer sb = new StringBuffer();
		sb.append("<DELLEADOPP>");
		sb.append(String.format("<CLTIDID>%s</CLTIDID>", sClueNo));
		sb.append(String.format("<CREATEDATE>%s</CREATEDATE>", sCreateTime));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", sCustNo));

		sb.append("</DELLEADOPP>");	
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// A rejected input here carries an empty string as data instead of a list.
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// These branches return sellClues as left by the latest querySellClue on this
			// instance, which is null if none has run yet.
			return new ReturnResult("-2", "", sellClues);
		} else if("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, sellClues);
		} else if("0".equals(unitRtn.ResultCode)) {
			return new ReturnResult("0", unitRtn.ResultMsg, null);
		} else {
			return null;
		}
	}

}
