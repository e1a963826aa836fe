/*
 * Queries a remote service for prospective customers, their marketing chances and the feedback on
 * a chance, and submits new feedback. Each public method fills a fresh WSUnit with one transaction
 * code and the logged-in user's employee id and password. It then builds a PARAMLIST XML string,
 * hands it to SrxUtil.CallService and maps the reply into a ReturnResult. The result codes are the
 * same for every method: -9 when setInputDataByCheck rejects the input, -2 when the reply holds no
 * transaction, -1 when the service answers -1, and 0 otherwise. Caller text placed in the
 * string-typed elements passes through escapeXml first.
 */
package com.sylevel.bussiness.xsjh;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.xsjh.ChanceCustEntity;
import com.sylevel.dao.entity.xsjh.ChanceEntity;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * @Type ChanceCustBussiness ReturnResult 潜在客户
 */
public class ChanceCustBussiness {

    /**
     * @Description 潜在客户主信息查询
     * @param pageSize
     *            每页显示条数
     * @param pageCount
     *            总页数
     * @return ReturnResult
     */

    public ReturnResult getChanceCustList(String pageSize,
            int pageCount
    ) {
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.CUSTMANAGE_XSJHKHLBCX;
        // Credentials are read from the login user on every call, so a user must be logged in
        // before any method here runs.
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        // This list is the payload on 0, -2 and -1, so callers get an empty list rather than null
        // when nothing was parsed; on -9 the payload is an empty string instead.
        List<ChanceCustEntity> listEntity = new ArrayList<ChanceCustEntity>();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // pageSize is inserted as given and pageCount as its decimal form, so pageSize "10" with
        // pageCount 2 gives
        // <PARAMLIST><PAGESIZE>10</PAGESIZE><PAGECOUNT>2</PAGECOUNT></PARAMLIST>.
        sb.append(String.format("<PAGESIZE>%s</PAGESIZE>", pageSize));
        sb.append(String.format("<PAGECOUNT>%s</PAGECOUNT>", pageCount));
        sb.append("</PARAMLIST>");
        try {
            // A rejected request returns -9 with the exception message here, before any service
            // call is made.
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        // hasTrans is checked before ResultCode, so a reply without a transaction reports -2
        // whatever its code says.
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            // A successful reply is expected to carry a DATAITEMLIST element; each of its children
            // becomes one ChanceCustEntity, in reply order.
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            for (int i = 0; i < lst.size(); i++) {
                Element elment = (Element) lst.get(i);
                ChanceCustEntity entity = new ChanceCustEntity();
                // JDOM's getChildText returns null for an absent child, so a missing field leaves
                // the matching entity property null.
                entity.setCustNo(elment.getChildText("CUSTNO"));
                entity.setCustName(elment.getChildText("NAME"));
                entity.setCustSex(elment.getChildText("GENDERTYPE"));
                entity.setBirthday(elment.getChildText("BIRTHDATE"));
                entity.setCustType(elment.getChildText("CUSTTYPE"));
                entity.setMobile(elment.getChildText("REFNUM"));
                entity.setOrgName(elment.getChildText("MANAGECOM"));
                entity.setChanceNumber(elment.getChildText("NUM"));
                entity.setFlag(elment.getChildText("LOSTFLAG"));
                listEntity.add(entity);
            }
            return new ReturnResult("0", "", listEntity);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
        }

    }

    /** 分页加载更多数据
     * @Description 分页加载更多数据
     * @param pageSize 每页显示条数
     * @param pageCount 总页数
     * @param chanceCustList 潜在客户列表
     * @return ReturnResult
     */
    public ReturnResult loadMoreDate(String pageSize,
            int pageCount, List<ChanceCustEntity> chanceCustList

    ) {
        // Sends the same transaction and parameters as getChanceCustList. The parsed rows are
        // appended to the caller's chanceCustList, and that same list is returned, so earlier
        // pages stay ahead of the new rows.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.CUSTMANAGE_XSJHKHLBCX;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        sb.append(String.format("<PAGESIZE>%s</PAGESIZE>", pageSize));
        sb.append(String.format("<PAGECOUNT>%s</PAGECOUNT>", pageCount));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            // On -2 and -1 the caller's list comes back with its contents unchanged.
            return new ReturnResult("-2", unitRtn.ResultMsg, chanceCustList);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            for (int i = 0; i < lst.size(); i++) {
                Element elment = (Element) lst.get(i);
                ChanceCustEntity entity = new ChanceCustEntity();
                entity.setCustNo(elment.getChildText("CUSTNO"));
                entity.setCustName(elment.getChildText("NAME"));
                entity.setCustSex(elment.getChildText("GENDERTYPE"));
                entity.setBirthday(elment.getChildText("BIRTHDATE"));
                entity.setCustType(elment.getChildText("CUSTTYPE"));
                entity.setMobile(elment.getChildText("REFNUM"));
                entity.setOrgName(elment.getChildText("MANAGECOM"));
                entity.setChanceNumber(elment.getChildText("NUM"));
                entity.setFlag(elment.getChildText("LOSTFLAG"));
                // The rows go into the list object the caller passed in, so that list grows even
                // if the returned result is ignored.
                chanceCustList.add(entity);
            }
            return new ReturnResult("0", "", chanceCustList);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, chanceCustList);
        }

    }

    /**
     * @Description 营销机会查询
     * @param custNo
     *            客户号
     * @return ReturnResult
     */

    public ReturnResult getSalesChanceList(String custNo) {
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.CUSTMANAGE_XSJHLBCX;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        List<ChanceEntity> listEntity = new ArrayList<ChanceEntity>();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // custNo is escaped, so a value such as A&B is sent as A&amp;B.
        sb.append(String.format("<CUSTNO>%s</CUSTNO>", escapeXml(custNo)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            for (int i = 0; i < lst.size(); i++) {
                Element elment = (Element) lst.get(i);
                ChanceEntity entity = new ChanceEntity();
                // The CHANCE_ID text is stored as the marketing id.
                entity.setMarketingId(elment.getChildText("CHANCE_ID"));
                entity.setContent(elment.getChildText("MESSAGE"));
                entity.setMarketingName(elment.getChildText("MARKETING_NAME"));
                entity.setCustName(elment.getChildText("CUST_NAME"));
                entity.setCustSex(elment.getChildText("SEX"));
                // The BIRTHDAY text is stored as given in custAge; no age is computed here.
                entity.setCustAge(elment.getChildText("BIRTHDAY"));
                entity.setNowStatus(elment.getChildText("CHANCE_STAGE"));
                entity.setActivityStartDate(elment.getChildText("START_TIME"));
                entity.setActivityEndDate(elment.getChildText("END_TIME"));
                listEntity.add(entity);
            }
            return new ReturnResult("0", "", listEntity);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
        }

    }

    /**
     * @Description 反馈信息查询
     * @param chanceId 营销机会ID
     * @return ReturnResult
     */ 

    public ReturnResult getFeedBackList(String chanceId) {
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.CUSTMANAGE_FKXICX;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        List<MarketingFeedbackEntity> listEntity = new ArrayList<MarketingFeedbackEntity>();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // The chance id is escaped and sent as the only parameter, under the tag CHANCEID.
        sb.append(String.format("<CHANCEID>%s</CHANCEID>", escapeXml(chanceId)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, listEntity);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            for (int i = 0; i < lst.size(); i++) {
                Element elment = (Element) lst.get(i);
                MarketingFeedbackEntity entity = new MarketingFeedbackEntity();
                // Each DATAITEMLIST child yields one feedback entity whose type, content and time
                // are kept as the reply's text.
                entity.setFeedbackType(elment.getChildText("FEEDBACK_TYPE"));
                entity.setFeedbackContext(elment
                        .getChildText("FEEDBACK_CONTENT"));
                entity.setFeedbackTime(elment.getChildText("FEEDBACK_TIME"));
                listEntity.add(entity);

            }
            return new ReturnResult("0", "", listEntity);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, listEntity);
        }

    }

    /**
     * @Description 反馈信息录入
     * @param chanceId 营销机会ID
     * @param type 反馈类型
     * @param content 反馈内容
     * @return　ReturnResult
     */ 

    public ReturnResult saveFeedBackInfo(String chanceId,
            String type, String content  ) {
        // flag is the payload for 0, -2 and -1; it stays empty unless the reply lists at least one
        // item.
        String flag = "";
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.CUSTMANAGE_ADDFKXI;
        info.UserName = SysEmpuser.getLoginUser().getEmpId();
        info.Password = SysEmpuser.getLoginUser().getPassWord();
        
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // All three values are escaped; a null one is written as the text null inside its element.
        sb.append(String.format("<CHANCEID>%s</CHANCEID>", escapeXml(chanceId)));
        sb.append(String.format("<FEEDBACKTYPE>%s</FEEDBACKTYPE>", escapeXml(type)));
        sb.append(String
                .format("<FEEDBACKCONTENT>%s</FEEDBACKCONTENT>", escapeXml(content)));
        sb.append("</PARAMLIST>");
        try {
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new ReturnResult("-9", e.getMessage(), "");
        }
        WSUnit unitRtn = SrxUtil.CallService(info);
        if (!unitRtn.hasTrans()) {
            return new ReturnResult("-2", unitRtn.ResultMsg, flag);
        } else if (!("-1".equals(unitRtn.ResultCode))) {
            Element elList = unitRtn.getOutputDataNode().getChild(
                    "DATAITEMLIST");
            List<?> lst = elList.getChildren();
            // Each pass overwrites flag, so with several items the FLAG of the last one is
            // returned.
            for (int i = 0; i < lst.size(); i++) {
                Element element = (Element) lst.get(i);
                flag = element.getChildText("FLAG");
            }
            return new ReturnResult("0", "", flag);
        } else {
            return new ReturnResult("-1", unitRtn.ResultMsg, flag);
        }
    }

    /**
     * Only &, < and > are escaped, because the values go into element text, not attributes. & is
     * replaced first so the entities made by the later replacements are not escaped again: "a<b&c"
     * becomes "a&lt;b&amp;c". null stays null, and String.format then writes the literal text
     * "null" into the element.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
