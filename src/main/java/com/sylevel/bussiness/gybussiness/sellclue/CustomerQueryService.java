/*
 * Queries customer data from a remote service under the logged-in user's credentials, using
 * transaction codes 0305, 0308 and 0547. Each call replaces one public list field, fills it from
 * the reply, and returns that same list as the ReturnResult data. The VIP-level and 0308 queries
 * read named child elements. The 0547 search reads each item as a §-separated text line. All three
 * return "-2" when the reply has no transaction and "-1" with the service message when ResultCode
 * is "-1", each time with the list (empty, not null), and "0" with the filled list otherwise.
 */
package com.sylevel.bussiness.gybussiness.sellclue;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.dao.entity.gyentity.sellclue.VipCustomerGrade;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户信息查询
 */
public class CustomerQueryService {

	/**
	 * Replaces &, < and > so a search value cannot add or close tags, e.g. "a<b" is sent as
	 * "a&lt;b". Null stays null and is sent as the text "null".
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	// 客户VIP等级列表
	public ArrayList<VipCustomerGrade> vipCustomerGrades;
	// 客户查询信息列表
	public ArrayList<CustomerQuery> customerQuerys;
	
	
	/**
	 * 查询客户Vip等级 investigated customer's vip level query.<br/>
	 * 
	 * @return Return Result类型变量 ReturnResult.Data = vipCustomerGrades
	 */
	public ReturnResult getVipCustomerGrade() {
		// A fresh list is assigned on each call, so a ReturnResult from an earlier call keeps its
		// own list while the field points to the newest one.
		vipCustomerGrades = new ArrayList<VipCustomerGrade>();
		
		WSUnit info = new WSUnit();
		info.getInputDataNode();
		info.UserName   = SysEmpuser.getLoginUser().getEmpId();
		info.Password   = SysEmpuser.getLoginUser().getPassWord();
		// No PARAMLIST is built for this transaction, only the credentials and the code are set.
		info.TransCode  = "0305";   	
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result = null;
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", vipCustomerGrades);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// When ResultCode is not "-1", VIPLEVELLIST must be present, and each child
				// provides VIP_LEVEL and VIP_DESC.
				Element elCustList = unitRtn.getOutputDataNode().getChild("VIPLEVELLIST");
				List<?> listCustEL = elCustList.getChildren();				
				for (int i = 0; i < listCustEL.size(); i++) {
					VipCustomerGrade vipCustomerGrade = new VipCustomerGrade();
					Element e = (Element) listCustEL.get(i);
					vipCustomerGrade.setVip_level(e.getChildText("VIP_LEVEL"));
					vipCustomerGrade.setVip_desc(e.getChildText("VIP_DESC"));
					vipCustomerGrades.add(vipCustomerGrade);
				}
				result = new ReturnResult("0", "", vipCustomerGrades);
			} else {
				// Both failure branches hand back the empty field list rather than null, so
				// callers can loop over Data directly.
				result = new ReturnResult("-1", unitRtn.ResultMsg, vipCustomerGrades);
			}
		}
		
		return result;
	}
	
	/**
	 * 查询客户客户信息 investigated customer information's query.<br/>
	 * 
	 * @param  customerNo               客户号
	 * @param  customerName             客户名称 
	 * @param  customerType             客户类型 
	 * @param  guaranteeslipNo          保单号     
	 * @param  papersType               证件类别
	 * @param  papersNo                 证件号码
	 * @param  phone                    联系电话
	 * @param  vipCustomerGradeValue    客户Vip等级
	 * @return Return Result类型变量 ReturnResult.Data = customerQuerys
	 */
	public ReturnResult query(String customerNo, String customerName,
							  String customerType, String guaranteeslipNo, 
							  String papersType, String papersNo, 
							  String phone, String vipCustomerGradeValue) {		
		// Resets customerQuerys, the same list later passed as the result data, before the request
		// is sent.
		customerQuerys = new ArrayList<CustomerQuery>();
		
		WSUnit info = new WSUnit();
		info.getInputDataNode();
		info.UserName   = SysEmpuser.getLoginUser().getEmpId();
		info.Password   = SysEmpuser.getLoginUser().getPassWord();
		info.TransCode  = "0308";   	
		
		StringBuffer sb = new StringBuffer();
		// This request uses KFXXCXPARAMS with short tags. The 0547 search below sends the same
		// kind of values under CUSTSEARCH with different tag names.
		sb.append("<KFXXCXPARAMS>");			
		sb.append(String.format("<KFH>%s</KFH>", escapeXml(customerNo)));
		sb.append(String.format("<KFXM>%s</KFXM>", escapeXml(customerName)));
		sb.append(String.format("<KFLX>%s</KFLX>", escapeXml(customerType)));		
		sb.append(String.format("<BDH>%s</BDH>", escapeXml(guaranteeslipNo)));
		sb.append(String.format("<ZJLX>%s</ZJLX>", escapeXml(papersType)));
		sb.append(String.format("<ZJHM>%s</ZJHM>", escapeXml(papersNo)));	
		sb.append(String.format("<LXDH>%s</LXDH>", escapeXml(phone)));
		sb.append(String.format("<KFDJ>%s</KFDJ>", escapeXml(vipCustomerGradeValue)));
		sb.append("</KFXXCXPARAMS>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// An exception here is only printed, and the call goes ahead.
			e.printStackTrace();
		}		
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result = null;
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", customerQuerys);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// Results come back as child elements of KFXXCXLIST, each read by tag name, and a
				// missing tag leaves that field null.
				Element elCustList = unitRtn.getOutputDataNode().getChild("KFXXCXLIST");
				List<?> lstCustEL = elCustList.getChildren();
				
				for (int i = 0; i < lstCustEL.size(); i++) {
					CustomerQuery customer = new CustomerQuery();
					Element e = (Element) lstCustEL.get(i);
					
					customer.setKhh(e.getChildText("CUSTNO"));
					customer.setHxkhh(e.getChildText("ACCCUSTNO"));
					customer.setKhxm(e.getChildText("CUSTNAME"));
					// The customer type is taken from the ISCMBCCUSTOMER element.
					customer.setKhlx(e.getChildText("ISCMBCCUSTOMER"));
					customer.setKhly(e.getChildText("KHLY"));
					customer.setYddh(e.getChildText("MOBILEPHONE"));
					customer.setNl(e.getChildText("CUSTAGE"));
					customer.setXb(e.getChildText("SEX"));
					customer.setHyzk(e.getChildText("CIVILSTATE"));
					customer.setZlqk(e.getChildText("FAMILYNO"));
					customer.setWzdfz(e.getChildText("INTEGRITYSCORE"));
					customer.setZhpf(e.getChildText("COMPREHENSIVESCORE"));
					customer.setQdbs(e.getChildText("QDBS"));
					customer.setVip(e.getChildText("VIPCODE"));
					
					customerQuerys.add(customer);
				}
				result = new ReturnResult("0", "", customerQuerys);
			} else {
				result = new ReturnResult("-1", unitRtn.ResultMsg, customerQuerys);
			}
		}
		return result;
	}
	
	/**
	 * 根据条件多条匹配查询客户信息 Query customer information.
	 * 
	 * @param customerNo
	 *            客户号
	 * @param customerName
	 *            客户名称
	 * @param customerType
	 *            客户类型
	 * @param guaranteeslipNo
	 *            保单号
	 * @param papersType
	 *            证件类别
	 * @param papersNo
	 *            证件号码
	 * @param phone
	 *            联系电话
	 * @param vipCustomerGradeValue
	 *            客户VIP等级
	 * @param userId
	 *            用户登录名
	 * 
	 * @return Return Result类型变量 ReturnResult.Data = customerQuerys
	 */
	public ReturnResult queryCustInfo(String customerNo, String customerName, String customerType,
			  String guaranteeslipNo, String papersType, String papersNo, 
			  String phone, String vipCustomerGradeValue, String userId) {
		// Replaces the shared result list, as query does.
		customerQuerys = new ArrayList<CustomerQuery>();
		
		WSUnit info = new WSUnit();
		info.UserName   = SysEmpuser.getLoginUser().getEmpId();
		info.Password   = SysEmpuser.getLoginUser().getPassWord();
		info.TransCode  = "0547";   	
		
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTSEARCH>");			
		// userId is sent as EMPID and is separate from the login user's id used as UserName.
		sb.append(String.format("<EMPID>%s</EMPID>", escapeXml(userId)));  
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(customerNo)));  
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(customerName)));
		sb.append(String.format("<CUSTTYPE>%s</CUSTTYPE>", escapeXml(customerType)));		
		sb.append(String.format("<BDH>%s</BDH>", escapeXml(guaranteeslipNo)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(papersType)));
		sb.append(String.format("<PAPERNUM>%s</PAPERNUM>", escapeXml(papersNo)));	
		sb.append(String.format("<PHONE>%s</PHONE>", escapeXml(phone)));
		sb.append(String.format("<VIPCUSTLEVEL>%s</VIPCUSTLEVEL>", escapeXml(vipCustomerGradeValue)));
		sb.append("</CUSTSEARCH>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result = null;
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", customerQuerys);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elCustList = unitRtn.getOutputDataNode().getChild("QUECUSTLIST");
				List<?> lstCustEL = elCustList.getChildren();
				
				for (int i = 0; i < lstCustEL.size(); i++) {
					CustomerQuery entity = new CustomerQuery();
					Element e = (Element) lstCustEL.get(i);
					// 每项为以§分隔的字段串
					String re = "§";
					// With limit -1, trailing empty fields are kept, so an item needs at least 13
					// fields. For "W§N1§Name§..." index 0 goes to setWhr, 1 to setKhh and 2 to
					// setKhxm, through index 9. Index 10 is not copied, and indexes 11 and 12 fill
					// the two scores.
					String[] aryItem = e.getText().split(re,-1);
					
					entity.setWhr(aryItem[0]);
					entity.setKhh(aryItem[1]);
					entity.setKhxm(aryItem[2]);
					entity.setKhlx(aryItem[3]);
					entity.setKhly(aryItem[4]);
					entity.setYddh(aryItem[5]);
					entity.setNl(aryItem[6]);
					entity.setXb(aryItem[7]);
					entity.setHyzk(aryItem[8]);
					entity.setZlqk(aryItem[9]);
					entity.setWzdfz(aryItem[11]);
					entity.setZhpf(aryItem[12]);
					
					customerQuerys.add(entity);
				}
				
				// Reached when ResultCode is anything other than "-1", including an empty
				// QUECUSTLIST, which gives an empty list.
				result = new ReturnResult("0", "", customerQuerys);
			} else {
				result = new ReturnResult("-1", unitRtn.ResultMsg, customerQuerys);
			}
		}
		
		return result;
	}
	
}
