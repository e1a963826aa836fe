/*
 * Holds one calendar record. Its eleven public String fields match the SRX_CALENDAR columns that
 * CalendarDao reads and writes, and each has a plain getter and setter. The int fields month, year
 * and day are never mapped to or from the table by CalendarDao. CalendarDao assigns the public
 * fields directly when reading and uses the getters when writing, so both paths see the same
 * values.
 */
package com.sylevel.dao.entity.gyentity.calendar;

import java.io.Serializable;

public class CalendarEntity implements Serializable
{
    /**
     * Dates, times and the ISALARM and ISCOMPLETE flags are all kept as the strings the row holds.
     * No parsing or validation happens in this class.
     */
    public String CALENDARDATE;
    
    /**
     * Null until set. CalendarDao.addCalendar fills it with a UUID, and updateCalendar and
     * delCalendar select the row by it.
     */
    public String CALENDARID;
    
    public String CALENDARTIME;
    
    public String COMMENTCONTENT;
    
    public String CONTENT;
    
    public String CREATEUSER;
    
    public String EVENTTYPE;
    
    public String ISALARM;
    
    public String ISCOMPLETE;
    
    public String TITLE;
    
    public String USERID;
    
    /* 日历相关 */
    
    /** 月 */
    public int month;
    
    /** 年 */
    public int year;
    
    /** 日 */
    public int day;
    
    public String getCALENDARID()
    {
        return CALENDARID;
    }
    
    /**
     * CalendarDao.addCalendar calls this with a fresh UUID, which replaces any earlier value.
     */
    public void setCALENDARID(String cALENDARID)
    {
        CALENDARID = cALENDARID;
    }
    
    public String getTITLE()
    {
        return TITLE;
    }
    
    public void setTITLE(String tITLE)
    {
        TITLE = tITLE;
    }
    
    public String getCONTENT()
    {
        return CONTENT;
    }
    
    public void setCONTENT(String cONTENT)
    {
        CONTENT = cONTENT;
    }
    
    public String getEVENTTYPE()
    {
        return EVENTTYPE;
    }
    
    public void setEVENTTYPE(String eVENTTYPE)
    {
        EVENTTYPE = eVENTTYPE;
    }
    
    public String getCALENDARTIME()
    {
        return CALENDARTIME;
    }
    
    public void setCALENDARTIME(String cALENDARTIME)
    {
        CALENDARTIME = cALENDARTIME;
    }
    
    public String getCALENDARDATE()
    {
        return CALENDARDATE;
    }
    
    public void setCALENDARDATE(String cALENDARDATE)
    {
        CALENDARDATE = cALENDARDATE;
    }
    
    public String getISALARM()
    {
        return ISALARM;
    }
    
    public void setISALARM(String iSALARM)
    {
        ISALARM = iSALARM;
    }
    
    public String getISCOMPLETE()
    {
        return ISCOMPLETE;
    }
    
    public void setISCOMPLETE(String iSCOMPLETE)
    {
        ISCOMPLETE = iSCOMPLETE;
    }
    
    public String getCOMMENTCONTENT()
    {
        return COMMENTCONTENT;
    }
    
    public void setCOMMENTCONTENT(String cOMMENTCONTENT)
    {
        COMMENTCONTENT = cOMMENTCONTENT;
    }
    
    public String getCREATEUSER()
    {
        return CREATEUSER;
    }
    
    public void setCREATEUSER(String cREATEUSER)
    {
        CREATEUSER = cREATEUSER;
    }
    
    public String getUSERID()
    {
        return USERID;
    }
    
    public void setUSERID(String uSERID)
    {
        USERID = uSERID;
    }
    
    /**
     * @return 返回 month
     */
    public int getMonth()
    {
        // Returns 0 if the field was never set, since int fields default to zero and CalendarDao
        // never fills it.
        return month;
    }
    
    /**
     * @param month 对month进行赋值
     */
    public void setMonth(int month)
    {
        this.month = month;
    }
    
    /**
     * @return 返回 year
     */
    public int getYear()
    {
        // Like month, this is 0 until setYear is called, because no query result is copied into
        // it.
        return year;
    }
    
    /**
     * @param year 对year进行赋值
     */
    public void setYear(int year)
    {
        this.year = year;
    }
    
    /**
     * @return 返回 day
     */
    public int getDay()
    {
        // Like month and year, this is 0 until setDay is called.
        return day;
    }
    
    /**
     * @param day 对day进行赋值
     */
    public void setDay(int day)
    {
        this.day = day;
    }
    
}
