/*
 * Runs several query and import transactions against a remote service, each as one self-contained
 * method. Each method puts the login user's id, password and a transaction code on the caller's
 * WSUnit, builds a small XML request by formatting its arguments into tags, and sends it through
 * SrxUtil.CallService. Each outcome becomes the same ReturnResult codes: -9 when
 * setInputDataByCheck rejects the input, -2 when the reply has no transaction, -1 when ResultCode
 * is -1, and 0 otherwise. On 0 the query methods turn each child of the reply's list node into an
 * entity, either by splitting its text on § or by reading named child elements.
 */
package com.sylevel.bussiness.gybussiness.cxbk;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.customer.DownloadNciEntity;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;
import com.sylevel.dao.entity.gyentity.cxbk.ComplaintEntity;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Declares no fields, so no state carries from one call to the next; the methods differ only in
 * transaction code, request tags and how reply rows are read.
 */
public class BDSearchBussiness {
	/**
	 * 根据查询条件查询保单信息
	 * @param bdzt 保单状态
	 * @param bdh 保单号
	 * @param rqStart 起始日期
	 * @param rqEnd 结束日期
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getBDinfo(String bdzt, String bdh, String rqStart, String rqEnd, WSUnit info){
		//拼接参数
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
    	info.Password=SysEmpuser.getLoginUser().getPassWord();
    	// Credentials always come from the current login user, so any UserName or Password the
    	// caller put on info is replaced; GY_BD_CX separates this query from the overload below,
    	// which uses GY_BDCX.
    	info.TransCode=ETransCode.GY_BD_CX;
    	List<BDSearchEntity> list = new ArrayList<BDSearchEntity>();
    	StringBuffer sb = new StringBuffer();
    	// String.format writes a null argument as the literal text null, so an omitted filter
    	// reaches the service as <BDZT>null</BDZT> rather than an empty tag.
    	sb.append("<BDSEARCH>");
    	sb.append(String.format("<BDZT>%s</BDZT>", bdzt));
    	sb.append(String.format("<BDH>%s</BDH>", bdh));
    	sb.append(String.format("<RQSTART>%s</RQSTART>", rqStart));
    	sb.append(String.format("<RQEND>%s</RQEND>", rqEnd));
    	sb.append("</BDSEARCH>");

    	try {
    		// If this throws, its message is returned with code -9 and the still-empty list, and
    		// the service is never called.
    		info.setInputDataByCheck(sb.toString()); 
		} catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),list);
		}
    	// The reply arrives in a separate WSUnit; hasTrans on it splits an exchange that did not
    	// complete (-2) from one whose ResultCode is then checked.
    	WSUnit unitRtn=SrxUtil.CallService(info);
    	//处理返回结果
    	ReturnResult result=null;
    	if (!unitRtn.hasTrans()){
        	result=new ReturnResult("-2",unitRtn.ResultMsg,list);//网络错误，返回代码-2
        }else{
        	// Only the exact string -1 is treated as a service error; any other ResultCode, null
        	// included, falls through to parsing as a success.
        	if("-1".equals(unitRtn.ResultCode)){
        		result=new ReturnResult("-1",unitRtn.ResultMsg,list);//交易返回错误，返回结果-1
        	}else{//交易成功
        		//解析返回列表
        		Element custinfo=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
    			List<?> bdList=custinfo.getChildren();
    			String[] aryItem;
		    	for(int i=0;i<bdList.size();i++){ 
		    		BDSearchEntity bdSearch=new BDSearchEntity();
		    		Element el=(Element) bdList.get(i);
		    		// The -1 limit keeps trailing empty fields, so a row "A§B§§" splits into four
		    		// elements, not two, and fixed indexes still line up when the last columns are
		    		// blank; a row with fewer than 14 fields throws ArrayIndexOutOfBoundsException
		    		// at its first missing index.
		    		aryItem=el.getText().split("§",-1);//取文本内容，按§分割
		    		// Indexes 0 to 13 must match the order of the §-separated columns in each
		    		// reply row; moving one setter shifts its value into the wrong property.
		    		bdSearch.setBDH(aryItem[0]);
		    		bdSearch.setAcccustno(aryItem[1]);
		    		bdSearch.setTbName(aryItem[2]);
		    		bdSearch.setBbName(aryItem[3]);
		    		bdSearch.setYtbrgx(aryItem[4]);
		    		bdSearch.setZxxz(aryItem[5]);
		    		bdSearch.setZxbe(aryItem[6]);
		    		bdSearch.setBfhj(aryItem[7]);
		    		bdSearch.setJfqx(aryItem[8]);
		    		bdSearch.setJfcs(aryItem[9]);
		    		bdSearch.setJfdyr(aryItem[10]);
		    		bdSearch.setBdzt(aryItem[11]);
		    		bdSearch.setCbrq(aryItem[12]);
		    		bdSearch.setJflx(aryItem[13]);
		    		list.add(bdSearch);
		    	}
		    	//返回成功
        		result=new ReturnResult("0","",list);
        	}
        }
        return result;
	}
	
	/**
	 * 根据查询条件且查看本人查询保单信息
	 * @param bdzt 保单状态
	 * @param bdh 保单号
	 * @param rqStart 起始日期
	 * @param rqEnd 结束日期
	 * @param tbr 投保人
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getBDinfo(String bdzt, String bdh, String rqStart, String rqEnd, String tbr, WSUnit info){
		//拼接参数
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
    	info.Password=SysEmpuser.getLoginUser().getPassWord();
    	// Same flow and same 14-column row layout as the five-argument overload, but with
    	// transaction GY_BDCX and an extra TBR tag in the request.
    	info.TransCode=ETransCode.GY_BDCX;
    	List<BDSearchEntity> list = new ArrayList<BDSearchEntity>();
    	StringBuffer sb = new StringBuffer();
    	sb.append("<BDSEARCH>");
    	sb.append(String.format("<BDZT>%s</BDZT>", bdzt));
    	sb.append(String.format("<BDH>%s</BDH>", bdh));
    	sb.append(String.format("<RQSTART>%s</RQSTART>", rqStart));
    	sb.append(String.format("<RQEND>%s</RQEND>", rqEnd));
    	sb.append(String.format("<TBR>%s</TBR>", tbr));
    	sb.append("</BDSEARCH>");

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
    			List<?> bdList=custinfo.getChildren();
    			String[] aryItem;
		    	for(int i=0;i<bdList.size();i++){ 
		    		BDSearchEntity bdSearch=new BDSearchEntity();
		    		Element el=(Element) bdList.get(i);
		    		// Reply rows here are read with the same -1 split and the same index order as
		    		// the overload above, so a change to one layout needs the same change in both.
		    		aryItem=el.getText().split("§",-1);//取文本内容，按§分割
		    		bdSearch.setBDH(aryItem[0]);
		    		bdSearch.setAcccustno(aryItem[1]);
		    		bdSearch.setTbName(aryItem[2]);
		    		bdSearch.setBbName(aryItem[3]);
		    		bdSearch.setYtbrgx(aryItem[4]);
		    		bdSearch.setZxxz(aryItem[5]);
		    		bdSearch.setZxbe(aryItem[6]);
		    		bdSearch.setBfhj(aryItem[7]);
		    		bdSearch.setJfqx(aryItem[8]);
		    		bdSearch.setJfcs(aryItem[9]);
		    		bdSearch.setJfdyr(aryItem[10]);
		    		bdSearch.setBdzt(aryItem[11]);
		    		bdSearch.setCbrq(aryItem[12]);
		    		bdSearch.setJflx(aryItem[13]);
		    		list.add(bdSearch);
		    	}
		    	//返回成功
        		result=new ReturnResult("0","",list);
        	}
        }
        return result;
	}
	
	/**
	 * 根据查询条件查询客户信息
	 * @param sex 性别
	 * @param khly 客户来源
	 * @param custType 客户类型
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getCustomer(String sex,String khly,String custType,WSUnit info){
	//拼接参数
	info.UserName=SysEmpuser.getLoginUser().getEmpId();
	info.Password=SysEmpuser.getLoginUser().getPassWord();
	// Transaction GY_KH_CX; the custType argument is sent under the tag KHLX.
	info.TransCode=ETransCode.GY_KH_CX;
	List<CustomerSearchEntity> list = new ArrayList<CustomerSearchEntity>();
	StringBuffer sb = new StringBuffer();
	sb.append("<KHSEARCH>");
	sb.append(String.format("<SEX>%s</SEX>", sex));
	sb.append(String.format("<KHLY>%s</KHLY>", khly));
	sb.append(String.format("<KHLX>%s</KHLX>", custType));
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
	    		// Rows for this transaction carry 13 columns, indexes 0 to 12; the -1 limit keeps
	    		// a blank last column so aryItem[12] still exists when the CRM number is empty.
	    		aryItem=el.getText().split("§",-1);//取文本内容，按§分割
	    		khSearch.setAcccustno(aryItem[0]);
	    		khSearch.setCustName(aryItem[1]);
	    		khSearch.setSex(aryItem[2]);
	    		khSearch.setMobile(aryItem[3]);
	    		khSearch.setDWDH(aryItem[4]);
	    		khSearch.setJTDH(aryItem[5]);
	    		khSearch.setKHLY(aryItem[6]);
	    		khSearch.setCreateTime(aryItem[7]);
	    		khSearch.setMod_date(aryItem[8]);
	    		khSearch.setsIscmbcCustoMer(aryItem[9]);
	    		khSearch.setPaperType(aryItem[10]);
	    		khSearch.setPaperNo(aryItem[11]);
	    		khSearch.setCrmCustNo(aryItem[12]);
	    		list.add(khSearch);
	    	}
	    	//返回成功
    		result=new ReturnResult("0","",list);
    	}
    }
    return result;
	}
	
	/**
	 * 根据查询条件查询客户信息
	 * @param custName 账号姓名
	 * @param birStart 年龄开始
	 * @param birEnd 年龄结束
	 * @param sex 性别
	 * @param sCheckBoxFlag 单客户与银行联名客户标识
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getCustomer(String custName,String birStart,String birEnd,String sex,String sCheckBoxFlag,WSUnit info){
	//拼接参数
	info.UserName=SysEmpuser.getLoginUser().getEmpId();
	info.Password=SysEmpuser.getLoginUser().getPassWord();
	// Transaction GY_KHCX; sCheckBoxFlag is sent under the tag SINGLEFLAG alongside the name,
	// birth range and sex filters.
	info.TransCode=ETransCode.GY_KHCX;
	List<CustomerSearchEntity> list = new ArrayList<CustomerSearchEntity>();
	StringBuffer sb = new StringBuffer();
	sb.append("<KHSEARCH>");
	sb.append(String.format("<CUSTNAME>%S</CUSTNAME>", custName));
	sb.append(String.format("<BIRSTART>%s</BIRSTART>", birStart));
	sb.append(String.format("<BIREND>%s</BIREND>", birEnd));
	sb.append(String.format("<SEX>%s</SEX>", sex));
	sb.append(String.format("<SINGLEFLAG>%s</SINGLEFLAG>", sCheckBoxFlag));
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
	    		// This transaction returns a shorter 8-column row, so index 4 is the creation time
	    		// here, not a phone field as in the three-argument overload; both fill
	    		// CustomerSearchEntity, leaving the properties this layout lacks unset.
	    		aryItem=el.getText().split("§",-1);//取文本内容，按§分割
	    		khSearch.setAcccustno(aryItem[0]);
	    		khSearch.setCustName(aryItem[1]);
	    		khSearch.setSex(aryItem[2]);
	    		khSearch.setMobile(aryItem[3]);
	    		khSearch.setCreateTime(aryItem[4]);
	    		khSearch.setsIscmbcCustoMer(aryItem[5]);
	    		khSearch.setCrmCustNo(aryItem[6]);
	    		khSearch.setsIcon(aryItem[7]);
	    		list.add(khSearch);
	    	}
	    	//返回成功
    		result=new ReturnResult("0","",list);
    	}
    }
    return result;
	}
	
	/**
	 * 根据日期和保单号查询投诉信息
	 * @param start 起始日期
	 * @param end 结束日期
	 * @param bdh 保单号
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult getTSinfo(String start,String end,String bdh,WSUnit info){
		//拼接参数
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
    	info.Password=SysEmpuser.getLoginUser().getPassWord();
    	// The request root is KHSEARCH, the same as the customer queries, holding START, END and
    	// BDH tags.
    	info.TransCode=ETransCode.GY_TS_CX;
    	List<ComplaintEntity> list = new ArrayList<ComplaintEntity>();
    	StringBuffer sb = new StringBuffer();
    	sb.append("<KHSEARCH>");
    	sb.append(String.format("<START>%s</START>", start));
    	sb.append(String.format("<END>%s</END>", end));
    	sb.append(String.format("<BDH>%s</BDH>", bdh));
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
    			List<?> tsList=custinfo.getChildren();
		    	for(int i=0;i<tsList.size();i++){ 
		    		ComplaintEntity complaintEntity=new ComplaintEntity();
		    		Element el=(Element) tsList.get(i);
		    		
		    		// Complaint rows are read by child element name instead of split text, so a
		    		// missing child gives null through getChildText rather than an index
		    		// exception, and element order within a row does not matter.
		    		complaintEntity.setAcccustNo(el.getChildText("ACCCUSTNO"));
		    		complaintEntity.setCustNo(el.getChildText("CUSTNO"));
		    		complaintEntity.setBDH(el.getChildText("BDH"));
		    		complaintEntity.setTBR(el.getChildText("TBR"));
		    		complaintEntity.setZxxz(el.getChildText("ZXXZ"));
		    		complaintEntity.setZxbe(el.getChildText("ZXBE"));
		    		complaintEntity.setBfhj(el.getChildText("BFHJ"));
		    		complaintEntity.setJfdyr(el.getChildText("JFDYR"));
		    		complaintEntity.setJfqx(el.getChildText("JFQX"));
		    		complaintEntity.setJfcs(el.getChildText("JFCS"));
		    		complaintEntity.setTsrq(el.getChildText("TSRQ"));
		    		complaintEntity.setTsnr(el.getChildText("TSNR"));
		    		complaintEntity.setTsrxm(el.getChildText("TSRXM"));
		    		complaintEntity.setTsrxb(el.getChildText("TSRXB"));
		    		complaintEntity.setTsrlb(el.getChildText("TSRLB"));
		    		complaintEntity.setTsrsjh(el.getChildText("TSRSJH"));
		    		complaintEntity.setJarq(el.getChildText("JARQ"));
		    		complaintEntity.setSlyj(el.getChildText("SLYJ"));
		    		list.add(complaintEntity);
		    	}
		    	//返回成功
        		result=new ReturnResult("0","",list);
        	}
        }
        return result;
	}
	
	/**
	 * 根据服务端版本查询下载地址
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public static ReturnResult getSoftDownload(WSUnit info){
		// Static, unlike the other methods, so it needs no instance; TransCode and both
		// credentials are all set on info before setInputDataByCheck runs.
		info.TransCode=ETransCode.PAD_SOFTUPDATE;
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
		info.Password=SysEmpuser.getLoginUser().getPassWord();
		List<DownloadNciEntity> downloadList=new ArrayList<DownloadNciEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// TYPE is always the fixed value 2; no argument changes the request body.
		sb.append(String.format("<TYPE>%s</TYPE>","2"));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),downloadList);
		}
		WSUnit unitRtn=SrxUtil.CallService(info);
		//处理返回结果
		ReturnResult result=null;
		if (!unitRtn.hasTrans()){
	    	result=new ReturnResult("-2","",downloadList);//网络错误，返回代码-2
	    }else{
	    	if("-1".equals(unitRtn.ResultCode)){
	    		result=new ReturnResult("-1",unitRtn.ResultMsg,downloadList);//交易返回错误，返回结果-1
	    	}else{//交易成功
	    		
	    		//解析返回列表
	    		Element elCustList = unitRtn.getOutputDataNode().getChild("RESULTLIST");
	    		List<?> listCustEL=elCustList.getChildren();	    		  		
	    		for(int i=0;i<listCustEL.size();i++){ 
	    			DownloadNciEntity downloadEntity=new DownloadNciEntity();
		    		Element el=(Element) listCustEL.get(i);
		    		downloadEntity.setVersionNumber(el.getChildText("SERVERSOFTVERSIONNCICDI"));//服务端版本号
		    		downloadEntity.setWwxzdz(el.getChildText("WW"));//外网下载地址
		    		downloadEntity.setNwxzdz(el.getChildText("NW"));//内网下载地址
		    		downloadList.add(downloadEntity);
		    	}
	    		result=new ReturnResult("0","",downloadList);
	    		
	    	}
	    }
	    return result;
	}

	/**
	 * 批量导入客户
	 * @param custList  客户编号
	 * @param info 传输类
	 * @return ReturnResult 返回结果
	 */
	public ReturnResult importCustomers(String custList,WSUnit info){
		//拼接参数
		info.UserName=SysEmpuser.getLoginUser().getEmpId();
		info.Password=SysEmpuser.getLoginUser().getPassWord();
		// custList is sent whole inside a single CUSTOMERS tag; whatever separator format it uses
		// is passed to the service unchanged.
		info.TransCode=ETransCode.GY_KHCX_CommitImp;
		StringBuffer sb = new StringBuffer();
		sb.append("<ITEMS>");
		sb.append(String.format("<CUSTOMERS>%s</CUSTOMERS>", custList));
		sb.append("</ITEMS>");

		try {
			info.setInputDataByCheck(sb.toString()); 
		} catch (Exception e) {
			return new ReturnResult("-9",e.getMessage(),"");
		}
		WSUnit unitRtn=SrxUtil.CallService(info);
		//处理返回结果
		ReturnResult result=null;
		// No reply data is parsed: every outcome carries an empty string as payload, and success
		// differs only by code 0 and a fixed completion message.
		if (!unitRtn.hasTrans()){
	    	result=new ReturnResult("-2",unitRtn.ResultMsg,"");//网络错误，返回代码-2
	    }else{
	    	if("-1".equals(unitRtn.ResultCode)){
	    		result=new ReturnResult("-1",unitRtn.ResultMsg,"");//交易返回错误，返回结果-1
	    	}else{//交易成功
	    		//返回成功
	    		result=new ReturnResult("0","客户导入完成","");
	    	}
	    }
	    return result;
	}
}
