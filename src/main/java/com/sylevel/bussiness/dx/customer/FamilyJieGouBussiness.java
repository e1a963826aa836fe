/*
 * Looks up a customer's family members through the remote service. The customer number and name
 * are written into a PARAMLIST XML query and sent with the logged-in employee's credentials. Each
 * DATAITEMLIST child in the reply becomes a FamilyJieGouEntity. The ReturnResult code is "-2" when
 * no transaction came back, "-1" on a service error, and "0" with the possibly empty list
 * otherwise.
 */
package com.sylevel.bussiness.dx.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.FamilyJieGouEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户查询（自己客户）--家庭结构（家庭结构查询）
 * 
 */
public class FamilyJieGouBussiness {
	/**
	 * Escapes & before < and >, so the escaped entities are not escaped again. Null stays null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 客户查询（自己客户）--家庭结构（家庭结构查询）
	 * 
	 */
	public ReturnResult getFamilyJGInfo(String id, String custName) {

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.DX_FAMILYJIEGOU_CX; // 客户查询（自己客户）--家庭结构
														// 交易码
		info.UserName = SysEmpuser.getLoginUser().getEmpId(); // 用户名(当前登录用户)
		info.Password = SysEmpuser.getLoginUser().getPassWord(); // 登录密码
																	// (当前登入密码)
		ArrayList<FamilyJieGouEntity> JTObj = new ArrayList<FamilyJieGouEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(id)));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", escapeXml(custName)));
		sb.append("</PARAMLIST>");
		try {

			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {

			// A rejected input is only printed here; the service call below still runs.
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

					FamilyJieGouEntity fjgEntity = new FamilyJieGouEntity();
					Element element = (Element) lstCustTZ.get(i);
					// Each field is read by child name, and JDOM getChildText gives null when the
					// child is missing.
					fjgEntity.setUNAME(element.getChildText("UNAME"));
					fjgEntity.setCUSTRELATION(element
							.getChildText("CUSTRELATION"));
					// The SEX, AGE and MARRIAGE children are stored through setXB, setNL and
					// setHYZK.
					fjgEntity.setXB(element.getChildText("SEX"));
					fjgEntity.setNL(element.getChildText("AGE"));
					fjgEntity.setHYZK(element.getChildText("MARRIAGE"));
					
					JTObj.add(fjgEntity);
					
				}
				return new ReturnResult("0", "", JTObj);

			} else {
				
				return new ReturnResult("-1",
						unitRtn.ResultMsg, JTObj);
			}
		}
	}

}
