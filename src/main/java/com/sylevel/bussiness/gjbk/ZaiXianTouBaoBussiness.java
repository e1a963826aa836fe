/*
 * Fetches customer data from a remote service and turns the XML reply into lists of objects of
 * this same class. Each public method escapes its parameters into a PARAMLIST string, checks it
 * with setInputDataByCheck, sends it through SrxUtil.CallService with the logged-in user's id and
 * password, and then maps the outcome to a result code. The codes are "-9" when the input check
 * throws, "-2" when the reply has no transaction, "-1" with the service message, and "0" with data
 * otherwise. The two single-argument methods return a map keyed "RY", "DZ" and "QZRY", holding
 * only the sections found under DATAITEMLIST. The three-argument method returns one flat list and
 * translates customer type and sex through SysCode lookups.
 */
package com.sylevel.bussiness.gjbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gjbk.ZaiXianTouBaoInfo;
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
 * 在线投保业务逻辑类，负责用户相关业务的操作在线投保获取借款人信息
 * 
 */
public class ZaiXianTouBaoBussiness extends ZaiXianTouBaoInfo {

	/**
	 * 功能说明：在线投保获取借款人信息
	 * @param scustname 客户姓名
	 */
	public ReturnResult SelectZXTB(String scustname) {
		// The map only gets a key for each section the reply contains, so a reply whose
		// DATAITEMLIST has none of RY, DZ or QZRY still yields code "0" with an empty map.
		Map<String,List> map = new HashMap<String, List>();
		// This list doubles as the RY section and as the payload of every error result. Error
		// results therefore carry an empty list, while success carries the map.
		List<ZaiXianTouBaoInfo> list = new ArrayList<ZaiXianTouBaoInfo>();
		List<ZaiXianTouBaoInfo> listdz = new ArrayList<ZaiXianTouBaoInfo>();
		List<ZaiXianTouBaoInfo> listqzry = new ArrayList<ZaiXianTouBaoInfo>();
		ReturnResult result;
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_ZXTB;
		// Credentials come from the current login user on each call; nothing is cached between
		// calls.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// String.format turns a null name into the literal text "null", because escapeXml returns
		// null unchanged. A name like "A<B" is sent as "A&lt;B" and cannot open a new element.
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(scustname)));
		sb.append("</PARAMLIST>");
		try {
			// If the check throws, its message becomes the "-9" result message and the service is
			// never called.
			info.setInputDataByCheck(sb.toString());
		}catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		// A reply without a transaction is reported as "-2" with an empty message.
		if(!unitRtn.hasTrans()){
			result = new ReturnResult("-2","",list);
		}else{
			// Only the exact code "-1" counts as a service failure; any other code, including a
			// null one, falls through to parsing the output.
			if("-1".equals(unitRtn.ResultCode)){
				result = new ReturnResult("-1",unitRtn.ResultMsg,list);
			}else{
				Element elOut = unitRtn.getOutputDataNode();
				// The output node must hold DATAITEMLIST, because the next line reads from it
				// without a null check.
				Element elCustList = elOut.getChild("DATAITEMLIST");
				Element emlmentry = elCustList.getChild("RY");
				// Each child element of RY becomes one entity, kept in document order.
				if(emlmentry != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustEL = emlmentry.getChildren();
					for(int i = 0; i < listCustEL.size(); i++){
						// A fresh instance of this class serves as a plain data holder for each
						// row.
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustEL.get(i);
						//被保人信息
						entity.setSkhxm(elment.getChildText("NAME"));//客户姓名
						entity.setSxb(elment.getChildText("SEX"));//性别
						// SEX is stored raw in both the display field and the code field here. The
						// three-argument method instead translates the display field.
						entity.setSxbbm(elment.getChildText("SEX"));//性别代码
						entity.setSsr(elment.getChildText("BIRTHDAY"));//生日
						entity.setSxl(elment.getChildText("DEGREE"));//学历
						entity.setSzjlx(elment.getChildText("IDTYPE"));//证件类型
						entity.setSzjhm(elment.getChildText("IDNO"));//证件号码
						entity.setSgj(elment.getChildText("NATIVEPLACE"));//国籍
						entity.setShj(elment.getChildText("RGTADDRESS"));//户籍
						
						entity.setSzydm(elment.getChildText("OCCUPATIONCODE"));//职业代码
						entity.setShyzk(elment.getChildText("MARRIAGE"));//婚姻状况
						entity.setSxyzt(elment.getChildText("SMOKEFLAG"));//有无吸烟
						entity.setSsfysb(elment.getChildText("SOCIALINSUNO"));//是否有社保
						entity.setSjz(elment.getChildText("LICENSE"));//有无驾照或是否持有中国大陆驾照
						entity.setSzjcx(elment.getChildText("LICENSETYPE"));//驾照车型
						entity.setSzjqsrq(elment.getChildText("IDEFFSTARTDATE"));//证件起始日期
						entity.setSzjjsrq(elment.getChildText("IDEFFENDDATE"));//证件截止日期
						entity.setSzjsfcq(elment.getChildText("ISLONG"));//证件是否长期
						entity.setSznzk(elment.getChildText("CHILDSTATUS"));//子女状况
						entity.setSzw(elment.getChildText("OFFICE"));//职位
						entity.setSzylb(elment.getChildText("OCCUPATIONTYPE"));//职业类别
						entity.setSzydl(elment.getChildText("OCCUPATIONTYPE_CLASS"));//职业大类
						// OCCUPATIONCODE fills both the occupation code field and the occupation
						// subclass field.
						entity.setSzyxl(elment.getChildText("OCCUPATIONCODE"));//职业小类
						
						list.add(entity);
					}
					map.put("RY", list);
				}
				//客户地址信息
				Element emlmentdz = elCustList.getChild("DZ");
				if(emlmentdz != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustdz = emlmentdz.getChildren();
					for(int i = 0; i < listCustdz.size(); i++){
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustdz.get(i);
						entity.setSyddh(elment.getChildText("MOBILE"));//移动电话
						entity.setSzzgddh(elment.getChildText("PHONE"));//住宅电话
						entity.setSbggddh(elment.getChildText("COMPANYPHONE"));//办公电话
						entity.setSyx(elment.getChildText("EMAIL"));//邮箱
						entity.setSsheng(elment.getChildText("PROVINCE"));//省
						entity.setSshi(elment.getChildText("CITY"));//市
						entity.setSdiqu(elment.getChildText("COUNTY"));//地区
						entity.setSjtzz(elment.getChildText("ADDRESS"));//居住地详细地址
						entity.setSyb(elment.getChildText("ZIPCODE"));//邮编
						entity.setSgzdw(elment.getChildText("COMPANYADDRESS"));//工作单位
						
						listdz.add(entity);
					}
					map.put("DZ", listdz);
				}
				// QZRY rows use different tag names from RY for the same fields. For example,
				// PAPERNO replaces IDNO and BRITHDAY replaces BIRTHDAY.
				Element emlmentqzry = elCustList.getChild("QZRY");
				if(emlmentqzry != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustqzry = emlmentqzry.getChildren();
					for(int i = 0; i < listCustqzry.size(); i++){
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustqzry.get(i);
						entity.setShxkhh(elment.getChildText("ACCCUSTNO"));//核心客户号
						entity.setSkhh(elment.getChildText("CUSTNO"));//客户号
						entity.setSkhxm(elment.getChildText("CUSTNAME"));//客户姓名
						entity.setSkhlx(elment.getChildText("CUSTTYPE"));//客户类型
						entity.setSyddh(elment.getChildText("MOBILEPHONE"));//移动电话
						entity.setSNl(elment.getChildText("CUSTAGE"));//年龄
						entity.setSxb(elment.getChildText("SEX"));//性别
						entity.setSxbbm(elment.getChildText("SEX"));//性别代码
						entity.setSsr(elment.getChildText("BRITHDAY"));//生日
						entity.setSxyzt(elment.getChildText("SMOKE"));//有无吸烟
						entity.setSsfysb(elment.getChildText("SOCIALINSURANCE"));//是否有社保
						entity.setSzydm(elment.getChildText("ZYDM"));//职业代码
						entity.setSjz(elment.getChildText("HASCAR"));//有无驾照或是否持有中国大陆驾照
						entity.setSzjcx(elment.getChildText("CARTYPE"));//驾照车型
						entity.setSzjlx(elment.getChildText("PAPERTYPE"));//证件类型
						entity.setSzjhm(elment.getChildText("PAPERNO"));//证件号码
						entity.setSzjqsrq(elment.getChildText("CARDSTARTTIME"));//证件起始日期
						entity.setSgj(elment.getChildText("NATIONALITYID"));//国籍
						entity.setShj(elment.getChildText("SRCADDR"));//户籍
						entity.setSzjsfcq(elment.getChildText("ISLONG"));//证件是否长期
						entity.setSzjjsrq(elment.getChildText("CARDSTOPTIME"));//证件截止日期
						entity.setSxl(elment.getChildText("TIPTOPLEVEL"));//学历
						entity.setSgzdw(elment.getChildText("ENTERPRISE"));//工作单位
						//婚姻状况：0与1互换，其他原样保留
						if("0".equals(elment.getChildText("MARRIAGE"))){
							entity.setShyzk("1");
						}else if("1".equals(elment.getChildText("MARRIAGE"))){
							entity.setShyzk("0");
						}else{
							entity.setShyzk(elment.getChildText("MARRIAGE"));
						}
						// POLICY_ELE is copied without translation.
						entity.setSsfxzdzbd(elment.getChildText("POLICY_ELE"));
						entity.setSzzgddh(elment.getChildText("PHONE"));//住宅电话
						entity.setSbggddh(elment.getChildText("DWDH"));//办公电话
						entity.setSyx(elment.getChildText("EMAIL"));//邮箱
						entity.setSsheng(elment.getChildText("SZS"));//省
						entity.setSshi(elment.getChildText("SZSX"));//市
						entity.setSdiqu(elment.getChildText("DISTORCOUNTY"));//地区
						entity.setSjtzz(elment.getChildText("ADDRESS"));//居住地详细地址
						entity.setSyb(elment.getChildText("ZIP"));//邮编
						entity.setSzylb(elment.getChildText("HYLB"));//职业类别
						// HYLB fills both the occupation category field and the major class field.
						entity.setSzydl(elment.getChildText("HYLB"));//职业大类
						entity.setSzyxl(elment.getChildText("ZYDM"));//职业小类
						entity.setSzw(elment.getChildText("ZW"));//职位
						
						listqzry.add(entity);
					}
					map.put("QZRY", listqzry);
				}
				// Success wraps the map, unlike the error paths, which wrap the RY list.
				result = new ReturnResult("0","",map);
			}
		}
		return result;
	}
	
	/**
	 * 功能说明：查询被保人信息
	 * @param scustname 客户姓名
	 * @param scustno 客户号
	 * @param sflag 查询方式
	 */
	public ReturnResult SelectZXTB(String scustname,String scustno,String sflag) {
		// Unlike SelectZXTB, the data comes back as one flat list of customer rows, with no
		// sections.
		List<ZaiXianTouBaoInfo> list = new ArrayList<ZaiXianTouBaoInfo>();
		ReturnResult result;
		WSUnit info = new WSUnit();
		// A different transaction code from SelectZXTB selects the customer query, and FLAG is
		// sent as the query mode.
		info.TransCode = ETransCode.CUSTOMER_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(scustname)));
		// A null customer number or flag is sent as the text "null", as with the name.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(scustno)));
		sb.append(String.format("<FLAG>%s</FLAG>", escapeXml(sflag)));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		}catch (Exception e) {
			// The same "-9" handling applies: the message comes from the failed check, and no
			// request is sent.
			return new ReturnResult("-9",e.getMessage(),list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		if(!unitRtn.hasTrans()){
			result = new ReturnResult("-2","",list);
		}else{
			if("-1".equals(unitRtn.ResultCode)){
				// The service's own message is passed through on "-1"; any other code goes on to
				// parsing.
				result = new ReturnResult("-1",unitRtn.ResultMsg,list);
			}else{
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				@SuppressWarnings({"unchecked" })
				List<Element> listCustEL = elCustList.getChildren();
				for(int i = 0; i < listCustEL.size(); i++){
					ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
					Element elment = listCustEL.get(i);
					entity.setShxkhh(elment.getChildText("ACCCUSTNO"));//核心客户号
					entity.setSkhh(elment.getChildText("CUSTNO"));//客户号
					entity.setSkhxm(elment.getChildText("CUSTNAME"));//客户姓名
					// The customer type code is replaced by its SysCode label. An unknown or
					// missing code gives an empty string rather than the raw code.
					SysCode syscode = SysCode.getCode("FINCUSTINFOBASE_ISCMBCCUSTOMER", elment.getChildText("CUSTTYPE"));
					if(syscode == null){
						entity.setSkhlx("");//客户类型
					}else{
						entity.setSkhlx(syscode.toString());//客户类型
					}
					entity.setSyddh(elment.getChildText("MOBILEPHONE"));//移动电话
					entity.setSNl(elment.getChildText("CUSTAGE"));//年龄
					// The syscode variable is reused for the sex lookup, and it follows the same
					// rule: no match stores "".
					syscode = SysCode.getCode("FIN_XContacts_Sex", elment.getChildText("SEX"));
					if(syscode == null){
						entity.setSxb("");//性别
					}else{
						entity.setSxb(syscode.toString());//性别
					}
					// The raw SEX code is kept next to the translated label, so callers get both.
					entity.setSxbbm(elment.getChildText("SEX"));//性别代码
					entity.setSsr(elment.getChildText("BRITHDAY"));//生日
					entity.setSxyzt(elment.getChildText("SMOKE"));//有无吸烟
					entity.setSsfysb(elment.getChildText("SOCIALINSURANCE"));//是否有社保
					entity.setSzydm(elment.getChildText("ZYDM"));//职业代码
					entity.setSjz(elment.getChildText("HASCAR"));//有无驾照或是否持有中国大陆驾照
					entity.setSzjcx(elment.getChildText("CARTYPE"));//驾照车型
					entity.setSzjlx(elment.getChildText("PAPERTYPE"));//证件类型
					entity.setSzjhm(elment.getChildText("PAPERNO"));//证件号码
					entity.setSzjqsrq(elment.getChildText("CARDSTARTTIME"));//证件起始日期
					entity.setSgj(elment.getChildText("NATIONALITYID"));//国籍
					entity.setShj(elment.getChildText("SRCADDR"));//户籍
					entity.setSzjsfcq(elment.getChildText("ISLONG"));//证件是否长期
					entity.setSzjjsrq(elment.getChildText("CARDSTOPTIME"));//证件截止日期
					entity.setSxl(elment.getChildText("TIPTOPLEVEL"));//学历
					entity.setSgzdw(elment.getChildText("ENTERPRISE"));//工作单位
					
					//婚姻状况：0与1互换，其他原样保留
					if("0".equals(elment.getChildText("MARRIAGE"))){
						entity.setShyzk("1");
					}else if("1".equals(elment.getChildText("MARRIAGE"))){
						entity.setShyzk("0");
					}else{
						entity.setShyzk(elment.getChildText("MARRIAGE"));
					}
					entity.setSsfxzdzbd(elment.getChildText("POLICY_ELE"));
					
					entity.setSzzgddh(elment.getChildText("PHONE"));//住宅电话
					entity.setSbggddh(elment.getChildText("DWDH"));//办公电话
					entity.setSyx(elment.getChildText("EMAIL"));//邮箱
					entity.setSsheng(elment.getChildText("SZS"));//省
					entity.setSshi(elment.getChildText("SZSX"));//市
					entity.setSdiqu(elment.getChildText("DISTORCOUNTY"));//地区
					entity.setSjtzz(elment.getChildText("ADDRESS"));//居住地详细地址
					entity.setSyb(elment.getChildText("ZIP"));//邮编
					list.add(entity);
				}
				// On success the list holds one entity per row; it is empty when DATAITEMLIST has
				// no children.
				result = new ReturnResult("0","",list);
			}
		}
		return result;
	}
	
	/**
	 * 功能说明：在线投保获取借款人信息---移动调用
	 * @param scustname 客户姓名
	 */
	public ReturnResult SelectZXTB_YD(String scustname) {
		// Follows the same request, error and parsing path as SelectZXTB, except for the
		// transaction code and the ISONE field added to RY and QZRY rows.
		Map<String,List> map = new HashMap<String, List>();
		List<ZaiXianTouBaoInfo> list = new ArrayList<ZaiXianTouBaoInfo>();
		List<ZaiXianTouBaoInfo> listdz = new ArrayList<ZaiXianTouBaoInfo>();
		List<ZaiXianTouBaoInfo> listqzry = new ArrayList<ZaiXianTouBaoInfo>();
		ReturnResult result;
		WSUnit info = new WSUnit();
		// The YDCF_ZXTB transaction code is the only difference in the request, compared with
		// SelectZXTB.
		info.TransCode = ETransCode.YDCF_ZXTB;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(scustname)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		}catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),list);
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		if(!unitRtn.hasTrans()){
			result = new ReturnResult("-2","",list);
		}else{
			if("-1".equals(unitRtn.ResultCode)){
				result = new ReturnResult("-1",unitRtn.ResultMsg,list);
			}else{
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				// As in SelectZXTB, DATAITEMLIST must be present, and each optional section is
				// added to the map only when found.
				Element emlmentry = elCustList.getChild("RY");
				if(emlmentry != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustEL = emlmentry.getChildren();
					for(int i = 0; i < listCustEL.size(); i++){
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustEL.get(i);
						//被保人信息
						entity.setSkhxm(elment.getChildText("NAME"));//客户姓名
						entity.setSxb(elment.getChildText("SEX"));//性别
						entity.setSxbbm(elment.getChildText("SEX"));//性别代码
						entity.setSsr(elment.getChildText("BIRTHDAY"));//生日
						entity.setSxl(elment.getChildText("DEGREE"));//学历
						entity.setSzjlx(elment.getChildText("IDTYPE"));//证件类型
						entity.setSzjhm(elment.getChildText("IDNO"));//证件号码
						entity.setSgj(elment.getChildText("NATIVEPLACE"));//国籍
						entity.setShj(elment.getChildText("RGTADDRESS"));//户籍
						
						entity.setSzydm(elment.getChildText("OCCUPATIONCODE"));//职业代码
						entity.setShyzk(elment.getChildText("MARRIAGE"));//婚姻状况
						entity.setSxyzt(elment.getChildText("SMOKEFLAG"));//有无吸烟
						entity.setSsfysb(elment.getChildText("SOCIALINSUNO"));//是否有社保
						entity.setSjz(elment.getChildText("LICENSE"));//有无驾照或是否持有中国大陆驾照
						entity.setSzjcx(elment.getChildText("LICENSETYPE"));//驾照车型
						entity.setSzjqsrq(elment.getChildText("IDEFFSTARTDATE"));//证件起始日期
						entity.setSzjjsrq(elment.getChildText("IDEFFENDDATE"));//证件截止日期
						entity.setSzjsfcq(elment.getChildText("ISLONG"));//证件是否长期
						entity.setSznzk(elment.getChildText("CHILDSTATUS"));//子女状况
						entity.setSzw(elment.getChildText("OFFICE"));//职位
						entity.setSzylb(elment.getChildText("OCCUPATIONTYPE"));//职业类别
						entity.setSzydl(elment.getChildText("OCCUPATIONTYPE_CLASS"));//职业大类
						entity.setSzyxl(elment.getChildText("OCCUPATIONCODE"));//职业小类
						
						// ISONE is read from DATAITEMLIST itself, not from the row, so every RY
						// row gets the same value, or null when the tag is absent.
						entity.setIsone(elCustList.getChildText("ISONE"));
						
						list.add(entity);
					}
					map.put("RY", list);
				}
				//客户地址信息
				Element emlmentdz = elCustList.getChild("DZ");
				if(emlmentdz != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustdz = emlmentdz.getChildren();
					for(int i = 0; i < listCustdz.size(); i++){
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustdz.get(i);
						entity.setSyddh(elment.getChildText("MOBILE"));//移动电话
						entity.setSzzgddh(elment.getChildText("PHONE"));//住宅电话
						entity.setSbggddh(elment.getChildText("COMPANYPHONE"));//办公电话
						entity.setSyx(elment.getChildText("EMAIL"));//邮箱
						entity.setSsheng(elment.getChildText("PROVINCE"));//省
						entity.setSshi(elment.getChildText("CITY"));//市
						entity.setSdiqu(elment.getChildText("COUNTY"));//地区
						entity.setSjtzz(elment.getChildText("ADDRESS"));//居住地详细地址
						entity.setSyb(elment.getChildText("ZIPCODE"));//邮编
						entity.setSgzdw(elment.getChildText("COMPANYADDRESS"));//工作单位
						
						listdz.add(entity);
					}
					map.put("DZ", listdz);
				}
				Element emlmentqzry = elCustList.getChild("QZRY");
				if(emlmentqzry != null){
					@SuppressWarnings({"unchecked" })
					List<Element> listCustqzry = emlmentqzry.getChildren();
					for(int i = 0; i < listCustqzry.size(); i++){
						ZaiXianTouBaoBussiness entity = new ZaiXianTouBaoBussiness();
						Element elment = listCustqzry.get(i);
						entity.setShxkhh(elment.getChildText("ACCCUSTNO"));//核心客户号
						entity.setSkhh(elment.getChildText("CUSTNO"));//客户号
						entity.setSkhxm(elment.getChildText("CUSTNAME"));//客户姓名
						entity.setSkhlx(elment.getChildText("CUSTTYPE"));//客户类型
						entity.setSyddh(elment.getChildText("MOBILEPHONE"));//移动电话
						entity.setSNl(elment.getChildText("CUSTAGE"));//年龄
						entity.setSxb(elment.getChildText("SEX"));//性别
						entity.setSxbbm(elment.getChildText("SEX"));//性别代码
						entity.setSsr(elment.getChildText("BRITHDAY"));//生日
						entity.setSxyzt(elment.getChildText("SMOKE"));//有无吸烟
						entity.setSsfysb(elment.getChildText("SOCIALINSURANCE"));//是否有社保
						entity.setSzydm(elment.getChildText("ZYDM"));//职业代码
						entity.setSjz(elment.getChildText("HASCAR"));//有无驾照或是否持有中国大陆驾照
						entity.setSzjcx(elment.getChildText("CARTYPE"));//驾照车型
						entity.setSzjlx(elment.getChildText("PAPERTYPE"));//证件类型
						entity.setSzjhm(elment.getChildText("PAPERNO"));//证件号码
						entity.setSzjqsrq(elment.getChildText("CARDSTARTTIME"));//证件起始日期
						entity.setSgj(elment.getChildText("NATIONALITYID"));//国籍
						entity.setShj(elment.getChildText("SRCADDR"));//户籍
						entity.setSzjsfcq(elment.getChildText("ISLONG"));//证件是否长期
						entity.setSzjjsrq(elment.getChildText("CARDSTOPTIME"));//证件截止日期
						entity.setSxl(elment.getChildText("TIPTOPLEVEL"));//学历
						entity.setSgzdw(elment.getChildText("ENTERPRISE"));//工作单位
						//婚姻状况：0与1互换，其他原样保留
						if("0".equals(elment.getChildText("MARRIAGE"))){
							entity.setShyzk("1");
						}else if("1".equals(elment.getChildText("MARRIAGE"))){
							entity.setShyzk("0");
						}else{
							entity.setShyzk(elment.getChildText("MARRIAGE"));
						}
						entity.setSsfxzdzbd(elment.getChildText("POLICY_ELE"));
						entity.setSzzgddh(elment.getChildText("PHONE"));//住宅电话
						entity.setSbggddh(elment.getChildText("DWDH"));//办公电话
						entity.setSyx(elment.getChildText("EMAIL"));//邮箱
						entity.setSsheng(elment.getChildText("SZS"));//省
						entity.setSshi(elment.getChildText("SZSX"));//市
						entity.setSdiqu(elment.getChildText("DISTORCOUNTY"));//地区
						entity.setSjtzz(elment.getChildText("ADDRESS"));//居住地详细地址
						entity.setSyb(elment.getChildText("ZIP"));//邮编
						entity.setSzylb(elment.getChildText("HYLB"));//职业类别
						entity.setSzydl(elment.getChildText("HYLB"));//职业大类
						entity.setSzyxl(elment.getChildText("ZYDM"));//职业小类
						entity.setSzw(elment.getChildText("ZW"));//职位
						
						// Like the RY rows, every QZRY row copies the single ISONE value from
						// DATAITEMLIST.
						entity.setIsone(elCustList.getChildText("ISONE"));
						
						listqzry.add(entity);
					}
					map.put("QZRY", listqzry);
				}
				// Code "0" is returned with the map even if no section was found.
				result = new ReturnResult("0","",map);
			}
		}
		return result;
	}

	/**
	 * 转义XML特殊字符，防止参数改变请求报文结构；null原样返回
	 */
	private static String escapeXml(String value) {
		// Null passes through unchanged, so the callers' String.format prints it as "null" instead
		// of failing here.
		if(value == null){
			return null;
		}
		// The initial capacity is the input length. Escaped output can be longer, and the builder
		// grows as needed.
		StringBuilder escaped = new StringBuilder(value.length());
		// Each character is mapped once from the input, so text that already holds an entity is
		// escaped again: "a&lt;" becomes "a&amp;lt;", and "A&<B" becomes "A&amp;&lt;B".
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			// Exactly five characters are replaced, and all others are copied as is. For example,
			// "O'Neil & Co" becomes "O&apos;Neil &amp; Co".
			switch(c){
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		// The result holds no raw markup characters, so inserting it between the tags of a single
		// element cannot add or close elements.
		return escaped.toString();
	}

}
