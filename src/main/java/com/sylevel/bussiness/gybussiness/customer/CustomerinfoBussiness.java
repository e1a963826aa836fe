/*
 * Wraps the customer service calls for adding and updating a potential customer, updating a direct
 * customer's contact fields, and reading key/value code pairs. It also reads one customer's
 * personal details and checks customers by paper type, paper number and customer number. Every
 * method builds a WSUnit with a transaction code and the login user's credentials, then attaches
 * escaped XML input through setInputDataByCheck and calls SrxUtil.CallService. It maps the reply
 * into a ReturnResult. Codes -9, -2 and -1 mark an input-check exception, no transaction and a -1
 * ResultCode. insertCustInfo and updateCust also pass -999 through unchanged, and on success the
 * DATAITEMLIST children are parsed.
 */
package com.sylevel.bussiness.gybussiness.customer;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class CustomerinfoBussiness {
	/***
	 * 新增潜在客户信息
	 * @param cust
	 */
	public ReturnResult insertCustInfo(CustomerInfo cust) {
		WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_QZKH_TJ;
        // Credentials come from SysEmpuser.getLoginUser() on each call, as in every method here.
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        // customer is a fresh holder whose only field set here is sfcz. It is the data on every
        // path except -9, where the data is an empty string.
        CustomerInfo customer = new CustomerInfo();

        StringBuffer sb = new StringBuffer();
        // The input root is CUSTLIST, not PARAMLIST. The tag names, BRITHDAY included, are what
        // the service receives, so renaming one changes the request.
        sb.append("<CUSTLIST>");
		// escapeXml turns a null field into the text null rather than an empty element.
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>",escapeXml(cust.getCUSTNAME())));
		sb.append(String.format("<SEX>%s</SEX>",escapeXml(cust.getSEX())));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>",escapeXml(cust.getPAPERTYPE())));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(cust.getPAPERNO())));
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", escapeXml(cust.getBirthday())));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(cust.getKHLY())));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", escapeXml(cust.getMOBILEPHONE())));
		sb.append(String.format("<PHONE>%s</PHONE>", escapeXml(cust.getPHONE())));
		sb.append(String.format("<DWDH>%s</DWDH>", escapeXml(cust.getDWDH())));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", escapeXml(cust.getADDRESS())));
		sb.append(String.format("<QQ>%s</QQ>", escapeXml(cust.getQQ())));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(cust.getEMAIL())));
		sb.append(String.format("<WX>%s</WX>", escapeXml(cust.getWx())));
		sb.append(String.format("<BZ>%s</BZ>", escapeXml(cust.getBZ())));
		sb.append(String.format("<OTHER>%s</OTHER>",escapeXml(cust.getOther())));
		sb.append(String.format("<XYZT>%s</XYZT>",escapeXml(cust.getXYZT())));
		sb.append(String.format("<SFYSB>%s</SFYSB>",escapeXml(cust.getSFYSB())));
		sb.append(String.format("<JZ>%s</JZ>",escapeXml(cust.getJZ())));
		sb.append(String.format("<ZJCX>%s</ZJCX>",escapeXml(cust.getZJCX())));
		sb.append(String.format("<ZYDM>%s</ZYDM>",escapeXml(cust.getZYDM())));
		sb.append("</CUSTLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, customer);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, customer);
            }
            else if ("-999".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-999", unitRtn.ResultMsg, customer);
            }
            else{
                String nodeName = "DATAITEMLIST";
                // The output is expected to hold a DATAITEMLIST child; its children carry a FLAG
                // element rather than §-delimited text.
                Element elList = unitRtn.getOutputDataNode().getChild(nodeName);
                List<?> lst = elList.getChildren();
              //初始化每个成员
                for (int i=0;i<lst.size(); i++){
                    Element elment = (Element)lst.get(i);
                    customer.setSfcz(elment.getChildText("FLAG"));
                }
                result = new ReturnResult("0", "" , customer);
            }
        }
        return result;
	}
	/**
	 * 更新直属客户信息
	 * @param cust
	 * @return
	 */
	public ReturnResult updateCustInfo(CustomerInfo cust){
		WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_ZSKH_XG;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        CustomerInfo customer = new CustomerInfo();

        StringBuffer sb = new StringBuffer();
        // A direct-customer update sends only the customer number and five contact fields under
        // UPDATECUSTLIST. Name, paper, phone, address and the other fields on cust are not sent.
        sb.append("<UPDATECUSTLIST>");
        sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(cust.getCustNo())));
        sb.append(String.format("<QQ>%s</QQ>", escapeXml(cust.getQQ())));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(cust.getEMAIL())));
		sb.append(String.format("<WX>%s</WX>", escapeXml(cust.getWx())));
		sb.append(String.format("<BZ>%s</BZ>", escapeXml(cust.getBZ())));
		sb.append(String.format("<OTHER>%s</OTHER>",escapeXml(cust.getOther())));
		sb.append("</UPDATECUSTLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, customer);
        }
        else{
            // Only -1 is mapped to an error in this method. Every other ResultCode, -999 included,
            // goes on to read DATAITEMLIST and returns 0.
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, customer);
            }
            else{
            	String nodeName = "DATAITEMLIST";
            	Element elList = unitRtn.getOutputDataNode().getChild(nodeName);
            	List<?> lst = elList.getChildren();
            	//初始化每个成员
            	for (int i=0;i<lst.size(); i++){
            		Element elment = (Element)lst.get(i);
            		customer.setSfcz(elment.getChildText("FLAG"));
            	}
                result = new ReturnResult("0", "" , customer);
            }
        }
        return result;
	}
	/**
	 * 更新潜在客户信息
	 * @param cust
	 * @return
	 */
	public ReturnResult updateCust(CustomerInfo cust) {
		WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_QZKH_XG;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        CustomerInfo customer = new CustomerInfo();

        StringBuffer sb = new StringBuffer();
        // The potential-customer update sends the same fields as insertCustInfo plus CUSTNO to
        // select the record, under UPDATECUSTLIST instead of CUSTLIST.
        sb.append("<UPDATECUSTLIST>");
        sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(cust.getCustNo())));
		sb.append(String.format("<CUSTNAME>%s</CUSTNAME>",escapeXml(cust.getCUSTNAME())));
		sb.append(String.format("<SEX>%s</SEX>",escapeXml(cust.getSEX())));
		sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>",escapeXml(cust.getPAPERTYPE())));
		sb.append(String.format("<PAPERNO>%s</PAPERNO>", escapeXml(cust.getPAPERNO())));
		sb.append(String.format("<BRITHDAY>%s</BRITHDAY>", escapeXml(cust.getBirthday())));
		sb.append(String.format("<KHLY>%s</KHLY>", escapeXml(cust.getKHLY())));
		sb.append(String.format("<MOBILEPHONE>%s</MOBILEPHONE>", escapeXml(cust.getMOBILEPHONE())));
		sb.append(String.format("<PHONE>%s</PHONE>", escapeXml(cust.getPHONE())));
		sb.append(String.format("<DWDH>%s</DWDH>", escapeXml(cust.getDWDH())));
		sb.append(String.format("<ADDRESS>%s</ADDRESS>", escapeXml(cust.getADDRESS())));
		sb.append(String.format("<QQ>%s</QQ>", escapeXml(cust.getQQ())));
		sb.append(String.format("<EMAIL>%s</EMAIL>", escapeXml(cust.getEMAIL())));
		sb.append(String.format("<WX>%s</WX>", escapeXml(cust.getWx())));
		sb.append(String.format("<BZ>%s</BZ>", escapeXml(cust.getBZ())));
		sb.append(String.format("<OTHER>%s</OTHER>",escapeXml(cust.getOther())));
		sb.append(String.format("<XYZT>%s</XYZT>",escapeXml(cust.getXYZT())));
		sb.append(String.format("<SFYSB>%s</SFYSB>",escapeXml(cust.getSFYSB())));
		sb.append(String.format("<JZ>%s</JZ>",escapeXml(cust.getJZ())));
		sb.append(String.format("<ZJCX>%s</ZJCX>",escapeXml(cust.getZJCX())));
		sb.append(String.format("<ZYDM>%s</ZYDM>",escapeXml(cust.getZYDM())));
		sb.append("</UPDATECUSTLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, customer);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, customer);
            }
            else if ("-999".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-999", unitRtn.ResultMsg, customer);
            }
            else{
                String nodeName = "DATAITEMLIST";
                Element elList = unitRtn.getOutputDataNode().getChild(nodeName);
                List<?> lst = elList.getChildren();
                //初始化每个成员
                for (int i=0;i<lst.size(); i++){
                    Element elment = (Element)lst.get(i);
                    customer.setSfcz(elment.getChildText("FLAG"));
                }
                result = new ReturnResult("0", "" , customer);
            }
        }
        return result;
	}
	/**
	 * 获取行业代码
	 * @return
	 */
	public ReturnResult getHyZyDm() {
		WSUnit info = new WSUnit();
        // No input data is attached, so setInputDataByCheck is never called and this method has no
        // -9 outcome.
        info.TransCode = ETransCode.GY_KHXX_HYZY;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        KeyValuePair<String, String> entity ;
        List<KeyValuePair<String, String>> list = new ArrayList<KeyValuePair<String, String>>();
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, list);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, list);
            }
            else{
                // Replies here are §-delimited text lines, like the classification query, not
                // child elements.
                Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
            	List<?> lst = elList.getChildren();
                //初始化每个成员
                for (int i=0;i<lst.size(); i++){
                    Element elment = (Element)lst.get(i);
                    // Fields 0 and 1 become key and value, in the reply's order. Limit -1 keeps an
                    // empty second field, so A01§ gives key A01 and an empty value. An item with
                    // no § has only one field, and reading index 1 throws.
                    String[] aryItem =  elment.getText().split("§",-1);
                    entity = new KeyValuePair<String, String>(aryItem[0], aryItem[1]);
                    list.add(entity);
                }
                result = new ReturnResult("0", "" , list);
            }
        }
        return result;
	}
	/**
	 * 根据客户号查询个人信息
	 * @param custno
	 * @return
	 */
	public ReturnResult getGeRenXinxiById(String custno){
		 
		WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_CUST_BASE_INFO;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();

        // The result is a list even though one customer number is queried; it holds one entity per
        // DATAITEMLIST child.
        ArrayList<GeRenXinXiEntity> grObj = new ArrayList<GeRenXinXiEntity>();

        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // The customer number is sent in an ACCCUSTNO element.
        sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>",escapeXml(custno)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg, grObj);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, grObj);
            }
            else{
                String nodeName = "DATAITEMLIST";
                Element elCustList = unitRtn.getOutputDataNode().getChild(nodeName);
                List<?> lstCustTZ = elCustList.getChildren();
                for(int i = 0; i < lstCustTZ.size(); i++){
                	GeRenXinXiEntity lsEntity = new GeRenXinXiEntity();
                    // Each item here has named child elements, and getChildText returns null for
                    // any that are absent.
                    Element element = (Element) lstCustTZ.get(i);

                    lsEntity.setCustno(element.getChildText("CUSTNO"));
                    lsEntity.setKehulaiyuan(element.getChildText("KHLY"));
                    lsEntity.setName(element.getChildText("CUSTNAME"));
                    // ISCMBCCUSTOMER is stored as received and also decides, below, which elements
                    // supply the contact and paper fields.
                    lsEntity.setISCMBCCUSTOMER(element.getChildText("ISCMBCCUSTOMER"));

                    // When ISCMBCCUSTOMER is exactly 1, eight fields prefer one element and fall
                    // back to another when it is null or empty. Sex uses APPNTSEX, else SEX. Paper
                    // type, paper number, birthday, mobile, office phone, home phone and address
                    // use the HX element, else the CRM one. For example, an empty HXMOBILEPHONE
                    // with CRMMOBILEPHONE 139 gives shouji 139.
                    if("1".equals(element.getChildText("ISCMBCCUSTOMER"))){
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("APPNTSEX"))){
                    		lsEntity.setSex(element.getChildText("APPNTSEX"));
                    	}else{
                    		lsEntity.setSex(element.getChildText("SEX"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERTYPE"))){
                    		lsEntity.setZhengjianType(element.getChildText("HXPAPERTYPE"));
                    	}else{
                    		lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERNO"))){
                    		lsEntity.setZhengjianhaoma(element.getChildText("HXPAPERNO"));
                    	}else{
                    		lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXBRITHDAY"))){
                    		lsEntity.setBirthday(element.getChildText("HXBRITHDAY"));
                    	}else{
                    		lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXMOBILEPHONE"))){
                    		lsEntity.setShouji(element.getChildText("HXMOBILEPHONE"));
                    	}else{
                    		lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXDWDH"))){
                    		lsEntity.setBangongshi(element.getChildText("HXDWDH"));
                    	}else{
                    		lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXPHONE"))){
                    		lsEntity.setJiatingdianhua(element.getChildText("HXPHONE"));
                    	}else{
                    		lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
                    	}
                    	if(!StringUtil.isNullOrEmpty(element.getChildText("HXADDRESS"))){
                    		lsEntity.setDizhi(element.getChildText("HXADDRESS"));
                    	}else{
                    		lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
                    	}
                    }else{
                    	lsEntity.setSex(element.getChildText("SEX"));
                    	lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
                    	lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
                    	lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
                    	lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
                    	lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
                    	lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
                    	lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
                    }
                    // These fields have a single source and are copied the same way for both kinds
                    // of customer.
                    lsEntity.setQQ(element.getChildText("QQ"));
                    lsEntity.setWeixin(element.getChildText("WX"));
                    lsEntity.setEmail(element.getChildText("EMAIL"));
                    lsEntity.setBz(element.getChildText("BZ"));
                    lsEntity.setQita(element.getChildText("OTHER"));
                    // The three area fields come from AGENTAREA, AGENTGRPAREA and AGENTAREAFLAG,
                    // regardless of the branch above.
                    lsEntity.setQuyu(element.getChildText("AGENTAREA"));
                    lsEntity.setZuquyu(element.getChildText("AGENTGRPAREA"));
                    lsEntity.setQuyushuxing(element.getChildText("AGENTAREAFLAG"));
                    lsEntity.setXyzt(element.getChildText("XYZT"));
                    lsEntity.setSfysb(element.getChildText("SFYSB"));
                    lsEntity.setJz(element.getChildText("JZ"));
                    lsEntity.setZjcx(element.getChildText("ZJCX"));
                    lsEntity.setZydm(element.getChildText("ZYDM"));
                    grObj.add(lsEntity);
                    
                }
                result = new ReturnResult("0", "", grObj);
            }
        }
        return result;
	}
	/**
	 * 根据papertype,paperno,custno判断客户是否存在
	 */
	public ReturnResult getCustNameInfo(String custNo,String parperType,String parperNo){
		WSUnit info = new WSUnit();
        info.TransCode = ETransCode.GY_QZKH_PD;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        List<CustomerInfo> list = new ArrayList<CustomerInfo>();
        
        StringBuffer sb = new StringBuffer();
        // All three values are sent in every request. A null argument is sent as the text null,
        // not left out.
        sb.append("<CUSTLIST>");
        sb.append(String.format("<PAPERTYPE>%s</PAPERTYPE>",escapeXml(parperType)));
        sb.append(String.format("<PAPERNO>%s</PAPERNO>",escapeXml(parperNo)));
        sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(custNo)));
        sb.append("</CUSTLIST>");
        
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            // Here the -9 result carries the empty list instead of an empty string, so the data is
            // a List on every path of this method.
            return new ReturnResult("-9", e.getMessage(), list);
        }
        ReturnResult result;
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()){
            result = new ReturnResult("-2", unitRtn.ResultMsg,list);
        }
        else{
            if ("-1".equals(unitRtn.ResultCode)){
                result = new ReturnResult("-1", unitRtn.ResultMsg, list);
            }
            else{
                Element el = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
                List<?> custList = el.getChildren();
                // Unlike the insert and update methods, each item's FLAG is kept, in reply order,
                // as its own CustomerInfo with only sfcz set. An empty DATAITEMLIST gives an empty
                // list with code 0.
                for(int i = 0; i < custList.size(); i++){
                	CustomerInfo customer = new CustomerInfo();
                	customer.setSfcz(((Element)custList.get(i)).getChildText("FLAG"));
                	list.add(customer);
                }
                result = new ReturnResult("0", "" , list);
            }
        }
        return result;
	}

	/**
	 * Same escaping as the classification class. & is replaced before < and >, and null becomes
	 * the text null.
	 */
	private static String escapeXml(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
