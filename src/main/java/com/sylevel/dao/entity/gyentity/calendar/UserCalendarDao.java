/*
 * Reads and writes schedule events in SRX_USER_CALENDAR as BaseCalendarEntity objects through
 * DBManager, in the same style as CalendarDao. Each operation is one static method that uses its
 * own DBManager and parallel arrays of values and VARCHAR types, where index k binds the k-th ?
 * placeholder. Besides list, insert, update and delete, it has lookups that check whether rows
 * exist at a given begin time, or at a given begin and end time, and lookups that read the alarm
 * flag, status or title of one row. addCalendar assigns EVENTID, and the update, delete and by-id
 * lookups find their row by it.
 */
package com.sylevel.dao.entity.gyentity.calendar;

import com.sylevel.database.DBManager;
import com.sylevel.database.DataTable;
import com.sylevel.util.UuidUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class UserCalendarDao
{
    
    /**
     * 查询当前用户的日程记录List
     * @param user 创建用户
     */
    public static List<BaseCalendarEntity> findCalendarByUser(String user)
    {
        // Null, not an empty list, is returned when no row matches.
        List<BaseCalendarEntity> lst = new ArrayList<BaseCalendarEntity>();
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE CREATEUSER = ?";
        dt = dbm.executeQuery(sql, new String[]{user}, new int[]{Types.VARCHAR});
        
        if (dt != null && dt.getRowsCount() > 0)
        {
            int c = dt.getRowsCount();
            for (int i = 0; i < c; i++)
            {
                // The EVENTTYPE column goes into typeId, and each other field takes the column
                // with the matching name.
                BaseCalendarEntity entity = new BaseCalendarEntity();
                // eventId is read through getString and the rest through casts to String, which
                // throw ClassCastException on any value that is not a String.
                entity.eventId = dt.getRows().get(i).getString("EVENTID");
                entity.title = (String)dt.getRows().get(i).getValue("TITLE");
                entity.content = (String)dt.getRows().get(i).getValue("CONTENT");
                entity.typeId = (String)dt.getRows().get(i).getValue("EVENTTYPE");
                entity.beginTime = (String)dt.getRows().get(i).getValue("BEGINTIME");
                entity.endTime = (String)dt.getRows().get(i).getValue("ENDTIME");
                entity.createUser = (String)dt.getRows().get(i).getValue("CREATEUSER");
                entity.createTime = (String)dt.getRows().get(i).getValue("CREATETIME");
                entity.updateUser = (String)dt.getRows().get(i).getValue("UPDATEUSER");
                entity.updateTime = (String)dt.getRows().get(i).getValue("UPDATETIME");
                entity.status = (String)dt.getRows().get(i).getValue("STATUS");
                entity.commentContent = (String)dt.getRows().get(i).getValue("COMMENTCONTENT");
                entity.isAlarm = (String)dt.getRows().get(i).getValue("ISALARM");
                lst.add(entity);
            }
        }
        else
        {
            lst = null;
        }
        return lst;
    }
    
    public static int addCalendar(final BaseCalendarEntity calendarInfo)
    {
        String[] sParams = new String[13];
        int[] iType = new int[13];
        // Any id the caller set is replaced with a new UUID on the passed entity, so after the
        // call the caller holds the id of the inserted row.
        calendarInfo.setEventId(UuidUtil.getUUID());
        sParams[0] = calendarInfo.getEventId();
        iType[0] = Types.VARCHAR;
        sParams[1] = calendarInfo.getTitle();
        iType[1] = Types.VARCHAR;
        sParams[2] = calendarInfo.getContent();
        iType[2] = Types.VARCHAR;
        sParams[3] = calendarInfo.getTypeId();
        iType[3] = Types.VARCHAR;
        sParams[4] = calendarInfo.getBeginTime();
        iType[4] = Types.VARCHAR;
        sParams[5] = calendarInfo.getEndTime();
        iType[5] = Types.VARCHAR;
        sParams[6] = calendarInfo.getCreateUser();
        iType[6] = Types.VARCHAR;
        // CREATETIME, UPDATEUSER and UPDATETIME are taken from the entity as given. Nothing here
        // stamps the current time or user.
        sParams[7] = calendarInfo.getCreateTime();
        iType[7] = Types.VARCHAR;
        sParams[8] = calendarInfo.getUpdateUser();
        iType[8] = Types.VARCHAR;
        sParams[9] = calendarInfo.getUpdateTime();
        iType[9] = Types.VARCHAR;
        sParams[10] = calendarInfo.getStatus();
        iType[10] = Types.VARCHAR;
        sParams[11] = calendarInfo.getCommentContent();
        iType[11] = Types.VARCHAR;
        sParams[12] = calendarInfo.getIsAlarm();
        iType[12] = Types.VARCHAR;
        
        DBManager dbm = new DBManager();
        // There are thirteen columns and thirteen placeholders, which match sParams indices 0 to
        // 12 in order.
        String sql = "INSERT INTO SRX_USER_CALENDAR(EVENTID,TITLE,CONTENT,EVENTTYPE,BEGINTIME,ENDTIME,CREATEUSER,CREATETIME,"
                + "UPDATEUSER,UPDATETIME,STATUS,COMMENTCONTENT,ISALARM) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return dbm.execute(sql, sParams, iType);
    }
    
    public static int updateCalendar(final BaseCalendarEntity calendarInfo)
    {
        // There are twelve slots: eleven SET values, plus EVENTID for the WHERE clause at index
        // 11. CREATETIME is not in the SET list, so an update keeps the stored creation time,
        // while CREATEUSER is overwritten from the entity.
        String[] sParams = new String[12];
        int[] iType = new int[12];
        
        sParams[0] = calendarInfo.getTitle();
        iType[0] = Types.VARCHAR;
        sParams[1] = calendarInfo.getContent();
        iType[1] = Types.VARCHAR;
        sParams[2] = calendarInfo.getTypeId();
        iType[2] = Types.VARCHAR;
        sParams[3] = calendarInfo.getBeginTime();
        iType[3] = Types.VARCHAR;
        sParams[4] = calendarInfo.getEndTime();
        iType[4] = Types.VARCHAR;
        sParams[5] = calendarInfo.getCreateUser();
        iType[5] = Types.VARCHAR;
        sParams[6] = calendarInfo.getUpdateUser();
        iType[6] = Types.VARCHAR;
        sParams[7] = calendarInfo.getUpdateTime();
        iType[7] = Types.VARCHAR;
        sParams[8] = calendarInfo.getStatus();
        iType[8] = Types.VARCHAR;
        sParams[9] = calendarInfo.getCommentContent();
        iType[9] = Types.VARCHAR;
        sParams[10] = calendarInfo.getIsAlarm();
        iType[10] = Types.VARCHAR;
        sParams[11] = calendarInfo.getEventId();
        iType[11] = Types.VARCHAR;
        
        DBManager dbm = new DBManager();
        String sql = "UPDATE SRX_USER_CALENDAR SET TITLE = ?,CONTENT = ?,EVENTTYPE = ?,BEGINTIME = ?,ENDTIME = ?,CREATEUSER = ?,UPDATEUSER = ?,UPDATETIME = ?,"
                + "STATUS = ?,COMMENTCONTENT = ?,ISALARM = ? WHERE EVENTID = ?";
        return dbm.execute(sql, sParams, iType);
    }
    
    public static int delCalendar(final String eventId)
    {
        final DBManager dbm = new DBManager();
        // Removes the row with this EVENTID. An unknown id changes no row.
        return dbm.execute("DELETE FROM SRX_USER_CALENDAR WHERE EVENTID = ?", new String[]{eventId},
            new int[]{Types.VARCHAR});
    }
    
    /* 关于新增时查询当日是否有相似的安排 */
    /**
     * 用户是否存在相同的 安排 时间点 查询
     * @param time 用户安排时间
     * @param date 用户安排日期
     */
    public static boolean findExistAlikeCalendar(String time, String date)
    {
        // time is matched against BEGINTIME and date against ENDTIME, with no CREATEUSER filter,
        // so rows of all users count. The result is true when at least one row matches, and false
        // when none does.
        boolean flag = false;
        final DBManager dbm = new DBManager();
        String[] aryValues = new String[2];
        int[] aryTypes = new int[2];
        
        aryValues[0] = time;
        aryValues[1] = date;
        aryTypes[0] = Types.VARCHAR;
        aryTypes[1] = Types.VARCHAR;
        // Both values are compared by exact string equality, so the same moment written in another
        // format is not found. The selected columns are never read, and only the row count
        // matters.
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE BEGINTIME = ? AND ENDTIME = ?";
        final DataTable dt = dbm.executeQuery(sql, aryValues, aryTypes);
        if (dt != null && dt.getRowsCount() > 0)
        {
            flag = true;
        }
        return flag;
    }
    
    /**
     * 查询当前是否启动了提醒功能
     * @param eventId 事件ID
     */
    public static String findUserAlarmByEventId(String eventId)
    {
        // Stays null when no row matches, and a caller cannot tell that apart from a matching row
        // whose ISALARM is null.
        String sIsAlarm = null;
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE EVENTID = ?";
        dt = dbm.executeQuery(sql, new String[]{eventId}, new int[]{Types.VARCHAR});
        
        if (dt != null && dt.getRowsCount() > 0)
        {
            // Only row 0 is read. EVENTID values come from UUIDs generated on insert, so a match
            // normally has one row.
            sIsAlarm = dt.getRows().get(0).getString("ISALARM");
        }
        return sIsAlarm;
    }
    
    /**
     * 查询当前事件 点 是否有说明
     * @param alarmTime 提醒时间
     */
    public static String findUserCalendarTitle(String alarmTime)
    {
        String sTitle = null;
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        // Matches on BEGINTIME alone, for any user. If several events share that begin time, the
        // title comes from whichever row the database returns first, because the query has no
        // ORDER BY.
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE BEGINTIME = ?";
        dt = dbm.executeQuery(sql, new String[]{alarmTime}, new int[]{Types.VARCHAR});
        
        if (dt != null && dt.getRowsCount() > 0)
        {
            sTitle = dt.getRows().get(0).getString("TITLE");
        }
        return sTitle;
    }
    
    /**
     * 查询该开始时间的安排 是否有至少一条
     * @param dateTime 开始时间
     */
    public static int findCalendarDateTime(String dateTime)
    {
        // Returns 1 when at least one row has this BEGINTIME, and 0 otherwise, including when the
        // query gives a null table. The number of matches is not reported.
        int flag = 0;
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE BEGINTIME = ?";
        dt = dbm.executeQuery(sql, new String[]{dateTime}, new int[]{Types.VARCHAR});
        if (dt != null && dt.getRowsCount() > 0)
        {
            flag = 1;
        }
        return flag;
    }
    
    /**
     * 查询当前事件 点 是否标志成已完成
     * @param eventId 事件ID
     */
    public static String findUserCompleteByEventId(String eventId)
    {
        // Null when no row has this EVENTID. Otherwise it is the STATUS string of row 0 as stored.
        String sSTATUS = null;
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        String sql = "SELECT * FROM SRX_USER_CALENDAR WHERE EVENTID = ?";
        dt = dbm.executeQuery(sql, new String[]{eventId}, new int[]{Types.VARCHAR});
        
        if (dt != null && dt.getRowsCount() > 0)
        {
            sSTATUS = dt.getRows().get(0).getString("STATUS");
        }
        return sSTATUS;
    }
}
