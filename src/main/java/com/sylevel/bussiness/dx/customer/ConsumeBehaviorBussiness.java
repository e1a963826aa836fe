/*
 * Fetches a customer's consumption-behaviour features. The customer number and name go into a
 * PARAMLIST XML query, sent with the logged-in employee's credentials. Each DATAITEMLIST child in
 * the reply becomes a ConsumeBehaviorEntity, read by child element name. The ReturnResult code is
 * "-2" when no transaction came back, "-1" on a service error, and "0" with the possibly empty
 * list otherwise.
 */
package com.sylevel.bussiness.dx.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.ConsumeBehaviorEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户查询（自己客户）--消费行为（客户金账户查询）
 * 
 */
public class ConsumeBehaviorBussiness {
	/**
	 * Escapes & first, then < and >, so the ampersands of the added entities are not escaped
	 * twice. Null is returned as null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 客户查询（自己客户）--消费行为（客户金账户查询）
	 * 
	 */
	public ReturnResult getConsumeBehaviorInfo(String custNo, String custName) {

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.DX_CONSUMEBEHAVIOR_CX; // 客户查询（自己客户）--消费行为
														// 交易码
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); // 用户名(当前登录用户)
		info.Password = SysEmpuser.getLoginUser().getPassWord(); // 登录密码
																	// (当前登入密码)
		ArrayList<ConsumeBehaviorEntity> JTObj = new ArrayList<ConsumeBehaviorEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append("</PARAMLIST>");
		try {

			// If the input is rejected, the stack trace is printed and the method still goes on to
			// call the service.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {

			e.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {

			return new ReturnResult("-2", unitRtn.ResultMsg, JTObj);

		} else {

			if (!"-1".equals(unitRtn.ResultCode)) {

				Element elCustList = unitRtn.getOutputDataNode().getChild(
						"DATAITEMLIST");
				List<?> lstCustTZ = elCustList.getChildren();

				for (int i = 0; i < lstCustTZ.size(); i++) {

					ConsumeBehaviorEntity xfxwtzEntity = new ConsumeBehaviorEntity();
					Element element = (Element) lstCustTZ.get(i);
					// JDOM getChildText returns null for a missing child, so any absent field is
					// null on the entity.
					xfxwtzEntity.setCUSTNO(element.getChildText("CUSTNO"));
					xfxwtzEntity.setCUSTNAME(element.getChildText("CUSTNAME"));
					xfxwtzEntity.setFEATURES(element.getChildText("FEATURES"));
					
					JTObj.add(xfxwtzEntity);
					
				}
				return new ReturnResult("0", "", JTObj);

			} else {

				return new ReturnResult("-1",
						unitRtn.ResultMsg, JTObj);
				
			}
		}
	}

}
