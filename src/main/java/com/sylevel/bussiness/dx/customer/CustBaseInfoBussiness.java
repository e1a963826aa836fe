/*
 * Two customer lookups against the remote service, both built the same way. Parameters are written
 * into a PARAMLIST XML string and sent with the logged-in employee's id and password through
 * SrxUtil.CallService. The reply's DATAITEMLIST is then turned into entities inside a
 * ReturnResult. getCustBaseInfoId reads named child elements and merges two sets of contact
 * fields. getContInfoTableByCustNo splits §-delimited record text into policy rows. Both use "-2"
 * for no transaction, "-1" for a service error and "0" for success.
 */
package com.sylevel.bussiness.dx.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.ContInfoTableEntity;
import com.sylevel.dao.entity.dxentity.customer.CustBaseInfoEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户查询（自己客户）--客户基本信息
 * 
 */
public class CustBaseInfoBussiness {
	/**
	 * Replaces & before < and >, so "<" becomes "&lt;" rather than "&amp;lt;". Null passes through
	 * unchanged.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 客户查询（自己客户）--客户基本信息（客户基本信息查询）
	 * 
	 */
	public ReturnResult getCustBaseInfoId(String id) {

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.DX_CUSTBASEINFO_CX; // 客户查询（自己客户）--客户基本信息
														// 交易码
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); // 用户名(当前登录用户)
		info.Password = SysEmpuser.getLoginUser().getPassWord(); // 登录密码
																	// (当前登入密码)
		ArrayList<CustBaseInfoEntity> grObj = new ArrayList<CustBaseInfoEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {

			// If the input is rejected, the stack trace is printed and the service is still
			// called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {

			e.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {

			return new ReturnResult("-2", unitRtn.ResultMsg, grObj);

		} else {

			if (!"-1".equals(unitRtn.ResultCode)) {

				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");
				List<?> lstCustTZ = elCustList.getChildren();

				for (int i = 0; i < lstCustTZ.size(); i++) {

					// One entity is created for each DATAITEMLIST child, in reply order.
					CustBaseInfoEntity lsEntity = new CustBaseInfoEntity();
					Element element = (Element) lstCustTZ.get(i);
					lsEntity.setCustno(element.getChildText("CUSTNO"));
					lsEntity.setKehulaiyuan(element.getChildText("KHLY"));
					lsEntity.setName(element.getChildText("CUSTNAME"));
					lsEntity.setISCMBCCUSTOMER(element.getChildText("ISCMBCCUSTOMER"));
					// When ISCMBCCUSTOMER is "1", each field prefers its HX-prefixed child and
					// falls back to the CRM-prefixed one when the HX value is null or empty. Sex
					// prefers APPNTSEX over SEX. For example, an empty HXPHONE with CRMPHONE set
					// gives the CRM phone.
					if("1".equals(element.getChildText("ISCMBCCUSTOMER"))){ 
						if(!StringUtil.isNullOrEmpty(element.getChildText("APPNTSEX"))){
							lsEntity.setSex(element.getChildText("APPNTSEX"));
						}else{
							lsEntity.setSex(element.getChildText("SEX"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXPAPERTYPE"))){
							lsEntity.setZhengjianType(element.getChildText("HXPAPERTYPE"));
						}else{
							lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXPAPERNO"))){
							lsEntity.setZhengjianhaoma(element.getChildText("HXPAPERNO")); 
						}else{
							lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXBRITHDAY"))){
							lsEntity.setBirthday(element.getChildText("HXBRITHDAY"));   
						}else{
							lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXMOBILEPHONE"))){
							lsEntity.setShouji(element.getChildText("HXMOBILEPHONE"));   
						}else{
							lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXDWDH"))){
							lsEntity.setBangongshi(element.getChildText("HXDWDH"));  
						}else{
							lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXPHONE"))){
							lsEntity.setJiatingdianhua(element.getChildText("HXPHONE"));   
						}else{
							lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
						}
						if(!StringUtil.isNullOrEmpty( element.getChildText("HXADDRESS"))){
							lsEntity.setDizhi(element.getChildText("HXADDRESS"));    
						}else{
							lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
						}
					}else
					{
						// Any other ISCMBCCUSTOMER value, including a missing child, uses only SEX
						// and the CRM-prefixed children.
						lsEntity.setSex(element.getChildText("SEX"));
						lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
						lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO")); 
						lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
						lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
						lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
						lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
						lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
					}
					// These contact and area fields are read the same way for both kinds of
					// customer.
					lsEntity.setQQ(element.getChildText("QQ"));
					lsEntity.setMSN(element.getChildText("MSN"));
					lsEntity.setWeixin(element.getChildText("WX"));
					lsEntity.setEmail(element.getChildText("EMAIL"));
					lsEntity.setQita(element.getChildText("OTHER"));
					lsEntity.setQuyu(element.getChildText("AGENTAREA"));
					lsEntity.setZuquyu(element.getChildText("AGENTGRPAREA"));
					lsEntity.setQuyushuxing(element.getChildText("AGENTAREAFLAG"));
					grObj.add(lsEntity);
					
				}
				return new ReturnResult("0", "", grObj);

			} else {
				
				return new ReturnResult("-1",
						unitRtn.ResultMsg, grObj);
			}
		}
	}
	/**
	 * 客户保单信息查询
	 * @param sAccCustNo
	 * @param empid
	 * @return
	 */
	public static ReturnResult getContInfoTableByCustNo(String sAccCustNo, String empid){
		WSUnit info = new WSUnit();
		
		// The empid argument is sent as AGENTCODE, but the credentials still come from the
		// logged-in user.
		info.TransCode = ETransCode.DX_CONTTABLE_CX; 
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); // 用户名(当前登录用户)
		info.Password = SysEmpuser.getLoginUser().getPassWord(); // 登录密码
																  
		ArrayList<ContInfoTableEntity> list = new ArrayList<ContInfoTableEntity>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", escapeXml(sAccCustNo)));
		sb.append(String.format("<AGENTCODE>%s</AGENTCODE>", escapeXml(empid)));
		sb.append("</PARAMLIST>");
		
		 try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// If the input check throws, the result is "-9" with the exception message and the
			// empty list.
			return new ReturnResult("-9", e.getMessage(), list);
		}
		 
		 WSUnit unitRtn = SrxUtil.CallService(info);
		 
		 if(!unitRtn.hasTrans()){
			 // Unlike getCustBaseInfoId, this "-2" result carries an empty message instead of
			 // ResultMsg.
			 return  new ReturnResult("-2", "", list);
		 }else{
			 if(!"-1".equals(unitRtn.ResultCode)){
				 Element elCustList = unitRtn.getOutputDataNode()
							.getChild("DATAITEMLIST");
					List<?> listCustEL = elCustList.getChildren();
					for (int i = 0; i < listCustEL.size(); i++) {
						ContInfoTableEntity entity = new ContInfoTableEntity();
						Element elment = (Element) listCustEL.get(i);

						String sRec = elment.getText();

						final String sFS = "\u00a7"; // 分割符
						// The limit of -1 keeps trailing empty fields. Each record needs at least
						// 21 fields (indexes 0 to 20), or the indexing below throws
						// ArrayIndexOutOfBoundsException.
						String aryItem[] = sRec.split(sFS, -1);

						entity.setContNo(aryItem[0]);
						entity.setAppntNo(aryItem[1]);
						entity.setAppntName(aryItem[2]);
						entity.setAppntSexName(aryItem[3]);
						entity.setAppntBirthday(aryItem[4]);
						entity.setSIGNDATE(aryItem[5]);
						entity.setPayintv(aryItem[6]);
						entity.setIsPayEnd(aryItem[7]);
						entity.setServiceState(aryItem[8]);
						entity.setIsLock(aryItem[9]);
						entity.setContState(aryItem[10]);
						entity.setINSUREDNAME(aryItem[11]);
						entity.setRELATIONTOAPPNTNAME(aryItem[12]);
						entity.setRISKNAME(aryItem[13]);
						entity.setAMNT(aryItem[14]);
						entity.setSUMPREM(aryItem[15]);
						entity.setPAYYEARS(aryItem[16]);
						entity.setPAYCOUNT(aryItem[17]);
						entity.setPAYTODATE(aryItem[18]);
						entity.setUSERNAME(aryItem[19]);
						entity.setAGENTCODE(aryItem[20]);
						list.add(entity);
					}
					return new ReturnResult("0", "", list);
			 }else{
				 return new ReturnResult("-1", unitRtn.ResultMsg, list);
			 }
		}
		
	}
}
