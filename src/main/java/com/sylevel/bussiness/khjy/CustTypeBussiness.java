/*
 * Wraps the customer-related service transactions: listing customers by category, filtering them,
 * fetching one customer's policies, checking whether a customer exists, adding, viewing, editing
 * and deleting customers, and a second password check. Every public method follows the same
 * sequence: stamp the caller's WSUnit with a transaction code and the logged-in user's
 * credentials, attach an XML request body where one is needed, pass it to SrxUtil.CallService, and
 * map the reply to a ReturnResult. The result codes are shared across methods: "0" success, "-1"
 * the service reported failure, "-2" the reply carried no transaction, "-9" the request body was
 * rejected before sending. Rows found under the reply's DATAITEMLIST node become CustomerInfo
 * objects in the returned list.
 */
package com.sylevel.bussiness.khjy;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户交议（获取客户集、搜索客户、获取客户信息、判断客户是否存在、
 * 添加客户、编辑客户信息、删除客户、2次验证）
 */
public class CustTypeBussiness {

	/**
	 * 获取客户列表
	 * 
	 * @param type
	 *            客户类型
	 * @return
	 */
	public ReturnResult getCustType(String type, WSUnit info) {

		// Maps the category to a transaction code. Any other value, including null, leaves
		// info.TransCode as the caller set it, so the call then runs whatever transaction info
		// already held.
		if ("A".equals(type))
			info.TransCode = ETransCode.CUST_TYPEA;
		else if ("BC".equals(type))
			info.TransCode = ETransCode.CUST_TYPEBC;
		else if ("ABC".equals(type))
			info.TransCode = ETransCode.CUST_TYPEABC;
		else if ("ONE".equals(type))
			info.TransCode = ETransCode.CUST_NOSERVICE;
		// Credentials come from the current login on every call and are written into the caller's
		// WSUnit, so info keeps them after this method returns; getLoginUser must not return null
		// here.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The list is created before the call so every return path, failures included, hands back
		// a non-null list; on any code other than "0" it is empty.
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		// No request body is set in this method, so whatever input data the caller already placed
		// on info is sent unchanged. The reply is read from the returned WSUnit, not from info.
		WSUnit unitRtn = SrxUtil.CallService(info);
		// hasTrans false yields "-2", kept separate from "-1", which means the service answered
		// but reported failure.
		if (unitRtn.hasTrans()) {

			// Only the exact code "-1" counts as failure, so any other ResultCode, including null,
			// is parsed as success.
			if (!"-1".equals(unitRtn.ResultCode)) {
				String iCount = unitRtn.TotalRowNum;
				String rowNum = unitRtn.PageRowNum;
				// JDOM's getChild returns null when the child is absent, so a successful reply
				// without DATAITEMLIST throws NullPointerException at getChildren rather than
				// returning an empty list.
				Element custinfo = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = custinfo.getChildren();

				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					Element el = custList.get(i);

					// Paging totals ride only on the first CustomerInfo, so callers read them from
					// list.get(0); when no rows come back there is nowhere to carry them and the
					// totals are lost.
					if (i == 0) {
						customer.setTotalRowNum(iCount);
						customer.setPageRowNum(rowNum);
					}
					// Each row is one text value with fields joined by "§". The limit -1 keeps
					// trailing empty fields: "a§b§" splits to three parts, "a", "b" and "",
					// whereas the default split would drop the last one.
					String[] aryItem = el.getText().split("§", -1);
					// Fields are positional, indexes 0 to 14, so each row must hold at least 15
					// parts or aryItem[14] throws ArrayIndexOutOfBoundsException; reordering these
					// setters changes which column lands in which property.
					customer.setACCCUSTNO(aryItem[0]);
					customer.setCustNo(aryItem[1]);
					customer.setCUSTNAME(aryItem[2]);
					customer.setSEX(aryItem[3]);
					customer.setMOBILEPHONE(aryItem[4]);
					customer.setPHONE(aryItem[5]);
					customer.setDWDH(aryItem[6]);
					customer.setKHLY(aryItem[7]);
					customer.setCXJYKHFL(aryItem[8]);
					customer.setCustType(aryItem[9]);
					customer.setCREATETIME(aryItem[10]);
					customer.setSIGNRISK(aryItem[11]);
					customer.setSCLXSJ(aryItem[12]);
					customer.setMOD_DATE(aryItem[13]);
					customer.setKhgx(aryItem[14]);
					list.add(customer);
				}
				// Success always returns an empty message, whatever ResultMsg the service sent.
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}

	}

	/**
	 * 根据客户号获取客户信息
	 * 
	 * @param info
	 * @param type
	 * @return
	 */
	public ReturnResult getCustInfo(String type, String custNo, WSUnit info) {

		// Same category mapping as getCustType, but to the per-customer detail codes; an unmatched
		// type again leaves info.TransCode untouched.
		if ("A".equals(type))
			info.TransCode = ETransCode.CUST_TYPEA_INFO;
		else if ("BC".equals(type))
			info.TransCode = ETransCode.CUST_TYPEBC_INFO;
		else if ("ABC".equals(type))
			info.TransCode = ETransCode.CUST_TYPEABC_INFO;
		else if ("ONE".equals(type))
			info.TransCode = ETransCode.CUST_NOSERVICE_INFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		// The body is built by string concatenation, so each value goes through escapeXml to keep
		// characters such as < or & from breaking the element structure.
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</CUSTLIST>");
		// When setInputDataByCheck throws, its message is returned with "-9" and the service is
		// not called at all.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element custinfo = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = custinfo.getChildren();

				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					Element el = custList.get(i);

					// Detail rows are XML elements read by child name, unlike the "§"-joined text
					// rows of the list methods; a missing child leaves that property null, because
					// JDOM's getChildText returns null.
					customer.setBDH(el.getChildText("CONTNO"));
					customer.setContState(el.getChildText("CONTSTATE"));
					customer.setPayintv(el.getChildText("PAYINTV"));
					customer.setIsPayEnd(el.getChildText("ISPAYEND"));
					customer.setServiceState(el.getChildText("SERVICESTATE"));
					customer.setPAYTODATE(el.getChildText("PAYTODATE"));
					customer.setIsLock(el.getChildText("ISLOCK"));
					customer.setBDTYPE(el.getChildText("BDTYPE"));
					customer.setAgentArea(el.getChildText("AGENTAREA"));
					customer.setAgentAreaFlag(el.getChildText("AGENTAREAFLAG"));
					customer.setAgentGrpArea(el.getChildText("AGENTGRPAREA"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 搜索客户根据筛选条件获取客户列表
	 * 
	 * @param info
	 * @return
	 */
	public ReturnResult getCustList(String Sex, String khly, String khfl,
			String sjStart, String sjEnd, String bdzt, String jflx,
			String qjsfmq, String fwzt, String bdfl, String sJfdyrStart,
			String sJfdyrEnd, String sSsqy, String sZqy, String sQysx,
			String khlx, WSUnit info) {

		// One fixed transaction code, so unlike getCustType and getCustInfo no category selects
		// the transaction.
		info.TransCode = ETransCode.CUST_ALL;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");

		sb.append(String.format("<SEX>%s</SEX>", escapeXml(Sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(khly)));
		sb.append(String.format("<KHFL>%s</KHFL>", escapeXml(khfl)));
		sb.append(String.format("<SCFWSJSTART>%s</SCFWSJSTART>", escapeXml(sjStart)));
		sb.append(String.format("<SCFWSJEND>%s</SCFWSJEND>", escapeXml(sjEnd)));
		sb.append(String.format("<BDZT>%s</BDZT>", escapeXml(bdzt)));
		sb.append(String.format("<JFLX>%s</JFLX>", escapeXml(jflx)));
		sb.append(String.format("<QJSFMQ>%s</QJSFMQ>", escapeXml(qjsfmq)));
		sb.append(String.format("<FWZT>%s</FWZT>", escapeXml(fwzt)));
		sb.append(String.format("<BDFL>%s</BDFL>", escapeXml(bdfl)));
		sb.append(String.format("<JFDYRSTART>%s</JFDYRSTART>", escapeXml(sJfdyrStart)));
		sb.append(String.format("<JFDYREND>%s</JFDYREND>", escapeXml(sJfdyrEnd)));
		// Each "%" in the region filter becomes "§" before escaping, matching the separator the
		// service uses in row text; sSsqy must be non-null here, since replace is called on it
		// directly, while the other filters may be null.
		sb.append(String.format("<SSQY>%s</SSQY>", escapeXml(sSsqy.replace("%", "§"))));
		sb.append(String.format("<ZQY>%s</ZQY>", escapeXml(sZqy)));
		sb.append(String.format("<QYSX>%s</QYSX>", escapeXml(sQysx)));
		sb.append(String.format("<KHLX>%s</KHLX>", escapeXml(khlx)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {

			if (!"-1".equals(unitRtn.ResultCode)) {
				// Only the page row count is read here; TotalRowNum is not copied, so the first
				// row's total stays unset in this listing.
				String rowNum = unitRtn.PageRowNum;
				Element custinfo = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。

				@SuppressWarnings("unchecked")
				List<Element> custlist = custinfo.getChildren();

				for (int i = 0; i < custlist.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					Element el = custlist.get(i);

					// As in getCustType, the page count is attached to the first customer only.
					if (i == 0)
						customer.setPageRowNum(rowNum);
					// Rows share the 15-field "§" layout of getCustType, so both parsers must
					// change together if the service changes its column order.
					String[] aryItem = el.getText().split("§", -1);
					customer.setACCCUSTNO(aryItem[0]);
					customer.setCustNo(aryItem[1]);
					customer.setCUSTNAME(aryItem[2]);
					customer.setSEX(aryItem[3]);
					customer.setMOBILEPHONE(aryItem[4]);
					customer.setPHONE(aryItem[5]);
					customer.setDWDH(aryItem[6]);
					customer.setKHLY(aryItem[7]);
					customer.setCXJYKHFL(aryItem[8]);
					customer.setCustType(aryItem[9]);
					customer.setCREATETIME(aryItem[10]);
					customer.setSIGNRISK(aryItem[11]);
					customer.setSCLXSJ(aryItem[12]);
					customer.setMOD_DATE(aryItem[13]);
					customer.setKhgx(aryItem[14]);
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}

	}

	/**
	 * 获取客户名下所有保单信息
	 * 
	 * @param info
	 * @param custNo
	 * @return
	 */
	public ReturnResult getAllCustInfo(String bdzt, String jflx,
			String qjsfmq, String fwzt, String bdfl, String jfdyrStart,
			String jfdyrEnd, String ssqy, String zqy, String qysx,
			String custNo, WSUnit info) {

		// Fetches every policy under one customer, narrowed by the same policy filters that
		// getCustList sends.
		info.TransCode = ETransCode.CUST_ALL_INFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");

		// Tags are emitted in a fixed order and always present; an empty string produces an empty
		// element rather than omitting it.
		sb.append(String.format("<BDZT>%s</BDZT>", escapeXml(bdzt)));
		sb.append(String.format("<JFLX>%s</JFLX>", escapeXml(jflx)));
		sb.append(String.format("<QJSFMQ>%s</QJSFMQ>", escapeXml(qjsfmq)));
		sb.append(String.format("<FWZT>%s</FWZT>", escapeXml(fwzt)));
		sb.append(String.format("<BDFL>%s</BDFL>", escapeXml(bdfl)));
		sb.append(String.format("<JFDYRSTART>%s</JFDYRSTART>", escapeXml(jfdyrStart)));
		sb.append(String.format("<JFDYREND>%s</JFDYREND>", escapeXml(jfdyrEnd)));
		// Unlike getCustList, the region value is sent without turning "%" into "§".
		sb.append(String.format("<SSQY>%s</SSQY>", escapeXml(ssqy)));
		sb.append(String.format("<ZQY>%s</ZQY>", escapeXml(zqy)));
		sb.append(String.format("<QYSX>%s</QYSX>", escapeXml(qysx)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element custinfo = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = custinfo.getChildren();

				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					Element el = custList.get(i);

					customer.setBDH(el.getChildText("CONTNO"));
					customer.setContState(el.getChildText("CONTSTATE"));
					customer.setPayintv(el.getChildText("PAYINTV"));
					customer.setIsPayEnd(el.getChildText("ISPAYEND"));
					customer.setServiceState(el.getChildText("SERVICESTATE"));
					customer.setPAYTODATE(el.getChildText("PAYTODATE"));
					customer.setIsLock(el.getChildText("ISLOCK"));
					customer.setBDTYPE(el.getChildText("BDTYPE"));
					customer.setAgentArea(el.getChildText("AGENTAREA"));
					customer.setAgentAreaFlag(el.getChildText("AGENTAREAFLAG"));
					customer.setAgentGrpArea(el.getChildText("AGENTGRPAREA"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 搜索客户根据筛选条件获取客户列表。
	 * 
	 * @param info
	 * @param custName
	 * @return
	 */
	public ReturnResult customerInfoList(String custName, WSUnit info) {

		// Candidate-customer query by name, sending its body under PARAMLIST instead of CUSTLIST.
		info.TransCode = ETransCode.QZKH_QD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Both time bounds are always sent empty, so only the name narrows this search.
		sb.append(String.format("<STIME>%s</STIME>", ""));
		sb.append(String.format("<ETIME>%s</ETIME>", ""));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {

			if (!"-1".equals(unitRtn.ResultCode)) {
				String iCount = unitRtn.TotalRowNum;
				String rowNum = unitRtn.PageRowNum;
				// Rows are read by child element name, including paper type, paper number and
				// contact fields that the "§"-joined listings do not carry.
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取拓展节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					Element ele = custList.get(i);

					// Totals again go only on the first row.
					if (i == 0) {
						customer.setTotalRowNum(iCount);
						customer.setPageRowNum(rowNum);
					}
					customer.setACCCUSTNO(ele.getChildText("ACCCUSTNO"));
					customer.setCustNo(ele.getChildText("CUSTNO"));
					customer.setCUSTNAME(ele.getChildText("CUSTNAME"));
					customer.setSEX(ele.getChildText("SEX"));
					customer.setPAPERTYPE(ele.getChildText("PAPERTYPE"));
					customer.setPAPERNO(ele.getChildText("PAPERNO"));
					customer.setKHLY(ele.getChildText("KHLY"));
					customer.setMOBILEPHONE(ele.getChildText("MOBILEPHONE"));
					customer.setPHONE(ele.getChildText("PHONE"));
					customer.setDWDH(ele.getChildText("DWDH"));
					customer.setQQ(ele.getChildText("QQ"));
					customer.setWx(ele.getChildText("WX"));
					customer.setEMAIL(ele.getChildText("EMAIL"));
					customer.setMSN(ele.getChildText("MSN"));
					customer.setOther(ele.getChildText("OTHER"));
					customer.setADDRESS(ele.getChildText("ADDRESS"));
					customer.setCREATETIME(ele.getChildText("CREATETIME"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}

		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 判断客户是否存在
	 * 
	 * @param info
	 * @param parperType
	 *            证件类型
	 * @param parperNo
	 *            证件号码 sCustNo 客户号为空时，判断类型：非空，是否修改客户保存
	 * @return
	 */
	public ReturnResult getCustNameInfo(String parperType, String parperNo,
			WSUnit info, String sCustno) {

		// Existence check by paper type and number; an empty customer number checks a new
		// customer, a non-empty one checks while saving an edit.
		info.TransCode = ETransCode.QZKH_PD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(parperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(parperNo)));
		// sCustno is escaped like the rest; null passes through escapeXml and String.format writes
		// it as the text null.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(sCustno)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();

				// Each row's FLAG goes into Sfcz, and callers interpret that flag; a row without
				// FLAG yields null.
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					customer.setSfcz(custList.get(i).getChildText("FLAG"));
					list.add(customer);
				}

				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}

	}

	/**
	 * 保存客户
	 * 
	 * @param info
	 * @param custName
	 * @param sex
	 * @param khly
	 * @param birthday
	 * @param parperType
	 * @param parperNo
	 * @param mobilePhone
	 * @param phone
	 * @param dwdh
	 * @param qq
	 * @param msn
	 * @param wx
	 * @param email
	 * @param other
	 * @param address
	 * @return
	 */
	public ReturnResult insertCustInfo(String custName, String sex,
			String khly, String birthday, String parperType, String parperNo,
			String mobilePhone, String phone, String dwdh, String qq,
			String msn, String wx, String email, String other, String address,
			WSUnit info) {

		// Adds a candidate customer; the outcome comes back in the same FLAG rows as the existence
		// check.
		info.TransCode = ETransCode.QZKH_TJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append(String.format("<SEX>%s</SEX>", escapeXml(sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(khly)));
		// The tag is spelled BRITHDAY, the same spelling selectCustInfo reads back, so the name
		// must match the service rather than be corrected.
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", escapeXml(birthday)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(parperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(parperNo)));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", escapeXml(mobilePhone)));
		sb.append(String.format("<PHONE>%s</PHONE>", escapeXml(phone)));
		sb.append(String.format("<DWDH>%s</DWDH>", escapeXml(dwdh)));
		sb.append(String.format("<QQ>%s</QQ>", escapeXml(qq)));
		sb.append(String.format("<MSN>%s</MSN>", escapeXml(msn)));
		sb.append(String.format("<WX>%s</WX>", escapeXml(wx)));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", escapeXml(other)));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", escapeXml(address)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// Same FLAG-per-row parsing as getCustNameInfo, mapped into Sfcz.
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					customer.setSfcz(custList.get(i).getChildText("FLAG"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}

	}

	/**
	 * 查询客户信息
	 * 
	 * @param info
	 * @param custno
	 * @return
	 */
	public ReturnResult selectCustInfo(String custno, WSUnit info) {

		// Reads one candidate customer by number, returning the fields that insertCustInfo and
		// updateCust write.
		info.TransCode = ETransCode.QZKH_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custno)));
		sb.append("</CUSTLIST>");

		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				for (int i = 0; i < custList.size(); i++) {

					CustomerInfo customer = new CustomerInfo();
					Element e = custList.get(i);

					customer.setCUSTNAME(e.getChildText("CUSTNAME"));
					customer.setSEX(e.getChildText("SEX"));
					// Birthday is read from BRITHDAY, mirroring the tag written by insertCustInfo
					// and updateCust.
					customer.setBirthday(e.getChildText("BRITHDAY"));
					customer.setKHLY(e.getChildText("KHLY"));
					customer.setADDRESS(e.getChildText("ADDRESS"));
					customer.setEMAIL(e.getChildText("EMAIL"));
					customer.setMOBILEPHONE(e.getChildText("MOBILEPHONE"));
					customer.setPHONE(e.getChildText("PHONE"));
					customer.setDWDH(e.getChildText("DWDH"));
					customer.setQQ(e.getChildText("QQ"));
					customer.setMSN(e.getChildText("MSN"));
					customer.setWx(e.getChildText("WX"));
					customer.setOther(e.getChildText("OTHER"));
					customer.setPAPERTYPE(e.getChildText("PAPERTYPE"));
					customer.setPAPERNO(e.getChildText("PAPERNO"));
					// ISCMBCCUSTOMER is returned only by this query; none of the write methods
					// here send it.
					customer.setISCMBCCUSTOMER(e.getChildText("ISCMBCCUSTOMER"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 修改客户信息
	 * 
	 * @param info
	 * @param custName
	 * @param sex
	 * @param khly
	 * @param birthday
	 * @param parperType
	 * @param parperNo
	 * @param mobilePhone
	 * @param phone
	 * @param dwdh
	 * @param qq
	 * @param msn
	 * @param wx
	 * @param email
	 * @param other
	 * @param address
	 * @param custno
	 * @return
	 */
	public ReturnResult updateCust(String custName, String sex, String khly,
			String birthday, String parperType, String parperNo,
			String mobilePhone, String phone, String dwdh, String qq,
			String msn, String wx, String email, String other, String address,
			String custno, WSUnit info) {

		// Edits a candidate customer; the body repeats the insertCustInfo fields plus the customer
		// number.
		info.TransCode = ETransCode.QZKH_XG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		// The root element is UPDATECUSTLIST, not CUSTLIST, and CUSTNO comes first to identify the
		// record being changed.
		sb.append("<UPDATECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custno)));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append(String.format("<SEX>%s</SEX>", escapeXml(sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(khly)));
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", escapeXml(birthday)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(parperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(parperNo)));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", escapeXml(mobilePhone)));
		sb.append(String.format("<PHONE>%s</PHONE>", escapeXml(phone)));
		sb.append(String.format("<DWDH>%s</DWDH>", escapeXml(dwdh)));
		sb.append(String.format("<QQ>%s</QQ>", escapeXml(qq)));
		sb.append(String.format("<MSN>%s</MSN>", escapeXml(msn)));
		sb.append(String.format("<WX>%s</WX>", escapeXml(wx)));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", escapeXml(other)));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", escapeXml(address)));
		sb.append("</UPDATECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					customer.setSfcz(custList.get(i).getChildText("FLAG"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 修改正式客户
	 * 
	 * @param info
	 * @param qq
	 * @param msn
	 * @param wx
	 * @param email
	 * @param other
	 * @param custno
	 * @return
	 */
	public ReturnResult UpdateOfficialCustInfo(String qq, String msn,
			String wx, String email, String other, String custno, WSUnit info) {

		// Edits a formal customer, where only the contact fields below and the customer number are
		// sent, so name, sex, paper and phone data cannot be changed through this call.
		info.TransCode = ETransCode.ZSKH_XG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		sb.append("<UPDATECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custno)));
		sb.append(String.format("<QQ>%s</QQ>", escapeXml(qq)));
		sb.append(String.format("<MSN>%s</MSN>", escapeXml(msn)));
		sb.append(String.format("<WX>%s</WX>", escapeXml(wx)));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", escapeXml(other)));
		sb.append("</UPDATECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (unitRtn.hasTrans()) {
			// The outcome is reported per row in FLAG, as in the other write methods.
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。
				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					customer.setSfcz(custList.get(i).getChildText("FLAG"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 删除客户
	 * 
	 * @param info
	 * @param acccustno
	 * @param custno
	 * @return
	 */
	public ReturnResult deleteCust(String acccustno, String custno, WSUnit info) {

		// Deletes a customer identified by both numbers under a DELETECUSTLIST root.
		info.TransCode = ETransCode.QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		StringBuffer sb = new StringBuffer();
		// Both identifiers are sent together; the service receives CUSTNO and ACCCUSTNO in this
		// order.
		sb.append("<DELETECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custno)));
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", escapeXml(acccustno)));
		sb.append("</DELETECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (unitRtn.hasTrans()) {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element el = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");// 获取节点DATAITEMLIST下的节点。

				@SuppressWarnings("unchecked")
				List<Element> custList = el.getChildren();
				// As with the other writes, success detail sits in each row's FLAG value.
				for (int i = 0; i < custList.size(); i++) {
					CustomerInfo customer = new CustomerInfo();
					customer.setSfcz(custList.get(i).getChildText("FLAG"));
					list.add(customer);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		} else {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}
	}

	/**
	 * 2次密码验证
	 */
	public ReturnResult twoYZ(String pwd, WSUnit info) {

		// Second password check for the logged-in employee.
		info.TransCode = ETransCode.LOGINXS2PWD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// The supplied pwd replaces the stored login password, so the service validates what the
		// user just typed; info keeps this value afterwards.
		info.Password = pwd;
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();

		// No request body is set; the check relies only on the user name and password in info.
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			// "-1" fails with the service message, "0" succeeds with the service message, and any
			// other code, including null, is also treated as success but with an empty message.
			if ("-1".equals(unitRtn.ResultCode))
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			else if ("0".equals(unitRtn.ResultCode))
				return new ReturnResult("0", unitRtn.ResultMsg, list);
			else
				return new ReturnResult("0", "", list);

		}
	}

	/**
	 * 将文本转换为XML元素内容
	 */
	private static String escapeXml(String value) {
		// Null is returned as is, and the String.format calls then write it as the four letters
		// null inside the tag.
		if (value == null)
			return null;
		// "&" is replaced first so the entities made by the later replacements are not escaped
		// again: "a<b&c" becomes "a&lt;b&amp;c", whereas replacing "&" last would turn "&lt;" into
		// "&amp;lt;". Quotes are left alone because these values only ever land in element text.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}
}
