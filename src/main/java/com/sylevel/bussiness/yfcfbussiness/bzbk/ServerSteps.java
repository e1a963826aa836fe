package com.sylevel.bussiness.yfcfbussiness.bzbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.ServerStepsEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;

/**
 * Each record in the service list becomes a new instance of this class.
 */
public class ServerSteps extends ServerStepsEntity {
	/**
	 * Needs a logged-in user. On success, data is a map with the keys CrmCustNo, IsSelf,
	 * ServerList and CustName.
	 */
	public static ReturnResult getServerStepsListByCustNo(String sAccCustNo) {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_FWLS_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		
		ArrayList<ServerSteps> list = new ArrayList<ServerSteps>();
		String sParmXmlStr = String.format("<PARAMLIST><CUSTNO>%s</CUSTNO></PARAMLIST>",sAccCustNo);
		
		try {
			info.setInputDataByCheck(sParmXmlStr);
		} catch (Exception ex) {			 
			return new ReturnResult("-9",ex.getMessage(),list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if(!unitRtn.hasTrans()){
			return  new ReturnResult("-2", "", list);
		} else {
			// Only "-1" is treated as an error; any other code goes on to parse the output.
			if ("-1".equals(unitRtn.ResultCode)) {
				return new ReturnResult("-1",unitRtn.ResultMsg,list);
			} else {
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				Element elCrmCustNo = elOut.getChild("CRMCUSTNO");
				Element elIsSelf    = elOut.getChild("ISSELF");
				Element eCustName = elOut.getChild("CUSTNAME");
				
				// A missing CRMCUSTNO is reported as "-9" with null data, not with an empty list.
				if(elCrmCustNo != null){
					 
					String sCrmCustNo = elCrmCustNo.getText();
					
					HashMap<String, Object> mapRtnObject = new HashMap<String, Object>();
					
					// When CRMCUSTNO is present, ISSELF, CUSTNAME and DATAITEMLIST are all assumed
					// to be present too; a missing one throws NullPointerException.
					String sIsSelf =  elIsSelf.getText();
					String sCustName = eCustName.getText();
					
					List<?> listCustEL = elCustList.getChildren();				
					
					for (int i = 0; i < listCustEL.size(); i++) {
						ServerSteps  entity = new ServerSteps();
													
						Element elment = (Element) listCustEL.get(i);
						// JDOM getChildText returns null for an absent child, so a missing tag
						// leaves that property null.
						entity.setSID(elment.getChildText("SID"));
						entity.setBDH(elment.getChildText("BDH"));
						entity.setCOPYID(elment.getChildText("COPYID"));
						entity.setFWNRQT(elment.getChildText("FWNRQT"));
						entity.setJLRQ(elment.getChildText("JLRQ"));//记录日期				
						entity.setFWXS(elment.getChildText("FWXS"));//服务形式
						entity.setFWNR(elment.getChildText("FWNR"));//服务内容 
						entity.setKHQKJL(elment.getChildText("KHQKJL"));//客户情况记录
						entity.setBDTYPE(elment.getChildText("BDTYPE"));						
						entity.setCUSTTYPE(elment.getChildText("CUSTTYPE"));//客户类型						
						entity.setJLRYBH(elment.getChildText("JLRYBH"));//记录人员编号
						entity.setXCLXSJ(elment.getChildText("XCLXSJ"));//下次联系时间
						entity.setSCLXSJ(elment.getChildText("SCLXSJ"));//上次联系时间
						entity.setSFXYZGPF(elment.getChildText("SFXYZGPF"));
						entity.setKHLJSFYX(elment.getChildText("KHLJSFYX"));
						entity.setWQCJBS(elment.getChildText("WQCJBS"));
						entity.setNQCJBS(elment.getChildText("NQCJBS"));
						entity.setREMARK(elment.getChildText("REMARK"));//备注
						entity.setCHANNEL(elment.getChildText("CHANNEL"));
						entity.setMOD_UID(elment.getChildText("MOD_UID"));//修改人
						entity.setMOD_DATE(elment.getChildText("MOD_DATE"));//修改日期
						entity.setMOD_YM(elment.getChildText("MOD_YM"));//修改年月
						entity.setCXJYKHFL(elment.getChildText("CXJYKHFL"));
						entity.setKHGX(elment.getChildText("KHGX"));//客户关系
						entity.setUSERNAME(elment.getChildText("USERNAME"));
						
						list.add(entity);
					}
					
					mapRtnObject.put("CrmCustNo", sCrmCustNo);
					mapRtnObject.put("IsSelf", sIsSelf);
					mapRtnObject.put("ServerList", list);
					mapRtnObject.put("CustName",sCustName);
					
					return new ReturnResult("0","",mapRtnObject);
					
				}else{
					return new ReturnResult("-9","数据错误！",null);
				}
				
			}
		}
	}
}
