/*
 * Fetches in-charge statistics (receipt intake, cash remittance and handover) from a remote
 * service as ChargeIngEntity rows wrapped in a ReturnResult. Each method creates a fresh WSUnit
 * with a transaction code and the logged-in user's employee id and password, and may add a
 * PARAMLIST body. It calls SrxUtil.CallService and returns "-2" when hasTrans is false, "-1" when
 * the service reports -1, and otherwise "0" with the parsed rows. Both list methods send
 * transaction code SFQIFWTJ and differ only in FLAG and in the row layout they parse, while the
 * dropdown method reads KEY and VALUE elements under transaction code JG_FW.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.ChargeIngEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 收费中各机构接收、解款、移交业务类
 *
 */
public class ChargeIngBussiness {
	
	/**
	 * 收费中各机构（成员机构）票据接收、现金解款、票据移交 列表
	 * @param ORGID			机构号
	 * @param LEN			成员机构树深度
	 * @return
	 */
	public ReturnResult getChargeIngInfo(String ORGID, int LEN) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.SFQIFWTJ;

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// Returned on every path, so callers never receive a null list, only an empty one on
		// failure.
		ArrayList<ChargeIngEntity> APObj = new ArrayList<ChargeIngEntity>();
		// 组织参数
		StringBuffer sb = new StringBuffer();
		// With ORGID "1001" and LEN 2 the body becomes
		// <PARAMLIST><ORGID>1001</ORGID><LEN>2</LEN><FLAG>0</FLAG></PARAMLIST>.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		sb.append(String.format("<LEN>%s</LEN>",LEN));
		// FLAG "0" selects organisation rows, and getChargePersonnelInfo sends "1" under the same
		// transaction code.
		sb.append(String.format("<FLAG>%s</FLAG>", "0"));
		sb.append("</PARAMLIST>");
		
		try {
			// A failure here is only printed, and execution continues to the service call.
			info.setInputDataByCheck(sb.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		Element elCustList = null;
		// 调用服务器返回数据
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, APObj);
		} else {
			// Only the literal "-1" counts as a service error, so a null or any other code is
			// parsed as success.
			if(!"-1".equals(unitRtn.ResultCode)){
				// DATAITEMLIST has to exist in a successful reply, since its children are read
				// without a null check.
				elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("rawtypes")
				List lstCustList = elCustList.getChildren();
				for (int i = 0; i < lstCustList.size(); i++) {
					ChargeIngEntity jgEntity= new ChargeIngEntity();
					Element element = (Element)lstCustList.get(i);
					// The split keeps trailing empty strings because of the -1 limit, so blank
					// final columns still occupy their index.
					String[] aryItem = element.getText().split("§", -1);
					// Indexes 0 to 11 are six id/short-name pairs, and the nine figures that
					// follow put the minimum row length at 21 fields.
					jgEntity.setORGID(aryItem[0]);
					jgEntity.setORGSHORTNAME(aryItem[1]);
					jgEntity.setORGID1(aryItem[2]);
					jgEntity.setORGSHORTNAME1(aryItem[3]);
					jgEntity.setORGID2(aryItem[4]);
					jgEntity.setORGSHORTNAME2(aryItem[5]);
					jgEntity.setORGID3(aryItem[6]);
					jgEntity.setORGSHORTNAME3(aryItem[7]);
					jgEntity.setORGID4(aryItem[8]);
					jgEntity.setORGSHORTNAME4(aryItem[9]);
					jgEntity.setORGID5(aryItem[10]);
					jgEntity.setORGSHORTNAME5(aryItem[11]);
					// Indexes 12 to 20 form three groups of BDL, BLL and MFL values for the BY,
					// GDY and ZZY columns, copied as plain strings.
					jgEntity.setBDLBY(aryItem[12]);
					jgEntity.setBLLBY(aryItem[13]);
					jgEntity.setMFLBY(aryItem[14]);
					jgEntity.setBDLGDY(aryItem[15]);
					jgEntity.setBLLGDY(aryItem[16]);
					jgEntity.setMFLGDY(aryItem[17]);
					jgEntity.setBDLZZY(aryItem[18]);
					jgEntity.setBLLZZY(aryItem[19]);
					jgEntity.setMFLZZY(aryItem[20]);
					APObj.add(jgEntity);
				}
				return new ReturnResult("0", "", APObj);
			}else {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);	
			}
		}
		
	}
	
	
	
	
	/**
	 *  收费中营业部人员、零钞库存票据 列表
	 * @param ORGID			机构号
	 * @return
	 */
	public ReturnResult getChargePersonnelInfo(String ORGID) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.SFQIFWTJ;	

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ChargeIngEntity> RYObj = new ArrayList<ChargeIngEntity>();	// list用于存放结构的实体类
		// 组织参数
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		// FLAG "1" requests per-person rows, and no LEN is sent for this query.
		sb.append(String.format("<FLAG>%s</FLAG>", "1"));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		Element elCustList = null;
		// 调用服务器返回数据
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, RYObj);
		} else {
			if(!"-1".equals(unitRtn.ResultCode)){
				elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("rawtypes")
				List lstCustList = elCustList.getChildren();
				for (int i = 0; i < lstCustList.size(); i++) {
					ChargeIngEntity ryEntity= new ChargeIngEntity();
					Element element = (Element)lstCustList.get(i);
					String[] aryItem = element.getText().split("§", -1);
					ryEntity.setORGID(aryItem[0]);
					ryEntity.setORGSHORTNAME(aryItem[1]);
					ryEntity.setORGID1(aryItem[2]);
					ryEntity.setORGSHORTNAME1(aryItem[3]);
					ryEntity.setORGID2(aryItem[4]);
					ryEntity.setORGSHORTNAME2(aryItem[5]);
					ryEntity.setORGID3(aryItem[6]);
					ryEntity.setORGSHORTNAME3(aryItem[7]);
					ryEntity.setORGID4(aryItem[8]);
					ryEntity.setORGSHORTNAME4(aryItem[9]);
					ryEntity.setORGID5(aryItem[10]);
					ryEntity.setORGSHORTNAME5(aryItem[11]);
					// USERNAME and EMPID at 12 and 13 shift the nine figures to 14 to 22, so each
					// row needs at least 23 fields.
					ryEntity.setUSERNAME(aryItem[12]);
					ryEntity.setEMPID(aryItem[13]);
					ryEntity.setBDLBY(aryItem[14]);
					ryEntity.setBLLBY(aryItem[15]);
					ryEntity.setMFLBY(aryItem[16]);
					ryEntity.setBDLGDY(aryItem[17]);
					ryEntity.setBLLGDY(aryItem[18]);
					ryEntity.setMFLGDY(aryItem[19]);
					ryEntity.setBDLZZY(aryItem[20]);
					ryEntity.setBLLZZY(aryItem[21]);
					ryEntity.setMFLZZY(aryItem[22]);
					RYObj.add(ryEntity);
				}
				return new ReturnResult("0", "", RYObj);
			}else {
				return new ReturnResult("-1", unitRtn.ResultMsg, RYObj);	
			}
		}
		
	}
	
	/*
	 * 下拉框的方法
	 */
	public ReturnResult GetSpinnerListConnection() {		//函数
		
		WSUnit info = new WSUnit();									//对象
		// The request carries only credentials and this transaction code, with no input
		// parameters.
		info.TransCode = ETransCode.JG_FW;							//对象.属性 = 枚举

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ChargeIngEntity> list = new ArrayList<ChargeIngEntity>();
		Element elCustList = null;
		@SuppressWarnings("rawtypes")
		List listCustEL = null;
		
		// 调用服务器返回数据
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// This path returns an empty message, unlike the list methods, which pass on
			// ResultMsg.
			return new ReturnResult("-2", "", list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// Entries are read from RESULTLIST, and each child supplies one KEY/VALUE pair.
				elCustList = unitRtn.getOutputDataNode().getChild("RESULTLIST");
				listCustEL = elCustList.getChildren();
				
				for (int i = 0; i < listCustEL.size(); i++) {
					ChargeIngEntity entity = new ChargeIngEntity();
					Element elment = (Element) listCustEL.get(i);
					// getChildText yields null for a missing child, so KEY or VALUE may be null in
					// the entity.
					entity.setKEY(elment.getChildText("KEY"));
					entity.setVALUE(elment.getChildText("VALUE"));
					list.add(entity);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}
	}
	
	
}
