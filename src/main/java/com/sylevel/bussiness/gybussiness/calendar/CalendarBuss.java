/*
 * Wraps calendar operations as XML requests to a remote service. Each public method fills a WSUnit
 * with a transaction code and the logged-in user's employee id and password, builds an escaped
 * parameter document, sends it through SrxUtil.CallService and maps the reply to a ReturnResult.
 * Result codes follow one scheme: "-2" when the reply has no transaction, "-1" with the service
 * message on failure, and "0" on success. query and queryType parse child lists of the output node
 * into objects, while the four write methods share one transaction code and differ only in the
 * ACTION element and in which fields are fixed. SysEmpuser.getLoginUser() is dereferenced in every
 * method, so a login user must exist before any call.
 */
package com.sylevel.bussiness.gybussiness.calendar;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class CalendarBuss {
//查询
  public ReturnResult query(String beginTime, String endTime,String empid) {
    // Returned in every branch and still empty on the "-2" and "-1" replies, so query always hands
    // back a list, never null.
    ArrayList<BaseCalendarEntity> lstEntity = new ArrayList<BaseCalendarEntity>();



		String userEmpId = "";
		// The employee id sent as USERID defaults to the logged-in user; a non-null, non-empty
		// empid argument replaces it, so query(b, e, "1001") asks for employee 1001's entries.
		String userId = SysEmpuser.getLoginUser().EmpId;//当前登录人的员工号
		
		if(empid!=null && !"".equals(empid))
		{
			if(userId!=empid)
			userId = empid;
		}
		
    // Credentials are read from the login user regardless of the empid override, so the request is
    // made as the logged-in user even when another employee's calendar is requested.
    WSUnit info = new WSUnit();
    info.TransCode = "0316";
    info.UserName = SysEmpuser.getLoginUser().EmpId;
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    // Each value passes through xmlText so markup characters in user text keep the document
    // well-formed; a null argument still reaches String.format, whose %s writes the four letters
    // null into the element.
    StringBuffer sb = new StringBuffer();
    sb.append("<CALENDARPARAMS>");
    sb.append(String.format("<USEREMPID>%s</USEREMPID>", xmlText(userEmpId)));
    sb.append(String.format("<USERID>%s</USERID>", xmlText(userId)));
    sb.append(String.format("<BEGINTIME>%s</BEGINTIME>", xmlText(beginTime)));
    sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endTime)));
    sb.append("</CALENDARPARAMS>");
    try {
      // If building the input throws, only the stack trace is printed and execution carries on to
      // the service call.
      info.setInputDataByCheck(sb.toString());

    }
    catch (Exception e) {
      e.printStackTrace();
    }

    WSUnit unitRtn = SrxUtil.CallService(info);

    // A reply without a transaction maps to "-2" with an empty message; "-1" passes the service's
    // own message through to the caller.
    if (!unitRtn.hasTrans()) {
      return new ReturnResult("-2", "", lstEntity);
    }
    else if ("-1".equals(unitRtn.ResultCode)) {
      return new ReturnResult("-1", unitRtn.ResultMsg, lstEntity);

    }
    else {
      // Each child of CALENDARLIST becomes one entity in reply order; JDOM's getChildText returns
      // null for a missing child element, so absent fields stay null on the entity.
      Element elCustList = unitRtn.getOutputDataNode().getChild(
          "CALENDARLIST");
      List<?> lstCustEL = elCustList.getChildren();
      for (int i = 0; i < lstCustEL.size(); i++) {
        BaseCalendarEntity entity = new BaseCalendarEntity();
        Element elment = (Element) lstCustEL.get(i);
        entity.setEventId(elment.getChildText("EVENTID"));
        entity.setTitle(elment.getChildText("TITLE"));
        entity.setContent(elment.getChildText("CONTENT"));
        entity.setCommentContent(elment.getChildText("COMMENTCONTENT"));
        entity.setStatus(elment.getChildText("STATUS"));
        entity.setTypeId(elment.getChildText("TYPEID"));
        entity.setTypeName(elment.getChildText("TYPENAME"));
        entity.setBeginTime(elment.getChildText("BEGINTIME"));
        entity.setEndTime(elment.getChildText("ENDTIME"));
        entity.setCreateUser(elment.getChildText("CREATEUSER"));
        entity.setCreateTime(elment.getChildText("CREATETIME"));
        entity.setUpdateUser(elment.getChildText("UPDATEUSER"));
        entity.setUpdateTime(elment.getChildText("UPDATETIME"));
        lstEntity.add(entity);
      }
                // Any result code other than "-1" reaches this branch and is treated as success.
                return new ReturnResult("0", "", lstEntity);  
      
    }
  }
//  删除
  public ReturnResult delete(String eventId, String type, String title,
                             String content, String eventTypeId,
                             String beginTime, String commentContent,
                             String status, String endTime, String createUser,
                             String updateUser, String isSelf) {

    // Sends the full event record with ACTION deleted under transaction 0320, the same code used
    // by insert, update and complete, so in the request these operations differ only by ACTION and
    // by the fields insert fixes.
    WSUnit info = new WSUnit();
    info.TransCode = "0320";
    info.UserName = SysEmpuser.getLoginUser().getEmpId();
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    StringBuffer sb = new StringBuffer();
    sb.append("<CALENDARPARAMS>");
    sb.append(String.format("<EVENTID>%s</EVENTID>", xmlText(eventId)));
    sb.append(String.format("<TYPE>%s</TYPE>", xmlText(type)));
    sb.append(String.format("<TITLE>%s</TITLE>", xmlText(title)));
    sb.append(String.format("<CONTENT>%s</CONTENT>", xmlText(content)));
    sb.append(String.format("<EVENTTYPEID>%s</EVENTTYPEID>", xmlText(eventTypeId)));
    sb.append(String.format("<BEGINTIME>%s</BEGINTIME>", xmlText(beginTime)));
    sb.append(String.format("<COMMENTCONTENT>%s</COMMENTCONTENT>",
                            xmlText(commentContent)));
    sb.append(String.format("<STATUS>%s</STATUS>", xmlText(status)));
    sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endTime)));
    sb.append(String.format("<CREATEUSER>%s</CREATEUSER>", xmlText(createUser)));
    sb.append(String.format("<UPDATEUSER>%s</UPDATEUSER>", xmlText(updateUser)));
    sb.append(String.format("<ISSELF>%s</ISSELF>", xmlText(isSelf)));
    sb.append(String.format("<ACTION>%s</ACTION>","deleted"));
    sb.append("</CALENDARPARAMS>");
    try {
      info.setInputDataByCheck(sb.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    WSUnit unitRtn = SrxUtil.CallService(info);

    // Unlike query, a result code other than "-1" or "0" falls through to return null, so callers
    // must handle a null ReturnResult; the data slot is null in every branch.
    if (!unitRtn.hasTrans()) {
      return new ReturnResult("-2", "", null);
    }
    else if ("-1".equals(unitRtn.ResultCode)) {
      return new ReturnResult("-1", unitRtn.ResultMsg, null);

    }
    else if ("0".equals(unitRtn.ResultCode)) {
      return new ReturnResult("0", unitRtn.ResultMsg, null);
    }
    return null;
  }
//修改完成
  public ReturnResult complete(String eventId, String type, String title,
                               String content, String eventTypeId,
                               String beginTime, String commentContent,
                               String status, String endTime,
                               String createUser,
                               String updateUser, String isSelf) {

    // Builds exactly the same request as update, including ACTION updated, so a completion reaches
    // the service as an ordinary update carrying whatever status the caller passes.
    WSUnit info = new WSUnit();
    info.TransCode = "0320";
    info.UserName = SysEmpuser.getLoginUser().getEmpId();
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    StringBuffer sb = new StringBuffer();
    sb.append("<CALENDARPARAMS>");
    sb.append(String.format("<EVENTID>%s</EVENTID>", xmlText(eventId)));
    sb.append(String.format("<TYPE>%s</TYPE>", xmlText(type)));
    sb.append(String.format("<TITLE>%s</TITLE>", xmlText(title)));
    sb.append(String.format("<CONTENT>%s</CONTENT>", xmlText(content)));
    sb.append(String.format("<EVENTTYPEID>%s</EVENTTYPEID>", xmlText(eventTypeId)));
    sb.append(String.format("<BEGINTIME>%s</BEGINTIME>", xmlText(beginTime)));
    sb.append(String.format("<COMMENTCONTENT>%s</COMMENTCONTENT>",
                            xmlText(commentContent)));
    sb.append(String.format("<STATUS>%s</STATUS>", xmlText(status)));
    sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endTime)));
    sb.append(String.format("<CREATEUSER>%s</CREATEUSER>", xmlText(createUser)));
    sb.append(String.format("<UPDATEUSER>%s</UPDATEUSER>", xmlText(updateUser)));
    sb.append(String.format("<ISSELF>%s</ISSELF>", xmlText(isSelf)));
    sb.append(String.format("<ACTION>%s</ACTION>","updated"));
    sb.append("</CALENDARPARAMS>");
    try {
      info.setInputDataByCheck(sb.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    WSUnit unitRtn = SrxUtil.CallService(info);

    if (!unitRtn.hasTrans()) {
      return new ReturnResult("-2", "", null);
    }
    else if ("-1".equals(unitRtn.ResultCode)) {
      return new ReturnResult("-1", unitRtn.ResultMsg, null);

    }
    else if ("0".equals(unitRtn.ResultCode)) {
      return new ReturnResult("0", unitRtn.ResultMsg, null);
    }
    return null;

  }

  //  新增
  public ReturnResult insert(String eventId,
                             String title, String content, String eventTypeId,
                             String beginTime, String commentContent,
                             String endTime, String createUser) {

     // TYPE, STATUS and ISSELF are fixed at 0 instead of taken from arguments, no UPDATEUSER
     // element is sent, and ACTION is inserted; eventId is still sent as given.
     WSUnit info = new WSUnit();
     info.TransCode = "0320";
     info.UserName = SysEmpuser.getLoginUser().getEmpId();
     info.Password = SysEmpuser.getLoginUser().getPassWord();
     StringBuffer sb = new StringBuffer();
     sb.append("<CALENDARPARAMS>");
     sb.append(String.format("<EVENTID>%s</EVENTID>", xmlText(eventId)));
     sb.append(String.format("<TYPE>0</TYPE>"));
     sb.append(String.format("<TITLE>%s</TITLE>", xmlText(title)));
     sb.append(String.format("<CONTENT>%s</CONTENT>", xmlText(content)));
     sb.append(String.format("<EVENTTYPEID>%s</EVENTTYPEID>", xmlText(eventTypeId)));
     sb.append(String.format("<BEGINTIME>%s</BEGINTIME>", xmlText(beginTime)));
     sb.append(String.format("<COMMENTCONTENT>%s</COMMENTCONTENT>", xmlText(commentContent)));
     sb.append(String.format("<STATUS>0</STATUS>"));
     sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endTime)));
     sb.append(String.format("<CREATEUSER>%s</CREATEUSER>", xmlText(createUser)));
     sb.append(String.format("<ISSELF>0</ISSELF>"));
     sb.append(String.format("<ACTION>%s</ACTION>", "inserted"));
     sb.append("</CALENDARPARAMS>");
     try {
       info.setInputDataByCheck(sb.toString());
     } catch (Exception e) {
       e.printStackTrace();
     }

     WSUnit unitRtn = SrxUtil.CallService(info);

     if (!unitRtn.hasTrans()) {
       return new ReturnResult("-2", "", null);
    } else if ("-1".equals(unitRtn.ResultCode)) {
       return new ReturnResult("-1", unitRtn.ResultMsg, null);

    } else if ("0".equals(unitRtn.ResultCode)) {
       return new ReturnResult("0", unitRtn.ResultMsg, null);
     }
    return null;
   }

  //  编辑
  public ReturnResult update(String eventId, String type, String title,
                             String content, String eventTypeId,
                             String beginTime, String commentContent,
                             String status, String endTime, String createUser,
                             String updateUser, String isSelf) {

    // Element order and content match delete and complete; only the ACTION value separates this
    // request from delete.
    WSUnit info = new WSUnit();
    info.TransCode = "0320";
    info.UserName = SysEmpuser.getLoginUser().getEmpId();
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    StringBuffer sb = new StringBuffer();
    sb.append("<CALENDARPARAMS>");
    sb.append(String.format("<EVENTID>%s</EVENTID>", xmlText(eventId)));
    sb.append(String.format("<TYPE>%s</TYPE>", xmlText(type)));
    sb.append(String.format("<TITLE>%s</TITLE>", xmlText(title)));
    sb.append(String.format("<CONTENT>%s</CONTENT>", xmlText(content)));
    sb.append(String.format("<EVENTTYPEID>%s</EVENTTYPEID>", xmlText(eventTypeId)));
    sb.append(String.format("<BEGINTIME>%s</BEGINTIME>", xmlText(beginTime)));
    sb.append(String.format("<COMMENTCONTENT>%s</COMMENTCONTENT>",
                            xmlText(commentContent)));
    sb.append(String.format("<STATUS>%s</STATUS>", xmlText(status)));
    sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endTime)));
    sb.append(String.format("<CREATEUSER>%s</CREATEUSER>", xmlText(createUser)));
    sb.append(String.format("<UPDATEUSER>%s</UPDATEUSER>", xmlText(updateUser)));
    sb.append(String.format("<ISSELF>%s</ISSELF>", xmlText(isSelf)));
    sb.append(String.format("<ACTION>%s</ACTION>","updated"));
    sb.append("</CALENDARPARAMS>");
    try {
      info.setInputDataByCheck(sb.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    WSUnit unitRtn = SrxUtil.CallService(info);


    // As in delete, any result code other than "-2", "-1" or "0" makes the method return null.
    if (!unitRtn.hasTrans()) {
      return new ReturnResult("-2", "", null);
    }
    else if ("-1".equals(unitRtn.ResultCode)) {
      return new ReturnResult("-1", unitRtn.ResultMsg, null);

    }
    else if ("0".equals(unitRtn.ResultCode)) {
      return new ReturnResult("0", unitRtn.ResultMsg, null);
    }
    return null;
  }
//查询全部的类别
  public ReturnResult queryType(){
    // This list stays empty and is returned only on the two error paths; a separate list1 carries
    // the parsed types on success.
    ArrayList<CheckBoxPo> list = new ArrayList<CheckBoxPo>();
    WSUnit info = new WSUnit();
    // No input document is set for this transaction, so only the code and the credentials are
    // sent.
    info.TransCode = "0317";
    info.UserName = SysEmpuser.getLoginUser().getEmpId();
    info.Password = SysEmpuser.getLoginUser().getPassWord();
    //调用webservice接口
    WSUnit unitRtn = SrxUtil.CallService(info);

    if (!unitRtn.hasTrans()) {
      return new ReturnResult("-2","",list);
    } else if("-1".equals(unitRtn.ResultCode))
    {
      return new ReturnResult("-1", unitRtn.ResultMsg, list);
    }
    else {
      // Each TYPELIST child becomes a CheckBoxPo with value from TYPEID and text from TYPENAME, in
      // reply order; as in query, any code other than "-1" counts as success.
      Element elCustList = unitRtn.getOutputDataNode().getChild("TYPELIST");
      List<?>  elist = elCustList.getChildren();
      ArrayList<CheckBoxPo> list1 = new ArrayList<CheckBoxPo>();
      for (int j = 0; j < elist.size(); j++)
      {
        Element ic = (Element) elist.get(j);
        String stypeId = ic.getChildText("TYPEID");
        String stypeName = ic.getChildText("TYPENAME");
          CheckBoxPo cbp = new CheckBoxPo();
          cbp.value = stypeId;
          cbp.text = stypeName;
        list1.add(cbp);
      }
      return new ReturnResult("0", "", list1);

    }
  }

  /**
   * Escapes &, < and > for element text. & is replaced first so that the entities made by the
   * later replacements are not escaped again. Example: "a<b&c" becomes "a&lt;b&amp;c". Quotes are
   * left as they are, which is enough inside element content. Null stays null.
   */
  private static String xmlText(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
