/*
 * Runs an activity-check query with the YDCF_HDJC service code and turns each result row into a
 * new instance of this class, which gets its setters from HuoDongJianChaEntity_YDCF. Raw codes in
 * each row are turned into display text through SysCode lookups in four code tables before the
 * list is returned with "0".
 */
package com.sylevel.bussiness.yfcfbussiness.glbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.ydcfentity.HuoDongJianChaEntity_YDCF;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

//活动检查
public class HuoDongJianChaBussiness extends HuoDongJianChaEntity_YDCF{
	
	/*****************
	 * 设置数据
	 * */
	public ReturnResult DataTable_HuoDongJianCha(String sstart,String send,String orgid,String skhgx,String fwnr,String sfwxs,String ssfpf,String empid)
	{
	    WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_HDJC;
		
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<HuoDongJianChaBussiness> list = new ArrayList<HuoDongJianChaBussiness>();

		StringBuffer sb=new StringBuffer();
		sb.append("<PARAMLIST>");
		// Times are appended so the range covers whole days: a start of "D" is sent as "D
		// 00:00:00" and an end of "D" as "D 23:59:59".
		sb.append(String.format("<STARTTIME>%s</STARTTIME>",sstart+" 00:00:00"));
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", send+" 23:59:59"));
        sb.append(String.format("<SERXS>%s</SERXS>", sfwxs));
        sb.append(String.format("<ORG>%s</ORG>", orgid));
        sb.append(String.format("<ISZGPF>%s</ISZGPF>", ssfpf));
        sb.append(String.format("<FWNR>%s</FWNR>", fwnr));
        sb.append(String.format("<KHGX>%s</KHGX>", skhgx));
        sb.append(String.format("<EMPID>%s</EMPID>", empid));
		sb.append("</PARAMLIST>");

		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			
			// An input error returns "-9" with its message and is not printed; the service is not
			// called.
			return new ReturnResult("-9", e1.getMessage(), list);
		}

		WSUnit unitRtn = SrxUtil.CallService(info);

		if(false == unitRtn.hasTrans()){
			// Unlike the "-1" path, no message is passed on here.
			return new ReturnResult("-2", "", list);
		}
		else if ("-1".equals(unitRtn.ResultCode)) {			
			return new ReturnResult("-1", unitRtn.ResultMsg, list);
		}
		else
		{
		Element  elOut = unitRtn.getOutputDataNode();
		List<?> listCustEL = elOut.getChild("RESULTLIST").getChildren();
		for(int i=0;i<listCustEL.size();i++)
			{
			
			HuoDongJianChaBussiness entity = new HuoDongJianChaBussiness();
			Element element = (Element)listCustEL.get(i);
			// With limit -1 empty fields are kept, so positions stay fixed; each row needs at
			// least twelve fields.
			String[] aryItem = element.getText().split("§",-1);
			 entity.setBMC(aryItem[0]);
			 entity.setYYQZJ(aryItem[1]);
			 entity.setYGBH(aryItem[2]);
			 entity.setYGXM(aryItem[3]);
			 
			 if(!"".equals(aryItem[4])&&aryItem[4]!=null)
			 {
				 // Field 4 is split on the full-width comma "，", and each code is looked up and
				 // the names are joined with ", ". A code with no entry adds an empty name but
				 // keeps its separator, so "A，B" with only A known gives "<A's name>, ".
				 String[] str=aryItem[4].split("，");
				 String sfwnr="";
				 for(int j=0;j<str.length;j++){
					 SysCode fwnrCode=SysCode.getCode("MGT_SERVERSTEPS_FWNR", str[j]);
					 sfwnr+=fwnrCode!=null?fwnrCode.toString():"";
					 if(j!=str.length-1&&str.length!=1){
						 sfwnr+=", ";
					 }
				 }
				 entity.setFWNR(sfwnr);
			 }
			 else
			 {
				 entity.setFWNR("");
			 }
			 //"FIN_KHGX_CODE"
			 SysCode syscode =SysCode.getCode("FIN_KHGX_CODE",aryItem[5]);
			 if(syscode!=null)
			 {
				 entity.setKHGX(syscode.toString());
			 }
			 else
			 {
				 entity.setKHGX("");
			 }
			 //"FIN_FWXS_FLAG"
			 syscode =SysCode.getCode("FIN_FWXS_FLAG",aryItem[6]);
			 if(syscode!=null)
			 {
				 entity.setFWXS(syscode.toString());
			 }
			 else
			 {
				 entity.setFWXS("");
			 }
		
			 //"FIN_SFPF_CODE"
			 syscode =SysCode.getCode("FIN_SFPF_CODE",aryItem[8]);
			 if(syscode!=null)
			 {
				 entity.setSFXYPF(syscode.toString());
			 }
			 else
			 {
				 entity.setSFXYPF("");
			 }
			
			 entity.setXCLXSJ(aryItem[7]);
			 entity.setKHXM(aryItem[9]);
			 entity.setFWCJSJ(aryItem[10]);
			 entity.setKHQKJL(aryItem[11]);
			 list . add ( entity);
			}
		}
		// Only the success branch reaches this line, because the other branches return earlier.
		return new ReturnResult("0", "", list);
	}
	

}
