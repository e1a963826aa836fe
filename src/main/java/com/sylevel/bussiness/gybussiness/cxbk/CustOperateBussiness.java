/*
 * Runs one customer query, transaction GY_KHJY, sending name, source and copy-flag filters and
 * turning each §-separated reply row into a CustomerSearchEntity. The steps match the other query
 * classes: login credentials are set on the caller's WSUnit, the XML request is checked and sent
 * through SrxUtil.CallService, and -9, -2, -1 or 0 is returned with the list, which stays empty
 * unless the call succeeds.
 */
package com.sylevel.bussiness.gybussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 已操作客户业务操作
 *
 */
public class CustOperateBussiness {
	
	/**
	 * 根据查询条件查询客户信息
	 * @param usrName 客户姓名
	 * @param khly 客户来源
	 * @param custType 复制标识
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getCustomer(String usrName,String khly,String custType,WSUnit info){
		//拼接参数
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
		info.Password=SysEmpuser.getLoginUser().getPassWord();
		info.TransCode=ETransCode.GY_KHJY;
		List<CustomerSearchEntity> list = new ArrayList<CustomerSearchEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<KHSEARCH>");
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>", usrName));
		sb.append(String.format("<KHLY>%s</KHLY>", khly));
		// The custType argument is sent under the tag COPYFLAG.
		sb.append(String.format("<COPYFLAG>%s</COPYFLAG>", custType));
		sb.append("</KHSEARCH>");

		try {
			info.setInputDataByCheck(sb.toString()); 
		} catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),list);
		}
		WSUnit unitRtn=SrxUtil.CallService(info);
		//处理返回结果
		ReturnResult result=null;
		if (!unitRtn.hasTrans()){
	    	result=new ReturnResult("-2",unitRtn.ResultMsg,list);//网络错误，返回代码-2
	    }else{
	    	if("-1".equals(unitRtn.ResultCode)){
	    		result=new ReturnResult("-1",unitRtn.ResultMsg,list);//交易返回错误，返回结果-1
	    	}else{//交易成功
	    		//解析返回列表
	    		Element custinfo=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List<?> khList=custinfo.getChildren();
				String[] aryItem;
		    	for(int i=0;i<khList.size();i++){ 
		    		CustomerSearchEntity khSearch=new CustomerSearchEntity();
		    		Element el=(Element) khList.get(i);
		    		// Rows have nine columns in this order, from customer number at index 0 to
		    		// birthday at index 8; the -1 limit keeps blank trailing columns so aryItem[8]
		    		// exists, while a row with fewer columns throws
		    		// ArrayIndexOutOfBoundsException.
		    		aryItem=el.getText().split("§",-1);//取文本内容，按§分割
		    		khSearch.setCustNo(aryItem[0]);
		    		khSearch.setCustName(aryItem[1]);
		    		khSearch.setMobile(aryItem[2]);
		    		khSearch.setsIscmbcCustoMer(aryItem[3]);
		    		khSearch.setLOCKEDFLAG(aryItem[4]);
		    		khSearch.setCopyflag(aryItem[5]);
		    		khSearch.setAge(aryItem[6]);
		    		khSearch.setAcccustno(aryItem[7]);
		    		khSearch.setBrithday(aryItem[8]);
		    		list.add(khSearch);
		    	}
		    	//返回成功
	    		result=new ReturnResult("0","",list);
	    	}
	    }
	    return result;
	}
}
