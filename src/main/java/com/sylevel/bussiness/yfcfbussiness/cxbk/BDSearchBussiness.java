/*
 * Builds XML request payloads for two remote service transactions, sends them via
 * SrxUtil.CallService with the logged-in user's credentials, and maps the XML reply into entity
 * lists wrapped in ReturnResult. getCustomer puts each escaped search criterion in its own element
 * under KHSEARCH and splits each returned DATAITEMLIST child on "§" into a customer record.
 * getSoftDownload sends a fixed TYPE and reads a version and two addresses from each RESULTLIST
 * child. Both return "-9" when input checking throws, "-2" when no transaction came back, "-1"
 * when the service reports it, and "0" with the filled list otherwise.
 */
package com.sylevel.bussiness.yfcfbussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.customer.DownloadNciEntity;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class BDSearchBussiness {

	/**
	 * This escaping matches ServerSteps: & is replaced first so the entities for < and > are not
	 * escaped twice, and null stays null.
	 */
	private static String escapeXmlText(String sValue) {
		if (sValue == null)
			return null;
		// Example: "a<b&c" becomes "a&lt;b&amp;c"; replacing < first would turn the new "&lt;"
		// into "&amp;lt;".
		return sValue.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	public ReturnResult getCustomer(String sex, String khly, String custType,
			String jfType, String bdStatus, String hy, String ahType,
			String jtnsr, String bdzzDateStart, String bdzzDateEnd,
			String scfwDateStart, String scfwDateEnd, String bdzxz,
			String isone, WSUnit info) {
		// The caller's WSUnit is filled in place with credentials and transaction code, which must
		// be set before CallService.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		info.TransCode = ETransCode.YDCF_KHCX;

		List<CustomerSearchEntity> list = new ArrayList<CustomerSearchEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<KHSEARCH>");
		sb.append(String.format("<SEX>%s</SEX>", escapeXmlText(sex)));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXmlText(khly)));
		sb.append(String.format("<KHLX>%s</KHLX>", escapeXmlText(custType)));
		sb.append(String.format("<JFLX>%s</JFLX>", escapeXmlText(jfType)));

		sb.append(String.format("<BDZT>%s</BDZT>", escapeXmlText(bdStatus)));
		sb.append(String.format("<HY>%s</HY>", escapeXmlText(hy)));
		sb.append(String.format("<AHLX>%s</AHLX>", escapeXmlText(ahType)));
		sb.append(String.format("<JTNSR>%s</JTNSR>", escapeXmlText(jtnsr)));
		sb.append(String.format("<BDZZRQSTART>%s</BDZZRQSTART>", escapeXmlText(bdzzDateStart)));
		sb.append(String.format("<BDZZRQEND>%s</BDZZRQEND>", escapeXmlText(bdzzDateEnd)));
		sb.append(String
				.format("<SCFWSJSTART>%s</SCFWSJSTART>", escapeXmlText(scfwDateStart)));
		sb.append(String.format("<SCFWSJEND>%s</SCFWSJEND>", escapeXmlText(scfwDateEnd)));
		sb.append(String.format("<BDZXXZ>%s</BDZXXZ>", escapeXmlText(bdzxz)));
		sb.append(String.format("<ISONE>%s</ISONE>", escapeXmlText(isone)));
		sb.append("</KHSEARCH>");
		try {
			// If the payload is rejected, no service call is made and the exception message is
			// returned with an empty list.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result;
		// With no transaction, the service's ResultMsg is passed on under code "-2".
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			// Only "-1" counts as a service error; any other ResultCode is handled as success.
			if ("-1".equals(unitRtn.ResultCode)) {

				result = new ReturnResult("-1", unitRtn.ResultMsg, list);
			} else {
				Element custinfo = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");
				List<?> khList = custinfo.getChildren();
				for (int i = 0; i < khList.size(); i++) {
					CustomerSearchEntity khSearch = new CustomerSearchEntity();
					Element el = (Element) khList.get(i);
					// Limit -1 keeps trailing empty fields, so "a§b§§" gives four entries and
					// positions stay fixed; each item needs at least 15 fields for indices 0 to
					// 14.
					String[] aryItem = el.getText().split("§", -1);
					khSearch.setAcccustno(aryItem[0]);// 客户通讯编号
					khSearch.setCustName(aryItem[1]);// 客户名称
					khSearch.setSex(aryItem[2]);// 客户性别
					khSearch.setMobile(aryItem[3]);// 客户手机
					khSearch.setDWDH(aryItem[4]);// 单位电话
					khSearch.setJTDH(aryItem[5]);// 家庭电话

					khSearch.setKHLY(aryItem[6]);
					khSearch.setCreateTime(aryItem[7]);
					khSearch.setMod_date(aryItem[8]);
					khSearch.setCrmCustNo(aryItem[9]);
					khSearch.setLastServiceDate(aryItem[10]);
					khSearch.setsIscmbcCustoMer(aryItem[11]);
					khSearch.setPaperType(aryItem[12]);
					khSearch.setPaperNo(aryItem[13]);
					khSearch.setsIcon(aryItem[14]);

					list.add(khSearch);
				}
				result = new ReturnResult("0", "", list);
			}
		}
		return result;
	}
	/**
	 * 获取软件更新
	 */
	public static ReturnResult getSoftDownload(WSUnit info) {

		// The same credential setup as getCustomer, but on a static method with a different
		// transaction code.
		info.TransCode = ETransCode.PAD_SOFTUPDATE;
	    info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		List<DownloadNciEntity> downloadList = new ArrayList<DownloadNciEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// TYPE is a constant, so it is not passed through escapeXmlText.
		sb.append(String.format("<TYPE>%s</TYPE>", "2"));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), downloadList);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		ReturnResult result;
		if (!unitRtn.hasTrans()) {
			// Unlike getCustomer, the "-2" result here carries an empty message.
			result = new ReturnResult("-2", "", downloadList);
		} else {
			if ("-1".equals(unitRtn.ResultCode)) {
				result = new ReturnResult("-1", unitRtn.ResultMsg,
						downloadList);
			} else {
				Element elCustList = unitRtn.getOutputDataNode()
						.getChild("RESULTLIST");

				List<?> listCustEL = elCustList.getChildren();

				for (int i = 0; i < listCustEL.size(); i++) {
					DownloadNciEntity downloadEntity = new DownloadNciEntity();
					Element el = (Element) listCustEL.get(i);

					// JDOM's getChildText returns null for an absent child, so missing elements
					// leave null fields in the entity.
					downloadEntity.setVersionNumber(el
							.getChildText("SERVERSOFTVERSIONNCICDI"));
					downloadEntity.setWwxzdz(el.getChildText("WW"));
					downloadEntity.setNwxzdz(el.getChildText("NW"));
					downloadList.add(downloadEntity);
				}
				result = new ReturnResult("0", "", downloadList);
			}
		}
		return result;
	}

}
