/*
 * Fetches the list for transaction GY_XQBD for the logged-in employee, sending that employee's id
 * both as the credential and inside an EMPID tag. Each DATAITEMLIST child's named elements are
 * copied onto an XqbdEntity, and the result uses the same -9, -2, -1 and 0 codes as the other
 * query classes.
 */
package com.sylevel.bussiness.gybussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.XqbdEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 续期保单查询业务处理
 *
 */
public class XqbdSearchBussiness {
	
	/**
	 * 查询续期保单信息
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getXqbdList(){
    	// Unlike the other query methods it takes no WSUnit, so each call starts from a fresh one
    	// and callers cannot preset any of its fields.
    	WSUnit info=new WSUnit();
		info.TransCode=ETransCode.GY_XQBD;
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
    	info.Password=SysEmpuser.getLoginUser().getPassWord();
    	ArrayList<XqbdEntity> xqbdList = new ArrayList<XqbdEntity>();
    	StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<EMPID>%s</EMPID>",SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
    	try {
    		info.setInputDataByCheck(sb.toString()); 
		} catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),xqbdList);
		}
		WSUnit unitRtn=SrxUtil.CallService(info);
		//处理返回结果
		ReturnResult result=null;
        if (!unitRtn.hasTrans()){
        	result=new ReturnResult("-2",unitRtn.ResultMsg,xqbdList);//网络错误，返回代码-2
        }else{
        	if("-1".equals(unitRtn.ResultCode)){
        		result=new ReturnResult("-1",unitRtn.ResultMsg,xqbdList);//交易返回错误，返回结果-1
        	}else{//交易成功
        		//解析列表
        		Element elList=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		    	List<?> lst=elList.getChildren();
		    	for(int i=0;i<lst.size();i++){ 
		    		XqbdEntity xe=new XqbdEntity();
		    		Element element=(Element) lst.get(i);
		    		// The reply element CONTNO is stored as POLNO; the other properties map by
		    		// matching name, and an absent element leaves that property null through
		    		// getChildText.
		    		xe.setPOLNO(element.getChildText("CONTNO"));
		    		xe.setAPPNTNAME(element.getChildText("APPNTNAME"));
		    		xe.setRISKNAME(element.getChildText("RISKNAME"));
		    		xe.setSUMPREM(element.getChildText("SUMPREM"));
		    		xe.setPAYTODATE(element.getChildText("PAYTODATE"));
		    		xe.setPAYMODE(element.getChildText("PAYMODE"));
		    		xe.setPAYBANK(element.getChildText("PAYBANK"));
		    		xe.setPAYBANKNO(element.getChildText("PAYBANKNO"));
		    		xe.setISPAY(element.getChildText("ISPAY"));
		    		xqbdList.add(xe);
		    	}
		    	//返回成功
        		result=new ReturnResult("0","",xqbdList);
        	}
        }
        return result;
		
	}

}
