/*
 * Thin pass-through over the static methods of UserCalendarDao: each method hands its argument
 * straight to one DAO call and returns the result unchanged, adding no checks or conversion.
 * Unlike CalendarBuss, nothing here goes through the remote service.
 */
package com.sylevel.bussiness.gybussiness.calendar;

import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;
import com.sylevel.dao.entity.gyentity.calendar.UserCalendarDao;

import java.util.List;

/**
 * 日历Service
 */
public class CalendarService extends BaseCalendarEntity {
  //查询用户日历信息
  public List<BaseCalendarEntity> getUserCalendarInfo(String user){
    return UserCalendarDao.findCalendarByUser(user);
  }

  //添加日历信息
  public int insertUserCalendar(BaseCalendarEntity calendarInfo){
    return UserCalendarDao.addCalendar(calendarInfo);
  }

  //修改日历信息
  public int modUserCalendar(BaseCalendarEntity calendarInfo){
    return UserCalendarDao.updateCalendar(calendarInfo);
  }

  //删除日历信息
  public int delUserCalendar(String eventId){
    return UserCalendarDao.delCalendar(eventId);
  }

  //根据EventId查询闹钟是否可用
  public String getUserIsAlarm(String eventId){
    return UserCalendarDao.findUserAlarmByEventId(eventId);
  }

  //根据时间获取日历标题用作闹钟信息
  public String getUserCalendarTitle(String alarmTime){
    return UserCalendarDao.findUserCalendarTitle(alarmTime);
  }

  //根据时间查询记录数
  public static int getUserCalendarDateTime(String dateTime){
    // Declared static, so unlike the other methods it can be called without an instance.
    return UserCalendarDao.findCalendarDateTime(dateTime);
  }
  //根据用户EventId查询完成标志
  public String getUserIsComplete(String eventId){
    return UserCalendarDao.findUserCompleteByEventId(eventId);
  }
}
