/*
 * Looks up one notice by its NOTICEID through the remote service and returns the matching items as
 * TongzhiEntity objects, each with a map from attached file ids to file names. The request carries
 * the logged-in user's credentials and the id. The response maps to -2 when the call did not go
 * through, -1 on a service error, and 0 with the filled list otherwise.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class NoticeInformationJK {

	private String NOTICEID="";

	/**
	 * 通知信息
	 * @param noticeid  通知公告id
	 * @return  ResultCode 0 Success，-1 Error，-2 Reject
	 */
	public ReturnResult selectById(String noticeid){
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.Android_NoticeXX;//交易码
			info.UserName = SysEmpuser.getLoginUser().getEmpId();; //登陆用户码
	        info.Password = SysEmpuser.getLoginUser().getPassWord();; //用户密码
		
		   // Created before the call so the failure paths can return it empty rather than null.
		   ArrayList<TongzhiEntity> TZObj = new ArrayList<TongzhiEntity>();
			StringBuffer sb = new StringBuffer();
			sb.append("<PARAMLIST>");
			sb.append( String.format("<NOTICEID>%s</NOTICEID>",
					noticeid ));//通知公告id
			sb.append("</PARAMLIST>");	
			try {
				// An exception while setting the input is printed and swallowed, and the call
				// below proceeds.
				info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			WSUnit unitRtn = SrxUtil.CallService(info);
			if (!unitRtn.hasTrans()) {
				ReturnResult re = new ReturnResult("-2", unitRtn.ResultMsg,
				TZObj);
				return re;
				}
				if("-1".equals(unitRtn.ResultCode))
				{
				ReturnResult re = new ReturnResult(
				"-1", unitRtn.ResultMsg, TZObj);
				return re;
				}
			
			 Element elOut = unitRtn.getOutputDataNode();
			 // NOTICELIST must be in the output: getChild returns null when it is absent, and the
			 // chained getChildren would throw NullPointerException.
			 List lstCustTZ = elOut.getChild("NOTICELIST").getChildren();//获取循环节点
			 for (int i = 0; i < lstCustTZ.size(); i++) {
				 TongzhiEntity TZentity = new TongzhiEntity();
			     Element element = (Element) lstCustTZ.get(i);
			     TZentity.set_NOTICEID(element.getChildText("NOTICEID"));
			     TZentity.set_NOTICETYPE(element.getChildText("NOTICETYPE"));                                                                                                                                                                         
			     TZentity.set_TITLE(element.getChildText("TITLE"));
			     TZentity.set_CONTENT(element.getChildText("CONTENT"));
			     // RECORGIDS is filled from ORGIDS, not from a RECORGIDS element. Any field whose
			     // element is missing stays null, because getChildText returns null.
			     TZentity.set_RECORGIDS(element.getChildText("ORGIDS"));   //机构id（查看机构）
			     TZentity.set_IMPORTANCE(element.getChildText("IMPORTANCE"));
			     TZentity.set_URGENCY(element.getChildText("URGENCY"));
			     TZentity.set_ENDDATE(element.getChildText("ENDDATE"));  
			     TZentity.set_SENDERID(element.getChildText("SENDERID"));  //员工id
			     TZentity.set_CRETIME(element.getChildText("CRETIME"));
			     TZentity.set_CREORG(element.getChildText("CREORG"));
			     TZentity.set_ROLEIDS(element.getChildText("ROLEIDS"));
			     TZentity.set_EMPIDS(element.getChildText("EMPIDS"));
			     TZentity.set_ORGNAMES(element.getChildText("ORGNAMES"));    //查看机构
			     TZentity.set_EMPNAMES(element.getChildText("EMPNAMES")); //查看员工
			     TZentity.set_FLAGSTATUS(element.getChildText("FLAGSTATUS"));
			     
			   //读取附件
			     Element cList = element.getChild("FILES");
		    	 // Every item needs a FILES element for the same reason; an empty FILES gives an
		    	 // empty map rather than null.
		    	 List lst = cList.getChildren();
		    	 Map<String , String> map = new HashMap<String , String>();
			     
		    	    for(int j=0;j<lst.size();j++){
		    	    	
		    	    	Element ic = (Element)lst.get(j);
		    	    	String fileId = ic.getChildText("FILEID");
		    	    	String fileName = ic.getChildText("FILENAME");
		    	    	
		    	    	// A later duplicate of a FILEID replaces the earlier file name.
		    	    	map.put(fileId, fileName);
		    	    }
		    	    TZentity.set_files(map);
			     
	    	    TZObj.add(TZentity);
			 }
			 
			 ReturnResult re = new ReturnResult("0", "",TZObj);
				return re;	
			
		}
	
	

	
}
