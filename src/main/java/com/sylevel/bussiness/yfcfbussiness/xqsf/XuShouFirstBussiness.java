/*
 * Sends one of two queries to a web service through SrxUtil.CallService and turns the reply into a
 * list of XuShouFirstBussiness records. Each method builds a PARAMLIST XML string, loads it into
 * the caller's WSUnit, and reads every child of DATAITEMLIST as one record whose fields are joined
 * by "§". Code fields are turned into display text with SysCode.getCode, and an unmatched code
 * becomes an empty string. Both methods return the same result codes: "-9" when the input is
 * rejected, "-2" when there is no transaction, "-1" with the service's message, and "0" with the
 * list and a title. The syscode field is shared scratch space that every lookup in both methods
 * overwrites.
 */
package com.sylevel.bussiness.yfcfbussiness.xqsf;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.XuShouFirstQuery;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 续收未清单首页 业务实体
 */
public class XuShouFirstBussiness extends XuShouFirstQuery {
	/**
	 * Holds only the most recent SysCode.getCode result, and each lookup replaces it before it is
	 * tested for null.
	 */
	private SysCode syscode;

	/**
	 * 功能描述：续收快速查询调用WebService
	 */
	public ReturnResult SelectXuShou(String dlrdm, String wd, WSUnit info, String sflag) {
		// Every early return still passes this list, so callers get an empty list rather than null
		// on failure.
		List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
		WSUnit unitRtn = null;
		StringBuffer sb = new StringBuffer();
		// The wd and sflag values go into the XML exactly as given, and sflag fills the SYSBZ tag.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<WD>%s</WD>", wd));
		sb.append(String.format("<SYSBZ>%s</SYSBZ>", sflag));
		sb.append("</PARAMLIST>");
		try {
			// If setInputDataByCheck throws, the exception message goes back with code "-9" and
			// the service is never called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		unitRtn = SrxUtil.CallService(info);
		// A reply without a transaction gives code "-2" with an empty message.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", list);
		} else {
			// Only a ResultCode of exactly "-1" counts as a service error. Any other code falls
			// through and is parsed as data.
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			} else {
				Element elOut = unitRtn.getOutputDataNode();
				// Each child of DATAITEMLIST is one record, and the record's whole row is its text
				// content.
				Element elDataitemlist = elOut.getChild("DATAITEMLIST");
				@SuppressWarnings("unchecked")
				List<Element> listCustEL = elDataitemlist.getChildren();
				String stitle = "";
				int itotal = 0;
				int ipagerow = 0;
				// A missing, empty or literal "null" count leaves the total at 0. Any other
				// non-numeric text makes Integer.parseInt throw NumberFormatException.
				if (!StringUtil.isNullOrEmpty(unitRtn.TotalRowNum)
						&& !"null".equals(unitRtn.TotalRowNum)) {
					itotal = Integer.parseInt(unitRtn.TotalRowNum);
				}
				if (!StringUtil.isNullOrEmpty(unitRtn.PageRowNum)
						&& !"null".equals(unitRtn.PageRowNum)) {
					ipagerow = Integer.parseInt(unitRtn.PageRowNum);
				}
				// The title is set only when there are more rows than one page shows. For example,
				// a total of 120 with 50 per page sets it, while 50 with 50 leaves it empty.
				if (itotal > ipagerow)
					stitle = Messages.getStringById(R.string.xushou_listnum);
				for (int i = 0; i < listCustEL.size(); i++) {
					XuShouFirstBussiness entity = new XuShouFirstBussiness();
					String sdetail = listCustEL.get(i).getText();
					// A limit of -1 keeps trailing empty fields, so "a§b§" gives three elements.
					// This keeps every index fixed, and a row with fewer than 24 fields throws
					// ArrayIndexOutOfBoundsException.
					String aryItem[] = sdetail.split("§", -1);
					entity.set_BDH(aryItem[0]);
					entity.set_TBRXM(aryItem[1]);
					entity.set_ZXXZ(aryItem[2]);
					entity.set_BFHJ(aryItem[3]);
					entity.set_JFDYR(aryItem[4]);
					entity.set_JFQX(aryItem[5]);// 缴费期限
					entity.set_YJBFCS(aryItem[6]);
					// Each lookup pairs a code table name with the raw field value. A null result
					// stores "" so the entity never holds null for these fields.
					syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", aryItem[7]);
					if (syscode != null) {
						entity.set_BDXZT(syscode.toString());
					} else {
						entity.set_BDXZT("");
					}
					syscode = SysCode.getCode("FIN_ISLOCK_FLAG", aryItem[8]);
					if (syscode != null) {
						entity.set_SFSD(syscode.toString());// 是否锁定
					} else {
						entity.set_SFSD("");// 是否锁定
					}
					syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", aryItem[9]);
					if (syscode != null) {
						entity.set_FWZT(syscode.toString());// 服务状态
					} else {
						entity.set_FWZT("");// 服务状态
					}
					// Field 10 chooses the source of JFZK: "1" takes field 11, and any other
					// value, including empty, takes field 12.
					if ("1".equals(aryItem[10])) {
						entity.set_JFZK(aryItem[11]);// 缴费状况	
					}else{
						entity.set_JFZK(aryItem[12]);// 缴费状况		
					}
					syscode = SysCode.getCode("FIN_BDTYPE_FLAG", aryItem[13]);
					if (syscode != null) {
						entity.set_BDFL(syscode.toString());
					} else {
						entity.set_BDFL("");
					}
					syscode = SysCode.getCode("FIN_JFFS_FLAG", aryItem[14]);
					if (syscode != null) {
						entity.set_JFFS(syscode.toString());// 缴费方式
					} else {
						entity.set_JFFS("");// 缴费方式
					}
					syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", aryItem[15]);
					if (syscode != null) {
						entity.set_XDCCKHFL(syscode.toString());
					} else {
						entity.set_XDCCKHFL("");
					}
					syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", aryItem[16]);
					if (syscode != null) {
						entity.set_CXJYKHFL(syscode.toString());
					} else {
						entity.set_CXJYKHFL("");
					}
					syscode = SysCode.getCode("FIN_KHGX_CODE", aryItem[17]);
					if (syscode != null) {
						entity.set_KHGX(syscode.toString());// 客户关系
					} else {
						entity.set_KHGX("");// 客户关系
					}
					// Fields 18, 19 and 20 are each stored raw and also translated through the
					// same TMP_REAL_SHD_SPR_LIS_FLAG table into the matching display field.
					entity.set_KYBS(aryItem[18]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[18]);
					if (syscode != null) {
						entity.set_KYBLBS(syscode.toString());
					} else {
						entity.set_KYBLBS("");
					}
					entity.set_YSYBS(aryItem[19]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[19]);
					if (syscode != null) {
						entity.set_YSYBLBS(syscode.toString());
					} else {
						entity.set_YSYBLBS("");
					}
					entity.set_SSYBS(aryItem[20]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[20]);
					if (syscode != null) {
						entity.set_SSYBLBS(syscode.toString());
					} else {
						entity.set_SSYBLBS("");
					}
					// Fields 21 to 23 are copied without translation, so SFTD keeps its raw code
					// here.
					entity.set_SFTD(aryItem[21]);
					entity.set_KHH(aryItem[22]);// 客户号
					entity.set_SJFJG(aryItem[23]);
					list.add(entity);
				}
				// Success returns code "0" with the title, which is empty unless the row count
				// check above set it.
				return new ReturnResult("0", "", list, stitle);
			}
		}

	}

	/**
	 * 功能描述：失效查询
	 */
	public ReturnResult SelectShiXiao(String selected, WSUnit info) {
		// The selected value is the only parameter and goes into the SXZT tag as given.
		List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
		WSUnit unitRtn = null;
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<SXZT>%s</SXZT>", selected));
		sb.append("</PARAMLIST>");
		try {
			// Uses the same result codes as SelectXuShou: "-9" when the input is rejected, "-2"
			// when there is no transaction, and "-1" with the service message.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9", e.getMessage(), list);
		}
		unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", list);
		} else {
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			} else {
				Element elOut = unitRtn.getOutputDataNode();
				Element elDataitemlist = elOut.getChild("DATAITEMLIST");
				@SuppressWarnings("unchecked")
				List<Element> listCustEL = elDataitemlist.getChildren();
				String stitle = "";
				int itotal = 0;
				int ipagerow = 0;
				// These lines apply the same rules as SelectXuShou: missing or "null" counts stay
				// 0, and the title is set only when the total exceeds the page size.
				if (!StringUtil.isNullOrEmpty(unitRtn.TotalRowNum)&& !"null".equals(unitRtn.TotalRowNum))itotal = Integer.parseInt(unitRtn.TotalRowNum);
				if (!StringUtil.isNullOrEmpty(unitRtn.PageRowNum)&& !"null".equals(unitRtn.PageRowNum))ipagerow = Integer.parseInt(unitRtn.PageRowNum);
				if (itotal > ipagerow)stitle = Messages.getStringById(R.string.xushou_listnum);
				for (int i = 0; i < listCustEL.size(); i++) {
					XuShouFirstBussiness entity = new XuShouFirstBussiness();
					String sdetail = listCustEL.get(i).getText();
					// These rows use a different field layout. Field 5 is a date, which shifts the
					// later fields by one until index 8, and each row must have at least 20
					// fields.
					String aryItem[] = sdetail.split("§", -1);
					entity.set_BDH(aryItem[0]);
					entity.set_TBRXM(aryItem[1]);// 投保人姓名
					entity.set_ZXXZ(aryItem[2]);
					entity.set_BFHJ(aryItem[3]);
					entity.set_JFDYR(aryItem[4]);
					entity.set_SXRQ(aryItem[5]);// 失效日期
					entity.set_JFQX(aryItem[6]);// 缴费期限
					entity.set_YJBFCS(aryItem[7]);
					syscode = SysCode.getCode("FIN_ISLOCK_FLAG", aryItem[8]);
					if (syscode != null) {
						entity.set_SFSD(syscode.toString());// 是否锁定
					} else {
						entity.set_SFSD("");// 是否锁定
					}
					syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", aryItem[9]);
					if (syscode != null) {
						entity.set_FWZT(syscode.toString());// 服务状态
					} else {
						entity.set_FWZT("");// 服务状态
					}
					// Field 10 is stored directly, with no selector field as in SelectXuShou.
					entity.set_JFZK(aryItem[10]);// 缴费状况
					syscode = SysCode.getCode("FIN_BDTYPE_FLAG", aryItem[11]);
					if (syscode != null) {
						entity.set_BDFL(syscode.toString());
					} else {
						entity.set_BDFL("");
					}
					syscode = SysCode.getCode("FIN_JFFS_FLAG", aryItem[12]);
					if (syscode != null) {
						entity.set_JFFS(syscode.toString());// 缴费方式
					} else {
						entity.set_JFFS("");// 缴费方式
					}
					syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", aryItem[13]);
					if (syscode != null) {
						entity.set_XDCCKHFL(syscode.toString());
					} else {
						entity.set_XDCCKHFL("");
					}
					syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", aryItem[14]);
					if (syscode != null) {
						entity.set_CXJYKHFL(syscode.toString());
					} else {
						entity.set_CXJYKHFL("");
					}
					syscode = SysCode.getCode("FIN_KHGX_CODE", aryItem[15]);
					if (syscode != null) {
						entity.set_KHGX(syscode.toString());// 客户关系
					} else {
						entity.set_KHGX("");// 客户关系
					}
					// The lookup runs before the raw value is stored. Both use field 16, so the
					// order has no effect.
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[16]);
					entity.set_SXBS(aryItem[16]);// 失效标识
					if (syscode != null) {
						entity.set_SXBLBS(syscode.toString());
					} else {
						entity.set_SXBLBS("");
					}
					syscode = SysCode.getCode("MGT_SERVERSTEPS_SXYY", aryItem[17]);
					if (syscode != null) {
						entity.set_SXYY(syscode.toString());// 失效原因
					} else {
						entity.set_SXYY("");// 失效原因
					}
					// Here SFTD gets the translated text of field 18, while SelectXuShou stores
					// the raw field 21.
					syscode = SysCode.getCode("Fin_AGENTCHANGE_FLAG", aryItem[18]);
					if (syscode != null) {
						entity.set_SFTD(syscode.toString());
					} else {
						entity.set_SFTD("");
					}
					// Field 19 is the last one read. Any extra fields in the row are ignored.
					entity.set_KHH(aryItem[19]);// 客户号
					list.add(entity);
				}
				return new ReturnResult("0", "", list, stitle);
			}
		}

	}

}
