/*
 * Queries other personnel's calendar entries, filtered by date range, organization and employee,
 * by sending one XML request with transaction 0328 through SrxUtil.CallService and mapping each
 * CALENDARLIST child to a PopedomPersonnelCalendar. The results live in the public field
 * popedomPersonnelCalendars, which each query call replaces with a new list before doing anything
 * else, and that same list is returned inside the ReturnResult on every path. Codes are "-2"
 * without a transaction, "-1" for an input-building failure or a service error, and "0" otherwise.
 */
package com.sylevel.bussiness.gybussiness.calendar;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.calendar.PopedomPersonnelCalendar;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

//权限人员日程查询
    public class PopedomPersonnelCalendarService{
        /**
         * Null until query is first called; each call assigns a fresh list, so a list obtained
         * from an earlier call is not changed by later ones.
         */
        public ArrayList<PopedomPersonnelCalendar> popedomPersonnelCalendars;
        //按条件查询
        public ReturnResult query(String startDate, String endDate, String organizationNo, String personnelNo){
            popedomPersonnelCalendars = new ArrayList<PopedomPersonnelCalendar>();
            WSUnit info = new WSUnit();
            info.getInputDataNode();
            info.UserName = SysEmpuser.getLoginUser().EmpId;
            info.Password = SysEmpuser.getLoginUser().getPassWord();
            info.TransCode = "0328";
            // Every argument is escaped by xmlText; a null argument is written as the text null by
            // String.format.
            StringBuffer sb = new StringBuffer();
            sb.append("<CXPARAMS>");
            sb.append(String.format("<STARTTIME>%s</STARTTIME>", xmlText(startDate)));
            sb.append(String.format("<ENDTIME>%s</ENDTIME>", xmlText(endDate)));
            sb.append(String.format("<ORGID>%s</ORGID>", xmlText(organizationNo)));
            sb.append(String.format("<EMPID>%s</EMPID>", xmlText(personnelNo)));
            sb.append("</CXPARAMS>");
            try {
                // A failure here is printed and the query is rejected without calling the service.
                info.setInputDataByCheck(sb.toString());

            } catch (Exception e) {
                e.printStackTrace();
                return new ReturnResult("-1", e.getMessage(), popedomPersonnelCalendars);
            }
            WSUnit unitRtn = SrxUtil.CallService(info);
            if (!unitRtn.hasTrans()) {
                return new ReturnResult("-2", "", popedomPersonnelCalendars);
            } else if ("-1".equals(unitRtn.ResultCode)) {
                return new ReturnResult("-1", unitRtn.ResultMsg, popedomPersonnelCalendars);
            } else {
                // The raw response XML is printed to standard output before parsing.
                System.out.println(unitRtn.getResponseXml());
                Element elCustList = unitRtn.getOutputDataNode().getChild("CALENDARLIST");
                List<?> lstCustEL = elCustList.getChildren();
                // Children are mapped in reply order, and getChildText yields null for any element
                // the reply lacks.
                for (int i = 0; i < lstCustEL.size(); i++) {
                    PopedomPersonnelCalendar ppc=new PopedomPersonnelCalendar();
                    Element e = (Element) lstCustEL.get(i);
                    ppc.setJg(e.getChildText("ORGNAME"));
                    ppc.setYgxm(e.getChildText("USERNAME"));
                    ppc.setBt(e.getChildText("TITLE"));
                    ppc.setMs(e.getChildText("CONTENT"));
                    ppc.setLx(e.getChildText("TYPENAME"));
                    ppc.setKssj(e.getChildText("BEGINTIME"));
                    ppc.setJzsj(e.getChildText("ENDTIME"));
                    ppc.setPznr(e.getChildText("COMMENTCONTENT"));
                    ppc.setPzr(e.getChildText("PUSERNAME"));
                   popedomPersonnelCalendars.add(ppc);
                }
                return new ReturnResult("0", "", popedomPersonnelCalendars);
            }

        }

        /**
         * Same escaping as CalendarBuss.xmlText: & is replaced first, so the entities added for <
         * and > are not escaped twice.
         */
        private static String xmlText(String value) {
            if (value == null) {
                return null;
            }
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
