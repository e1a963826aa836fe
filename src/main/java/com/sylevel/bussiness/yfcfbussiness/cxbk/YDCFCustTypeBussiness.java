/*
 * Wraps a remote customer service. Each public method writes a transaction code and the logged-in
 * employee's credentials into the WSUnit it is handed, and may attach an XML request body built
 * from escaped arguments. It then calls SrxUtil.CallService and turns the children of the reply's
 * DATAITEMLIST into CustomerInfo objects inside a ReturnResult. Results use shared codes: "-9"
 * when setInputDataByCheck throws, "-2" when the reply has no transaction, "-1" when ResultCode is
 * "-1", and "0" with the parsed list otherwise. Reply items are read either as one §-separated
 * string or as named child elements, depending on the method.
 */
package com.sylevel.bussiness.yfcfbussiness.cxbk;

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
 * Has no fields, so each method depends only on its arguments, the logged-in user from SysEmpuser
 * and the WSUnit passed in, which it changes in place.
 */
public class YDCFCustTypeBussiness  {
	
	/**
	 * 异动测返 获取客户信息列表
	 * @param type
	 * @param info
	 * @return
	 */
	public ReturnResult getCustType(String type, WSUnit info){
		// Maps the list type to a transaction code: "A", "BC", "ABC" and "ONE" each select their
		// own code. Any other value, null included, leaves info.TransCode as the caller set it.
		// Calling equals on the literal means a null type does not throw.
		if("A".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEA;
		}else if("BC".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEBC;
		}else if("ABC".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEABC;
		}else if("ONE".equals(type)){
			info.TransCode=ETransCode.CUST_NOSERVICE;
		}
		// Credentials are read from the logged-in user on every call and overwrite any values
		// already in info; getLoginUser is called once for each of the two fields.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// The list is created before the service call so that every failure branch returns it
		// empty rather than null.
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		// No request body is built here; the request carries only what the caller already placed
		// in info plus the code and credentials set above.
		WSUnit unitRtn = SrxUtil.CallService(info);
		// Checked in this order: a reply without a transaction gives "-2", a ResultCode of "-1"
		// gives "-1", and any other reply is treated as success and parsed.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			// Paging totals come from the reply header, not from the items. They are copied only
			// onto the first CustomerInfo (i == 0), so callers read them from element 0; an empty
			// reply yields an empty list and no paging values.
			String iCount =unitRtn.TotalRowNum;
			String rowNum = unitRtn.PageRowNum;
			// The reply must contain a DATAITEMLIST element; its direct children are the records.
			Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> custList = custinfo.getChildren();
			for(int i=0;i<custList.size();i++){
				CustomerInfo customer  = new CustomerInfo();
				// JDOM's getChildren returns only element children, so the cast to Element holds
				// for each entry.
				Element el=(Element) custList.get(i);
				if(i == 0){
					customer.setTotalRowNum(iCount);
					customer.setPageRowNum(rowNum);
				}
				// Each item's text is one record whose fields are separated by §. The limit -1
				// keeps trailing empty fields: "1§2§" splits into ["1","2",""] rather than
				// ["1","2"], so a record with blank last fields still reaches index 14. A record
				// needs at least 15 fields; a shorter one makes the indexing below throw
				// ArrayIndexOutOfBoundsException.
				String[] aryItem = el.getText().split("§", -1);
				// Positions follow the service's record layout, from ACCCUSTNO at 0 to Khgx at 14.
				// Index 8 here is CXJYKHFL, a column absent from getCustList's layout, so every
				// later field in that method sits two places lower.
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
		}
	}
	
	/**
	 * 异动测返 根据客户编号获取客户信息
	 * @param type 客户类型
	 * @param custNo 客户编号
	 * @param info
	 * @return
	 */
	public ReturnResult getCustInfo(String type, String custNo, WSUnit info){
		// Uses the same type-to-code mapping as getCustType but with the *_INFO codes; an
		// unmatched type leaves the caller's TransCode in place.
		if("A".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEA_INFO;
		}else if("BC".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEBC_INFO;
		}else if("ABC".equals(type)){
			info.TransCode=ETransCode.CUST_TYPEABC_INFO;
		}else if("ONE".equals(type)){
			info.TransCode=ETransCode.CUST_NOSERVICE_INFO;
		}
		info.UserName = SysEmpuser.getLoginUser()
				.getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		// The body is a single CUSTLIST element. The customer number passes through xmlText so
		// that & or < cannot break the XML, and a null custNo is written as the text null.
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",xmlText(custNo)));
		sb.append("</CUSTLIST>");
		// setInputDataByCheck may reject the body; its exception message is then returned under
		// code "-9" and the service is never called.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			// Here each item is a nested element read by tag name. getChildText returns null for a
			// tag the item lacks, so a missing field becomes null rather than failing.
			Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			
			List<?> custList = custinfo.getChildren();
			for(int i=0;i<custList.size();i++){
				CustomerInfo customer  = new CustomerInfo();
				Element el=(Element) custList.get(i);
				// Each reply item describes one policy, with CONTNO stored as BDH, so the list
				// holds one CustomerInfo per policy rather than one per customer.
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
		}
	}

	/**
	 * 异动测返 获取客户列表
	 * @param Sex
	 * @param khly
	 * @param khfl
	 * @param sjStart
	 * @param sjEnd
	 * @param bdzt
	 * @param jflx
	 * @param qjsfmq
	 * @param fwzt
	 * @param bdfl
	 * @param sJfdyrStart
	 * @param sJfdyrEnd
	 * @param sBdxlStart
	 * @param sBdxlEnd
	 * @param sSsqy
	 * @param sZqy
	 * @param sQysx
	 * @param khlx
	 * @param info
	 * @return
	 */
	public ReturnResult getCustList(String Sex, String khly, String khfl, String sjStart, String sjEnd, String bdzt, String jflx, 
			String qjsfmq, String fwzt, String bdfl,String sJfdyrStart, String sJfdyrEnd,String sBdxlStart,String sBdxlEnd,
			String sSsqy,String sZqy,String sQysx,String khlx,WSUnit info) {

		// Uses a single fixed transaction code; unlike the two methods above, there is no type
		// switch.
		info.TransCode=ETransCode.YDCF_CUST_ALL;
		info.UserName = SysEmpuser.getLoginUser()
				.getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		// Every filter tag is always sent, even when blank; an empty string produces an empty
		// element such as <SEX></SEX>.
		sb.append(String.format("<SEX>%s</SEX>", xmlText(Sex)));                  /*性别*/
		sb.append(String.format("<KHLY>%s</KHLY>", xmlText(khly)));               /*客户来源*/
		sb
				.append(String.format("<KHFL>%s</KHFL>", ""));  /*无此字段*/
		sb.append(String.format("<SCFWSJSTART>%s</SCFWSJSTART>", xmlText(sjStart))); /*首次服务日期开始*/
		sb.append(String.format("<SCFWSJEND>%s</SCFWSJEND>", xmlText(sjEnd)));       /*首次服务日期结束*/
		sb.append(String.format("<BDZT>%s</BDZT>", xmlText(bdzt)));
		sb.append(String.format("<JFLX>%s</JFLX>", xmlText(jflx)));
		sb.append(String.format("<QJSFMQ>%s</QJSFMQ>", xmlText(qjsfmq)));
		sb.append(String.format("<FWZT>%s</FWZT>", xmlText(fwzt)));
		sb
				.append(String.format("<BDFL>%s</BDFL>", ""));    /*无此字段*/
		sb.append(String.format("<JFDYRSTART>%s</JFDYRSTART>",xmlText(sJfdyrStart)));
		sb.append(String.format("<JFDYREND>%s</JFDYREND>", xmlText(sJfdyrEnd)));
		sb.append(String.format("<BDXLSTART>%s</BDXLSTART>", xmlText(sBdxlStart)));
		sb.append(String.format("<BDXLEND>%s</BDXLEND>", xmlText(sBdxlEnd)));
		// Every % in the region filter becomes § before escaping, so "11%12" is sent as "11§12".
		// sSsqy must not be null, because replace is called on it directly, whereas the other
		// arguments go straight to xmlText, which passes null through.
		sb.append(String.format("<SSQY>%s</SSQY>", xmlText(sSsqy.replace("%", "§"))));
		sb.append(String.format("<ZQY>%s</ZQY>", xmlText(sZqy)));
		sb.append(String.format("<QYSX>%s</QYSX>", xmlText(sQysx)));
		sb.append(String.format("<KHLX>%s</KHLX>", xmlText(khlx)));
		sb.append("</CUSTLIST>");

		try {
			// Validation failure returns "-9" with the exception message before any remote call is
			// made.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			// Only the page row count is read here. TotalRowNum is not copied, so the first
			// customer carries PageRowNum alone.
			String rowNum = unitRtn.PageRowNum;
			Element custinfo = unitRtn.getOutputDataNode()
					.getChild("DATAITEMLIST");
			// 获取客户列表的标签
			List<?> custlist = custinfo.getChildren();
			for (int i = 0; i < custlist.size(); i++) {

				CustomerInfo customer = new CustomerInfo();
				Element el = (Element) custlist.get(i);
				if (i == 0)
				{
					customer.setPageRowNum(rowNum);
				}

				// Uses the same §-separated format as getCustType, but this layout has 13 fields
				// (0 to 12) and no CXJYKHFL column, so CREATETIME sits at index 8 instead of 10. A
				// record with fewer than 13 fields makes the indexing throw.
				String[] aryItem = el.getText().split("§", -1);
				customer.setACCCUSTNO(aryItem[0]);
				customer.setCustNo(aryItem[1]);
				customer.setCUSTNAME(aryItem[2]);
				customer.setSEX(aryItem[3]);
				customer.setMOBILEPHONE(aryItem[4]);
				customer.setPHONE(aryItem[5]);
				customer.setDWDH(aryItem[6]);
				customer.setKHLY(aryItem[7]);
				customer.setCREATETIME(aryItem[8]);
				customer.setSIGNRISK(aryItem[9]);
				customer.setSCLXSJ(aryItem[10]);
				customer.setMOD_DATE(aryItem[11]);
				customer.setKhgx(aryItem[12]);
				list.add(customer);
			}

			
			return new ReturnResult("0", "", list);
		}

	}
	
	/**
	 * 获取所有客户信息列表
	 * @param bdzt
	 * @param jflx
	 * @param qjsfmq
	 * @param fwzt
	 * @param bdfl
	 * @param jfdyrStart
	 * @param jfdyrEnd
	 * @param ssqy
	 * @param zqy
	 * @param qysx
	 * @param custNo
	 * @param info
	 * @return
	 */
	public ReturnResult getAllCustInfo(String bdzt, String jflx, String qjsfmq, String fwzt, 
			String bdfl, String jfdyrStart, String jfdyrEnd, String ssqy, String zqy, 
			String qysx, String custNo, WSUnit info){
		// Fixed code for the detailed form of the full query; the filters mirror getCustList's
		// policy filters plus a customer number.
		info.TransCode=ETransCode.YDCF_CUST_ALL_INFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<BDZT>%s</BDZT>", xmlText(bdzt)));                 /*保单状态*/
		sb.append(String.format("<JFLX>%s</JFLX>", xmlText(jflx)));          /*缴费类型*/
		sb.append(String.format("<QJSFMQ>%s</QJSFMQ>", xmlText(qjsfmq)));   /*期缴是否满期*/
		sb.append(String.format("<FWZT>%s</FWZT>", xmlText(fwzt)));        /*服务状态*/
		// Unlike getCustList, BDFL here is filled from the argument.
		sb.append(String.format("<BDFL>%s</BDFL>", xmlText(bdfl)));                //保单分类 
		sb.append(String.format("<JFDYRSTART>%s</JFDYRSTART>", xmlText(jfdyrStart))); //缴费到账日开始
		sb.append(String.format("<JFDYREND>%s</JFDYREND>", xmlText(jfdyrEnd)));    //缴费到账日结束
		sb.append(String.format("<SSQY>%s</SSQY>", xmlText(ssqy)));               //省市区域
		sb.append(String.format("<ZQY>%s</ZQY>", xmlText(zqy)));                //真区域
		sb.append(String.format("<QYSX>%s</QYSX>", xmlText(qysx)));              //区域属性
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", xmlText(custNo)));        //客户号
		sb.append("</CUSTLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			// Parsed like getCustInfo, one CustomerInfo per policy element, except that BDTYPE is
			// not read and keeps whatever a new CustomerInfo holds.
			Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			
			List<?> custList = custinfo.getChildren();
			for(int i=0;i<custList.size();i++){
				CustomerInfo customer  = new CustomerInfo();
				Element el=(Element) custList.get(i);
				customer.setBDH(el.getChildText("CONTNO"));
				customer.setContState(el.getChildText("CONTSTATE"));
				customer.setPayintv(el.getChildText("PAYINTV"));
				customer.setIsPayEnd(el.getChildText("ISPAYEND"));
				customer.setServiceState(el.getChildText("SERVICESTATE"));
				customer.setPAYTODATE(el.getChildText("PAYTODATE"));
				customer.setIsLock(el.getChildText("ISLOCK"));
				customer.setAgentArea(el.getChildText("AGENTAREA"));
				customer.setAgentAreaFlag(el.getChildText("AGENTAREAFLAG"));
				customer.setAgentGrpArea(el.getChildText("AGENTGRPAREA"));
				list.add(customer);
			}
			return new ReturnResult("0", "", list);
		}
	}
	
	/**
	 * Lists records for the QZKH_QD transaction without building a request body. As in
	 * getCustType, paging values go only onto the first CustomerInfo.
	 */
	public ReturnResult customerInfoList(WSUnit info){
		info.TransCode = ETransCode.QZKH_QD;
		info.UserName = SysEmpuser.getLoginUser()
				.getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {

			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			String iCount =unitRtn.TotalRowNum;
			String rowNum = unitRtn.PageRowNum;
			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);

				if (i == 0) {
					customer.setTotalRowNum(iCount);
					customer.setPageRowNum(rowNum);

				}
				// This reply uses named child elements rather than a § string, so field order in
				// the reply does not matter, and an absent tag yields null.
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
		}
	}

	/**
	 * 根据证件类型和证件号码判断客户是否存在
	 * @param parperType
	 * @param parperNo
	 * @param info
	 * @param sCustno
	 * @return
	 */
	public ReturnResult getCustNameInfo(String parperType, String parperNo,
			WSUnit info, String sCustno) {
		// Asks the service whether a customer with this document type and number exists; the
		// customer number is sent with them.
		info.TransCode = ETransCode.QZKH_PD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", xmlText(parperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", xmlText(parperNo)));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", xmlText(sCustno)));
		sb.append("</CUSTLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {

			// The reply must contain DATAITEMLIST; each child item carries an outcome flag.
			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);
				// FLAG is the only value read, stored through setSfcz. The list gets one entry per
				// reply item, so callers that read element 0 must handle an empty list.
				customer.setSfcz(ele.getChildText("FLAG"));
				list.add(customer);
			}
			return new ReturnResult("0", "", list);
		}		
	}
	
	/**
	 * 新增客户信息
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
	 * @param info
	 * @return
	 */
	public ReturnResult insertCustInfo(String custName, String sex,
			String khly, String birthday, String parperType, String parperNo,
			String mobilePhone, String phone, String dwdh, String qq,
			String msn, String wx, String email, String other, String address,
			WSUnit info) {
		// Creates a customer: every argument is escaped and sent, in the order shown, inside
		// CUSTLIST.
		info.TransCode = ETransCode.QZKH_TJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", xmlText(custName))); 
		sb.append(String.format("<SEX>%s</SEX>", xmlText(sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", xmlText(khly))); 
		// The tag is spelled BRITHDAY, and selectCustInfo reads the same spelling back, so the
		// request and reply tags stay in step only while both keep it.
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", xmlText(birthday)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", xmlText(parperType))); 
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", xmlText(parperNo)));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", xmlText(mobilePhone)));
		sb.append(String.format("<PHONE>%s</PHONE>", xmlText(phone)));
		sb.append(String.format("<DWDH>%s</DWDH>", xmlText(dwdh)));
		sb.append(String.format("<QQ>%s</QQ>", xmlText(qq)));
		sb.append(String.format("<MSN>%s</MSN>", xmlText(msn)));
		sb.append(String.format("<WX>%s</WX>", xmlText(wx))); 
		sb.append(String.format("<EMAIL>%s</EMAIL>", xmlText(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", xmlText(other)));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", xmlText(address)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {

			// The outcome is reported only through FLAG items, read as in getCustNameInfo.
			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);
				customer.setSfcz(ele.getChildText("FLAG"));
				list.add(customer);
			}
			return new ReturnResult("0", "", list);
		}		
	}

	/**
	 * 查询客户信息
	 * @param custno
	 * @param info
	 * @return
	 */
	public ReturnResult selectCustInfo(String custno, WSUnit info) {
		// Fetches one customer's details by number. If the reply holds several items, each becomes
		// its own CustomerInfo.
		info.TransCode = ETransCode.QZKH_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<CUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",xmlText(custno)));
		sb.append("</CUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {
			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element e = (Element) custList.get(i);
				customer.setCUSTNAME(e.getChildText("CUSTNAME"));
				customer.setSEX(e.getChildText("SEX"));
				// The birthday comes back under BRITHDAY, the same tag that insertCustInfo and
				// updateCust send.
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
				// Only this method reads ISCMBCCUSTOMER; the list and insert methods neither send
				// nor read it.
				customer.setISCMBCCUSTOMER(e.getChildText("ISCMBCCUSTOMER"));
				list.add(customer);
			}
			return new ReturnResult("0", "", list);
		}	
	}
	
	/**
	 * 更新客户信息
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
	 * @param info
	 * @return
	 */
	public ReturnResult updateCust(String custName, String sex, String khly, String birthday,
			String parperType, String parperNo, String mobilePhone, String phone,
			String dwdh, String qq, String msn, String wx, String email, String other,
			String address, String custno, WSUnit info) {
		// Sends the same fields as insertCustInfo plus CUSTNO, wrapped in UPDATECUSTLIST instead
		// of CUSTLIST, with CUSTNO first to identify the record being changed.
		info.TransCode = ETransCode.QZKH_XG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<UPDATECUSTLIST>");  
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", xmlText(custno)));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", xmlText(custName)));
		sb.append(String.format("<SEX>%s</SEX>", xmlText(sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", xmlText(khly)));
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", xmlText(birthday)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", xmlText(parperType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", xmlText(parperNo)));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", xmlText(mobilePhone)));
		sb.append(String.format("<PHONE>%s</PHONE>", xmlText(phone)));
		sb.append(String.format("<DWDH>%s</DWDH>", xmlText(dwdh)));
		sb.append(String.format("<QQ>%s</QQ>", xmlText(qq)));
		sb.append(String.format("<MSN>%s</MSN>", xmlText(msn)));
		sb.append(String.format("<WX>%s</WX>", xmlText(wx))); 
		sb.append(String.format("<EMAIL>%s</EMAIL>", xmlText(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", xmlText(other)));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", xmlText(address)));
		sb.append("</UPDATECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {

			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);
				// As in the other write methods, the result is reduced to FLAG values, one per
				// reply item.
				customer.setSfcz(ele.getChildText("FLAG"));
				list.add(customer);
			}			
			return new ReturnResult("0", "", list);
		}		
	}
	
	/**
	 * 更新正式客户的联系信息
	 * @param qq
	 * @param msn
	 * @param wx
	 * @param email
	 * @param other
	 * @param custno
	 * @param info
	 * @return
	 */
	public ReturnResult UpdateOfficialCustInfo(String qq, String msn, String wx,
			String email, String other, String custno, WSUnit info) {
		// A narrower update under its own transaction code: only the customer number and five
		// contact fields are sent, so no other fields are part of this request.
		info.TransCode = ETransCode.ZSKH_XG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<UPDATECUSTLIST>");  
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", xmlText(custno)));
		sb.append(String.format("<QQ>%s</QQ>", xmlText(qq)));            
		sb.append(String.format("<MSN>%s</MSN>", xmlText(msn)));           
		sb.append(String.format("<WX>%s</WX>", xmlText(wx)));
		sb.append(String.format("<EMAIL>%s</EMAIL>", xmlText(email)));
		sb.append(String.format("<OTHER>%s</OTHER>", xmlText(other)));
		sb.append("</UPDATECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {

			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);
				customer.setSfcz(ele.getChildText("FLAG"));
				list.add(customer);
			}			
			return new ReturnResult("0", "", list);
		}		
	}

	/**
	 * 删除客户信息
	 * @param acccustno
	 * @param custno
	 * @param info
	 * @return
	 */
	public ReturnResult deleteCust(String acccustno, String custno, WSUnit info) {
		// Both identifiers are sent inside DELETECUSTLIST, and the reply's FLAG items carry the
		// outcome.
		info.TransCode = ETransCode.QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", xmlText(custno)));  
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", xmlText(acccustno)));
		sb.append("</DELETECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else {

			Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");

			List<?> custList = el.getChildren();
			for (int i = 0; i < custList.size(); i++) {
				CustomerInfo customer = new CustomerInfo();
				Element ele = (Element) custList.get(i);
				customer.setSfcz(ele.getChildText("FLAG"));
				list.add(customer);
			}			
			return new ReturnResult("0", "", list);
		}		
	}

	/**
	 * 二次密码验证
	 * @param pwd 密码
	 * @param info
	 * @return
	 */
public ReturnResult twoYZ(String pwd, WSUnit info){
		
		// Password check: the pwd argument, not the stored password, goes into info.Password, with
		// the logged-in employee id as the user name.
		info.TransCode = ETransCode.LOGINXS2PWD;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = pwd;
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		WSUnit unitRtn = SrxUtil.CallService(info);
		// Three explicit outcomes: no transaction gives "-2", ResultCode "-1" gives "-1", and "0"
		// returns "0" together with the service's own message.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		} else if ("0".equals(unitRtn.ResultCode)) {
			return new ReturnResult("0", unitRtn.ResultMsg, list);
		}
		
		// Any other ResultCode, null included, also ends here and is reported as "0", but with an
		// empty message instead of the service's.
		return new ReturnResult("0", "", list);
	}

	/**
	 * Escapes text for use inside an XML element. Ampersand must be replaced first; otherwise the
	 * "&lt;" produced from "<" would become "&amp;lt;". Example: "a<b&c" becomes "a&lt;b&amp;c".
	 * Quotes are left as is, which element text allows. Null is returned unchanged, and
	 * String.format then writes the word null into the tag.
	 */
	private static String xmlText(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
