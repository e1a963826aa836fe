/*
 * Fetches the logged-in user's customer birthday reminders from the remote service and turns each
 * returned row into a ShengRiTiXingEntity. The request uses the YDCF_SRTX code with the login
 * user's id and password, and the same id is sent as YEYID. The result code is "-2" when the reply
 * has no transaction, "-1" when the service reports -1, and "0" with the filled list otherwise.
 */
package com.sylevel.bussiness.yfcfbussiness.fwtx;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ShengRiTiXingBussiness {

	public ReturnResult getGeYinShengRiTiXinginfo() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_SRTX;
		
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		ArrayList<ShengRiTiXingEntity> SRObj = new ArrayList<ShengRiTiXingEntity>();
		
		StringBuffer sb=new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YEYID>%s</YEYID>",SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		try {
			// A failure here is only printed, and the service is still called afterwards.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {			
			e1.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		if(false == unitRtn.hasTrans()){
			return new ReturnResult("-2", unitRtn.ResultMsg,SRObj);
		}			
		else if ("-1".equals(unitRtn.ResultCode)) {			
			return new ReturnResult("-1", unitRtn.ResultMsg,SRObj);
		}
		else
		{
			Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");				
			List<?> lstCustTZ = elCustList.getChildren();
			for (int i = 0; i < lstCustTZ.size(); i++) {
				ShengRiTiXingEntity  yjEntity = new ShengRiTiXingEntity();	
				Element element = (Element) lstCustTZ.get(i);
				// The -1 limit keeps trailing empty fields, so "a§§" gives three items; each row
				// needs at least eight fields or the indexing below throws.
				String[] aryItem = element.getText().split("§",-1);
				//客户号码
				yjEntity.setCUSTOMERNO(aryItem[0]);
				//客户名称
				yjEntity.setCUSTOMERNAME(aryItem[1]);
				//客户性别
				yjEntity.setAPPNTSEXNAME(aryItem[2]);
				//生日
				yjEntity.setBIRTHDAY(aryItem[3]);
				//移动电话
				yjEntity.setMOBILEPHONE(aryItem[4]);
				//单位电话
				yjEntity.setDWDH(aryItem[5]);
				//电话
				yjEntity.setPHONE(aryItem[6]);	
				yjEntity.setISONE(aryItem[7]);
				SRObj.add(yjEntity);
			}

			return new ReturnResult("0", "", SRObj);
		}
	}
}
