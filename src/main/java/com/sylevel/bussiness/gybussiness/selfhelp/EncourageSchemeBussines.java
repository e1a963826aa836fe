/*
 * Sends two kinds of request to a remote service for the logged-in user and returns the reply as
 * entities inside a ReturnResult. Each method builds a PARAMLIST XML string, sends it through
 * SrxUtil.CallService with the login user's emp id and password, and checks the reply before
 * parsing it. The result code is "-2" when the reply has no transaction, "-1" with the service
 * message when ResultCode is "-1", and "0" with the parsed list otherwise. The list method reads
 * items as §-separated text, and the detail method reads named child elements plus a FILES
 * attachment map.
 */
package com.sylevel.bussiness.gybussiness.selfhelp;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;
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

/**
 * 激励信息接口对接类
 */
public class EncourageSchemeBussines {

	/**
	 * Replaces &, < and > so a value stays plain element text, e.g. "A&B<1>" becomes
	 * "A&amp;B&lt;1&gt;". Null is returned as null, and String.format then writes the text "null"
	 * into the element.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * 激励信息查询
	 */
	public ReturnResult getEncourageSchemeinfo() {
		WSUnit info = new WSUnit();
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<EncourageSchemeEntity> ESObj = new ArrayList<EncourageSchemeEntity>();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");		
		// YEYID carries the same emp id that is already used as UserName, so the only query
		// parameter is the current user.
		sb.append(String.format("<YEYID>%s</YEYID>", escapeXml(SysEmpuser.getLoginUser().getEmpId())));
		sb.append("</PARAMLIST>");

		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			// If building the input fails, the exception is only printed and the service is still
			// called with whatever input info holds.
			e1.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		ReturnResult result = null;
		// On failure the caller still gets a non-null empty list and the service message, so it
		// can iterate Data without a null check.
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", unitRtn.ResultMsg, ESObj);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List<?> lstCustTZ = elCustList.getChildren();
				for (int i = 0; i < lstCustTZ.size(); i++) {
					EncourageSchemeEntity yjEntity = new EncourageSchemeEntity();
					Element element = (Element) lstCustTZ.get(i);
					// A limit of -1 keeps trailing empty fields, so "T§C§§" gives four entries:
					// "T", "C", "", "". Each item needs at least four fields, in the order title,
					// content, start time, end time.
					String[] aryItem = element.getText().split("§", -1);
					yjEntity.setTITLE(aryItem[0]);
					yjEntity.setCONTENT(aryItem[1]);
					yjEntity.setSTARTTIME(aryItem[2]);
					yjEntity.setENDTITME(aryItem[3]);
					ESObj.add(yjEntity);
				}
				result = new ReturnResult("0", "", ESObj);
			} else {
				result = new ReturnResult("-1", unitRtn.ResultMsg, ESObj);
			}
		}
		return result;
	}
	
	/**
	 * 激励信息内容查看
	 */
	public ReturnResult getEncourageSchemeInformation(String id){
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Android_Annuciate_XX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ANID>%s</ANID>", escapeXml(id)));
		sb.append("</PARAMLIST>");
		
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// Unlike the list method, the failure results here carry null data, and the "-2"
			// result has an empty message.
			return new ReturnResult("-2", "", null);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, null);
		}
		// Parsing runs after the status checks above. It expects ANNUCIATELIST in the output and
		// a FILES element on every item.
		Element elOut = unitRtn.getOutputDataNode();
		// Once both status checks pass, the output must contain ANNUCIATELIST, or getChildren is
		// called on null.
		Element elCustList = elOut.getChild("ANNUCIATELIST");
		List<?> lstCustEL = elCustList.getChildren();
		
		ArrayList<ANNUCIATE> lstEntity = new ArrayList<ANNUCIATE>();
		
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
			// The element names differ from the setters: ORGNAMES fills VIEWORGNAME, and ORGIDS
			// fills VIEWORG.
			entity.set_VIEWORGNAME(elment.getChildText("ORGNAMES"));
			entity.set_FIRSTCLASS(elment.getChildText("FIRSTCLASS"));
			entity.set_SENCONDCLASS(elment.getChildText("SENCONDCLASS"));
			entity.set_ROLETEAM(elment.getChildText("ROLETEAM"));
			entity.set_VIEWORG(elment.getChildText("ORGIDS"));
			entity.set_FLAG(elment.getChildText("FLAG"));
			entity.set_ORG(elment.getChildText("ORG"));


			Element cList = elment.getChild("FILES");
			List<?> lst = cList.getChildren();
			Map<String,String> map = new HashMap<String, String>();
		    for(int j=0;j<lst.size();j++){
		      Element ic = (Element) lst.get(j);
		      String fileId = ic.getChildText("FILEID");
		      String fileName = ic.getChildText("FILENAME");
		      // The map is keyed by FILEID, so a repeated id keeps only the last FILENAME, and a
		      // missing FILEID child (getChildText gives null) becomes a null key.
		      map.put(fileId, fileName);
		    }
		    entity.set_files(map);
		    
			lstEntity.add(entity);
		}
		ReturnResult result = null;
		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", null);
		} else {
			if ("-1".equals(unitRtn.ResultCode)) {
				result = new ReturnResult("-1", unitRtn.ResultMsg, null);
			} else {
				result = new ReturnResult("0", "", lstEntity);
			}
		}
		return result;
	}

}
