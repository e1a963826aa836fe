/*
 * Groups null-tolerant string checks and date helpers that parse strictly with SimpleDateFormat.
 * Most date methods go through StringToDate and getDateByFormat, and several read the current
 * clock and default time zone.
 */
package com.sylevel.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 字符串与日期工具类
 */
public class StringUtil {
	/** 短日期格式 */
	public static final String SHORT_DATE_FMT = "yyyy-MM-dd";
	/** 长日期时间格式 */
	public static final String LONG_DATE_FMT = "yyyy-MM-dd HH:mm:ss";

	/** 是否为空或空字符串 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 两个字符串是否相等（均为空时相等） */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/** 转为整数，空或非数字时为0 */
	public static int parseInt(String str) {
		try {
			// Null input throws at trim and lands in the same catch: " 12 " gives 12, while null,
			// "1.5" and values beyond int range give 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 是否含有禁止的特殊字符（字符表见 SystemConfig.System_SpecialChar） */
	public static boolean checkSpecialchar(String str) {
		return SrxUtil.checkSpecialchar(str);
	}

	/** 按格式解析日期，整串解析不了时返回 null（月、日可不补零） */
	public static Date StringToDate(String sDate, String sFormat) {
		if (isNullOrEmpty(sDate))
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(sFormat);
		// Non-lenient parsing rejects impossible dates such as 2023-02-30 instead of rolling them
		// into March.
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = sdf.parse(sDate.trim(), pos);
		// parse stops at the first character it cannot use, so trailing text fails the length
		// check: "2023-01-05x" stops at index 10 of 11 and gives null.
		return pos.getIndex() == sDate.trim().length() ? date : null;
	}

	/** 日期按格式输出，日期为空时为空字符串 */
	public static String getDateByFormat(Date date, String sFormat) {
		return date == null ? "" : new SimpleDateFormat(sFormat).format(date);
	}

	/** 当前时间按格式输出 */
	public static String getDateByFormat(String sFormat) {
		return getDateByFormat(new Date(), sFormat);
	}

	/** 字符串是否恰好是该格式的日期（如 yyyy-MM-dd 须补零） */
	public static boolean isDateFormat(String sDate, String sFormat) {
		Date date = StringToDate(sDate, sFormat);
		// Reformatting and comparing catches unpadded input: "2023-1-5" parses but prints back as
		// "2023-01-05", so the result is false.
		return date != null && getDateByFormat(date, sFormat).equals(sDate);
	}

	/** 日期字符串从一种格式转为另一种，不合原格式时原样返回 */
	public static String formatToStr(String sDate, String sFromFormat, String sToFormat) {
		Date date = StringToDate(sDate, sFromFormat);
		return date == null ? sDate : getDateByFormat(date, sToFormat);
	}

	/** 开始日期不大于结束日期；有一个为空时不作比较 */
	public static boolean isDateQualified(String sStartDate, String sEndDate) {
		if (isNullOrEmpty(sStartDate) || isNullOrEmpty(sEndDate))
			return true;
		Date start = StringToDate(sStartDate, SHORT_DATE_FMT);
		Date end = StringToDate(sEndDate, SHORT_DATE_FMT);
		// Equal dates pass, because only a start strictly after the end fails.
		return start != null && end != null && !start.after(end);
	}

	/** 开始日期与结束日期不跨月（同年同月）；有一个为空时不作比较 */
	public static boolean isDataJudge(String sStartDate, String sEndDate) {
		if (isNullOrEmpty(sStartDate) || isNullOrEmpty(sEndDate))
			return true;
		Date start = StringToDate(sStartDate, SHORT_DATE_FMT);
		Date end = StringToDate(sEndDate, SHORT_DATE_FMT);
		return start != null && end != null
				&& getDateByFormat(start, "yyyyMM").equals(getDateByFormat(end, "yyyyMM"));
	}

	/** 时间（yyyy-MM-dd HH:mm:ss）不早于当前时间（精确到分） */
	public static boolean isLongDateQualified(String sDateTime) {
		Date date = StringToDate(sDateTime, LONG_DATE_FMT);
		long now = System.currentTimeMillis();
		// now - now % 60000 drops the seconds and milliseconds of the current time: at 10:15:42
		// the limit is 10:15:00, so 10:15:00 still qualifies.
		return date != null && date.getTime() >= now - now % 60000;
	}

	/** 比较两个时间（yyyy-MM-dd HH:mm）：前者晚为1，早为-1，相同或无法解析为0 */
	public static int compareDateTime(String sDateTime1, String sDateTime2) {
		Date date1 = StringToDate(sDateTime1, "yyyy-MM-dd HH:mm");
		Date date2 = StringToDate(sDateTime2, "yyyy-MM-dd HH:mm");
		if (date1 == null || date2 == null)
			return 0;
		return date1.compareTo(date2);
	}

	/** 指定日期前后若干天的短日期 */
	public static String getAfterOrBeForDateStr(Date date, int iDays) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar carries across month and year ends, and a negative iDays goes back: January 30
		// plus 3 days gives February 2.
		c.add(Calendar.DAY_OF_MONTH, iDays);
		return getDateByFormat(c.getTime(), SHORT_DATE_FMT);
	}

	/** 本月第一天 */
	public static String getCurrentOne() {
		// "-01" contains no pattern letters, so it is printed literally after the current year and
		// month.
		return getDateByFormat("yyyy-MM-01");
	}

	/** 本月最后一天 */
	public static String getDefaultDay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return getDateByFormat(c.getTime(), SHORT_DATE_FMT);
	}

	/** 上月最后一天 */
	public static String getPreviousMonthEnd() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Moving to day 1 first and then back one day lands on the previous month's last day; for
		// example, March 15 becomes February 28 or 29.
		c.add(Calendar.DAY_OF_MONTH, -1);
		return getDateByFormat(c.getTime(), SHORT_DATE_FMT);
	}

	/** 上一年最后一天 */
	public static String getPreviousYearEnd() {
		return (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-31";
	}
}
