/*
 * Reads and writes calendar rows in SRX_CALENDAR as CalendarEntity objects through DBManager, with
 * one static method per operation: list by creating user, insert, update by id and delete by id.
 * Each method builds its own DBManager and passes two parallel arrays, values and types, where the
 * value at index k binds the k-th ? placeholder and every type given is VARCHAR. addCalendar
 * generates the row id itself and writes it back into the entity, and updateCalendar and
 * delCalendar find the row by that id.
 */
package com.sylevel.dao.entity.gyentity.calendar;

import com.sylevel.database.DBManager;
import com.sylevel.database.DataTable;
import com.sylevel.util.UuidUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class CalendarDao
{
    
    /**
     * 查询当前用户的日程记录List
     * @param user 创建用户
     */
    public static List<CalendarEntity> findCalendarByUser(String user)
    {
        // This list stays empty until rows are found, and it is replaced by null when the query
        // gives no rows, so callers must check for null rather than call isEmpty.
        List<CalendarEntity> lst = new ArrayList<CalendarEntity>();
        String[] aryValues = new String[1];
        int[] aryTypes = new int[1];
        aryValues[0] = user;
        aryTypes[0] = Types.VARCHAR;
        
        DataTable dt = new DataTable();
        DBManager dbm = new DBManager();
        // SELECT * reads every column, and the loop below picks eleven of them by name, so those
        // names must match the table's columns exactly.
        String sql = "SELECT * FROM SRX_CALENDAR WHERE CREATEUSER = ?";
        dt = dbm.executeQuery(sql, aryValues, aryTypes);
        
        // A null table and a table with zero rows are treated the same way: both make the method
        // return null.
        if (dt != null && dt.getRowsCount() > 0)
        {
            int c = dt.getRowsCount();
            for (int i = 0; i < c; i++)
            {
                CalendarEntity entity = new CalendarEntity();
                // Only the id is read with getString. The other fields are cast from getValue, and
                // casting a value that is not a String throws ClassCastException.
                entity.CALENDARID = dt.getRows().get(i).getString("CALENDARID");
                entity.TITLE = (String)dt.getRows().get(i).getValue("TITLE");
                entity.CONTENT = (String)dt.getRows().get(i).getValue("CONTENT");
                entity.EVENTTYPE = (String)dt.getRows().get(i).getValue("EVENTTYPE");
                entity.CALENDARTIME = (String)dt.getRows().get(i).getValue("CALENDARTIME");
                entity.CALENDARDATE = (String)dt.getRows().get(i).getValue("CALENDARDATE");
                entity.ISALARM = (String)dt.getRows().get(i).getValue("ISALARM");
                entity.ISCOMPLETE = (String)dt.getRows().get(i).getValue("ISCOMPLETE");
                entity.COMMENTCONTENT = (String)dt.getRows().get(i).getValue("COMMENTCONTENT");
                entity.CREATEUSER = (String)dt.getRows().get(i).getValue("CREATEUSER");
                entity.USERID = (String)dt.getRows().get(i).getValue("USERID");
                lst.add(entity);
            }
        }
        else
        {
            lst = null;
        }
        return lst;
    }
    
    public static int addCalendar(final CalendarEntity calendarInfo)
    {
        String[] sParams = new String[12];
        int[] iType = new int[12];
        // The id is generated here and set on the caller's entity before binding. Any id the
        // caller set is replaced, and the caller can read the new id from the same object after
        // the call.
        calendarInfo.setCALENDARID(UuidUtil.getUUID());
        sParams[0] = calendarInfo.getCALENDARID();
        iType[0] = Types.VARCHAR;
        sParams[1] = calendarInfo.getTITLE();
        iType[1] = Types.VARCHAR;
        sParams[2] = calendarInfo.getCONTENT();
        iType[2] = Types.VARCHAR;
        sParams[3] = calendarInfo.getEVENTTYPE();
        iType[3] = Types.VARCHAR;
        sParams[4] = calendarInfo.getCALENDARTIME();
        iType[4] = Types.VARCHAR;
        sParams[5] = calendarInfo.getCALENDARDATE();
        iType[5] = Types.VARCHAR;
        sParams[6] = calendarInfo.getISALARM();
        iType[6] = Types.VARCHAR;
        sParams[7] = calendarInfo.getISCOMPLETE();
        iType[7] = Types.VARCHAR;
        sParams[8] = calendarInfo.getCOMMENTCONTENT();
        iType[8] = Types.VARCHAR;
        sParams[9] = calendarInfo.getCREATEUSER();
        iType[9] = Types.VARCHAR;
        sParams[10] = calendarInfo.getUSERID();
        iType[10] = Types.VARCHAR;
        
        DBManager dbm = new DBManager();
        // The column order must match sParams indices 0 to 10. Moving a column here without moving
        // its value would store data in the wrong column.
        String sql = "INSERT INTO SRX_CALENDAR(CALENDARID,TITLE,CONTENT,EVENTTYPE,CALENDARTIME,CALENDARDATE,ISALARM,ISCOMPLETE,"
                + "COMMENTCONTENT,CREATEUSER,USERID) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        // The int from DBManager.execute is returned unchanged.
        return dbm.execute(sql, sParams, iType);
    }
    
    public static int updateCalendar(final CalendarEntity calendarInfo)
    {
        String[] sParams = new String[12];
        int[] iType = new int[12];
        // Values follow the order of the SET list, and the id comes last at index 10 because the
        // WHERE placeholder is the eleventh ?. Every column in the SET list, CREATEUSER included,
        // is written from the entity, so callers must fill the whole entity and not only the
        // fields they changed.
        sParams[0] = calendarInfo.getTITLE();
        iType[0] = Types.VARCHAR;
        sParams[1] = calendarInfo.getCONTENT();
        iType[1] = Types.VARCHAR;
        sParams[2] = calendarInfo.getEVENTTYPE();
        iType[2] = Types.VARCHAR;
        sParams[3] = calendarInfo.getCALENDARTIME();
        iType[3] = Types.VARCHAR;
        sParams[4] = calendarInfo.getCALENDARDATE();
        iType[4] = Types.VARCHAR;
        sParams[5] = calendarInfo.getISALARM();
        iType[5] = Types.VARCHAR;
        sParams[6] = calendarInfo.getISCOMPLETE();
        iType[6] = Types.VARCHAR;
        sParams[7] = calendarInfo.getCOMMENTCONTENT();
        iType[7] = Types.VARCHAR;
        sParams[8] = calendarInfo.getCREATEUSER();
        iType[8] = Types.VARCHAR;
        sParams[9] = calendarInfo.getUSERID();
        iType[9] = Types.VARCHAR;
        sParams[10] = calendarInfo.getCALENDARID();
        iType[10] = Types.VARCHAR;
        
        DBManager dbm = new DBManager();
        String sql = "UPDATE SRX_CALENDAR SET TITLE = ?,CONTENT = ?,EVENTTYPE = ?,CALENDARTIME = ?,CALENDARDATE = ?,"
            + "ISALARM = ?,ISCOMPLETE = ?,COMMENTCONTENT = ?,CREATEUSER = ?,USERID = ? WHERE CALENDARID = ?";
        return dbm.execute(sql, sParams, iType);
    }
    
    public static int delCalendar(final String calendarId)
    {
        final DBManager dbm = new DBManager();
        // The row is chosen by id alone. With no matching row, the statement changes nothing.
        return dbm.execute("DELETE FROM SRX_CALENDAR WHERE CALENDARID = ?", new String[]{calendarId},
            new int[]{Types.VARCHAR});
    }
    
}
