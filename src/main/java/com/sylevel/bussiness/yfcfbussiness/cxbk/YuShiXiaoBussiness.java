/*
 * Fetches a policy list for the logged-in user with a fixed transaction code and no query
 * parameters, and maps each "§"-separated DATAITEMLIST entry into a YuShiXiaoEntity_YDCF. Four
 * fields are code values looked up through SysCode and stored as their toString text, or "" when
 * the lookup returns null; the rest are copied as they stand. The ReturnResult is "0" with the
 * list, or "-1"/"-2" with an empty list.
 */
package com.sylevel.bussiness.yfcfbussiness.cxbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.ydcfentity.YuShiXiaoEntity_YDCF;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class YuShiXiaoBussiness {
	/**
	 * A scratch holder reused for each of the four code lookups per row; each value is written
	 * just before it is read, so nothing carries over between rows.
	 */
	private SysCode syscode;

	/**
	 * 查询保单列表
	 * 
	 * @return
	 */
	public ReturnResult SelectYuShiXiao() {

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_YUSHIXIAO;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<YuShiXiaoEntity_YDCF> list = new ArrayList<YuShiXiaoEntity_YDCF>();
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// Unlike the service-error case below, this result carries an empty message.
			return new ReturnResult("-2", "", list);
		}
		if ("-1".equals(unitRtn.ResultCode)) {

			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		}

		// getChild returns null when DATAITEMLIST is absent, and getChildren would then throw, so
		// a successful response must contain that element.
		Element elCustList = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");
		List<?> listCustEL = elCustList.getChildren();

		for (int i = 0; i < listCustEL.size(); i++) {

			YuShiXiaoEntity_YDCF yushixiaoEntity = new YuShiXiaoEntity_YDCF();
			Element el = (Element) listCustEL.get(i);
			// §：分隔符
			String[] aryItem = el.getText().split("§", -1);
			yushixiaoEntity.setCONTNO(aryItem[0]);
			yushixiaoEntity.setAPPNTNAME(aryItem[1]);
			yushixiaoEntity.setRISKNAME(aryItem[2]);
			yushixiaoEntity.setSUMPREM(aryItem[3]);
			yushixiaoEntity.setPAYTODATE(aryItem[4]);
			yushixiaoEntity.setPAYYEARS(aryItem[5]);
			yushixiaoEntity.setPAYCOUNT(aryItem[6]);
			// When getCode returns null for field 7, CONTSTATE becomes "" and the raw code is not
			// kept; the same rule applies to the three lookups that follow.
			syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", aryItem[7]);
			if (syscode != null) {
				yushixiaoEntity.setCONTSTATE(syscode.toString());
			} else {
				yushixiaoEntity.setCONTSTATE("");
			}
			syscode = SysCode.getCode("FIN_ISLOCK_FLAG", aryItem[8]);
			if (syscode != null) {
				yushixiaoEntity.setISLOCK(syscode.toString());
			} else {
				yushixiaoEntity.setISLOCK("");
			}
			syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", aryItem[9]);
			if (syscode != null) {
				yushixiaoEntity.setSERVICESTATE(syscode.toString());
			} else {
				yushixiaoEntity.setSERVICESTATE("");
			}
			syscode = SysCode.getCode("FIN_JFFS_FLAG", aryItem[10]);
			if (syscode != null) {
				yushixiaoEntity.setPAYMODE(syscode.toString());
			} else {
				yushixiaoEntity.setPAYMODE("");
			}
			
			yushixiaoEntity.setMOBILE(aryItem[11]);
			yushixiaoEntity.setBANKDEALDATE(aryItem[12]);
			yushixiaoEntity.setBANKACCNO(aryItem[13]);
			yushixiaoEntity.setACCNAME(aryItem[14]);
			yushixiaoEntity.setPOSTALADDRESS(aryItem[15]);
			yushixiaoEntity.setPAYSUCCFLAG(aryItem[16]);
			yushixiaoEntity.setPAYDATE(aryItem[17]);
			yushixiaoEntity.setPAYFLAG(aryItem[18]);
			// 成功标志为 1 时，PAYFLAG 取第 17 项，否则取第 18 项
			if ("1".equals(aryItem[16])) {
				yushixiaoEntity.setPAYFLAG(aryItem[17]);
			} else {
				yushixiaoEntity.setPAYFLAG(aryItem[18]);
			}
			yushixiaoEntity.setAPPNTNO(aryItem[19]);
			list.add(yushixiaoEntity);

		}

		return new ReturnResult("0", "", list);
	}
}
