/*
 * Reads notice lists from the remote service for the logged-in employee and maps each XML item to
 * an ANNUCIATE. Both methods follow the same path: fill a WSUnit with a transaction code and the
 * user's credentials, call SrxUtil.CallService, map the outcome to -2, -1 or 0, and on success
 * copy named child elements of each item into an entity. They differ in transaction code, request
 * parameters and the list element they read.
 */
package com.sylevel.bussiness.tixing;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class GongGaoTiXingBussiness {

	/**
	 * Sends no PARAMLIST, so the request carries only the transaction code and credentials;
	 * results are read from USEDNOTICELIST.
	 */
	public ReturnResult selectnotice(){
		WSUnit info = new WSUnit();
		info.TransCode=ETransCode.Android_GetUsedNotice;//请求的交易号
	    info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<ANNUCIATE> lsEntity = new ArrayList();
	  WSUnit unitRtn = SrxUtil.CallService(info);//调用服务--查询结果放在unitRtn内。
	  // Every failure path returns the empty lsEntity list, so callers can iterate the data
	  // without a null check.
	  if(!unitRtn.hasTrans()){//判断是否请求成功
		  ReturnResult re = new ReturnResult("-2",unitRtn.ResultMsg, lsEntity);
			return re;
		}else{
			if("-1".equals(unitRtn.ResultCode)){
				ReturnResult re = new ReturnResult("-1", unitRtn.ResultMsg, lsEntity);
				return re;
			}else{
				 // getChild returns null when USEDNOTICELIST is absent, so the following
				 // getChildren call relies on a successful response always carrying it.
				 Element elCustList = unitRtn.getOutputDataNode().getChild("USEDNOTICELIST");//获取公告信息结果集的头
				 List listCustEL = elCustList.getChildren();//获取公告信息结果集
				    for(int i=0;i<listCustEL.size();i++){
				    	ANNUCIATE entity =new ANNUCIATE();
				        Element elment = (Element) listCustEL.get(i);
				        // JDOM's getChildText yields null for any absent child, which leaves that
				        // entity field null instead of failing.
				        entity.set_ANID(elment.getChildText("ANID"));
				        entity.set_ANTITLE(elment.getChildText("ANTITLE"));
				        entity.set_IMPORT(elment.getChildText("IMPORT"));
				        entity.set_INSTANCY(elment.getChildText("INSTANCY"));
				        entity.set_ANCONTENT(elment.getChildText("ANCONTENT"));
				        entity.set_CREDATE(elment.getChildText("CREDATE"));
				        // CREID and CREORG are filled from elements with other names, USERNAME and
				        // ORGSHORTNAME.
				        entity.set_CREID(elment.getChildText("USERNAME"));
				        entity.set_CREORG(elment.getChildText("ORGSHORTNAME"));
				        
				        lsEntity.add(entity);
				    }
				    ReturnResult re = new ReturnResult("0", "",lsEntity);
					return re;
			}
			
		}
		
	}
	
	//格银获取公告信息
	public ReturnResult selectGeYinGonggao(){
		// Uses transaction GY_GGTX, and unlike selectnotice it sends the employee id as a
		// parameter.
		WSUnit info = new WSUnit();
		info.TransCode=ETransCode.GY_GGTX;//请求的交易号
	    info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // The id goes in a YWYID tag, and the reply is read from DATAITEMLIST instead of
        // USEDNOTICELIST; the per-item mapping is the same as in selectnotice.
        sb.append( String.format("<YWYID>%s</YWYID>",
        		SysEmpuser.getLoginUser().getEmpId() ));//员工id
        sb.append("</PARAMLIST>");
        
        try {
			// If setInputDataByCheck throws, the trace is printed and the request is still sent.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<ANNUCIATE> lsEntity = new ArrayList();
	  WSUnit unitRtn = SrxUtil.CallService(info);//调用服务--查询结果放在unitRtn内。
	  if(!unitRtn.hasTrans()){//判断是否请求成功
		  ReturnResult re = new ReturnResult("-2",unitRtn.ResultMsg, lsEntity);
			return re;
		}else{
			if("-1".equals(unitRtn.ResultCode)){
				ReturnResult re = new ReturnResult("-1", unitRtn.ResultMsg, lsEntity);
				return re;
			}else{
				 Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");//获取公告信息结果集的头
				 List listCustEL = elCustList.getChildren();//获取公告信息结果集
				    for(int i=0;i<listCustEL.size();i++){
				    	ANNUCIATE entity =new ANNUCIATE();
				        Element elment = (Element) listCustEL.get(i);
				        entity.set_ANID(elment.getChildText("ANID"));
				        entity.set_ANTITLE(elment.getChildText("ANTITLE"));
				        entity.set_IMPORT(elment.getChildText("IMPORT"));
				        entity.set_INSTANCY(elment.getChildText("INSTANCY"));
				        entity.set_ANCONTENT(elment.getChildText("ANCONTENT"));
				        entity.set_CREDATE(elment.getChildText("CREDATE"));
				        entity.set_CREID(elment.getChildText("USERNAME"));
				        entity.set_CREORG(elment.getChildText("ORGSHORTNAME"));
				        
				        lsEntity.add(entity);
				    }
				    ReturnResult re = new ReturnResult("0", "",lsEntity);
					return re;
			}
			
		}
		
	}
}
