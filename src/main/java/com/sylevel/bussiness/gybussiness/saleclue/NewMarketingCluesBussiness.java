/*
 * Wraps a set of remote marketing-clue transactions. Each public method stamps the caller's WSUnit
 * with a transaction code and the logged-in user's id and password, builds an XML parameter block
 * with every argument escaped, sends it through SrxUtil.CallService and turns the reply into a
 * ReturnResult. Codes are "0" on success, "-9" when setInputDataByCheck throws, "-2" when the
 * reply has no transaction and "-1" when its ResultCode is "-1". Query methods split each reply
 * item's text on "§" into positional fields and load them into CustomerInfo, Product, ClueNote or
 * CheckBoxPo objects. getClueDetailsInfo and getClueNoteList also write the static flags, so
 * callers read a flag only after the call that sets it.
 */
package com.sylevel.bussiness.gybussiness.saleclue;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;

/**
 * Holds no instance fields; the only state is the two static flags, which every instance and
 * thread in the JVM shares.
 */
public class NewMarketingCluesBussiness {

	/**
	 * Written only by getClueNoteList from the ITEM child of DEALBTNISABLE. Starts as "0" and
	 * keeps its last value across calls, including calls that return -9, -2 or -1 before reaching
	 * that step.
	 */
	public static String sShowFlag = "0";
	/**
	 * Written only by getClueDetailsInfo from the FLAG child of ISBESTCONNITEM. Starts as "-1";
	 * JDOM getChildText gives null when FLAG is absent, so the flag can become null.
	 */
	public static String sHaveValueFlag = "-1";

	// 查询客户查询
	public ReturnResult getCustInfo(String sCustomerName, String sCustomerSex, String sMobile, String sAddressPhone,
			String sWorkPhone, String sCustNo, String sPolno, String sKhly, String sPaperType, String sPaperNo,
			String sCustType, WSUnit info) {
		// The caller's WSUnit is changed in place: the code and credentials are set first, then
		// the input data, and the same object is passed to CallService.
		info.TransCode = ETransCode.GY_YXXS_KHCX;
		// Credentials come from the current login user; getLoginUser() is called once for each
		// field.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// 业务中的数据集合
		HashMap<String, ArrayList> hm_newMarketingClues = new HashMap<String, ArrayList>();
		ArrayList<CustomerInfo> customerinfolist = new ArrayList<CustomerInfo>();
		// Tags are written in the order of the parameter list, and each value passes through
		// escapeXml before it is placed between its tags.
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(sCustomerName)));
		sb.append(String.format("<CUSTSEX>%s</CUSTSEX>", escapeXml(sCustomerSex)));
		sb.append(String.format("<MOBILE>%s</MOBILE>", escapeXml(sMobile)));
		sb.append(String.format("<ADDRESSPHONE>%s</ADDRESSPHONE>", escapeXml(sAddressPhone)));
		sb.append(String.format("<WORKPHONE>%s</WORKPHONE>", escapeXml(sWorkPhone)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append(String.format("<POLNO>%s</POLNO>", escapeXml(sPolno)));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(sKhly)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(sPaperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(sPaperNo)));
		sb.append(String.format("<CUSTTYPE>%s</CUSTTYPE>", escapeXml(sCustType)));
		sb.append("</PARAMLIST>");
		try {
			// Any exception from the input check becomes code -9 with the exception message and an
			// empty string as payload, not the map, so on failure the payload type differs from
			// the success case.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		// Failure checks run in order: no transaction gives -2, then a ResultCode of "-1" gives
		// -1. Both return the still-empty map, so the payload is non-null.
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, hm_newMarketingClues);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, hm_newMarketingClues);
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		// The reply must hold YXXSCUSTINFO with the four lists CUSTINFOLIST, YXZTLIST, YXXMLIST
		// and YXXSLIST, because every getChild result below is dereferenced at once.
		Element elList = elOut.getChild("YXXSCUSTINFO");
		// 客户信息
		List cust_List = elList.getChild("CUSTINFOLIST").getChildren();
		CustomerInfo customerinfo = null;
		if (cust_List != null) {
			for (int i = 0; i < cust_List.size(); i++) {
				customerinfo = new CustomerInfo();
				Element element = (Element) cust_List.get(i);
				// A limit of -1 keeps trailing empty fields, so "a§b§§" gives four entries: "a",
				// "b", "" and "". Each customer item needs at least 16 fields, read by position
				// from index 0 to 15, or the indexing throws ArrayIndexOutOfBoundsException.
				String[] cust_aryItem = element.getText().split("§", -1);
				customerinfo.setCUSTNAME(cust_aryItem[0]);
				customerinfo.setCustNo(cust_aryItem[1]);
				customerinfo.setMOBILEPHONE(cust_aryItem[2]);
				customerinfo.setPHONE(cust_aryItem[3]);
				customerinfo.setBDH(cust_aryItem[4]);
				customerinfo.setPAPERTYPE(cust_aryItem[5]);
				customerinfo.setPAPERNO(cust_aryItem[6]);
				customerinfo.setMAINTAINER(cust_aryItem[7]);
				customerinfo.setBELONGORG(cust_aryItem[8]);
				customerinfo.setKHLY(cust_aryItem[9]);
				customerinfo.setSEX(cust_aryItem[10]);
				customerinfo.setDWDH(cust_aryItem[11]);
				customerinfo.setAGE(cust_aryItem[12]);
				customerinfo.setMaintainerPhone(cust_aryItem[13]);
				customerinfo.setMAINTAINERID(cust_aryItem[14]);
				customerinfo.setBELONGORGID(cust_aryItem[15]);
				customerinfolist.add(customerinfo);
			}
			// 保存到业务的数据区
			if (customerinfolist != null && customerinfolist.size() > 0)
				hm_newMarketingClues.put("CustInfo", customerinfolist);
		}
		// 营销主题
		List sellingtale_List = elList.getChild("YXZTLIST").getChildren();
		ArrayList<CheckBoxPo> marketing_topiclist = new ArrayList<CheckBoxPo>();
		// Each topic item needs at least two fields. Fields 0 and 1 go to the two-argument
		// CheckBoxPo constructor, and any further fields are ignored.
		for (int i = 0; i < sellingtale_List.size(); i++) {
			Element element = (Element) sellingtale_List.get(i);
			String[] mt_aryItem = element.getText().split("§", -1);
			marketing_topiclist.add(new CheckBoxPo(mt_aryItem[0], mt_aryItem[1]));
		}
		// 保存到业务的数据区
		if (marketing_topiclist != null && marketing_topiclist.size() > 0)
			hm_newMarketingClues.put("Marketing_Topic", marketing_topiclist);
		// 客户项目
		List custprogect_List = elList.getChild("YXXMLIST").getChildren();
		ArrayList<CheckBoxPo> marketing_projectlist = new ArrayList<CheckBoxPo>();
		// Project items need at least three fields, passed in order to the three-argument
		// CheckBoxPo constructor.
		for (int i = 0; i < custprogect_List.size(); i++) {
			Element element = (Element) custprogect_List.get(i);
			String[] mp_aryItem = element.getText().split("§", -1);
			marketing_projectlist.add(new CheckBoxPo(mp_aryItem[0], mp_aryItem[1], mp_aryItem[2]));
		}
		// 保存到业务的数据区
		if (marketing_projectlist != null && marketing_projectlist.size() > 0)
			hm_newMarketingClues.put("Marketing_Project", marketing_projectlist);
		// 营销线索
		List custclue_List = elList.getChild("YXXSLIST").getChildren();
		ArrayList<CheckBoxPo> marketing_cluelist = new ArrayList<CheckBoxPo>();
		// Clue items are parsed like project items, with three positional fields per CheckBoxPo.
		for (int i = 0; i < custclue_List.size(); i++) {
			Element element = (Element) custclue_List.get(i);
			String[] mc_aryItem = element.getText().split("§", -1);
			marketing_cluelist.add(new CheckBoxPo(mc_aryItem[0], mc_aryItem[1], mc_aryItem[2]));
		}
		// 保存到业务的数据区
		if (marketing_cluelist != null && marketing_cluelist.size() > 0)
			hm_newMarketingClues.put("Marketing_Clue", marketing_cluelist);
		// On success the map holds up to four keys: CustInfo, Marketing_Topic, Marketing_Project
		// and Marketing_Clue. A reply with all lists empty still returns code 0 with an empty map.
		return new ReturnResult("0", "", hm_newMarketingClues);
	}

	// 日志详情
	public ReturnResult getClueDetailsInfo(String sClueNo, String sCreateTime, String sCustNo, String sKhly,
			WSUnit info) {
		// Sends clue id, creation time, customer number and customer source, and reads back option
		// lists for one clue's detail view.
		info.TransCode = ETransCode.GY_XS_XXQ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// 业务中的数据集合
		HashMap<String, ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<String, ArrayList<CheckBoxPo>>();
		StringBuffer sb = new StringBuffer();
		sb.append("<XSXXPARAMLIST>");
		sb.append(String.format("<CLTID>%s</CLTID>", escapeXml(sClueNo)));
		sb.append(String.format("<CREATEDATETIME>%s</CREATEDATETIME>", escapeXml(sCreateTime)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		// The customer-source argument goes into a TRANCUST element here, while getCustInfo sends
		// the same kind of argument as KHLY.
		sb.append(String.format("<TRANCUST>%s</TRANCUST>", escapeXml(sKhly)));
		sb.append("</XSXXPARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, hm_clueDetails);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, hm_clueDetails);
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		// The reply must contain XSXXQINFO with ZJLXRQLIST, ZJLXSJLIST, XHLXFSLIST, CONNITEM,
		// ISBESTCONNITEM and YXXSNUM, since each is dereferenced without a check.
		Element elList = elOut.getChild("XSXXQINFO");
		// 持单接触日期
		List bestcalldate_List = elList.getChild("ZJLXRQLIST").getChildren();
		ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<CheckBoxPo>();
		for (int i = 0; i < bestcalldate_List.size(); i++) {
			Element element = (Element) bestcalldate_List.get(i);
			// Each date item needs two fields, passed in order to the two-argument CheckBoxPo
			// constructor. The time and contact-type lists below use the same two-field layout.
			String[] bestdate_aryItem = element.getText().split("§", -1);
			bestcalldate_list.add(new CheckBoxPo(bestdate_aryItem[0], bestdate_aryItem[1]));
		}
		// 保存到业务的数据区
		if (bestcalldate_list != null && bestcalldate_list.size() > 0)
			hm_clueDetails.put("BestCallDate", bestcalldate_list);
		// 持单接触时间
		List besttime_List = elList.getChild("ZJLXSJLIST").getChildren();
		ArrayList<CheckBoxPo> bestcalltime_list = new ArrayList<CheckBoxPo>();
		for (int i = 0; i < besttime_List.size(); i++) {
			Element element = (Element) besttime_List.get(i);
			String[] besttime_aryItem = element.getText().split("§", -1);
			bestcalltime_list.add(new CheckBoxPo(besttime_aryItem[0], besttime_aryItem[1]));
		}
		// 保存到业务的数据区
		if (bestcalltime_list != null && bestcalltime_list.size() > 0)
			hm_clueDetails.put("BestCallTime", bestcalltime_list);
		// 优先联系方式
		List favoritecall_List = elList.getChild("XHLXFSLIST").getChildren();
		ArrayList<CheckBoxPo> favoritecall_list = new ArrayList<CheckBoxPo>();
		for (int i = 0; i < favoritecall_List.size(); i++) {
			Element element = (Element) favoritecall_List.get(i);
			String[] favoritecall_aryItem = element.getText().split("§", -1);
			favoritecall_list.add(new CheckBoxPo(favoritecall_aryItem[0], favoritecall_aryItem[1]));
		}
		// 保存到业务的数据区
		if (favoritecall_list != null && favoritecall_list.size() > 0)
			hm_clueDetails.put("FavoriteCallType", favoritecall_list);
		// 显示说明
		List show_List = elList.getChild("CONNITEM").getChildren();
		ArrayList<CheckBoxPo> show_list = new ArrayList<CheckBoxPo>();
		for (int i = 0; i < show_List.size(); i++) {
			Element element = (Element) show_List.get(i);
			// Each CONNITEM child needs four fields and expands into four CheckBoxPo entries keyed
			// "1" to "4". Two children give eight entries keyed 1, 2, 3, 4, 1, 2, 3, 4 in that
			// order.
			String[] show_aryItem = element.getText().split("§", -1);
			show_list.add(new CheckBoxPo("1", show_aryItem[0]));
			show_list.add(new CheckBoxPo("2", show_aryItem[1]));
			show_list.add(new CheckBoxPo("3", show_aryItem[2]));
			show_list.add(new CheckBoxPo("4", show_aryItem[3]));
		}
		// 保存到业务的数据区
		if (show_list != null && show_list.size() > 0)
			hm_clueDetails.put("Show", show_list);
		// 处理完成标志
		Element elFlagList = elList.getChild("ISBESTCONNITEM");
		// The shared static flag is overwritten before YXXSNUM is parsed. If that later parsing
		// throws, the flag already holds this reply's value.
		sHaveValueFlag = elFlagList.getChildText("FLAG");
		// 营销线索标记说明
		List clue_sign_List = elList.getChild("YXXSNUM").getChildren();
		ArrayList<CheckBoxPo> clue_sign_list = new ArrayList<CheckBoxPo>();
		for (int i = 0; i < clue_sign_List.size(); i++) {
			Element element = (Element) clue_sign_List.get(i);
			// Each YXXSNUM child needs three fields and expands into entries keyed "1", "2" and
			// "3"; any fourth field is ignored.
			String[] clue_sign_aryItem = element.getText().split("§", -1);
			clue_sign_list.add(new CheckBoxPo("1", clue_sign_aryItem[0]));
			clue_sign_list.add(new CheckBoxPo("2", clue_sign_aryItem[1]));
			clue_sign_list.add(new CheckBoxPo("3", clue_sign_aryItem[2]));
		}
		// 保存到业务的数据区
		hm_clueDetails.put("clue_sign", clue_sign_list);
		return new ReturnResult("0", "", hm_clueDetails);
	}

	// 产品建议书列表查询
	public ReturnResult getProductList(String sClueNo, String sCreateTime, String sCustNo, WSUnit info) {
		// Fetches the product list attached to one clue, identified by clue id, creation time and
		// customer number.
		info.TransCode = ETransCode.GY_CPLB_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// 业务中的数据集合
		ArrayList<Product> product_list = new ArrayList<Product>();
		StringBuffer sb = new StringBuffer();
		sb.append("<XSXXPARAMLIST>");
		sb.append(String.format("<CLTID>%s</CLTID>", escapeXml(sClueNo)));
		sb.append(String.format("<CREATEDATETIME>%s</CREATEDATETIME>", escapeXml(sCreateTime)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append("</XSXXPARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, product_list);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, product_list);
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		Element elList = elOut.getChild("PROLIST");
		// Each child of PROLIST is one product. Its text needs at least 15 "§" fields, with the
		// name at index 0 and the code at index 1, the reverse of the order in
		// getProductChoiceList.
		List product_List = elList.getChildren();
		for (int i = 0; i < product_List.size(); i++) {
			Product product = new Product();
			Element element = (Element) product_List.get(i);
			String[] product_aryItem = element.getText().split("§", -1);
			product.setRISKNAME(product_aryItem[0]);
			product.setRISKCODE(product_aryItem[1]);
			product.setCONFIRMAMT(product_aryItem[2]);
			product.setMEMO(product_aryItem[3]);
			product.setCREATEDATE(product_aryItem[4]);
			product.setCREATOR(product_aryItem[5]);
			product.setTBDH(product_aryItem[6]);
			product.setCONFIRMSTATE(product_aryItem[7]);
			product.setGMJE(product_aryItem[8]);
			product.setCONFIRMDATE(product_aryItem[9]);
			product.setACDATE(product_aryItem[10]);
			product.setCLTID(product_aryItem[11]);
			product.setCUSTNO(product_aryItem[12]);
			product.setLEADOPPID(product_aryItem[13]);
			product.setPRODUCTID(product_aryItem[14]);
			product_list.add(product);
		}
		// An empty PROLIST gives code 0 with an empty list.
		return new ReturnResult("0", "", product_list);
	}

	/**
	 * Fetches the note records for one clue and, as a side effect, refreshes the shared sShowFlag
	 * from the same reply.
	 */
	public ReturnResult getClueNoteList(String sClueNo, String sCreateTime, String sCustNo, WSUnit info) {
		info.TransCode = ETransCode.GY_YXJLLB_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// 业务中的数据集合
		ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
		StringBuffer sb = new StringBuffer();
		sb.append("<YXJLPARAMLIST>");
		sb.append(String.format("<CLTID>%s</CLTID>", escapeXml(sClueNo)));
		sb.append(String.format("<CREATEDATETIME>%s</CREATEDATETIME>", escapeXml(sCreateTime)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append("</YXJLPARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, cluenote_list);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, cluenote_list);
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		// YXJLLIST must exist in the output. Each of its children needs at least 15 "§" fields,
		// mapped by position from index 0 to 14.
		Element elList = elOut.getChild("YXJLLIST");
		List cluenote_List = elList.getChildren();
		for (int i = 0; i < cluenote_List.size(); i++) {
			ClueNote cluenote = new ClueNote();
			Element element = (Element) cluenote_List.get(i);
			String[] cluenote_aryItem = element.getText().split("§", -1);
			cluenote.setLEADOPPPHASE(cluenote_aryItem[0]);
			cluenote.setINTERRESULT(cluenote_aryItem[1]);
			cluenote.setRECCREATEDATE(cluenote_aryItem[2]);
			cluenote.setMEMO(cluenote_aryItem[3]);
			cluenote.setCOMMTYPE(cluenote_aryItem[4]);
			cluenote.setRESERVMEMO(cluenote_aryItem[5]);
			cluenote.setRESERVDATE(cluenote_aryItem[6]);
			cluenote.setCUSTATT(cluenote_aryItem[7]);
			cluenote.setUID(cluenote_aryItem[8]);
			cluenote.setORGSHORTNAME(cluenote_aryItem[9]);
			cluenote.setCLTID(cluenote_aryItem[10]);
			cluenote.setCUSTNO(cluenote_aryItem[11]);
			cluenote.setSTEPDATE(cluenote_aryItem[12]);
			cluenote.setPOSTIL(cluenote_aryItem[13]);
			cluenote.setLEADOPPID(cluenote_aryItem[14]);
			cluenote_list.add(cluenote);
		}
		// 处理按钮可用标志
		Element elDealBtnIsAble = elOut.getChild("DEALBTNISABLE");
		sShowFlag = elDealBtnIsAble.getChildText("ITEM");
		return new ReturnResult("0", "", cluenote_list);
	}

	public ReturnResult setProduct(String sClueCode, String sClueCreateDate, String sClueId, String sCustNo,
			String sProductCode, String sBz, String sTbdh, String sConfirmamt, String sCustSrc, WSUnit info) {
		// Adds or updates a product on a clue. The reply carries no parsed data; only ResultMsg is
		// passed back.
		info.TransCode = ETransCode.GY_ADD_UP_PRO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PROPARAM>");
		// Argument names differ from the tags: sClueCode goes to LEADOPPID, sClueCreateDate to
		// ACDATE, sClueId to CLTID, sBz to MEMO and sCustSrc to CUSTSRC.
		sb.append(String.format("<LEADOPPID>%s</LEADOPPID>", escapeXml(sClueCode)));
		sb.append(String.format("<ACDATE>%s</ACDATE>", escapeXml(sClueCreateDate)));
		sb.append(String.format("<CLTID>%s</CLTID>", escapeXml(sClueId)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append(String.format("<PRODUCTID>%s</PRODUCTID>", escapeXml(sProductCode)));
		sb.append(String.format("<MEMO>%s</MEMO>", escapeXml(sBz)));
		sb.append(String.format("<TBDH>%s</TBDH>", escapeXml(sTbdh)));
		sb.append(String.format("<CONFIRMAMT>%s</CONFIRMAMT>", escapeXml(sConfirmamt)));
		sb.append(String.format("<CUSTSRC>%s</CUSTSRC>", escapeXml(sCustSrc)));
		sb.append("</PROPARAM>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		// The write methods use ResultMsg as the payload for -2, -1 and 0 alike. Only a -9 result
		// carries an empty string, and a success result has an empty message.
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, unitRtn.ResultMsg);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, unitRtn.ResultMsg);
		return new ReturnResult("0", "", unitRtn.ResultMsg);
	}

	public ReturnResult deleteProduct(String sClueCreateDate, String sClueId, String sCustNo, String sProductCode,
			WSUnit info) {
		// Removes a product from a clue. The product is identified by creation date, clue id,
		// customer number and product id, with no LEADOPPID element, unlike setProduct.
		info.TransCode = ETransCode.GY_DELCP_DEL;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PROPARAM>");
		sb.append(String.format("<ACDATE>%s</ACDATE>", escapeXml(sClueCreateDate)));
		sb.append(String.format("<CLTID>%s</CLTID>", escapeXml(sClueId)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append(String.format("<PRODUCTID>%s</PRODUCTID>", escapeXml(sProductCode)));
		sb.append("</PROPARAM>");

		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, unitRtn.ResultMsg);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, unitRtn.ResultMsg);
		return new ReturnResult("0", "", unitRtn.ResultMsg);
	}

	// 产品选择列表查询
	public ReturnResult getProductChoiceList(String sProductCode, String sProductName, WSUnit info) {
		// Searches the selectable products by code and name; either filter can be an empty string.
		info.TransCode = ETransCode.GY_PRO_CHOOICE;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<Product> product_list = new ArrayList<Product>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PROPARAM>");
		sb.append(String.format("<PRODUCTID>%s</PRODUCTID>", escapeXml(sProductCode)));
		sb.append(String.format("<PRODUCTNAME>%s</PRODUCTNAME>", escapeXml(sProductName)));
		sb.append("</PROPARAM>");

		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, product_list);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, product_list);
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		Element elList = elOut.getChild("PROLIST");
		List product_List = elList.getChildren();
		for (int i = 0; i < product_List.size(); i++) {
			Product product = new Product();
			Element element = (Element) product_List.get(i);
			// Choice items need at least four fields: code, name, sale start and sale end, in that
			// order. Only these four setters are called, so the other Product fields keep whatever
			// defaults Product gives them.
			String[] product_aryItem = element.getText().split("§", -1);
			product.setRISKCODE(product_aryItem[0]);
			product.setRISKNAME(product_aryItem[1]);
			product.setSTARTSALEDATE(product_aryItem[2]);
			product.setENDSALEDATE(product_aryItem[3]);
			product_list.add(product);
		}
		return new ReturnResult("0", "", product_list);
	}

	// 营销日志提交
	public ReturnResult setClueNote(String sType, String sClueCode, String sClueId, String sCustNo, String sAcdate,
			String sMemo, String sConways, String sEndDate, String sValidDays, String sNextUserId,
			String sNextUserOrgId, String sRmemo, String sCustState, String sPhase, String sInsult, String sOrderId,
			String sWorkDate, String sBestConneTime, String sBestContactType, String sBestContactPlace, String sCustSrc,
			WSUnit info) {
		// Submits a marketing note. The 21 string arguments map one-to-one, in order, to the
		// elements of the YXJLPARAM block.
		info.TransCode = ETransCode.GY_ADD_YXJL;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<YXJLPARAM>");
		sb.append(String.format("<TYPE>%s</TYPE>", escapeXml(sType)));
		sb.append(String.format("<LEADOPPID>%s</LEADOPPID>", escapeXml(sClueCode)));
		// sClueId is sent in a CLTIDID element, while the query methods send the clue id as CLTID.
		// sEndDate is sent as EDATE and sWorkDate as WORKDATESET.
		sb.append(String.format("<CLTIDID>%s</CLTIDID>", escapeXml(sClueId)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
		sb.append(String.format("<ACDATE>%s</ACDATE>", escapeXml(sAcdate)));
		sb.append(String.format("<MEMO>%s</MEMO>", escapeXml(sMemo)));
		sb.append(String.format("<CONWAYS>%s</CONWAYS>", escapeXml(sConways)));
		sb.append(String.format("<EDATE>%s</EDATE>", escapeXml(sEndDate)));
		sb.append(String.format("<VALIDDAYS>%s</VALIDDAYS>", escapeXml(sValidDays)));
		sb.append(String.format("<NEXTUSERID>%s</NEXTUSERID>", escapeXml(sNextUserId)));
		sb.append(String.format("<NEXTUSERORGID>%s</NEXTUSERORGID>", escapeXml(sNextUserOrgId)));
		sb.append(String.format("<RMEMO>%s</RMEMO>", escapeXml(sRmemo)));
		sb.append(String.format("<CUSTSTATE>%s</CUSTSTATE>", escapeXml(sCustState)));
		sb.append(String.format("<PHASE>%s</PHASE>", escapeXml(sPhase)));
		// The sInsult value is written under the INSULT tag, and the same tag is used in
		// setNewClueNote.
		sb.append(String.format("<INSULT>%s</INSULT>", escapeXml(sInsult)));
		sb.append(String.format("<ORDERID>%s</ORDERID>", escapeXml(sOrderId)));
		sb.append(String.format("<WORKDATESET>%s</WORKDATESET>", escapeXml(sWorkDate)));
		sb.append(String.format("<BESTCONNTIME>%s</BESTCONNTIME>", escapeXml(sBestConneTime)));
		sb.append(String.format("<BESTCONTACTTYPE>%s</BESTCONTACTTYPE>", escapeXml(sBestContactType)));
		sb.append(String.format("<BESTCONTACTPLACE>%s</BESTCONTACTPLACE>", escapeXml(sBestContactPlace)));
		sb.append(String.format("<CUSTSRC>%s</CUSTSRC>", escapeXml(sCustSrc)));
		sb.append("</YXJLPARAM>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, unitRtn.ResultMsg);
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, unitRtn.ResultMsg);
		return new ReturnResult("0", "", unitRtn.ResultMsg);
	}
	// 新营销日志提交
		public ReturnResult setNewClueNote(String sLeadOppId, String sCltidId, String sCustNo, String sAcdate,
				String sRmemo,String sConways, String sPhase, String sInsult, String sWorkDate, String sBestConneTime, String sBestContactType, String sBestContactPlace, String sCustSrc, WSUnit info) {
			// Sends a smaller note record under its own transaction code and XSJLPARAM root. It
			// has no TYPE, EDATE, VALIDDAYS, next-user, RMEMO, CUSTSTATE or ORDERID elements.
			info.TransCode = ETransCode.GY_ADD_XSJL;
			info.UserName = SysEmpuser.getLoginUser().getEmpId();
			info.Password = SysEmpuser.getLoginUser().getPassWord();
			StringBuffer sb = new StringBuffer();
			sb.append("<XSJLPARAM>");
			sb.append(String.format("<LEADOPPID>%s</LEADOPPID>", escapeXml(sLeadOppId)));
			sb.append(String.format("<CLTIDID>%s</CLTIDID>", escapeXml(sCltidId)));
			sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustNo)));
			sb.append(String.format("<ACDATE>%s</ACDATE>", escapeXml(sAcdate)));
			// The sRmemo argument is written into the MEMO element; this block has no RMEMO
			// element.
			sb.append(String.format("<MEMO>%s</MEMO>", escapeXml(sRmemo)));
			sb.append(String.format("<CONWAYS>%s</CONWAYS>", escapeXml(sConways)));
			sb.append(String.format("<PHASE>%s</PHASE>", escapeXml(sPhase)));
			sb.append(String.format("<INSULT>%s</INSULT>", escapeXml(sInsult)));
			sb.append(String.format("<WORKDATESET>%s</WORKDATESET>", escapeXml(sWorkDate)));
			sb.append(String.format("<BESTCONNTIME>%s</BESTCONNTIME>", escapeXml(sBestConneTime)));
			sb.append(String.format("<BESTCONTACTTYPE>%s</BESTCONTACTTYPE>", escapeXml(sBestContactType)));
			sb.append(String.format("<BESTCONTACTPLACE>%s</BESTCONTACTPLACE>", escapeXml(sBestContactPlace)));
			sb.append(String.format("<CUSTSRC>%s</CUSTSRC>", escapeXml(sCustSrc)));
			sb.append("</XSJLPARAM>");
			try {
				info.setInputDataByCheck(sb.toString());
			} catch (Exception err) {
				return new ReturnResult("-9", err.getMessage(), "");
			}
			// 服务调用
			WSUnit unitRtn = SrxUtil.CallService(info);
			// The result handling matches setClueNote, with ResultMsg as the payload for every
			// outcome except -9.
			if (!unitRtn.hasTrans())
				return new ReturnResult("-2", unitRtn.ResultMsg, unitRtn.ResultMsg);
			if ("-1".equals(unitRtn.ResultCode))
				return new ReturnResult("-1", unitRtn.ResultMsg, unitRtn.ResultMsg);
			return new ReturnResult("0", "", unitRtn.ResultMsg);
		}

	public ReturnResult getServTime(WSUnit info) {
		// Asks the service for its current time. The input is an empty GETSYSTIME element, and the
		// setInputDataByCheck step still runs and can still yield -9.
		info.TransCode = ETransCode.GY_SYS_SJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<GETSYSTIME>");
		sb.append("</GETSYSTIME>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception err) {
			return new ReturnResult("-9", err.getMessage(), "");
		}
		// 服务调用
		WSUnit unitRtn = SrxUtil.CallService(info);
		// Error payloads here are empty strings, not null, so callers can treat the payload as a
		// String in every case.
		if (!unitRtn.hasTrans())
			return new ReturnResult("-2", unitRtn.ResultMsg, "");
		if ("-1".equals(unitRtn.ResultCode))
			return new ReturnResult("-1", unitRtn.ResultMsg, "");
		// 取出返回数据
		Element elOut = unitRtn.getOutputDataNode();
		// The SYSCURRENTTIME text is returned unparsed. JDOM getChildText gives null when that
		// element is absent, so a code 0 result can carry a null payload.
		String sServDateTime = elOut.getChildText("SYSCURRENTTIME");
		return new ReturnResult("0", "", sServDateTime);
	}

	/**
	 * Replaces the five XML special characters so a value's text is not read as markup inside its
	 * element. For example, "a<b & c" becomes "a&lt;b &amp; c". Null stays null, and String.format
	 * then writes the four letters "null" into the element.
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		// The input length is only a starting capacity. Each escape replaces one character with
		// four to six, so "&&" grows to the ten characters "&amp;&amp;".
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&apos;");
				break;
			// Every other character, including "§" and any non-ASCII text, is copied unchanged, so
			// escaping never alters the field separator the replies use.
			default:
				out.append(c);
			}
		}
		return out.toString();
	}

}
