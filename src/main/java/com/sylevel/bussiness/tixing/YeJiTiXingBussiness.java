/*
 * Fetches performance reminder figures for the logged-in user from three trans codes. Each method
 * builds a one-parameter PARAMLIST, calls SrxUtil.CallService, and splits each DATAITEMLIST child
 * on § into its own entity type. The methods share no state, and each reads the login user's ID
 * and password afresh from SysEmpuser. getYeJiInfo sends the ID as YEYID and reads eleven fields
 * per item, while getYeJiInfoGeYin and getYeJiInfo_YDCF send it as YWYID and read four. Every
 * method returns "0" with the list, or "-2" or "-1" with the service message and an empty list.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.tixing.YeJiXinXiActivity;
import com.sylevel.dao.entity.tixing.YeJiTiXingEntity;
import com.sylevel.dao.entity.ydcfentity.YeJiTiXingEntity_YDCF;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class YeJiTiXingBussiness {

	/**
	 * 	获取销售部业绩提醒
	 * @return
	 */
	public ReturnResult getYeJiInfo() {
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.XS_SYTP_YJTX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<YeJiTiXingEntity> YJObj = new ArrayList<YeJiTiXingEntity>();

		StringBuffer sb = new StringBuffer();
		
		sb.append("<PARAMLIST>");
		// The ID is tagged YEYID here, unlike the YWYID tag used by the other two methods in this
		// class.
		sb.append(String.format("<YEYID>%s</YEYID>",SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		// An input-check exception is only printed, and the service call below still goes ahead.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		// The missing-transaction check runs first, so "-2" takes precedence over a "-1" result
		// code.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, YJObj);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, YJObj);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lstCustTZ = elCustList.getChildren();
		for (int i = 0; i < lstCustTZ.size(); i++) {
			YeJiTiXingEntity yjEntity = new YeJiTiXingEntity();
			Element element = (Element) lstCustTZ.get(i);
			// Limit -1 keeps trailing empty fields, so a row ending in § still has index 10, as an
			// empty string, rather than a shorter array.
			String[] aryItem = element.getText().split("§",-1);
			// Indices 0 to 5 are assigned in reversed pairs: 0 and 1 go to BY2YS and BY2SS, 2 and
			// 3 to GDY2YS and GDY2SS, and 4 and 5 to ZZY2YS and ZZY2SS; indices 6 to 10 then map
			// in order.
			yjEntity.setZZY2SS(aryItem[5]);
			yjEntity.setZZY2YS(aryItem[4]);
			yjEntity.setGDY2SS(aryItem[3]);
			yjEntity.setGDY2YS(aryItem[2]);
			yjEntity.setBY2SS(aryItem[1]);
			yjEntity.setBY2YS(aryItem[0]);
			yjEntity.setXDGMBF(aryItem[6]);
			yjEntity.setXDJZBF(aryItem[7]);
			yjEntity.setFYC(aryItem[8]);
			yjEntity.setYSFYX(aryItem[9]);
			yjEntity.setYSDZFYC(aryItem[10]);
			YJObj.add(yjEntity);
		}
		return new ReturnResult("0", "", YJObj);
	}
	
	/**
	 * 个险业绩提醒
	 * @return
	 */
	public ReturnResult getYeJiInfoGeYin() {
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.GY_YJ_TX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The list is typed to YeJiXinXiActivity, a different class from the YeJiTiXingEntity used
		// by getYeJiInfo.
		ArrayList<YeJiXinXiActivity> YJObj = new ArrayList<YeJiXinXiActivity>();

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
			return new ReturnResult("-2", unitRtn.ResultMsg, YJObj);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, YJObj);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lstCustTZ = elCustList.getChildren();
		for (int i = 0; i < lstCustTZ.size(); i++) {
			YeJiXinXiActivity yjEntity = new YeJiXinXiActivity();
			Element element = (Element) lstCustTZ.get(i);
			// Only the first four fields are read, and any further fields in an item are ignored.
			String[] aryItem = element.getText().split("§",-1);
			yjEntity.setDyysgmbf(aryItem[0]);
			yjEntity.setDycbgmbf(aryItem[1]);
			yjEntity.setDyysFYC(aryItem[2]);
			yjEntity.setDycbFYC(aryItem[3]);
			
			YJObj.add(yjEntity);
		}
		return new ReturnResult("0", "", YJObj);
	}
	
	/**
	 * 移动乘风获取业绩提醒
	 * @return
	 */
	public ReturnResult getYeJiInfo_YDCF() {
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.YDCF_YJTX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The result list holds the YDCF-specific entity, filled from four positional fields.
		ArrayList<YeJiTiXingEntity_YDCF> YJObj = new ArrayList<YeJiTiXingEntity_YDCF>();
		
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
			return new ReturnResult("-2", unitRtn.ResultMsg, YJObj);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, YJObj);
		}

		Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List lstCustTZ = elCustList.getChildren();
		for (int i = 0; i < lstCustTZ.size(); i++) {
			YeJiTiXingEntity_YDCF yjEntity = new YeJiTiXingEntity_YDCF();
			Element element = (Element) lstCustTZ.get(i);
			// Each item needs at least four fields, mapped in order; for example "10§2§30§4" sets
			// QJBF=10, QJJS=2, JZBF=30 and FYC_V=4.
			String[] aryItem = element.getText().split("§",-1);
			yjEntity.setQJBF(aryItem[0]);
			yjEntity.setQJJS(aryItem[1]);
			yjEntity.setJZBF(aryItem[2]);
			yjEntity.setFYC_V(aryItem[3]);
			
			YJObj.add(yjEntity);
		}
		// The list is empty when DATAITEMLIST has no children, and the code is still "0".
		return new ReturnResult("0", "", YJObj);
	}
	
}
