/*
 * Fetches the logged-in user's notices from a remote service through two near-identical methods.
 * Each one builds a PARAMLIST XML request, calls SrxUtil.CallService, and turns every DATAITEMLIST
 * child into a TongzhiEntity. Credentials and the ID parameter are read from
 * SysEmpuser.getLoginUser() on every call, so a user must be logged in before either method runs.
 * Results come back as a ReturnResult: "0" with the list on success, "-2" when the reply has no
 * transaction, or "-1" with the service message; both error returns carry an empty list.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class TongZhiTiXingBussiness {

	/**
	 * 	获取个人通知信息
	 * @return
	 */
	public ReturnResult getTongZhiInfo(){
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.XS_TZCX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<TongzhiEntity> TZObj = new ArrayList<TongzhiEntity>();
		
		StringBuffer sb = new StringBuffer();
		
		// The only parameter is the employee ID, tagged YEYID here, while getGenYinTongZhi sends
		// the same value under YWYID.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YEYID>%s</YEYID>",SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		// If the input check throws, the stack trace is printed and the service is still called
		// with whatever input info already holds.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		// hasTrans is tested before ResultCode, so a reply lacking a transaction reports "-2" even
		// when its code is "-1".
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, TZObj);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, TZObj);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");
		List lstCustTZ = elCustList.getChildren();
		for (int i = 0; i < lstCustTZ.size(); i++) {
			TongzhiEntity tzEntity = new TongzhiEntity();
			Element element = (Element) lstCustTZ.get(i);
			// Item text is fields joined by §, and limit -1 keeps trailing empty fields, so
			// "7§0§t§c§" yields five entries with the last one empty, enough to reach index 4.
			String[] aryItem = element.getText().split("§",-1);
			// The text order is ID, read flag, time, content, org, so CREORG takes index 4 even
			// though it is set third.
			tzEntity.set_NOTICEID(aryItem[0]);
			tzEntity.set_ISREAD(aryItem[1]);
			tzEntity.set_CREORG(aryItem[4]);
			tzEntity.set_CRETIME(aryItem[2]);
			tzEntity.set_CONTENT(aryItem[3]);
			TZObj.add(tzEntity);
		}
		return new ReturnResult("0", "", TZObj);
	}
	/**
	 * 个险自由通知
	 * @return
	 */
	public ReturnResult getGenYinTongZhi() {
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.GY_ZYTZ_TX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<TongzhiEntity> TZObj = new ArrayList<TongzhiEntity>();
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID>%s</YWYID>",SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, TZObj);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, TZObj);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");
		List lstCustTZ = elCustList.getChildren();
		// Items for this trans code need at least six fields, the same five as getTongZhiInfo plus
		// a title.
		for (int i = 0; i < lstCustTZ.size(); i++) {
			TongzhiEntity tzEntity = new TongzhiEntity();
			Element element = (Element) lstCustTZ.get(i);
			String[] aryItem = element.getText().split("§",-1);
			tzEntity.set_NOTICEID(aryItem[0]);
			tzEntity.set_ISREAD(aryItem[1]);
			tzEntity.set_CREORG(aryItem[4]);
			tzEntity.set_CRETIME(aryItem[2]);
			tzEntity.set_CONTENT(aryItem[3]);
			// The title at index 5 is the only field this variant adds.
			tzEntity.set_TITLE(aryItem[5]);
			TZObj.add(tzEntity);
		}
		return new ReturnResult("0", "", TZObj);
	}
}
