/*
 * Searches all customers through the remote service. getAllCustomers writes the filters into a
 * PARAMLIST XML string and sends it with the logged-in employee's id and password through
 * SrxUtil.CallService. Each §-delimited record in the reply becomes an AllCustomersEntity. The
 * ReturnResult code tells the caller where the call stopped: "-9" means the input was rejected,
 * "-2" means no transaction came back, "-1" means a service error, and "0" means success with a
 * list that may be empty.
 */
package com.sylevel.bussiness.dx.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.AllCustomersEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户查询（全部客户）
 * 
 */
public class AllCustomersBussiness {
	/**
	 * & is replaced first so the & added for < and > is not escaped again: "<" becomes "&lt;", not
	 * "&amp;lt;". Null passes through, and String.format then writes the text null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 客户查询--全部客户（客户基本信息查询)
	 * 
	 */
	public ReturnResult getAllCustomers(String custName,String zjType,String zjhaoma,String custType,String custSex) {

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.DX_ALLCUSTOMERS_CX; // 客户查询--全部客户
														// 交易码
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); // 用户名(当前登录用户)
		info.Password = SysEmpuser.getLoginUser().getPassWord(); // 登录密码
																	// (当前登入密码)
		List<AllCustomersEntity> list = new ArrayList<AllCustomersEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		//empid,custname,papertype,paperno,custtype,custsex
		sb.append(String.format("<EMPID>%s</EMPID>", info.UserName));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>", escapeXml(zjType)));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(zjhaoma)));
		sb.append(String.format("<CUSTTYPE>%s</CUSTTYPE>", escapeXml(custType)));
		sb.append(String.format("<CUSTSEX>%s</CUSTSEX>", escapeXml(custSex)));
		sb.append("</PARAMLIST>");
		try {

			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			
			// Unlike the other result paths, this one carries an empty string as its payload
			// instead of the list.
			return new ReturnResult("-9", e.getMessage(), "");
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		
		if (!unitRtn.hasTrans()) {

			return new ReturnResult("-2", unitRtn.ResultMsg, list);

		} else {

			// Any ResultCode other than "-1", including null, is treated as success, and
			// DATAITEMLIST is parsed.
			if (!"-1".equals(unitRtn.ResultCode)) {

				Element elList = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");
				List<?> lst = elList.getChildren();
				
				for (int i = 0; i < lst.size(); i++) {
					Element elment = (Element) lst.get(i);
					String sRec = elment.getText();
					final String sFS = "\u00a7"; // 分割符
					// The limit of -1 keeps trailing empty fields, so "a§b§" gives three items.
					// Each record needs at least 15 fields (indexes 0 to 14), or the indexing
					// below throws.
					String aryItem[] = sRec.split(sFS, -1);
				    AllCustomersEntity entity = new AllCustomersEntity();
					entity.setCustno(aryItem[0]);
					entity.setAcccustno(aryItem[1]);
					entity.setCustname(aryItem[2]);
					entity.setSex(aryItem[3]);
					entity.setCusttype(aryItem[4]);
					entity.setPapertype(aryItem[5]);
					entity.setPaperno(aryItem[6]);
					entity.setMobilephone(aryItem[7]);
					entity.setPhone(aryItem[8]);
					entity.setKhly(aryItem[9]);
					entity.setCustsign(aryItem[10]);
					entity.setSfzhkh(aryItem[11]);
					entity.setCustsourceway(aryItem[12]);
					// Ecandxscusttype is derived as follows. If custtype is set and is not "3", an
					// sfzhkh of "1" or "0" is copied across. If custtype is "3", a custsourceway
					// of "1" gives "2" and "3" gives "3". Any other value leaves it unset.
					if(!StringUtil.isNullOrEmpty(entity.getCusttype())){
						if(!"3".equals(entity.getCusttype())){
							entity.setCustno(aryItem[0]); 
							if(!StringUtil.isNullOrEmpty(entity.getSfzhkh())){
								if("1".equals(entity.getSfzhkh())){
									entity.setEcandxscusttype("1");
								}else if("0".equals(entity.getSfzhkh())){
									entity.setEcandxscusttype("0");
								}
							}
						}else if("3".equals(entity.getCusttype())){
							if(!StringUtil.isNullOrEmpty(entity.getCustsourceway())){
								if("1".equals(entity.getCustsourceway())){
									entity.setEcandxscusttype("2");
								}else if("3".equals(entity.getCustsourceway())){
									entity.setEcandxscusttype("3");
								}
							}
						}
					}else{
						// When custtype is empty, custno comes from field 13 if custsourceway is
						// present, and from field 0 otherwise.
						if(!StringUtil.isNullOrEmpty(entity.getCustsourceway())){
						entity.setCustno(aryItem[13]); 
						}else{
						entity.setCustno(aryItem[0]); 	
						}
					}
					entity.setMessagenum(aryItem[14]);
					list.add(entity);
				}
				return new ReturnResult("0", "", list);

			} else {

				return new ReturnResult("-1",
						unitRtn.ResultMsg, list);
			}
		}
	}

}
