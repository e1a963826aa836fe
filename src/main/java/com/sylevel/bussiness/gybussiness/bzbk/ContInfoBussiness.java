/*
 * Fetches the full detail of one sales policy from a remote service and turns the reply into lists
 * of display objects. getXianZhongxinxi builds a one-parameter XML request holding the escaped
 * policy number and the logged-in user's credentials, calls the service, and maps failed outcomes
 * to ReturnResult codes. On success it walks eleven fixed sections of the reply's DATAITEMLIST,
 * one loop per section. Each loop copies child element text into a new entity per record and
 * stores the list in a map under the section's tag name. Coded values such as ID type or payment
 * mode are translated through SysCode lookups, which pass through a shared field.
 */
package com.sylevel.bussiness.gybussiness.bzbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.BaoQuanInfo;
import com.sylevel.dao.entity.bzbk.BeiBaoXianRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.FuWuRenYuanInfo;
import com.sylevel.dao.entity.bzbk.HONGLIInfo;
import com.sylevel.dao.entity.bzbk.JiaoFeiInfo;
import com.sylevel.dao.entity.bzbk.LiPeiGuiJiInfo;
import com.sylevel.dao.entity.bzbk.LingQuInfo;
import com.sylevel.dao.entity.bzbk.ShouYiRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.TouBaoRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.XianZhongInfo;
import com.sylevel.dao.entity.bzbk.ZhangHuInfo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Each call to getXianZhongxinxi builds its own containers, request and result; the only instance
 * state is the scratch lookup field below.
 */
public class ContInfoBussiness {
	/**
	 * Scratch slot for the most recent code-table lookup. Every section loop assigns it just
	 * before reading it, so its value never carries meaning from one record to the next.
	 */
	private SysCode syscode;

	// 销售保单客户信息标签
	public ReturnResult getXianZhongxinxi(String ContNo) {

		// 封装累计数据的容器
		Map<String, List> map = new HashMap<String, List>();

		// 封装险种信息的容器

		ArrayList<XianZhongInfo> listxz = new ArrayList<XianZhongInfo>();

		// 封装帐户信息的容器
		ArrayList<ZhangHuInfo> listzh = new ArrayList<ZhangHuInfo>();

		// 封装投保人信息的容器
		ArrayList<TouBaoRenXiangXiInfo> listtbr = new ArrayList<TouBaoRenXiangXiInfo>();

		// 封装被保险人信息的容器
		ArrayList<BeiBaoXianRenXiangXiInfo> listbbxr = new ArrayList<BeiBaoXianRenXiangXiInfo>();

		// 封装受益人信息的容器
		ArrayList<ShouYiRenXiangXiInfo> listsyr = new ArrayList<ShouYiRenXiangXiInfo>();

		// 封装缴费列表的数据
		ArrayList<JiaoFeiInfo> listjf = new ArrayList<JiaoFeiInfo>();

		// 封装保全信息的容器
		ArrayList<BaoQuanInfo> listbq = new ArrayList<BaoQuanInfo>();

		// 封装领取信息的容器
		ArrayList<LingQuInfo> listlq = new ArrayList<>();

		// 封装服务人员轨迹信息的容器
		ArrayList<FuWuRenYuanInfo> listfwry = new ArrayList<>();

		// 封装理赔轨迹信息的容器
		ArrayList<LiPeiGuiJiInfo> listlpgj = new ArrayList<>();

		// 红利信息容器
		ArrayList<HONGLIInfo> listhlxx = new ArrayList<>();

		// The request envelope. Transaction code, credentials and input XML are all set on it
		// before CallService sends it.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XS_BD_XX;

		// Credentials come from whoever is logged in at call time, not from the caller, so the
		// method depends on an active login.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The policy number is escaped before it is placed as element text, so a value like A&B is
		// sent as <CONTNO>A&amp;B</CONTNO> and the request stays well-formed.
		sb.append(String.format("<CONTNO>%s</CONTNO>", escapeXml(ContNo)));
		sb.append("</PARAMLIST>");

		try {
			// If setInputDataByCheck rejects the XML, its exception message goes back to the
			// caller under code -9 and the service is never called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), "");
		}

		// CallService returns a separate reply unit; every later check and all parsing read that
		// reply, not the request envelope.
		WSUnit unitRtn = SrxUtil.CallService(info);

		// A reply without a transaction is reported as -2 with an empty message, before its
		// ResultCode is looked at.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", "");
		}
		// Only the exact string -1 is treated as a service failure and returns the service's own
		// message. Any other ResultCode, including null, falls through to parsing and ends in code
		// 0.
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, "");
		}
		// 获得根Element
		Element elOut = unitRtn.getOutputDataNode();

		// 数据Element
		Element elCustList = elOut.getChild("DATAITEMLIST");

		// 获得flag
		String sflag = elCustList.getChildText("FLAG");

		// 取得险种信息
		Element emlmentXZ = elCustList.getChild("XZ");
		// Every section element read below (XZ, ZH, TBR and so on) must be present, because JDOM's
		// getChild returns null for a missing child. An empty section simply yields an empty list,
		// and every child of a section counts as one record whatever its tag name.
		List<?> listXZEL = emlmentXZ.getChildren();
		// 封装基本的险种信息
		for (int i = 0; i < listXZEL.size(); i++) {
			// A fresh entity per record. getChildText gives null for any field tag the record
			// lacks, so setters here may receive null.
			XianZhongInfo xzinfo = new XianZhongInfo();
			Element elmentxz = (Element) listXZEL.get(i);
			// 保单险种
			xzinfo.setSxzjc(elmentxz.getChildText("RiskShortName"));
			// 主险件标准保费
			xzinfo.setSbf(elmentxz.getChildText("Prem"));
			// 主险基本保额(生命价值)/附加险保额
			xzinfo.setSbe(elmentxz.getChildText("Amnt"));
			// 缴费期限
			xzinfo.setSjfqx(elmentxz.getChildText("PayYears"));
			// 已缴期数
			xzinfo.setSyjqs(elmentxz.getChildText("PayCount"));
			// 缴费对应日
			xzinfo.setSjfdyr(elmentxz.getChildText("PaytoDate"));
			// 承保日期
			xzinfo.setScbrq(elmentxz.getChildText("SignDate"));
			// 缴费间隔
			xzinfo.setSjfjg(elmentxz.getChildText("PayIntv"));
			listxz.add(xzinfo);
		}
		// Each list is stored under the same key as its XML section, so callers read results by
		// those tag names.
		map.put("XZ", listxz);
		// 开始封装帐户信息标签

		Element emlmentZH = elCustList.getChild("ZH");
		List<?> listZHEL = emlmentZH.getChildren();
		// 封装帐户状态信息
		for (int i = 0; i < listZHEL.size(); i++) {
			ZhangHuInfo zhinfo = new ZhangHuInfo();
			Element elmentxz = (Element) listZHEL.get(i);
			// The payment mode code goes through the FIN_BDJFXS_CODE table. When the lookup finds
			// no match, an empty string is stored instead, so the field is not left unset.
			syscode = SysCode.getCode("FIN_BDJFXS_CODE",
					elmentxz.getChildText("NewPayMode"));
			if (syscode != null) {
				zhinfo.setSbdjfxs(syscode.toString());
			} else {
				zhinfo.setSbdjfxs("");
			}

			// 待确定归属
			zhinfo.setShm(elmentxz.getChildText("NewAccName"));
			// Account holder, bank name and account number all come from the New-prefixed tags of
			// the same record.
			zhinfo.setSkhh(elmentxz.getChildText("NewBankName"));
			zhinfo.setSzh(elmentxz.getChildText("NewBankAccNo"));
			listzh.add(zhinfo);
		}
		map.put("ZH", listzh);

		// 结束封装帐户信息标签

		// 开始封装投保人信息详细
		Element emlmentTBR = elCustList.getChild("TBR");
		// The policyholder section is read as a list, so several holder records are kept if the
		// reply has more than one.
		List<?> listTBREL = emlmentTBR.getChildren();
		// 封装投保人信息
		for (int i = 0; i < listTBREL.size(); i++) {
			TouBaoRenXiangXiInfo tbrinfo = new TouBaoRenXiangXiInfo();
			Element elmentxz = (Element) listTBREL.get(i);
			// 投保人姓名
			tbrinfo.setStbrxm(elmentxz.getChildText("AppntName"));
			// 性别
			tbrinfo.setSxb(elmentxz.getChildText("AppntSexName"));
			// 手机

			tbrinfo.setSsj(elmentxz.getChildText("Mobile"));

			// 家庭电话
			tbrinfo.setSjtdh(elmentxz.getChildText("HomePhone"));
			// 办公电话
			tbrinfo.setSbgdh(elmentxz.getChildText("CompanyPhone"));
			// 职业
			tbrinfo.setSzy(elmentxz.getChildText("OccupationName"));
			// 地址
			tbrinfo.setSdz(elmentxz.getChildText("PostalAddress"));
			// 邮编
			tbrinfo.setSyb(elmentxz.getChildText("ZipCode"));
			// 所属网点 待确定接口输出

			// 代理人姓名 AgentName
			tbrinfo.setSwd(elmentxz.getChildText("AgentName"));
			// 证件类型
			syscode = SysCode.getCode("FIN_IDTYPE_CODE",
					elmentxz.getChildText("IdType"));
			// ID type is translated through FIN_IDTYPE_CODE, the same table used for insured
			// persons and beneficiaries below. A missing match yields an empty string.
			if (syscode != null) {
				tbrinfo.setSzjlx(syscode.toString());
			} else {
				tbrinfo.setSzjlx("");
			}
			// 证件号码
			tbrinfo.setSzjh(elmentxz.getChildText("IdNo"));

			// 出生日期
			tbrinfo.setScsrq(elmentxz.getChildText("Birthday"));
			listtbr.add(tbrinfo);

		}
		map.put("TBR", listtbr);

		// 结束封装投保人详细信息

		// 开始封装被保险人信息

		Element emlmentBBXR = elCustList.getChild("BBXR");
		// Insured persons read their birth date from the tag BirthDay with a capital D. JDOM
		// matches element names case-sensitively, so this differs from the Birthday tag used by
		// the holder and beneficiary sections.
		List<?> listBBXREL = emlmentBBXR.getChildren();
		// 封装被保人信息
		for (int i = 0; i < listBBXREL.size(); i++) {
			BeiBaoXianRenXiangXiInfo bbxrinfo = new BeiBaoXianRenXiangXiInfo();
			Element elmentxz = (Element) listBBXREL.get(i);
			// 被保人姓名
			bbxrinfo.setStbrxm(elmentxz.getChildText("Name"));
			// 与投保人关系
			bbxrinfo.setSytbrgx(elmentxz.getChildText("RelationToAppntName"));
			// 性别
			bbxrinfo.setSxb(elmentxz.getChildText("SexName"));
			// 手机
			bbxrinfo.setSsj(elmentxz.getChildText("Mobile"));
			// 家庭电话
			bbxrinfo.setSjtdh(elmentxz.getChildText("HomePhone"));
			// 办公电话
			bbxrinfo.setSbgdh(elmentxz.getChildText("CompanyPhone"));
			// 职业
			bbxrinfo.setSzy(elmentxz.getChildText("OccupationName"));
			// 地址
			bbxrinfo.setSdz(elmentxz.getChildText("PostalAddress"));
			// 邮编
			bbxrinfo.setSyb(elmentxz.getChildText("ZipCode"));
			// 证件类型

			syscode = SysCode.getCode("FIN_IDTYPE_CODE",
					elmentxz.getChildText("IdType"));
			// Same ID-type translation as for the policyholder, with an empty string when
			// unmatched.
			if (syscode != null) {
				bbxrinfo.setSzjlx(syscode.toString());
			} else {
				bbxrinfo.setSzjlx("");
			}
			// 证件号码
			bbxrinfo.setSzjh(elmentxz.getChildText("IdNo"));
			// 出生日期
			bbxrinfo.setScsrq(elmentxz.getChildText("BirthDay"));
			listbbxr.add(bbxrinfo);

		}
		map.put("BBXR", listbbxr);

		// 结束封装被保险人信息

		// 开始封装受益人信息

		Element emlmentSYR = elCustList.getChild("SYR");
		// Beneficiary order and share are copied as text, so a share such as 0.5 reaches the
		// entity unchanged and is not checked against the other records.
		List<?> listSYREL = emlmentSYR.getChildren();
		// 封装受益人信息
		for (int i = 0; i < listSYREL.size(); i++) {
			ShouYiRenXiangXiInfo syrinfo = new ShouYiRenXiangXiInfo();
			Element elmentxz = (Element) listSYREL.get(i);
			// 受益顺序
			syrinfo.setSsysx(elmentxz.getChildText("BnfGrade"));
			// 受益比例
			syrinfo.setSsybl(elmentxz.getChildText("BnfLot"));
			// 联系人电话
			syrinfo.setSlxrdh(elmentxz.getChildText("Phone"));
			// 职业
			syrinfo.setSzy(elmentxz.getChildText("WorkType"));
			// 地址
			syrinfo.setSdz(elmentxz.getChildText("PostalAddress"));
			// 邮编
			syrinfo.setSyb(elmentxz.getChildText("ZipCode"));
			// 受益人出生日期
			syrinfo.setScsrq(elmentxz.getChildText("Birthday"));
			// 受益人姓名
			syrinfo.setSsyrxm(elmentxz.getChildText("Name"));
			// 性别
			syrinfo.setSxb(elmentxz.getChildText("SexName"));
			// 证件类型
			syscode = SysCode.getCode("FIN_IDTYPE_CODE",
					elmentxz.getChildText("IdType"));
			// ID type uses FIN_IDTYPE_CODE here too; unmatched codes become an empty string.
			if (syscode != null) {
				syrinfo.setSzjlx(syscode.toString());
			} else {
				syrinfo.setSzjlx("");
			}

			// 证件号码
			syrinfo.setSzjhm(elmentxz.getChildText("IdNo"));
			// 与被保人关系
			syrinfo.setSybbrgx(elmentxz.getChildText("RelationToAppntName"));

			listsyr.add(syrinfo);

		}
		map.put("SYR", listsyr);
		// 结束封装受益人信息

		// 开始封装缴费信息

		Element emlmentJF = elCustList.getChild("JF");
		// Payment records keep the service's amounts and dates as strings. Nothing is parsed or
		// totalled here, so a value like 1200.00 reaches the entity exactly as sent.
		List<?> listJFEL = emlmentJF.getChildren();
		// 封装缴费信息
		for (int i = 0; i < listJFEL.size(); i++) {
			JiaoFeiInfo jfinfo = new JiaoFeiInfo();
			Element elmentxz = (Element) listJFEL.get(i);
			// 缴费收据号码
			jfinfo.setSjfsjhm(elmentxz.getChildText("tempfeeno"));
			// 缴费明细分类
			jfinfo.setSjfmdfl(elmentxz.getChildText("IncomeType"));
			// 实收金额
			jfinfo.setSzsjje(elmentxz.getChildText("SumActuPayMoney"));
			// 缴费间隔
			jfinfo.setSjfjg(elmentxz.getChildText("PayIntv"));
			// 核销日期
			jfinfo.setSjfhxrq(elmentxz.getChildText("EnterAccDate"));
			// 缴费类型
			syscode = SysCode.getCode("FIN_PAYMODE_CODE",
					elmentxz.getChildText("PayMode"));

			// Payment type is translated through FIN_PAYMODE_CODE; unmatched codes become an empty
			// string.
			if (syscode != null) {
				jfinfo.setSjflx(syscode.toString());
			} else {
				jfinfo.setSjflx("");
			}

			// 下缴至日期
			jfinfo.setSxjzrq(elmentxz.getChildText("PayToDate"));
			// 缴费次数
			jfinfo.setSjfcs(elmentxz.getChildText("PayTimes"));
			listjf.add(jfinfo);

		}
		map.put("JF", listjf);
		// 结束封装缴费信息

		// 开始封装领取信息
		Element emlmentLQ = elCustList.getChild("LQ");
		// Payout records read the financial arrival date from the upper-case tag ENTERACCDATE,
		// unlike EnterAccDate in the payment section; case matters to JDOM.
		List<?> listLQEL = emlmentLQ.getChildren();
		// 封装领取信息
		for (int i = 0; i < listLQEL.size(); i++) {
			LingQuInfo lqinfo = new LingQuInfo();
			Element elmentxz = (Element) listLQEL.get(i);
			// 实付号码
			lqinfo.setSsfhm(elmentxz.getChildText("ActuGetNo"));
			// 责任编码
			lqinfo.setSzrbm(elmentxz.getChildText("DutyCode"));
			// 给付责任编码
			lqinfo.setSjfzrbm(elmentxz.getChildText("GetDutyCode"));
			// 给付责任类型
			lqinfo.setSjfzrlx(elmentxz.getChildText("GetDutyName"));
			// 给付金额
			lqinfo.setSjfje(elmentxz.getChildText("SumGetMoney"));
			// 应付日期
			lqinfo.setSyfrq(elmentxz.getChildText("ShouldDate"));
			// 业务核销日期
			lqinfo.setSywhxrq(elmentxz.getChildText("ConfDate"));
			// 财务到账日期
			lqinfo.setScwdzrq(elmentxz.getChildText("ENTERACCDATE"));
			// 本次领至日期
			lqinfo.setSbclzrq(elmentxz.getChildText("GettoDate"));
			// 是否上团
			syscode = SysCode.getCode("FIN_RReportFlag_CODE",
					elmentxz.getChildText("RReportFlag"));

			// RReportFlag is translated through FIN_RReportFlag_CODE, with an empty string when
			// there is no match.
			if (syscode != null) {
				lqinfo.setSsfst(syscode.toString());
			} else {
				lqinfo.setSsfst("");
			}
			listlq.add(lqinfo);

		}
		map.put("LQ", listlq);

		// 结束封装领取信息

		// 开始封装保全信息
		Element emlmentBQ = elCustList.getChild("BQ");
		// Endorsement records. Only EdorState is translated, through FIN_EdorState_CODE; all other
		// fields are copied raw.
		List<?> listBQEL = emlmentBQ.getChildren();
		// 封装保全信息
		for (int i = 0; i < listBQEL.size(); i++) {
			BaoQuanInfo bqinfo = new BaoQuanInfo();
			Element elmentxz = (Element) listBQEL.get(i);
			// 保单号
			bqinfo.setSbdh(elmentxz.getChildText("ContNo"));
			// 投保人
			bqinfo.setStbr(elmentxz.getChildText("AppntNo"));
			// 主险件级别
			bqinfo.setSzxxzjc(elmentxz.getChildText("RiskShortName"));
			// 主险基本保额
			bqinfo.setSzxbe(elmentxz.getChildText("PremToAmnt"));
			// 保费合计
			bqinfo.setSbfhj(elmentxz.getChildText("SumPrem"));
			// 缴费对应日
			bqinfo.setSjfdyr(elmentxz.getChildText("PayToDate"));
			// 缴费期限
			bqinfo.setSjfqx(elmentxz.getChildText("PayEndDate"));
			// 已缴次数
			bqinfo.setSyjcs(elmentxz.getChildText("PayTimes"));
			// 保全内容
			bqinfo.setSbqnr(elmentxz.getChildText("EdorName"));
			// 申请日期
			bqinfo.setSsqrq(elmentxz.getChildText("EdorAppDate"));
			// 缴费间隔
			bqinfo.setSjfjg(elmentxz.getChildText("PayIntv"));
			// 批改状态
			syscode = SysCode.getCode("FIN_EdorState_CODE",
					elmentxz.getChildText("EdorState"));

			// An unmatched endorsement state becomes an empty string, as in the other lookups.
			if (syscode != null) {
				bqinfo.setSpgzt(syscode.toString());
			} else {
				bqinfo.setSpgzt("");
			}

			// 生效日期
			bqinfo.setSxrq(elmentxz.getChildText("EdorValiDate"));
			listbq.add(bqinfo);

		}
		map.put("BQ", listbq);

		// 结束封装保全信息

		// 开始封装服务人员轨迹信息
		Element emlmentFWRYGJ = elCustList.getChild("FWRYGJ");
		// Service-agent history. Each record's dates, agent code and name, and area, department
		// and group names are copied as given.
		List<?> listFWRYGJEL = emlmentFWRYGJ.getChildren();

		// 封装服务人员轨迹信息
		for (int i = 0; i < listFWRYGJEL.size(); i++) {
			FuWuRenYuanInfo fwryinfo = new FuWuRenYuanInfo();
			Element elmentxz = (Element) listFWRYGJEL.get(i);
			// 服务起始日期
			fwryinfo.setSfwqsrq(elmentxz.getChildText("StartDate"));
			// 服务终止日期
			fwryinfo.setSfwzzrq(elmentxz.getChildText("EndDate"));
			// 服务人员编码
			fwryinfo.setSfwrybm(elmentxz.getChildText("AgentCode"));
			// 服务人员姓名
			fwryinfo.setSfwryxm(elmentxz.getChildText("AgentName"));
			// 区
			fwryinfo.setSqu(elmentxz.getChildText("AreaName"));
			// 部
			fwryinfo.setSbu(elmentxz.getChildText("CodeName"));
			// 组
			fwryinfo.setSzu(elmentxz.getChildText("GroupName"));
			listfwry.add(fwryinfo);

		}
		map.put("FWRYGJ", listfwry);
		// 结束封装服务人员轨迹信息

		// 开始封装理赔轨迹信息
		Element emlmentLPGJ = elCustList.getChild("LPGJ");
		// Claim history records. Claim status and PayFlag are copied raw, with no code-table
		// lookup in this section.
		List<?> listLPGJEL = emlmentLPGJ.getChildren();
		// 封装理赔轨迹信息
		for (int i = 0; i < listLPGJEL.size(); i++) {
			LiPeiGuiJiInfo lpgjinfo = new LiPeiGuiJiInfo();
			Element elmentxz = (Element) listLPGJEL.get(i);
			// 保单号
			lpgjinfo.setSbdh(elmentxz.getChildText("ContNo"));
			// 投保人
			lpgjinfo.setStbr(elmentxz.getChildText("AppntName"));
			// 赔案出险人
			lpgjinfo.setScxr(elmentxz.getChildText("CustomerName"));
			// 险种简称
			lpgjinfo.setSxzjc(elmentxz.getChildText("RiskShortName"));
			// 缴费对应日
			lpgjinfo.setSjfdyr(elmentxz.getChildText("PayToDate"));
			// 赔案报案日
			lpgjinfo.setSbarq(elmentxz.getChildText("MakeDate"));
			// 理赔申请受理日
			lpgjinfo.setSlarq(elmentxz.getChildText("RgtDate"));
			// 赔案结案日
			lpgjinfo.setSjarq(elmentxz.getChildText("EndCaseDate"));
			// 赔案状态
			lpgjinfo.setSpazt(elmentxz.getChildText("ClmStateName"));
			// 理赔金额
			lpgjinfo.setSlpje(elmentxz.getChildText("RealPay"));
			// 是否拜占
			lpgjinfo.setSsfbz(elmentxz.getChildText("PayFlag"));
			listlpgj.add(lpgjinfo);

		}
		map.put("LPGJ", listlpgj);
		// 结束封装理赔轨迹信息

		Element emlmentHLXX = elCustList.getChild("HL");
		// Bonus records copy each tag into the setter of the same name, without any translation.
		List<?> listHL = emlmentHLXX.getChildren();
		// 封装红利信息
		for (int i = 0; i < listHL.size(); i++) {
			HONGLIInfo hlinfo = new HONGLIInfo();
			Element elmentxz = (Element) listHL.get(i);
			hlinfo.setContNo(elmentxz.getChildText("ContNo"));
			hlinfo.setPolNo(elmentxz.getChildText("PolNo"));
			hlinfo.setRiskCode(elmentxz.getChildText("RiskCode"));
			hlinfo.setDutyCode(elmentxz.getChildText("DutyCode"));
			hlinfo.setDutyName(elmentxz.getChildText("DutyName"));
			hlinfo.setFisCalYear(elmentxz.getChildText("FisCalYear"));
			hlinfo.setBonusNo(elmentxz.getChildText("BonusNo"));
			hlinfo.setBonusType(elmentxz.getChildText("BonusType"));
			hlinfo.setBonusRate(elmentxz.getChildText("BonusRate"));
			// Terminal bonus rate is kept as its own field, next to the regular BonusRate.
			hlinfo.setTerminalBonusRate(elmentxz
					.getChildText("TerminalBonusRate"));
			hlinfo.setBaseAmnt(elmentxz.getChildText("BaseAmnt"));
			hlinfo.setSumBonusAmnt(elmentxz.getChildText("SumBonusAmnt"));
			hlinfo.setBonusAmnt(elmentxz.getChildText("BonusAmnt"));
			hlinfo.setAvailableAmnt(elmentxz.getChildText("AvailableAmnt"));
			hlinfo.setBonusMakeDate(elmentxz.getChildText("BonusMakeDate"));
			hlinfo.setSDispatchDate(elmentxz.getChildText("SDispatchDate"));
			hlinfo.setADispatchDate(elmentxz.getChildText("ADispatchDate"));
			listhlxx.add(hlinfo);

		}
		map.put("HL", listhlxx);

		// Success carries all eleven lists plus the FLAG text, which is null if DATAITEMLIST has
		// no FLAG child.
		return new ReturnResult("0", "", map, sflag);
	}

	// 转义请求报文中的XML特殊字符
	private static String escapeXml(String text) {
		// A null number is returned as null, and String.format then writes the text null into
		// CONTNO.
		if (text == null) {
			return null;
		}
		// Ampersands must be replaced first. Otherwise the "&" inside "&lt;" and "&gt;" would be
		// escaped a second time: "a<b" would become "a&amp;lt;b" instead of "a&lt;b". Quotes are
		// left alone, because the value is only placed as element text.
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

}
