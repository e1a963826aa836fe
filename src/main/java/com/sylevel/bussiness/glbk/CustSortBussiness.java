/*
 * Requests customer-classification counts from a remote service, either per organisation or per
 * person, and returns them as CustSortEntity rows inside a ReturnResult. Each method builds a
 * WSUnit with its own transaction code, the logged-in user's employee id and password, and a
 * PARAMLIST body. It calls SrxUtil.CallService and maps the reply to "-2" when hasTrans is false,
 * "-1" when the service reports -1, and otherwise "0". On success each DATAITEMLIST child is split
 * on § and copied into the entity by position, and a blank first field becomes "0".
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.CustSortEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 客户分类统计业务类
 *
 */
public class CustSortBussiness {
	
	/**
	 * 机构客户分类统计列表
	 * @param ORGID			机构号
	 * @param NUM			机构树深度
	 * @return				客户分类统计表
	 */
	public ReturnResult getCustSortInfo(String ORGID, int NUM) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.KHFLTJB_JG;	

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		// The same list is returned on every path, so it is empty rather than null on "-2" and
		// "-1".
		ArrayList<CustSortEntity> CSObj = new ArrayList<CustSortEntity>();
		// 组织参数
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
		// The depth goes out as NUM rather than LEN, and no FLAG is sent, so the organisation and
		// personnel queries are told apart by transaction code alone.
		sb.append(String.format("<NUM>%s</NUM>",NUM));
		sb.append("</PARAMLIST>");
		
		try {
			// An exception is printed and then ignored, and the call below still runs.
			info.setInputDataByCheck(sb.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		Element elCustList = null;
		// 调用服务器返回数据
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, CSObj);
		} else {
			// Any code other than the literal "-1", including null, is parsed as a successful
			// reply.
			if(!"-1".equals(unitRtn.ResultCode)){
				// A successful reply must contain DATAITEMLIST, because getChildren is called on
				// it directly.
				elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("rawtypes")
				List lstCustList = elCustList.getChildren();
				for (int i = 0; i < lstCustList.size(); i++) {
					CustSortEntity csEntity= new CustSortEntity();
					Element element = (Element)lstCustList.get(i);
					// The -1 limit keeps trailing empty strings, so a row ending in § still fills
					// its last index.
					String[] aryItem = element.getText().split("§", -1);
					// A null or empty total count is stored as "0", while every other field is
					// copied as-is, even when blank.
					if(StringUtil.isNullOrEmpty(aryItem[0])){
						csEntity.setKHSL("0");
					} else {
						csEntity.setKHSL(aryItem[0]);
					}
					csEntity.setALKHSL(aryItem[1]);
					csEntity.setBLKHSL(aryItem[2]);
					csEntity.setCLKHSL(aryItem[3]);
					csEntity.setHX(aryItem[4]);
					csEntity.setQL(aryItem[5]);
					csEntity.setBORDER(aryItem[6]);
					// Indexes 7 to 18 are six id/name pairs, so each row needs at least 19 fields.
					csEntity.setORGID(aryItem[7]);
					csEntity.setJGMC(aryItem[8]);
					csEntity.setORGID1(aryItem[9]);
					csEntity.setJGMC1(aryItem[10]);
					csEntity.setORGID2(aryItem[11]);
					csEntity.setJGMC2(aryItem[12]);
					csEntity.setORGID3(aryItem[13]);
					csEntity.setJGMC3(aryItem[14]);
					csEntity.setORGID4(aryItem[15]);
					csEntity.setJGMC4(aryItem[16]);
					csEntity.setORGID5(aryItem[17]);
					csEntity.setJGMC5(aryItem[18]);
					CSObj.add(csEntity);
				}
				return new ReturnResult("0", "", CSObj);
			}else {
				return new ReturnResult("-1", unitRtn.ResultMsg, CSObj);	
			}
		}
		
	}
	
	
	
	
	/**
	 *  人员客户分类统计列表
	 * @param ORGID			机构号
	 * @return				 客户分类统计表
	 */
	public ReturnResult getCustSortRYInfo(String ORGID) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.KHFLTJB_RY;	

		// 用户名和密码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<CustSortEntity> CSRYObj = new ArrayList<CustSortEntity>();	// list用于存放结构的实体类
		// 组织参数
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Only ORGID is sent, and the personnel query is selected by its separate transaction
		// code.
		sb.append(String.format("<ORGID>%s</ORGID>", ORGID));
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
			return new ReturnResult("-2", unitRtn.ResultMsg, CSRYObj);
		} else {
			if(!"-1".equals(unitRtn.ResultCode)){
				elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				@SuppressWarnings("rawtypes")
				List lstCustList = elCustList.getChildren();
				for (int i = 0; i < lstCustList.size(); i++) {
					CustSortEntity csryEntity= new CustSortEntity();
					Element element = (Element)lstCustList.get(i);
					String[] aryItem = element.getText().split("§", -1);
					if(StringUtil.isNullOrEmpty(aryItem[0])){
						csryEntity.setKHSL("0");
					} else {
						csryEntity.setKHSL(aryItem[0]);
					}
					csryEntity.setALKHSL(aryItem[1]);
					csryEntity.setBLKHSL(aryItem[2]);
					csryEntity.setCLKHSL(aryItem[3]);
					csryEntity.setHX(aryItem[4]);
					csryEntity.setQL(aryItem[5]);
					csryEntity.setBORDER(aryItem[6]);
					// CEMPNAME at index 7 moves the organisation pairs to 8 to 19, so each row
					// needs at least 20 fields.
					csryEntity.setCEMPNAME(aryItem[7]);
					csryEntity.setORGID(aryItem[8]);
					csryEntity.setJGMC(aryItem[9]);
					csryEntity.setORGID1(aryItem[10]);
					csryEntity.setJGMC1(aryItem[11]);
					csryEntity.setORGID2(aryItem[12]);
					csryEntity.setJGMC2(aryItem[13]);
					csryEntity.setORGID3(aryItem[14]);
					csryEntity.setJGMC3(aryItem[15]);
					csryEntity.setORGID4(aryItem[16]);
					csryEntity.setJGMC4(aryItem[17]);
					csryEntity.setORGID5(aryItem[18]);
					csryEntity.setJGMC5(aryItem[19]);
					CSRYObj.add(csryEntity);
				}
				return new ReturnResult("0", "", CSRYObj);
			}else {
				return new ReturnResult("-1", unitRtn.ResultMsg, CSRYObj);	
			}
		}
		
	}
	
}
