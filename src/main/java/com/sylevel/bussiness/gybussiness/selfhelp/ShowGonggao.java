/*
 * Runs a filtered notice search for the logged-in user. The filter arguments and two fixed flags
 * go into a PARAMLIST request sent with transaction code Android_Notice. Each NOTICELIST item in
 * the reply becomes an ANNUCIATE with its attachments. The result code is "-2" with null data when
 * the reply has no transaction, "-1" with the service message when ResultCode is "-1", and "0"
 * with the list otherwise.
 */
package com.sylevel.bussiness.gybussiness.selfhelp;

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

public class ShowGonggao {

	/**
	 * Escapes &, < and > so a filter value stays element text, e.g. "x<y" is sent as "x&lt;y". A
	 * null filter is returned unchanged, and String.format then writes it as the text "null".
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
   * 客户经理告示查询
   */
	public ReturnResult selectGonggaoJK(String sYjfl,String sEjfl,String sGgbt,String sJjcd,String sZyx,
			String startTime,String endTime,String selectGQBS,String orgid,String sflag,String role){
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Android_Notice;
		info.UserName   = SysEmpuser.getLoginUser().getEmpId();
		info.Password   = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<FIRSTCLASS>%s</FIRSTCLASS>", escapeXml(sYjfl)));
		sb.append(String.format("<SENCONDCLASS>%s</SENCONDCLASS>",escapeXml(sEjfl)));
		sb.append(String.format("<ANTITLE>%s</ANTITLE>", escapeXml(sGgbt)));//公告/通知标题
		sb.append(String.format("<INSTANCY>%s</INSTANCY>", escapeXml(sJjcd)));//公告/通知级别
		sb.append(String.format("<IMPORT>%s</IMPORT>", escapeXml(sZyx)));//公告/通知重要性
		sb.append(String.format("<STARTTIME>%s</STARTTIME>", escapeXml(startTime)));//日期区间开始
		sb.append(String.format("<ENDTIME>%s</ENDTIME>", escapeXml(endTime)));//日期区间结束
		sb.append(String.format("<GOFLAG>%s</GOFLAG>", escapeXml(selectGQBS)));//是否过期标识
	    sb.append(String.format("<ORGID>%s</ORGID>", escapeXml(orgid)));//机构组织代码
	    sb.append(String.format("<SFLAG>%s</SFLAG>", escapeXml(sflag)));
	    sb.append(String.format("<ROLE>%s</ROLE>", escapeXml(role)));
	    // DIFFTYPE and CANUPDATE are sent as 0 on every call, whatever the arguments are.
	    sb.append("<DIFFTYPE>0</DIFFTYPE>");
	    sb.append("<CANUPDATE>0</CANUPDATE>");
	    sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e1) {
			// A failure here is only printed, and the service call below still runs.
			e1.printStackTrace();
		}
		ReturnResult result = null;
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			result = new ReturnResult("-2", "", null);
		} else {
			if ("-1".equals(unitRtn.ResultCode)) {
				result = new ReturnResult("-1", unitRtn.ResultMsg, null);
			} else {
				Element elOut = unitRtn.getOutputDataNode();
				// When ResultCode is not "-1", the reply must hold a NOTICELIST element, or
				// getChildren is called on null.
				Element elCustList = elOut.getChild("NOTICELIST");
				List<?> lstCustEL = elCustList.getChildren();

		        ArrayList<ANNUCIATE> lstEntity = new ArrayList<ANNUCIATE>();
				for(int i = 0; i < lstCustEL.size(); i++){
					ANNUCIATE entity = new ANNUCIATE();
					Element elment = (Element) lstCustEL.get(i);
					// One entity takes the fields of both notice kinds, and any child an item
					// lacks leaves that field null, because getChildText returns null.
					entity.set_TYPECLASS(elment.getChildText("TYPECLASS"));//分类

					//公用
					entity.set_FLAG(elment.getChildText("FLAG"));
					entity.set_MODIFYDATE(elment.getChildText("MODIFYDATE"));//最后修改时间

					//激励公告
					entity.set_ANID(elment.getChildText("ANID"));
					entity.set_ANTITLE(elment.getChildText("ANTITLE"));//公告标题
					entity.set_IMPORT(elment.getChildText("IMPORT"));//公告重要性
					entity.set_INSTANCY(elment.getChildText("INSTANCY"));//公告级别
					entity.set_ANCONTENT(elment.getChildText("ANCONTENT"));//公告内容
					entity.set_ENDDATE(elment.getChildText("ENDDATE"));//公告过期时间
					// The publisher arrives as USERNAME but is stored through set_CREID.
					entity.set_CREID(elment.getChildText("USERNAME"));//发布人
					entity.set_CREDATE(elment.getChildText("CREDATE"));//公告创建时间
					entity.set_CREORG(elment.getChildText("CREORG"));//公告创建机构
					entity.set_ROLETEAM(elment.getChildText("ROLETEAM"));//查看角色组

					//消息公告
					entity.set_FIRSTCLASS(elment.getChildText("FIRSTCLASS"));
					entity.set_SENCONDCLASS(elment.getChildText("SENCONDCLASS"));
					entity.set_c_CreID11(elment.getChildText("ID"));
					entity.set_FLAG1(elment.getChildText("FLAG1"));//区分查询
					entity.set_ORG(elment.getChildText("ORG"));

					// 附件：FILEID -> FILENAME
					Element elmentFiles = elment.getChild("FILES");
		            List<?> lst = elmentFiles.getChildren();
		            Map<String,String> map = new HashMap<String, String>();
		            for(int j=0;j<lst.size();j++){
		              Element ic = (Element) lst.get(j);
		              String fileId = ic.getChildText("FILEID");
		              String fileName = ic.getChildText("FILENAME");
		              // A repeated FILEID replaces the earlier FILENAME in the map.
		              map.put(fileId, fileName);
		            }
		            entity.set_files(map);

					lstEntity.add(entity);
				}

				result = new ReturnResult("0", "", lstEntity);
			}
		}
	    
		return result;
	}
	
}
