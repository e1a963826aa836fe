/*
 * Reads and updates customer archive records by sending small XML parameter documents through
 * SrxUtil.CallService and wrapping the reply in a ReturnResult. Each public method builds a fresh
 * WSUnit, sets a transaction code and the current login user's employee id and password, and
 * writes its parameters with every value passed through escapeXml. It then calls the service and
 * maps the outcome the same way: "-2" when unitRtn.hasTrans() is false, "-1" when ResultCode is
 * exactly "-1", and otherwise success, which is "0" except for one extra check in the save method.
 * Five methods copy each child of the reply's DATAITEMLIST into one entity, the save method reads
 * the reply's PARAMLIST, and the delete method reads no reply body. Nothing is kept in fields
 * between calls.
 */
package com.sylevel.bussiness.yfcfbussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.GeRenLiuShuiEntity;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.dao.entity.bzbk.LiShiTouBaoEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

//客户档案操作逻辑类
public class KeHuDangAnBussiness {

	// (详细)查询个人流水
	public ReturnResult getGeRenLiuShuiInfo(String id) {
		// 调用接口

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XS_KHDA_CX;
		// The credentials are read from SysEmpuser.getLoginUser() on every call, so each request
		// runs as whoever is logged in at that moment.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<GeRenLiuShuiEntity> LSObj = new ArrayList<GeRenLiuShuiEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Escaping keeps a "<", ">" or "&" in the id from breaking the PARAMLIST markup. escapeXml
		// passes null through, and String.format prints null as the text "null", so a null id is
		// sent as <CUSTNO>null</CUSTNO>.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {
			// If setting the input throws, the stack trace is printed and the method still goes on
			// to call the service with whatever input the unit holds.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// A call that never completed returns "-2" with the service message and the still-empty
		// list, so callers always get a non-null list from this method.
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, LSObj);
		} else {

			// Only the exact code "-1" is a failure; any other code, including null, is treated as
			// success and the reply body is parsed.
			if (!"-1".equals(unitRtn.ResultCode)) {
				// 成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				// JDOM's getChildren returns a raw List, hence the suppression. getChild returns
				// null when the reply has no DATAITEMLIST, so this line relies on a successful
				// reply always carrying one. Each child element becomes one flow record.
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					GeRenLiuShuiEntity lsEntity = new GeRenLiuShuiEntity();
					Element element = lstCustTZ.get(i);
					// getChildText returns null for an absent child tag, so a missing tag leaves
					// that entity field null instead of failing the whole parse.
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_HYLB(element.getChildText("HYLB"));
					lsEntity.set_ZYDM(element.getChildText("ZYDM"));
					lsEntity.set_ZW(element.getChildText("ZW"));
					lsEntity.set_SR(element.getChildText("SR"));
					// The AHTYPE tag fills the AHLX field; the save method writes the same field
					// back under AHTYPE.
					lsEntity.set_AHLX(element.getChildText("AHTYPE"));
					lsEntity.set_AH(element.getChildText("AH"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					lsEntity.set_MARRIAGE(element.getChildText("MARRIAGE"));
					lsEntity.set_JTSR(element.getChildText("JTSR"));
					lsEntity.set_SHYXL(element.getChildText("SHYXL"));
					lsEntity.set_ZJSNL(element.getChildText("ZJSNL"));
					lsEntity.set_HYLBNAME(element.getChildText("HYLBNAME"));
					lsEntity.set_ZYDMNAME(element.getChildText("ZYDMNAME"));
					lsEntity.set_ZWNAME(element.getChildText("ZWNAME"));
					lsEntity.set_MARRIAGENAME(element.getChildText("MARRIAGENAME"));
					lsEntity.set_JTSRNAME(element.getChildText("JTSRNAME"));
					lsEntity.set_SHYXLNAME(element.getChildText("SHYXLNAME"));
					lsEntity.set_ZJSNLNAME(element.getChildText("ZJSNLNAME"));
					lsEntity.set_USERNAME(element.getChildText("USERNAME"));
					LSObj.add(lsEntity);
				}
				// The list is empty when DATAITEMLIST has no children, which still counts as
				// success.
				return new ReturnResult("0", "", LSObj);
			} else {
				// 失败
				return new ReturnResult("-1", unitRtn.ResultMsg, LSObj);
			}

		}
	}


	// (详细)查询家庭保障信息 start
	public ReturnResult getJiaTingBaoZhangInfo(String id) {
		// 调用接口

		WSUnit info = new WSUnit();
		// Same request and reply handling as the flow query, differing only in transaction code
		// and in the fields copied per record.
		info.TransCode = ETransCode.ArchivesFamliyInfo_SELECT;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<JiaTingBaoZhangEntity> JTObj = new ArrayList<JiaTingBaoZhangEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, JTObj);
		} else {

			if (!"-1".equals(unitRtn.ResultCode)) {
				// 成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					JiaTingBaoZhangEntity lsEntity = new JiaTingBaoZhangEntity();
					Element element = lstCustTZ.get(i);
					lsEntity.set_USERNAME(element.getChildText("USERNAME"));
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_CYXM(element.getChildText("CYXM"));
					lsEntity.set_XB(element.getChildText("XB"));
					lsEntity.set_NL(element.getChildText("NL"));
					lsEntity.set_HYZK(element.getChildText("HYZK"));
					lsEntity.set_JS(element.getChildText("JS"));
					lsEntity.set_BZLX(element.getChildText("BZLX"));
					lsEntity.set_NJBF(element.getChildText("NJBF"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					lsEntity.set_XBNAME(element.getChildText("XBNAME"));
					lsEntity.set_HYZKNAME(element.getChildText("HYZKNAME"));
					lsEntity.set_JSNAME(element.getChildText("JSNAME"));
					lsEntity.set_BZLXNAME(element.getChildText("BZLXNAME"));
					lsEntity.set_NJBFNAME(element.getChildText("NJBFNAME"));
					JTObj.add(lsEntity);
				}
				// Records keep the order of the DATAITEMLIST children.
				return new ReturnResult("0", "", JTObj);
			} else {
				// 失败
				return new ReturnResult("-1", unitRtn.ResultMsg, JTObj);
			}

		}

	}

	// (详细)查询家庭保障信息 end

	// (详细)历史投保 start
	public ReturnResult getLishiTouBaoInfoById(String id) {
		// 调用接口

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUST_HIS_CONTINFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<LiShiTouBaoEntity> lsObj = new ArrayList<LiShiTouBaoEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// This query keys the customer by an ACCCUSTNO tag rather than CUSTNO.
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, lsObj);
		} else {

			if (!"-1".equals(unitRtn.ResultCode)) {
				// 成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					LiShiTouBaoEntity lsEntity = new LiShiTouBaoEntity();
					Element element = lstCustTZ.get(i);
					// Only the RISKNAME and SIGNDATE tags are read; any other tags in a record are
					// ignored.
					lsEntity.set_RISKNAME(element.getChildText("RISKNAME"));
					lsEntity.set_SIGNDATE(element.getChildText("SIGNDATE"));
					lsObj.add(lsEntity);
				}
				return new ReturnResult("0", "", lsObj);
			} else {
				// 失败
				return new ReturnResult("-1", unitRtn.ResultMsg, lsObj);
			}

		}

	}

	// (详细)历史投保 end

	// （详细）个人信息 start
	public ReturnResult getGeRenXinxiById(String id) {
		// 调用接口

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.CUST_BASE_INFO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<GeRenXinXiEntity> grObj = new ArrayList<GeRenXinXiEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Keyed by ACCCUSTNO, like the history query.
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, grObj);
		} else {

			if (!"-1".equals(unitRtn.ResultCode)) {
				// 成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					GeRenXinXiEntity lsEntity = new GeRenXinXiEntity();
					Element element = lstCustTZ.get(i);
					lsEntity.setCustno(element.getChildText("CUSTNO"));
					lsEntity.setKehulaiyuan(element.getChildText("KHLY"));
					lsEntity.setName(element.getChildText("CUSTNAME"));
					// The raw flag is stored as received, and the same text then decides which
					// source each contact field comes from.
					lsEntity.setISCMBCCUSTOMER(element.getChildText("ISCMBCCUSTOMER"));
					// With the flag "1", each field takes its HX value and falls back to the CRM
					// value only when StringUtil.isNullOrEmpty reports the HX value missing.
					// Example: HXPAPERNO "" and CRMPAPERNO "A1" give zhengjianhaoma "A1";
					// HXPAPERNO "B2" gives "B2" whatever CRMPAPERNO holds.
					if("1".equals(element.getChildText("ISCMBCCUSTOMER"))){		
						// Sex is the one pair that is not HX/CRM: APPNTSEX is preferred and SEX is
						// the fallback.
						if(!StringUtil.isNullOrEmpty(element.getChildText("APPNTSEX"))){
							lsEntity.setSex(element.getChildText("APPNTSEX"));
						}
						else{
							lsEntity.setSex(element.getChildText("SEX"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERTYPE"))){
							lsEntity.setZhengjianType(element.getChildText("HXPAPERTYPE"));
						}
						else{
							lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERNO"))){
							lsEntity.setZhengjianhaoma(element.getChildText("HXPAPERNO"));
						}
						else{
							lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXBRITHDAY"))){
							lsEntity.setBirthday(element.getChildText("HXBRITHDAY"));
						}
						else{
							lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXMOBILEPHONE"))){
							lsEntity.setShouji(element.getChildText("HXMOBILEPHONE"));
						}
						else{
							lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXDWDH"))){
							lsEntity.setBangongshi(element.getChildText("HXDWDH"));
						}
						else{
							lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPHONE"))){
							lsEntity.setJiatingdianhua(element.getChildText("HXPHONE"));
						}
						else{
							lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
						}
						
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXADDRESS"))){
							lsEntity.setDizhi(element.getChildText("HXADDRESS"));
						}
						else{
							lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
						}
					}
					else{
						// Any flag other than "1", null included, takes SEX and the CRM values
						// only, even when HX values are present in the record.
						lsEntity.setSex(element.getChildText("SEX"));
						lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
						lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
						lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
						lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
						lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
						lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
						lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
					}
					// These fields are read the same way whatever the flag is.
					lsEntity.setQQ(element.getChildText("QQ"));
					lsEntity.setMSN(element.getChildText("MSN"));
					lsEntity.setWeixin(element.getChildText("WX"));
					lsEntity.setEmail(element.getChildText("EMAIL"));
					lsEntity.setQita(element.getChildText("OTHER"));
					lsEntity.setQuyu(element.getChildText("AGENTAREA"));
					lsEntity.setZuquyu(element.getChildText("AGENTGRPAREA"));
					lsEntity.setSingleFlag(element.getChildText("SINGLEFLAG"));
					grObj.add(lsEntity);
				}
				return new ReturnResult("0", "", grObj);
			} else {
				// 失败
				return new ReturnResult("-1", unitRtn.ResultMsg, grObj);
			}

		}

	}
	// （详细）个人信息 end

	// 应用 -- 保存流水信息 start
	public ReturnResult SaveGeRenLiuShuiInfo(GeRenLiuShuiEntity lsObj, String sAddOrEdit) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XS_KHDA_TJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The save request uses ARCHIVESCUSTINFO as its root instead of the PARAMLIST root used by
		// the other requests.
		StringBuffer sb = new StringBuffer();
		sb.append("<ARCHIVESCUSTINFO>");
		// The flow number is sent only when sAddOrEdit is "1"; for any other value no LSBH tag is
		// written.
		if ("1".equals(sAddOrEdit)) {
			sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(lsObj.get_LSBH())));
		}
		// CUSTNO is always written, so a null customer number goes out as the text "null".
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(lsObj.get_CUSTNO())));
		// Each optional field is written only when it is non-empty, so an empty value produces no
		// tag rather than an empty tag. Example: HYLB "" and ZW "x" send only <ZW>x</ZW> of the
		// two.
		if(!StringUtil.isNullOrEmpty(lsObj.get_HYLB())){
		sb.append(String.format("<HYLB>%s</HYLB>", escapeXml(lsObj.get_HYLB())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_JLSJ())){
		sb.append(String.format("<JLSJ>%s</JLSJ>", escapeXml(lsObj.get_JLSJ())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZYDM())){
		sb.append(String.format("<ZYDM>%s</ZYDM>", escapeXml(lsObj.get_ZYDM())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZW())){
		sb.append(String.format("<ZW>%s</ZW>", escapeXml(lsObj.get_ZW())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_SR())){
		sb.append(String.format("<SR>%s</SR>", escapeXml(lsObj.get_SR())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_AHLX())){
		// The AHLX field is written under the AHTYPE tag, matching how the queries read it.
		sb.append(String.format("<AHTYPE>%s</AHTYPE>", escapeXml(lsObj.get_AHLX())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_AH())){
		sb.append(String.format("<AH>%s</AH>", escapeXml(lsObj.get_AH())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_BZ())){
		sb.append(String.format("<BZ>%s</BZ>", escapeXml(lsObj.get_BZ())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_MARRIAGE())){
		sb.append(String.format("<MARRIAGE>%s</MARRIAGE>", escapeXml(lsObj.get_MARRIAGE())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_JTSR())){
		sb.append(String.format("<JTSR>%s</JTSR>", escapeXml(lsObj.get_JTSR())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_SHYXL())){
		sb.append(String.format("<SHYXL>%s</SHYXL>", escapeXml(lsObj.get_SHYXL())));
		}
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZJSNL())){
		sb.append(String.format("<ZJSNL>%s</ZJSNL>", escapeXml(lsObj.get_ZJSNL())));
		}
		// OPTTYPE always carries sAddOrEdit, escaped like the other values.
		sb.append(String.format("<OPTTYPE>%s</OPTTYPE>", escapeXml(sAddOrEdit)));
		sb.append("</ARCHIVESCUSTINFO>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, null);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// 成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("PARAMLIST");
				// The saved record's reply sits under PARAMLIST, not DATAITEMLIST; only each
				// child's LSBH is read.
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				ArrayList<GeRenLiuShuiEntity> listLS = new ArrayList<GeRenLiuShuiEntity>();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					GeRenLiuShuiEntity lsEntity = new GeRenLiuShuiEntity();
					Element element = lstCustTZ.get(i);
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					listLS.add(lsEntity);
				}
				// Only the first child's LSBH is checked, and "-1" there means failure even though
				// ResultCode passed. Example: LSBH "123" gives "0", LSBH "-1" gives "-1" with
				// ResultMsg. get(0) throws IndexOutOfBoundsException when PARAMLIST has no
				// children.
				if (!"-1".equals(listLS.get(0).get_LSBH())) {
					return new ReturnResult("0", "", null);
				} else {
					// 失败
					return new ReturnResult("-1", unitRtn.ResultMsg, null);
				}

			} else {
				// 失败
				return new ReturnResult("-1", unitRtn.ResultMsg, null);
			}

		}

	}
	// 应用 -- 保存流水信息 end

	// 根据流水编号进行删除流水信息
	public ReturnResult DeleteByLSBH(String lsbh) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XS_KHDA_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The record to delete is picked only by its flow number.
		sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(lsbh)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, null);
		} else {
			// Success here is judged from ResultCode alone; the reply body is not read.
			if (!"-1".equals(unitRtn.ResultCode)) {
				// 删除成功
				return new ReturnResult("0", "", null);
			} else {
				// 删除失败
				return new ReturnResult("-1", unitRtn.ResultMsg, null);
			}

		}
	}

	// 根据流水编号查看个人详细信息
	public ReturnResult GeRenXiangXiByLSBH(String lsbh) {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.ARCHIVESCUSTINFOLSBH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// This list is only returned on success; both failure branches return null data.
		ArrayList<GeRenLiuShuiEntity> listLS = new ArrayList<GeRenLiuShuiEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(lsbh)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// 接口调用失败
			return new ReturnResult("-2", unitRtn.ResultMsg, null);
		} else {

			// Unlike the customer-number queries, a failed or unreachable call yields null data
			// rather than an empty list, so callers must check the code before using the data.
			if (!"-1".equals(unitRtn.ResultCode)) {
				// 查询成功
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				// Same DATAITEMLIST precondition as the other queries.
				@SuppressWarnings("unchecked")
				List<Element> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					GeRenLiuShuiEntity lsEntity = new GeRenLiuShuiEntity();
					Element element = lstCustTZ.get(i);
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_HYLB(element.getChildText("HYLB"));
					lsEntity.set_ZYDM(element.getChildText("ZYDM"));
					lsEntity.set_ZW(element.getChildText("ZW"));
					lsEntity.set_SR(element.getChildText("SR"));
					lsEntity.set_AHLX(element.getChildText("AHTYPE"));
					lsEntity.set_AH(element.getChildText("AH"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					lsEntity.set_MARRIAGE(element.getChildText("MARRIAGE"));
					lsEntity.set_JTSR(element.getChildText("JTSR"));
					lsEntity.set_SHYXL(element.getChildText("SHYXL"));
					lsEntity.set_ZJSNL(element.getChildText("ZJSNL"));
					// ISMOD is read only by this lookup; the *NAME fields that the customer flow
					// query fills are not read here.
					lsEntity.set_ISMOD(element.getChildText("ISMOD"));
					listLS.add(lsEntity);
				}
				return new ReturnResult("0", "", listLS);
			} else {
				// 查询失败
				return new ReturnResult("-1", unitRtn.ResultMsg, null);
			}
		}
	}

	// 将文本转换为XML元素内容
	private static String escapeXml(String value) {
		// A null value passes through unchanged, and the callers' String.format then prints it as
		// "null".
		if (value == null) {
			return null;
		}
		// Replace "&" first, or the "&" inside "&lt;" and "&gt;" would be escaped a second time.
		// Example: "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as they are, so the result only
		// fits element content, not attribute values.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
