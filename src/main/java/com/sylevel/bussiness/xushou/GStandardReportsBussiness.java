/*
 * Fetches insurance sales report rows from a remote transaction service on behalf of the logged-in
 * employee and turns them into GStandardReportsEntity lists wrapped in a ReturnResult. Each query
 * method follows the same order: build a WSUnit carrying a transaction code and the login user's
 * credentials, attach a PARAMLIST XML payload, call SrxUtil.CallService, then map the reply into a
 * result code. The reply's DATAITEMLIST children each hold one row as text fields joined by "§".
 * Organisation rows carry 27 fields, while member rows and the cross-company query carry 29,
 * adding the salesperson's name and number. The class keeps no state between calls; everything
 * comes from the arguments and the current login user.
 */
package com.sylevel.bussiness.xushou;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.GStandardReportsEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Stateless service object; every public method performs one full request and reply round trip, so
 * instances can be created freely.
 */
public class GStandardReportsBussiness {

	/** 国寿报表（层级16查询成员报表，其余查询机构报表）
	 * @param date
	 * @param scope
	 * @param orgid
	 * @return
	 */
	public ReturnResult getGSReports(String date,String scope,String orgid){
		// scope must be non-null because equals is called on it. Level "16" selects the member
		// report with FLAG "1"; any other level, for example "12", selects the organisation report
		// with FLAG "0".
		String flag = scope.equals("16") ? "1" : "0";
		// flag can only be "0" or "1" after the line above, so one of the two report methods is
		// always chosen and the null branch is never reached.
		return flag == "0" ? getOrgReports(date, scope, orgid, flag) : (flag == "1" ? getPersonReports(date, scope, orgid, flag) : null) ;
	}

	/** 国寿报表（机构层级）
	 * @param date
	 * @param scope
	 * @param orgid
	 * @param flag
	 * @return
	 */
	private ReturnResult getOrgReports(String date,String scope,String orgid,String flag){
		//构造请求参数
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GSREPORTS;
		// Credentials are read from the current login user on every call, so a user must be logged
		// in before any report method runs.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		// date, scope and orgid are inserted as given; the escaping used by getReports is not
		// applied here.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<SDATE>%s</SDATE>", date));		//业绩年月
		sb.append(String.format("<SCOPE>%s</SCOPE>", scope));	//机构层级
		sb.append(String.format("<ORGID>%s</ORGID>", orgid));	//机构ID
		sb.append(String.format("<FLAG>%s</FLAG>", flag));		//成员/机构报表控制信息（0:机构报表 ，1:成员报表）
		sb.append("</PARAMLIST>");
		try {
			// If validating the payload throws, the stack trace is printed and the service is
			// still called with whatever the WSUnit holds.
			info.setInputDataByCheck(sb.toString());//1.设置请求数据
		} catch (Exception e) {
			e.printStackTrace();
		}
		//发送请求
		WSUnit unitRtn = SrxUtil.CallService(info);//2.返回报文
		ReturnResult result;
		// Result codes: "-2" when the reply fails its transaction check, "-1" when the service
		// reports failure, and "0" otherwise, with the parsed rows.
		if (!unitRtn.hasTrans()) {
			//返回报文检查失败（结果码-2）
			result = new ReturnResult("-2",unitRtn.ResultMsg,null);
		} else if (!"-1".equals(unitRtn.ResultCode)) {
			//解析返回数据
			Element elList = unitRtn.getOutputDataNode().getChild(
					"DATAITEMLIST");
			List<GStandardReportsEntity> listReports = new ArrayList<GStandardReportsEntity>();
			// Each child element is one report row; with no children the method returns "0" with
			// an empty list.
			List<?> lst = elList.getChildren();
			GStandardReportsEntity r =null;
			for (Integer i =0; i < lst.size(); i++) {
				Element e = (Element) lst.get(i);
				r = new GStandardReportsEntity();
				// The -1 limit keeps trailing empty fields, so "A§§" splits into three items
				// rather than one. This keeps column positions fixed when the last values are
				// blank. A row needs at least 27 fields or the indexing below throws.
				String[] aryItem = e.getText().split("§", -1);
				r.setsOrgID(aryItem[0]);				//机构ID
				r.setsZU(aryItem[1]);					//组ID
				r.setsBU(aryItem[2]);					//部ID
				r.setsQU(aryItem[3]);					//区ID
				r.setsZZ(aryItem[4]);					//主任ID
				r.setsZXZ(aryItem[5]);					//专销组ID
				r.setsFGS(aryItem[6]);					//分公司ID
				r.setsFL(aryItem[7]);					//当年销售法定首年期交保费额
				r.setsMONTHFL(aryItem[8]);				//当月销售法定首年期交保费额
				r.setsCOMFL(aryItem[9]);				//当年销售加权标准保费额
				r.setsMONTHCOMFL(aryItem[10]);			//当月销售加权标准保费额
				r.setsSALEFL(aryItem[11]);				//当年销售法定首年期交保费20%
				r.setsMONTHSALEFL(aryItem[12]);			//当月销售法定首年期交保费20%
				r.setsACTION(aryItem[13]);				//当年销售法定首年期交保费5%
				r.setsMONTHACTION(aryItem[14]);			//当月销售法定首年期交保费5%
				r.setsBLBDL(aryItem[15]);				//当年保保联结保费额
				r.setsMONTHBLBDL(aryItem[16]);			//当月保保联结保费额
				// Field 17 is copied without a label, like every other column, by position alone.
				r.setsMONTHBDL(aryItem[17]);
				r.setsCUSTOMERNUM(aryItem[18]);				//当年投保客户数
				r.setsMONTHCUSTOMERNUM(aryItem[19]);		//当月投保客户数
				r.setsOLDCUSTFL(aryItem[20]);				//老客户保费
				r.setsNEWCUSTFL(aryItem[21]);				//新客户保费
				r.setsMONTHOLDCUSTFL(aryItem[22]);			//老客户10%保费
				r.setsMONTHOLDCUSTMUSTFL(aryItem[23]);		//老客户2%保费
				r.setsMONTHINTRO(aryItem[24]);				//当月扶植券总键数
				r.setsQFCHECK(aryItem[25]);					//月扶植券
				r.setsCOMCHECK(aryItem[26]);				//季度佣金
				// 添加到结果集中
				listReports.add(r);
			}
			// The success message is empty; callers get the rows through the result's data.
			result = new ReturnResult("0", "", listReports);
		} else {
			//处理失败（结果码-1）
			result = new ReturnResult("-1",
					unitRtn.ResultMsg, null);
		}
		return result;
	}


	/** 国寿报表（个人层级）
	 * @param date
	 * @param scope
	 * @param orgid
	 * @param flag
	 * @return
	 */
	public ReturnResult getPersonReports(String date,String scope,String orgid,String flag){
		//构造请求参数
		WSUnit info = new WSUnit();
		// Uses the same transaction code as the organisation report; the FLAG value "1" sent in
		// the payload is what asks for member rows.
		info.TransCode = ETransCode.GSREPORTS;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<SDATE>%s</SDATE>", date));		//业绩年月
		sb.append(String.format("<SCOPE>%s</SCOPE>", scope));	//机构层级
		sb.append(String.format("<ORGID>%s</ORGID>", orgid));	//机构ID
		sb.append(String.format("<FLAG>%s</FLAG>", flag));		//成员/机构报表控制信息（0:机构报表 ，1:成员报表）
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());//1.设置请求数据
		} catch (Exception e) {
			e.printStackTrace();
		}
		//发送请求
		WSUnit unitRtn = SrxUtil.CallService(info);//2.返回报文
		ReturnResult result;
		if (!unitRtn.hasTrans()) {
			//返回报文检查失败（结果码-2）
			result = new ReturnResult("-2",unitRtn.ResultMsg,null);
		} else if (!"-1".equals(unitRtn.ResultCode)) {
			//解析返回数据
			Element elList = unitRtn.getOutputDataNode().getChild(
					"DATAITEMLIST");
			List<GStandardReportsEntity> listReports = new ArrayList<GStandardReportsEntity>();
			List<?> lst = elList.getChildren();
			GStandardReportsEntity r =null;
			for (Integer i =0; i < lst.size(); i++) {
				Element e = (Element) lst.get(i);
				r = new GStandardReportsEntity();
				// Member rows need at least 29 fields, because indexes 27 and 28 are read below.
				String[] aryItem = e.getText().split("§", -1);
				r.setsOrgID(aryItem[0]);				//机构ID
				r.setsZU(aryItem[1]);					//组ID
				r.setsBU(aryItem[2]);					//部ID
				r.setsQU(aryItem[3]);					//区ID
				r.setsZZ(aryItem[4]);					//主任ID
				r.setsZXZ(aryItem[5]);					//专销组ID
				r.setsFGS(aryItem[6]);					//分公司ID
				r.setsFL(aryItem[7]);					//当年销售法定首年期交保费额
				r.setsMONTHFL(aryItem[8]);				//当月销售法定首年期交保费额
				r.setsCOMFL(aryItem[9]);				//当年销售加权标准保费额
				r.setsMONTHCOMFL(aryItem[10]);			//当月销售加权标准保费额
				r.setsSALEFL(aryItem[11]);				//当年销售法定首年期交保费20%
				r.setsMONTHSALEFL(aryItem[12]);			//当月销售法定首年期交保费20%
				r.setsACTION(aryItem[13]);				//当年销售法定首年期交保费5%
				r.setsMONTHACTION(aryItem[14]);			//当月销售法定首年期交保费5%
				r.setsBLBDL(aryItem[15]);				//当年保保联结保费额
				r.setsMONTHBLBDL(aryItem[16]);			//当月保保联结保费额
				r.setsMONTHBDL(aryItem[17]);
				r.setsCUSTOMERNUM(aryItem[18]);				//当年投保客户数
				r.setsMONTHCUSTOMERNUM(aryItem[19]);		//当月投保客户数
				r.setsOLDCUSTFL(aryItem[20]);				//老客户保费
				r.setsNEWCUSTFL(aryItem[21]);				//新客户保费
				r.setsMONTHOLDCUSTFL(aryItem[22]);			//老客户10%保费
				r.setsMONTHOLDCUSTMUSTFL(aryItem[23]);		//老客户2%保费
				r.setsMONTHINTRO(aryItem[24]);				//当月扶植券总键数
				r.setsQFCHECK(aryItem[25]);					//月扶植券
				r.setsCOMCHECK(aryItem[26]);				//季度佣金
				// These two trailing fields exist only in the 29-field layout and are absent from
				// organisation rows.
				r.setsEmpName(aryItem[27]);	//业务员姓名
				r.setsEmpID(aryItem[28]);	//业务员工号
				// 添加到结果集中
				listReports.add(r);
			}
			result = new ReturnResult("0", "", listReports);
		} else {
			//处理失败（结果码-1）
			result = new ReturnResult("-1",
					unitRtn.ResultMsg, null);
		}
		return result;
	}


	/**
	 * Escapes the five XML special characters. "&" is replaced first so the entities added by
	 * later replacements are not escaped a second time: "a<b&c" becomes "a&lt;b&amp;c". A null
	 * input is returned as null, which String.format then writes as the text "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**  各公司国寿数据指标统计信息查询
	 * @param date
	 * @param scope
	 * @param orgid
	 * @param flag
	 * @return
	 */
	public ReturnResult getReports(String date,String scope,String orgid,String flag){
		//构造请求参数
		WSUnit info = new WSUnit();
		// Uses a separate transaction code from getGSReports, so this query goes to a different
		// service operation.
		info.TransCode = ETransCode.SY_GSREPORTS;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Caller-supplied values are escaped here so characters such as "<" or "&" cannot break
		// the PARAMLIST structure.
		sb.append(String.format("<SDATE>%s</SDATE>", escapeXml(date)));		//业绩年月
		sb.append(String.format("<SCOPE>%s</SCOPE>", escapeXml(scope)));	//机构层级
		sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(orgid)));	//机构ID
		sb.append(String.format("<FLAG>%s</FLAG>", escapeXml(flag)));
		// The employee number comes from the login user, not from the caller, and is added
		// unescaped.
		sb.append(String.format("<EMPID>%s</EMPID>", SysEmpuser.getLoginUser().getEmpId()));		//员工号
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());//1.设置请求数据
		} catch (Exception e) {
			e.printStackTrace();
		}
		//发送请求
		WSUnit unitRtn = SrxUtil.CallService(info);//2.返回报文
		ReturnResult result;
		if (!unitRtn.hasTrans()) {
			//返回报文检查失败（结果码-2）
			result = new ReturnResult("-2",unitRtn.ResultMsg,null);
		} else if (!"-1".equals(unitRtn.ResultCode)) {
			//解析返回数据
			Element elList = unitRtn.getOutputDataNode().getChild(
					"DATAITEMLIST");
			List<GStandardReportsEntity> listReports = new ArrayList<GStandardReportsEntity>();
			List<?> lst = elList.getChildren();
			GStandardReportsEntity r =null;
			for (Integer i =0; i < lst.size(); i++) {
				Element e = (Element) lst.get(i);
				r = new GStandardReportsEntity();
				// Same 29-field row layout as the member report; rows with fewer fields throw an
				// index error.
				String[] aryItem = e.getText().split("§", -1);
				r.setsOrgID(aryItem[0]);				//机构ID
				r.setsZU(aryItem[1]);					//组ID
				r.setsBU(aryItem[2]);					//部ID
				r.setsQU(aryItem[3]);					//区ID
				r.setsZZ(aryItem[4]);					//主任ID
				r.setsZXZ(aryItem[5]);					//专销组ID
				r.setsFGS(aryItem[6]);					//分公司ID
				r.setsFL(aryItem[7]);					//当年销售法定首年期交保费额
				r.setsMONTHFL(aryItem[8]);				//当月销售法定首年期交保费额
				r.setsCOMFL(aryItem[9]);				//当年销售加权标准保费额
				r.setsMONTHCOMFL(aryItem[10]);			//当月销售加权标准保费额
				r.setsSALEFL(aryItem[11]);				//当年销售法定首年期交保费20%
				r.setsMONTHSALEFL(aryItem[12]);			//当月销售法定首年期交保费20%
				r.setsACTION(aryItem[13]);				//当年销售法定首年期交保费5%
				r.setsMONTHACTION(aryItem[14]);			//当月销售法定首年期交保费5%
				r.setsBLBDL(aryItem[15]);				//当年保保联结保费额
				r.setsMONTHBLBDL(aryItem[16]);			//当月保保联结保费额
				r.setsMONTHBDL(aryItem[17]);
				r.setsCUSTOMERNUM(aryItem[18]);			//当年投保客户数
				r.setsMONTHCUSTOMERNUM(aryItem[19]);	//当月投保客户数
				r.setsOLDCUSTFL(aryItem[20]);			//老客户保费
				r.setsNEWCUSTFL(aryItem[21]);			//新客户保费
				r.setsMONTHOLDCUSTFL(aryItem[22]);		//老客户10%保费
				r.setsMONTHOLDCUSTMUSTFL(aryItem[23]);	//老客户2%保费
				r.setsMONTHINTRO(aryItem[24]);			//当月扶植券总键数
				r.setsQFCHECK(aryItem[25]);				//月扶植券
				r.setsCOMCHECK(aryItem[26]);			//季度佣金
				r.setsEmpName(aryItem[27]);	//业务员姓名
				r.setsEmpID(aryItem[28]);	//业务员工号
				// 添加到结果集中
				listReports.add(r);
			}
			// Rows from every company in the reply are returned together in one list, in reply
			// order.
			result = new ReturnResult("0", "", listReports);
		} else {
			//处理失败（结果码-1）
			result = new ReturnResult("-1",
					unitRtn.ResultMsg, null);
		}
		return result;
	}
	

}
