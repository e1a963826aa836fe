/*
 * Queries activity-management service counts from the remote service with the YDCF_HDGL code and
 * the login user's credentials. Both methods send the same start, end and org parameters and
 * differ by the SIGN flag. SIGN "0" rows carry no employee fields, while SIGN "1" rows add EMPID
 * and USERNAME, so the two row layouts differ. Each method returns "-1" on an input error or a
 * service result of -1, "-2" when the reply has no transaction, and "0" with one
 * HouDongGuanLiEntity per RESULTLIST child otherwise.
 */
package com.sylevel.bussiness.yfcfbussiness.glbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HouDongGuanLiEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

//活动管理
public class HuoDongGuanLiBussiness{
	/*
	 *设置查询的数据
	 */
	public ReturnResult getKHGLYDCF_JG(String starttime, String endtime,String org,int orgnum) {

		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.YDCF_HDGL;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<HouDongGuanLiEntity> list = new ArrayList<HouDongGuanLiEntity>();

		StringBuffer sb=new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<STARTTIME>%s</STARTTIME>", starttime));
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", endtime));
		sb.append(String.format("<ORG>%s</ORG>", org));
		// %s formats the int in decimal, so orgnum 3 is sent as <ORGNUM>3</ORGNUM>; only this
		// method sends ORGNUM.
		sb.append(String.format("<ORGNUM>%s</ORGNUM>", orgnum));
		// SIGN 0 goes with the layout read below, which has seventeen fields per row.
		sb.append(String.format("<SIGN>%s</SIGN>", "0"));
		sb.append("</PARAMLIST>");
		try {
			// A failure here is printed and returned as "-1" without calling the service.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {

			e1.printStackTrace();
			return new ReturnResult("-1", e1.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		// A reply with no transaction is reported as "-2" with an empty list, before the result
		// code is checked.
		if(false == unitRtn.hasTrans()){
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}			
		else if ("-1".equals(unitRtn.ResultCode)) {			
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		}
		else
		{
			Element elList = unitRtn.getOutputDataNode().getChild("RESULTLIST");
			List<?> lst = elList.getChildren();

			for (int i = 0; i < lst.size(); i++)
			{
			 HouDongGuanLiEntity entity=new HouDongGuanLiEntity();
				Element element = (Element) lst.get(i);
				// Splitting with -1 keeps empty trailing fields, so positions stay fixed; a row
				// with fewer than seventeen fields throws.
				String[] aryItem = element.getText().split("§",-1);
				
				// Fields 0 to 11 are six ORGID/JGMC pairs, read in order from ORGID/JGMC through
				// ORGID5/JGMC5.
				entity.setORGID(aryItem[0]);
				entity.setJGMC(aryItem[1]);
				entity.setORGID1(aryItem[2]);
				entity.setJGMC1(aryItem[3]);
				entity.setORGID2(aryItem[4]);
				entity.setJGMC2(aryItem[5]);
				entity.setORGID3(aryItem[6]);
				entity.setJGMC3(aryItem[7]);
				entity.setORGID4(aryItem[8]);
				entity.setJGMC4(aryItem[9]);
				entity.setORGID5(aryItem[10]);
				entity.setJGMC5(aryItem[11]);
				// Fields 12 to 16 here are DHFWL, ZCFWL, MTFWL, HDFWL and QFFWL; MTFWL is set only
				// in this layout.
				entity.setDHFWL(aryItem[12]);
				entity.setZCFWL(aryItem[13]);
				entity.setMTFWL(aryItem[14]);
				entity.setHDFWL(aryItem[15]);
				entity.setQFFWL(aryItem[16]);
				list.add(entity);
			}

			return new ReturnResult("0", "", list);
		}
	}	
	/*
	 *设置查询的数据
	 */
	public ReturnResult getKHGLYDCF_RY(String starttime, String endtime,String org) {

		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.YDCF_HDGL;

		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<HouDongGuanLiEntity> list = new ArrayList<HouDongGuanLiEntity>();

		StringBuffer sb=new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<STARTTIME>%s</STARTTIME>", starttime));
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", endtime));
		sb.append(String.format("<ORG>%s</ORG>", org));
		// SIGN 1 goes with the eighteen-field rows read below, and no ORGNUM is sent for it.
		sb.append(String.format("<SIGN>%s</SIGN>", "1"));
		sb.append("</PARAMLIST>");
		try {
			// As in the first method, an input error returns "-1" with an empty list and the
			// service is not called.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {

			e1.printStackTrace();
			return new ReturnResult("-1", e1.getMessage(), list);
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if(false == unitRtn.hasTrans()){
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		}			
		else if ("-1".equals(unitRtn.ResultCode)) {			
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		}
		else
		{
			Element elList = unitRtn.getOutputDataNode().getChild("RESULTLIST");
			List<?> lst = elList.getChildren();

			for (int i = 0; i < lst.size(); i++)
			{
			 HouDongGuanLiEntity entity=new HouDongGuanLiEntity();
				Element element = (Element) lst.get(i);
				String[] aryItem = element.getText().split("§",-1);
				entity.setORGID(aryItem[0]);
				entity.setJGMC(aryItem[1]);
				entity.setORGID1(aryItem[2]);
				entity.setJGMC1(aryItem[3]);
				entity.setORGID2(aryItem[4]);
				entity.setJGMC2(aryItem[5]);
				entity.setORGID3(aryItem[6]);
				entity.setJGMC3(aryItem[7]);
				entity.setORGID4(aryItem[8]);
				entity.setJGMC4(aryItem[9]);
				entity.setORGID5(aryItem[10]);
				entity.setJGMC5(aryItem[11]);
				// The employee fields take positions 12 and 13. This shifts the counts to 14
				// through 17 in a different order: DHFWL, HDFWL, QFFWL, ZCFWL. MTFWL is not set.
				entity.setEMPID(aryItem[12]);
				entity.setUSERNAME(aryItem[13]);
				entity.setDHFWL(aryItem[14]);
				entity.setHDFWL(aryItem[15]);
				entity.setQFFWL(aryItem[16]);
				entity.setZCFWL(aryItem[17]);
				list.add(entity);
			}

			return new ReturnResult("0", "", list);
		}
	}			
}
