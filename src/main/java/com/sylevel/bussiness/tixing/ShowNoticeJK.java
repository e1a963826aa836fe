/*
 * Searches notices by filter criteria through the remote service and returns the matches as
 * TongzhiEntity objects with their attached files. The logged-in user's org id and the method
 * arguments are written into a NOTICEPARAMS block, and the call result maps to -2, -1 or 0. Each
 * TZCXLIST item is copied into an entity together with a map built from its FILES. The title
 * argument passes through escapeXml before it is inserted.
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

public class ShowNoticeJK {
	
	/**
	 * 按条件查询通知信息
	 * @return  ResultCode 0 Success，-1 Error，-2 Reject
	 */
	public ReturnResult selectNoticeByTJ(String SFYD_selectId, String GQBS_selectId, String CXFW_selectID, String startTime, String endTime,
			String TZLX_selectId, String texTZBT, String ZYX_selectId, String JJCD_selectId,String ZT){
			// The org id comes from the session rather than from a parameter, so ORGID always
			// reflects the logged-in user.
			String orgid = SysEmpuser.getLoginUser().getOrgId();
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.Android_TZCX;//交易码
			info.UserName = SysEmpuser.getLoginUser().getEmpId();; //登陆用户码
	        info.Password = SysEmpuser.getLoginUser().getPassWord();; //用户密码
		
		   ArrayList<TongzhiEntity> TZObj = new ArrayList<TongzhiEntity>();
			StringBuffer sb = new StringBuffer();
			// The root element here is NOTICEPARAMS rather than the PARAMLIST used by the other
			// requests.
			sb.append("<NOTICEPARAMS>");
			sb.append( String.format("<ORGID>%s</ORGID>",
					orgid ));//机构码
			 
			sb.append( String.format("<ISREAD>%s</ISREAD>",
					SFYD_selectId ));
			sb.append( String.format("<ISPASS>%s</ISPASS>",
					GQBS_selectId ));
			sb.append( String.format("<SERCHTYPE>%s</SERCHTYPE>",
					CXFW_selectID ));
			sb.append( String.format("<STIME>%s</STIME>",
					startTime ));
			sb.append( String.format("<ETIME>%s</ETIME>",
					endTime ));
			sb.append( String.format("<NOTICETYPE>%s</NOTICETYPE>",
					TZLX_selectId ));
			// FLAGSTATUS is always sent empty; no argument sets it.
			sb.append( String.format("<FLAGSTATUS></FLAGSTATUS>"));
			// Escaping keeps characters such as < or & in the title from breaking the XML; for
			// example, "A<B" is sent as "A&lt;B".
			sb.append( String.format("<TITLE>%s</TITLE>",
					escapeXml(texTZBT) ));
			sb.append( String.format("<IMPORTANCE>%s</IMPORTANCE>",
					ZYX_selectId ));
			sb.append( String.format("<URGENCY>%s</URGENCY>",
					JJCD_selectId ));
			sb.append( String.format("<ISNQ>%s</ISNQ>",
					ZT ));//是否内勤
			
			sb.append("</NOTICEPARAMS>");
			try {
				info.setInputDataByCheck(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			WSUnit unitRtn = SrxUtil.CallService(info);
			if (!unitRtn.hasTrans()) {
				// Here both failure paths return null data instead of an empty list.
				ReturnResult re = new ReturnResult("-2", "", null);
				return re;
				}
				if("-1".equals(unitRtn.ResultCode))
				{
				ReturnResult re = new ReturnResult(
				"-1", unitRtn.ResultMsg, null);
				return re;
				}
			
			 Element elOut = unitRtn.getOutputDataNode();
			 List lstCustTZ = elOut.getChild("TZCXLIST").getChildren();//获取循环节点
			 for (int i = 0; i < lstCustTZ.size(); i++) {
				 TongzhiEntity TZentity = new TongzhiEntity();
			     Element element = (Element) lstCustTZ.get(i);
			     TZentity.set_NOTICEID(element.getChildText("NOTICEID"));
			     TZentity.set_NOTICETYPE(element.getChildText("NOTICETYPE"));
			     TZentity.set_TITLE(element.getChildText("TITLE"));
			     TZentity.set_CONTENT(element.getChildText("CONTENT"));
			     TZentity.set_IMPORTANCE(element.getChildText("IMPORTANCE"));
			     TZentity.set_URGENCY(element.getChildText("URGENCY"));
			     TZentity.set_ENDDATE(element.getChildText("ENDDATE"));
			     // SENDERID is filled from USERNAME, and FLAGSTATUS from FLAGSTATUS1, in this
			     // response.
			     TZentity.set_SENDERID(element.getChildText("USERNAME"));
			     TZentity.set_CRETIME(element.getChildText("CRETIME"));
			     TZentity.set_CREORG(element.getChildText("CREORG"));
			     TZentity.set_FLAGSTATUS(element.getChildText("FLAGSTATUS1"));
			     
			     //读取附件
			     
			     Element cList = element.getChild("FILES");
		    	 List lst = cList.getChildren();
		    	 Map<String , String> map = new HashMap<String , String>();
			     
		    	    for(int j=0;j<lst.size();j++){
		    	    	
		    	    	Element ic = (Element)lst.get(j);
		    	    	String fileId = ic.getChildText("FILEID");
		    	    	String fileName = ic.getChildText("FILENAME");
		    	    	
		    	    	// Duplicate FILEIDs keep the last FILENAME seen.
		    	    	map.put(fileId, fileName);
		    	    }
		    	   
		    	    TZentity.set_files(map);
		    	    
			     
	    	    TZObj.add(TZentity);
			 }
			 
			 ReturnResult re = new ReturnResult("0", "",TZObj);
				return re;	
			
		}

	/**
	 * Replaces & first so that the & inside the entities added afterwards is not escaped again:
	 * "a<b&c" becomes "a&lt;b&amp;c", whereas replacing & last would turn &lt; into &amp;lt;. A
	 * null passes through unchanged, and String.format then writes it as the text null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
