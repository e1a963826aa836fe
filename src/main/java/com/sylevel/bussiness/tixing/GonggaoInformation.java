/*
 * Fetches the detail of one notice by id from the remote service and returns it as a list of
 * ANNUCIATE entities, each carrying a map of its attached files. The id is sent in PARAMLIST, and
 * the response is checked for a failed call (-2) and a service error (-1). Every item of
 * ANNUCIATELIST is then copied field by field, including a nested FILES list.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class GonggaoInformation {

	/**
	 * 公告信息
	 * @param id  公告id
	 * @return  ResultCode 0 Success，-1 Error，-2 Reject
	 */
	public ReturnResult GonggaoInformationJK(String id){
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Android_Annuciate_XX;//交易码
		info.UserName = SysEmpuser.getLoginUser().getEmpId();//登陆用户码
        info.Password = SysEmpuser.getLoginUser().getPassWord();//登录密码
        
        StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The id is placed between the tags as given; String.format writes a null id as the text
		// null.
		sb.append( String.format("<ANID>%s</ANID>", id ));
		sb.append("</PARAMLIST>");	
		
        try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WSUnit unitRtn = SrxUtil.CallService(info);
		 if(!unitRtn.hasTrans()){
			 // Both failure paths here return null data, so callers must check the code before
			 // reading the list.
			 return new ReturnResult("-2","",null);
		 }
		 if("-1".equals(unitRtn.ResultCode))
		 {
			 return new ReturnResult("-1",unitRtn.ResultMsg,null);
		 }
		 // The list is built here, once the status checks above have passed.
		 Element elOut = unitRtn.getOutputDataNode();
		 Element elCustList = elOut.getChild("ANNUCIATELIST");//获取循环节点
		 List lstCustEL = elCustList.getChildren();
		 ArrayList lstEntity = new ArrayList();
		 for (int i = 0; i < lstCustEL.size(); i++) {
			  ANNUCIATE entity = new ANNUCIATE();
		      Element elment = (Element) lstCustEL.get(i);
		      entity.set_ANID(elment.getChildText("ANID"));
		      entity.set_ANTITLE(elment.getChildText("ANTITLE"));
		      entity.set_IMPORT(elment.getChildText("IMPORT"));
		      entity.set_INSTANCY(elment.getChildText("INSTANCY"));
		      entity.set_ANCONTENT(elment.getChildText("ANCONTENT"));
		      entity.set_ENDDATE(elment.getChildText("ENDDATE"));
		      entity.set_CREDATE(elment.getChildText("CREDATE"));
		      entity.set_CREORG(elment.getChildText("CREORG"));
		      // VIEWORGNAME and VIEWORG are filled from ORGNAMES and ORGIDS, whose names differ
		      // from the entity fields.
		      entity.set_VIEWORGNAME(elment.getChildText("ORGNAMES"));
		      entity.set_FIRSTCLASS(elment.getChildText("FIRSTCLASS"));//分类
		      entity.set_SENCONDCLASS(elment.getChildText("SENCONDCLASS"));
		      entity.set_ROLETEAM(elment.getChildText("ROLETEAM"));
		      entity.set_VIEWORG(elment.getChildText("ORGIDS"));
		      entity.set_FLAG(elment.getChildText("FLAG"));
		       entity.set_ORG(elment.getChildText("ORG"));    ///机构id
		      
		      //获取FILE循环节点  
	    	    Element cList = elment.getChild("FILES");
		    	List lst = cList.getChildren();
	    	    Map<String , String> map = new HashMap<String , String>();  //定义集合对象，用来存放文件 key是文件id value是文件名
	    	    for(int j=0;j<lst.size();j++){
			    	Element ic = (Element)lst.get(j);
			    	String fileId = ic.getChildText("FILEID");
			    	String fileName = ic.getChildText("FILENAME");
			    	
			    	// A repeated FILEID overwrites the earlier FILENAME, and an item with no
			    	// FILEID is stored under a null key, which HashMap permits.
			    	map.put(fileId, fileName);   //将取出的数据存入集合对象
			    }
	    	    entity.set_files(map);
			 
			 lstEntity.add(entity);
		 }
		 
		 if(!unitRtn.hasTrans()){
			 ReturnResult re = new ReturnResult("-2","",null);
			 return re;
		 }
		 if("-1".equals(unitRtn.ResultCode))
		 {
			 ReturnResult re = new ReturnResult("-1",unitRtn.ResultMsg,null);
			 return re;
		 }				
			
	     // Reaching this point means the call went through and ResultCode was not -1, so the built
	     // list is returned with code 0.
	     ReturnResult re = new ReturnResult("0","",lstEntity);
		 return re;	
	}
}
