/*
 * Fetches data about one customer from a remote service, with one transaction per public method.
 * The data covers the profile, contact details, related persons, memorial days, preferences,
 * assets, policies, claims, marketing feedback and historical policies. Each method fills a WSUnit
 * with a transaction code and the login user's credentials, and wraps the escaped arguments in a
 * PARAMLIST body. It sends this through SrxUtil.CallService and maps each child of the reply's
 * DATAITEMLIST into entities. Results come back as ReturnResult with code "0" on success, "-1"
 * when the service reports failure, "-2" when the reply carries no transaction, and "-9" when the
 * input check rejects the body. The only state kept between calls is the syscode field, which the
 * historical-policy query uses for code lookups.
 */
package com.sylevel.bussiness.xsjh;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.xsjh.ClaimsEntity;
import com.sylevel.dao.entity.xsjh.CustAssetsEntity;
import com.sylevel.dao.entity.xsjh.CustEntity;
import com.sylevel.dao.entity.xsjh.CustHobbiesEntity;
import com.sylevel.dao.entity.xsjh.CustLinkmanEntity;
import com.sylevel.dao.entity.xsjh.CustMemorialDay;
import com.sylevel.dao.entity.xsjh.CustRelationshipEntity;
import com.sylevel.dao.entity.xsjh.HistoryInsranceEntity;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;
import com.sylevel.dao.entity.xsjh.PolicyEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Apart from syscode, every call builds its own request, reply and result objects, so the public
 * methods need no set-up and can be called in any order.
 */
public class CustBussiness {

	/**
	 * Used as a holder for SysCode lookups in getHistoryInsuranceInfo, which assigns it before
	 * each read. The instance created here is replaced on the first lookup there.
	 */
	SysCode syscode = new SysCode();

	// 转义XML特殊字符，防止参数改变请求报文结构
	private static String escapeXml(String value) {
		// A null argument is returned as null, and String.format then writes it as the four
		// letters null. So a null custNo is sent as <CUSTNO>null</CUSTNO> rather than as an empty
		// tag.
		if (value == null) {
			return null;
		}
		// Ampersands must be replaced first. Otherwise the "&" inside "&lt;" and "&gt;" would be
		// escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c", whereas the reverse order
		// would give "a&amp;lt;b&amp;c". Quotes are left as they are, because the values only go
		// into element text and never into attributes.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Title :getCustInfoByCustNo
	 * 
	 * Description:客户基本信息查询
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getCustInfoByCustNo(String custNo) {
		// The transaction code set next decides which query the service runs. The body format and
		// status handling below are the same in every method of this class.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_KHJBXX;
		// The user name and the password each come from their own getLoginUser call, so both rely
		// on SysEmpuser returning the same login user within this request.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// This empty entity is what callers get with codes -2 and -1. With code -9 the data is an
		// empty string instead, so callers must check the code before casting the data.
		CustEntity entity = new CustEntity();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Worked example: custNo "A<1" produces the body
		// <PARAMLIST><CUSTNO>A&lt;1</CUSTNO></PARAMLIST>, which keeps the body a single
		// well-formed element.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			// If the check throws, its message is returned with code -9 and the service is never
			// called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		// CallService returns a separate WSUnit that carries the reply. All status and data below
		// are read from it, not from the request unit.
		WSUnit unitRtn = SrxUtil.CallService(info);
		// The order of the tests decides the code. hasTrans is tested first and gives -2, then a
		// ResultCode of exactly "-1" gives -1. Any other ResultCode counts as success and the
		// reply is parsed.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, entity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, entity);
		} else {
			// Records are the children of DATAITEMLIST under the output data node. When it has no
			// children the loop does nothing and the empty entity is returned with code 0.
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			// Every item writes into the same entity, so with several items the last one wins. For
			// example, items with NAME "A" then "B" leave custName as "B".
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// JDOM's getChildText returns null for a missing tag, so any absent tag leaves the
				// matching field null. Values are stored untrimmed as text.
				entity.setCustNo(elment.getChildText("CUSTNO"));
				entity.setCustName(elment.getChildText("NAME"));
				entity.setCustSex(elment.getChildText("GENDERTYPE"));
				entity.setCustBirthday(elment.getChildText("BIRTHDATE"));
				entity.setCustCardId(elment.getChildText("IDNO"));
				// 证件类型
				entity.setCustCardType(elment.getChildText("IDTYPE"));
				// The mobile field is filled from the REFNUM tag.
				entity.setCustMobile(elment.getChildText("REFNUM"));
				entity.setCustAdress(elment.getChildText("ADDRESS"));
				// 职业
				entity.setCustOccupation(elment.getChildText("OCCUPATION"));
				// 学历
				entity.setCustEducation(elment.getChildText("EDUCATION"));
				// 婚姻状况
				entity.setCustMaritalStatus(elment.getChildText("MARITAL"));
				// 国籍
				entity.setCustNation(elment.getChildText("NATIONALITY"));
				// 是否被保险人
				entity.setCustIsBeInsured(elment.getChildText("INSUREFLAG"));
				// 是否持有保单
				entity.setCustIshavepolicy(elment.getChildText("CONTRFLAG"));
				// 是否持有有效保单
				entity.setCustIshavevalidpolicy(elment.getChildText("VCONTRFLAG"));
				// 是否投保人
				entity.setCustIsInsured(elment.getChildText("APPNTFLAG"));
				// 是否受益人
				entity.setCustIsReceiptor(elment.getChildText("BNFFLAG"));
				// 是否销售人员
				entity.setCustIsSalesman(elment.getChildText("AGENTFLAG"));
				// 客户渠道
				entity.setCustchannel(elment.getChildText("CHANNEL"));
				// 客户等级
				entity.setCustGrade(elment.getChildText("CUSTLEVEL"));
				// 代理人编码
				entity.setCustAgent(elment.getChildText("AGENTCODE"));
				// The policy count is taken from the VCONTNUM text as a string; no numeric parsing
				// happens here.
				entity.setCustPolicyNumber(elment.getChildText("VCONTNUM"));
				// 所属机构
				entity.setCustOrgName(elment.getChildText("MANAGECOM"));
				// The CONTMETHTYPE text goes into the IsYdkh field unchanged.
				entity.setIsYdkh(elment.getChildText("CONTMETHTYPE"));
			}
			return new ReturnResult("0", "", entity);
		}
	}

	/**
	 * Title :getLinkmanInfoByCustNo
	 * 
	 * Description:客户联系信息查询
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getLinkmanInfoByCustNo(String custNo) {
		// Sends the same CUSTNO body as the profile query under the contact-information
		// transaction code, and applies the same -9, -2, -1 and 0 handling.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_KHLXXX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// Returned empty on codes -2 and -1.
		CustLinkmanEntity entity = new CustLinkmanEntity();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, entity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, entity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			// All items again share one entity, so when several are returned the contact fields of
			// the last item are kept.
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// 手机号码
				entity.setMobile(elment.getChildText("MOBILE"));
				// 住宅电话
				entity.setHomePhone(elment.getChildText("PHOME"));
				// 公司电话
				entity.setOfficePhone(elment.getChildText("COMPANYPHONE"));
				// 家庭地址
				entity.setHomeAddress(elment.getChildText("HOMEADDRESS"));
				// 公司地址
				entity.setOfficeAddress(elment.getChildText("COMPANYADDRESS"));
				// 邮政通讯地址
				entity.setPostAddress(elment.getChildText("POSTADDRESS"));
				// 电子邮箱
				entity.setEmail(elment.getChildText("EMAIL"));
				// 微信号
				entity.setWeixin(elment.getChildText("WECHAT"));
				// 微博
				entity.setWeibo(elment.getChildText("MICROBLOG"));
				// QQ
				entity.setQq(elment.getChildText("QQ"));
			}
			return new ReturnResult("0", "", entity);
		}
	}

	/**
	 * Title :getRelationshipByCustNo
	 * 
	 * Description:关联人信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getRelationshipByCustNo(String custNo) {
		// Related persons are returned as a list, since a customer may have several.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_GXRXX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// On codes -2 and -1 this list is returned empty, never null.
		List<CustRelationshipEntity> listEntity = new ArrayList<CustRelationshipEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// A new entity for each item keeps the records apart, and the list keeps the order
				// in which the service sent them.
				CustRelationshipEntity entity = new CustRelationshipEntity();
				// 成员
				entity.setRelationship(elment.getChildText("MEMBER"));
				// 关联关系
				entity.setCustRelationship(elment.getChildText("RELATYPE"));
				// 姓名
				entity.setName(elment.getChildText("NAME"));
				// 性别
				entity.setSex(elment.getChildText("GENDERCODE"));
				// 出生日期
				entity.setBirthday(elment.getChildText("BIRTHDATE"));
				// 婚姻状况
				entity.setIsMarry(elment.getChildText("MARITAL"));
				// 学历
				entity.setEducation(elment.getChildText("EDUCATION"));
				// 关联标识
				entity.setRelaFlag(elment.getChildText("RELAFLAG"));

				listEntity.add(entity);
			}
			// With no items the result is code 0 with an empty list, the same data shape as in the
			// failure cases; only the code tells them apart.
			return new ReturnResult("0", "", listEntity);
		}
	}

	/**
	 * Title :getMemorialDayByCustNo
	 * 
	 * Description:客户纪念日信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getMemorialDayByCustNo(String custNo) {
		// Memorial days are returned as a list, one entry per item in the reply.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_KHJNR;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<CustMemorialDay> listEntity = new ArrayList<CustMemorialDay>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// For each item the type and the WEDDNANNLUNAR and WEDDNANNSOLAR texts are copied
				// into the entity as they are, without parsing any dates.
				CustMemorialDay entity = new CustMemorialDay();
				entity.setCustType(elment.getChildText("COMMEMTYPE"));
				entity.setMemorialDayYin(elment.getChildText("WEDDNANNLUNAR"));
				entity.setMemorialDayYang(elment.getChildText("WEDDNANNSOLAR"));
				listEntity.add(entity);
			}
			return new ReturnResult("0", "", listEntity);
		}
	}

	/**
	 * Title :getHobbiesInfoByCustNo
	 * 
	 * Description:客户喜好信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getHobbiesInfoByCustNo(String custNo) {
		// Preferences come back as a single entity, built the same way as the profile query.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_KHPH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		CustHobbiesEntity entity = new CustHobbiesEntity();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, entity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, entity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			// The last item wins here too. The six preference tags are copied as plain strings.
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				entity.setSportsHobbies(elment.getChildText("PREFSPORTS"));
				entity.setInvesthobbies(elment.getChildText("PREFINVEST"));
				entity.setTravelhobbies(elment.getChildText("PREFTRAVEL"));
				entity.setConsumerhobbies(elment.getChildText("PREFCONSUME"));
				entity.setNetworkApplicationHobbies(elment.getChildText("PREFNETWORK"));
				entity.setInsuranceHobbies(elment.getChildText("PREFINSURE"));
			}
			return new ReturnResult("0", "", entity);
		}
	}

	/**
	 * Title :getCustAssetsInfoByCustNo
	 * 
	 * Description:客户资产信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getCustAssetsInfoByCustNo(String custNo) {
		// Asset information comes back as a single entity under its own transaction code.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_KHZCZK;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		CustAssetsEntity entity = new CustAssetsEntity();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, entity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, entity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			// The house and car flags, the asset figure and the YACA value all stay text, so
			// whatever format the service uses reaches the caller unchanged.
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// 有房
				entity.setIshouse(elment.getChildText("HASHOUSE"));
				// 有车
				entity.setIscar(elment.getChildText("HASCAR"));
				// 金融资产
				entity.setMonetaryAssets(elment.getChildText("ASSETS"));
				// 消费能力
				entity.setConsumption(elment.getChildText("YACA"));
			}
			return new ReturnResult("0", "", entity);
		}
	}

	/**
	 * Title :getPolicyInfoByCustNo
	 * 
	 * Description:保单信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings({ "unchecked" })
	public ReturnResult getPolicyInfoByCustNo(String custNo) {
		// Policies are returned as a list, one PolicyEntity per reply item.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_BDINFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<PolicyEntity> lstEntity = new ArrayList<PolicyEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, lstEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, lstEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// A new entity is made for each item. Amounts such as AMNT and SUMPREM, and dates
				// such as SXRQ and PAYTODATE, are kept as raw text.
				PolicyEntity entity = new PolicyEntity();
				// 保单号
				entity.setPolicyNo(elment.getChildText("CONTNO"));
				// 保险单号
				entity.setInsuranceNo(elment.getChildText("POLNO"));
				// 投保人
				entity.setInsuredPer(elment.getChildText("APPNTNAME"));
				// 被保险人
				entity.setBeInsured(elment.getChildText("INSUREDNAME"));
				// 受益人
				entity.setBeneficiaryPer(elment.getChildText("SYR"));
				// 保险金额
				entity.setCoverage(elment.getChildText("AMNT"));
				// 保费
				entity.setPremium(elment.getChildText("SUMPREM"));
				// 缴费方式
				entity.setPaymentMethod(elment.getChildText("PAYMODE"));
				// 缴费期
				entity.setPaymentPeriod(elment.getChildText("PAYYEARS"));
				// 保险期
				entity.setInsurancePeriod(elment.getChildText("BXQJ"));
				// 保单状态
				entity.setInsuranceStatus(elment.getChildText("CONTSTATE"));
				// 生效日期
				entity.setEffectiveDate(elment.getChildText("SXRQ"));
				// 服务渠道
				entity.setServiceChannel(elment.getChildText("BRANCHTYPE"));
				// 业务员
				entity.setClerk(elment.getChildText("USERNAME"));
				// 下次续期日期
				entity.setNextPaymentDate(elment.getChildText("PAYTODATE"));
				// 险种名称
				entity.setRiskName(elment.getChildText("RISKNAME"));
				// Items are appended in reply order, so the list order is whatever order the
				// service returns.
				lstEntity.add(entity);
			}
			return new ReturnResult("0", "", lstEntity);
		}
	}

	/**
	 * Title :getClaimsInfoByCustNo
	 * 
	 * Description:理赔信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings({ "unchecked" })
	public ReturnResult getClaimsInfoByCustNo(String custNo) {
		// Claims use the same list pattern as policies under the claims transaction code.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_LPINFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<ClaimsEntity> lstEntity = new ArrayList<ClaimsEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, lstEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, lstEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// One ClaimsEntity per item. REALPAY and the ACCDATE, RPTDATE and ENDCASEDATE
				// texts are copied as strings, with no conversion.
				ClaimsEntity entity = new ClaimsEntity();
				// 保单号
				entity.setPolicyNo(elment.getChildText("CONTNO"));
				// 险种
				entity.setInsurance(elment.getChildText("RISKNAME"));
				// 出险人
				entity.setDanger(elment.getChildText("CUSTOMERNAME"));
				// 保单生效日期
				entity.setPolicyEffectiveDate(elment.getChildText("BXSXR"));
				// 出险日期
				entity.setClaimDate(elment.getChildText("ACCDATE"));
				// 报案日期
				entity.setReportDate(elment.getChildText("RPTDATE"));
				// 结案日期
				entity.setClosingDate(elment.getChildText("ENDCASEDATE"));
				// 赔付金额
				entity.setClaimAmount(elment.getChildText("REALPAY"));
				// 理赔状态
				entity.setClaimStatus(elment.getChildText("CLMSTATENAME"));

				lstEntity.add(entity);
			}
			return new ReturnResult("0", "", lstEntity);
		}
	}

	/**
	 * Title :getMarketingFeedbackInfo
	 * 
	 * Description:营销活动反馈信息
	 * 
	 * @param custNo
	 * @param startDate
	 * @param endDate
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getMarketingFeedbackInfo(String custNo, String startDate, String endDate) {
		// Unlike the other queries, this one sends two extra parameters that bound the feedback by
		// date.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_YXHDFKINFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<MarketingFeedbackEntity> listEntity = new ArrayList<MarketingFeedbackEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		// Both dates are escaped the same way as custNo and sent in the order CUSTNO, STARTDATE,
		// ENDDATE. Their format is not checked here; a null date is sent as the text null.
		sb.append(String.format("<STARTDATE>%s</STARTDATE>", escapeXml(startDate)));
		sb.append(String.format("<ENDDATE>%s</ENDDATE>", escapeXml(endDate)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				Element elment = lst.get(i);
				// The custAge field is filled with the raw BIRTHDAY text; no age is computed from
				// it here.
				MarketingFeedbackEntity entity = new MarketingFeedbackEntity();
				// 活动名称
				entity.setActivityName(elment.getChildText("MARKETING_NAME"));
				// 客户姓名
				entity.setCustName(elment.getChildText("CUST_NAME"));
				// 客户性别
				entity.setCustSex(elment.getChildText("GENDERCODE"));
				// 客户年龄
				entity.setCustAge(elment.getChildText("BIRTHDAY"));
				// 反馈方式
				entity.setFeedbackType(elment.getChildText("FEEDBACK_TYPE"));
				// 反馈内容
				entity.setFeedbackContext(elment.getChildText("FEEDBACK_CONTENT"));
				// 反馈时间
				entity.setFeedbackTime(elment.getChildText("FEEDBACK_TIME"));

				listEntity.add(entity);
			}
			// With no items, code 0 comes back with an empty list.
			return new ReturnResult("0", "", listEntity);
		}
	}

	/**
	 * Title :getHistoryInsuranceInfo
	 * 
	 * Description:历史保单信息
	 * 
	 * @param custNo
	 * @return ReturnResult
	 */
	@SuppressWarnings("unchecked")
	public ReturnResult getHistoryInsuranceInfo(String custNo) {
		// Historical policies are the only query that converts some codes to other values before
		// returning them.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUSTMANAGE_LSBDCX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// On codes -2 and -1 this list is returned empty.
		List<HistoryInsranceEntity> listEntity = new ArrayList<HistoryInsranceEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
		} else if ("-1".equals(unitRtn.ResultCode)) {
			// -1处理失败
			return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
		} else {
			Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
			List<Element> lst = elList.getChildren();
			for (int i = 0; i < lst.size(); i++) {
				// Most fields are copied as text. Two fields go through SysCode lookups, and
				// EDORREASON is the only one read with getChildTextTrim.
				Element elment = lst.get(i);
				// EDORREASON is trimmed below. When that child is absent the field stays null,
				// just like every other field that may be missing.
				HistoryInsranceEntity entity = new HistoryInsranceEntity();
				// 保险单号
				entity.setInsuranceNum(elment.getChildText("CONTNO"));
				// 投保人姓名
				entity.setPolicyHolderName(elment.getChildText("APPNTNAME"));
				// 投保人客户号
				entity.setPolicyHolderCustNum(elment.getChildText("APPNTNO"));
				// 投保人证件类型
				syscode = SysCode.getCode("FIN_XContacts_PaperType", elment.getChildText("IDTYPE"));
				// The IDTYPE text is looked up in the FIN_XContacts_PaperType set. A hit is stored
				// through its toString, and a miss stores an empty string, so this field is never
				// null, unlike the plain copies.
				if (syscode != null) {
					entity.setPolicyHolderPaperType(syscode.toString());
				} else {
					entity.setPolicyHolderPaperType("");
				}
				// 投保人证件号
				entity.setPolicyHolderPaperNum(elment.getChildText("IDNO"));
				// 投保人性别
				entity.setSex(elment.getChildText("APPNTSEX"));
				// 投保人出生日期
				entity.setBithday(elment.getChildText("APPNTBIRTHDAY"));
				// 投保人职业
				entity.setOccupation(elment.getChildText("OCCUPATIONNAME"));
				// 投保人固定电话
				entity.setPolicyHolderPhone(elment.getChildText("HOMEPHONE"));
				// 投保人移动电话
				entity.setPolicyHolderMobilePhone(elment.getChildText("MOBILE"));
				// 投保人客户地址
				entity.setPolicyHolderAddress(elment.getChildText("POSTALADDRESS"));

				// 被保人姓名
				entity.setInsurantName(elment.getChildText("INSUREDNAME"));
				// 被保人客户号
				entity.setInsurantCustNum(elment.getChildText("INSUREDNO"));
				// 险种编号
				entity.setInsuranceNumber(elment.getChildText("RISKCODE"));
				// 险种名称
				entity.setInsuranceName(elment.getChildText("RISKNAME"));
				// 缴费方式
				syscode = SysCode.getCode("FIN_JFFS_FLAG", elment.getChildText("PAYLOCATION"));
				// The PAYLOCATION text is looked up in the FIN_JFFS_FLAG set in the same way. This
				// reassigns the syscode field that held the paper-type result, which has already
				// been used by then.
				if (syscode != null) {
					entity.setPayment(syscode.toString());
				} else {
					entity.setPayment("");
				}
				// 缴费期限
				entity.setPaymentPeriod(elment.getChildText("PAYYEARS"));
				// 保费
				entity.setPremium(elment.getChildText("PREM"));
				// 保额
				entity.setCoverage(elment.getChildText("AMNT"));
				// 签单日期
				entity.setInsuranceDate(elment.getChildText("SIGNDATE"));
				// 保险止期
				entity.setInsuranceEndDate(elment.getChildText("ENDDATE"));
				// 缴费终止日期
				entity.setInsPactEndDate(elment.getChildText("PAYENDDATE"));
				// 保险状态
				entity.setInsuranceStatus(elment.getChildText("STATUS"));
				// 贷款状态
				entity.setIsLoan(elment.getChildText("DKZT"));
				// 销售银行
				entity.setSalesBank(elment.getChildText("XSYH"));
				// 销售网点
				entity.setSalesLatticePoint(elment.getChildText("AGENTGROUP"));
				// 销售员工号
				entity.setSalesStaffNumber(elment.getChildText("AGENTCODE"));
				// 销售员姓名
				entity.setSalesStaffName(elment.getChildText("AGENTNAME"));
				// 已领取金额
				entity.setyInsuranceReceivedAmount(elment.getChildText("GETMONEY"));
				// 退保原因
				entity.setEndReasons(elment.getChildTextTrim("EDORREASON"));
				// Each entity is added only after all of its fields are set, in reply order.
				listEntity.add(entity);
			}
			// Code 0 is returned with the filled list, or with an empty one when DATAITEMLIST has
			// no children.
			return new ReturnResult("0", "", listEntity);
		}
	}

}
