/*
 * Fetches the incentive schemes from the GY_JL_CX transaction using the login user's credentials
 * and turns each DATAITEMLIST child into an EncourageSchemeEntity. Unlike the reminder queries, it
 * sets no input parameters, and each call builds a fresh list.
 */
package com.sylevel.bussiness.gybussiness.fwtx;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 
 * 类描述 ：激励方案
 * 
 */
public class JiLiFangAnBussiness {

	/**
	 * @Title:selectJiLiFangAn
	 * @Description:查询激励方案
	 * @return ReturnResult
	 */
	public ReturnResult selectJiLiFangAn() {
		// 调用接口
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_JL_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<EncourageSchemeEntity> lsEntity = new ArrayList<EncourageSchemeEntity>();
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, lsEntity);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, lsEntity);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");
		@SuppressWarnings("rawtypes")
		List listCustEL = elCustList.getChildren();
		for (int i = 0; i < listCustEL.size(); i++) {
			EncourageSchemeEntity entity = new EncourageSchemeEntity();
			Element elment = (Element) listCustEL.get(i);
			// Each row is a single text value with fields separated by §. The -1 limit keeps
			// trailing empty fields, so "7§T§C§S§" yields five items with an empty end time. The
			// field order is id, title, content, start, end. A row with fewer than five fields
			// throws ArrayIndexOutOfBoundsException.
			String aryItem[] = elment.getText().split("§", -1);
			entity.setJLFAID(aryItem[0]);
			entity.setENDTITME(aryItem[4]);
			entity.setTITLE(aryItem[1]);
			entity.setCONTENT(aryItem[2]);
			entity.setSTARTTIME(aryItem[3]);
			lsEntity.add(entity);
		}
		return new ReturnResult("0", "", lsEntity);

	}
}
