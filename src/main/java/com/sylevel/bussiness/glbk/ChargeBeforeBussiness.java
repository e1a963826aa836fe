/*
 * Fetches pre-charge statistics from a remote service and turns each reply into a list of
 * ChargeBeforeEntity rows wrapped in a ReturnResult. Each method builds a fresh WSUnit request
 * from a transaction code and the logged-in user's employee id and password, and may attach a
 * PARAMLIST XML body. It then calls SrxUtil.CallService and maps the reply to "-2" when hasTrans
 * is false, "-1" when the service returns -1, and otherwise "0" with the parsed rows. The two list
 * methods share one transaction code and read §-separated row text by position, while the dropdown
 * method reads KEY and VALUE child elements. The class has no fields, so no state is kept between
 * calls.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.ChargeBeforeEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 收费前各机构票据、零钞库存业务类
 *
 */
public class ChargeBeforeBussiness {
	
	/**
	 * 收费前各机构（成员机构）票据、零钞库存 列表
	 * @param ORGID			机构号
	 * @param LEN			成员机构树深度
	 * @return
	 */
	public ReturnResult getChargeBeforeInfo(String ORGID, int LEN) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.SFQFWTJ;

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The same list is passed back on every path, so callers get an empty list rather than
		// null on "-2" and "-1" results.
		ArrayList<ChargeBeforeEntity> APObj = new ArrayList<ChargeBeforeEntity>();
		// 组织参数
		StringBuffer sb = new StringBuffer();
		// For ORGID "1001" and LEN 3 this builds
		// <PARAMLIST><ORGID>1001</ORGID><LEN>3</LEN><FLAG>0</FLAG></PARAMLIST>, and LEN is written
		// in decimal through %s.
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		sb.append(String.format("<LEN>%s</LEN>",LEN));
		// FLAG "0" with LEN asks for the organisation-level layout, while getChargePersonnelInfo
		// sends the same transaction code with FLAG "1" and no LEN.
		sb.append(String.format("<FLAG>%s</FLAG>", "0"));
		sb.append("</PARAMLIST>");
		
		try {
			// An exception here is only printed, and the service call below still goes ahead with
			// whatever input data info holds.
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
			// Any result code other than "-1", including null, is treated as success and parsed.
			if(!"-1".equals(unitRtn.ResultCode)){
				// A successful reply must contain DATAITEMLIST, because getChildren is called on
				// it without a null check.
				elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("rawtypes")
				List lstCustList = elCustList.getChildren();
				for (int i = 0; i < lstCustList.size(); i++) {
					ChargeBeforeEntity jgEntity= new ChargeBeforeEntity();
					Element element = (Element)lstCustList.get(i);
					// The limit of -1 keeps trailing empty fields, so "A§B§" gives three items
					// instead of two and positions stay aligned when the last values are blank.
					String[] aryItem = element.getText().split("§", -1);
					// Indexes 0 to 11 hold six id/short-name pairs for the organisation path, and
					// each row needs at least 18 fields or indexing throws.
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
					// Indexes 12 to 17 hold the stock figures, which are stored as the raw strings
					// without any parsing or defaulting.
					jgEntity.setBDLKY(aryItem[12]);
					jgEntity.setBLLKY(aryItem[13]);
					jgEntity.setMFLKY(aryItem[14]);
					jgEntity.setBDLYSY(aryItem[15]);
					jgEntity.setBLLYSY(aryItem[16]);
					jgEntity.setMFLYSY(aryItem[17]);
					APObj.add(jgEntity);
				}
				return new ReturnResult("0", "", APObj);
			}else {
				return new ReturnResult("-1", unitRtn.ResultMsg, APObj);	
			}
		}
		
	}
	
	
	
	
	/**
	 *  收费前营业部人员、零钞库存票据 列表
	 * @param ORGID			机构号
	 * @return
	 */
	public ReturnResult getChargePersonnelInfo(String ORGID) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.SFQFWTJ;	

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ChargeBeforeEntity> RYObj = new ArrayList<ChargeBeforeEntity>();	// list用于存放结构的实体类
		// 组织参数
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		// FLAG "1" switches the same transaction to per-person rows, and LEN is not sent.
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
					ChargeBeforeEntity ryEntity= new ChargeBeforeEntity();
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
					// USERNAME and EMPID sit at 12 and 13 and push the six stock fields to 14 to
					// 19, so each row needs at least 20 fields.
					ryEntity.setUSERNAME(aryItem[12]);
					ryEntity.setEMPID(aryItem[13]);
					ryEntity.setBDLKY(aryItem[14]);
					ryEntity.setBLLKY(aryItem[15]);
					ryEntity.setMFLKY(aryItem[16]);
					ryEntity.setBDLYSY(aryItem[17]);
					ryEntity.setBLLYSY(aryItem[18]);
					ryEntity.setMFLYSY(aryItem[19]);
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
		// Only the transaction code and credentials are sent, and no PARAMLIST is attached.
		info.TransCode = ETransCode.JG_FW;							//对象.属性 = 枚举

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<ChargeBeforeEntity> list = new ArrayList<ChargeBeforeEntity>();
		Element elCustList = null;
		@SuppressWarnings("rawtypes")
		List listCustEL = null;
		
		// 调用服务器返回数据
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// Unlike the list methods, the message is left empty here instead of passing on
			// ResultMsg.
			return new ReturnResult("-2", "", list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				// The options come from RESULTLIST rather than DATAITEMLIST, with one child
				// element for each entry.
				elCustList = unitRtn.getOutputDataNode().getChild("RESULTLIST");
				listCustEL = elCustList.getChildren();
				
				for (int i = 0; i < listCustEL.size(); i++) {
					ChargeBeforeEntity entity = new ChargeBeforeEntity();
					Element elment = (Element) listCustEL.get(i);
					// JDOM's getChildText returns null when a KEY or VALUE child is absent, so
					// either field can end up null.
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
