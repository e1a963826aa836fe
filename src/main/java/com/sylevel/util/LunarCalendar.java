/*
 * Converts a Gregorian date to Chinese lunar month and day text by counting days since 1900-01-31.
 * It then subtracts whole lunar years and months, read from the bit-packed table, until the
 * remainder falls inside one month. convert leaves its result in instance fields that getLunarDate
 * reads right after, so each call overwrites the previous result.
 */
package com.sylevel.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 公历转农历（1900-01-31 至 2100-12-31）
 */
public class LunarCalendar {
	/**
	 * 1900-2100 年农历信息：低4位为闰月月份（0 无闰月），第5至16位由高到低为正月至十二月是否大月（30天），
	 * 第17位为闰月是否大月
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
			0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
			0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
			0x0d520 }; // 2100

	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
	private static final String[] DAY_UNITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/** 农历月、日及是否闰月（最近一次 getLunarDate 的结果） */
	private int lunarMonth, lunarDay;
	/**
	 * True when the converted date falls in the leap copy of lunarMonth; reset at the start of
	 * each conversion.
	 */
	private boolean leap;

	/**
	 * 公历日期（月从1起）转农历文字。isday 为 true 时返回月与日（如“闰二月初一”）；
	 * 为 false 时返回日历格用的短文字：初一显示月名（如“正月”），其余显示日（如“十五”）。超出范围时返回空串
	 */
	public String getLunarDate(int year, int month, int day, boolean isday) {
		if (!convert(year, month, day))
			return "";
		String sMonth = (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
		if (isday)
			return sMonth + getDayName(lunarDay);
		// Example: lunar day 1 of the third month gives "三月", and day 15 gives "十五".
		return lunarDay == 1 ? sMonth : getDayName(lunarDay);
	}

	private boolean convert(int year, int month, int day) {
		// Working in UTC with all fields cleared makes both times exact midnights, so dividing by
		// 86400000 gives whole days without daylight-saving shifts.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(1900, Calendar.JANUARY, 31);
		long base = utc.getTimeInMillis();
		utc.set(year, month - 1, day);
		int offset = (int) ((utc.getTimeInMillis() - base) / 86400000L);
		// Dates before 1900-01-31 give a negative offset and are rejected.
		if (offset < 0 || year > 2100)
			return false;
		int y = 1900;
		// Whole lunar years are subtracted while the remainder is at least a year, so y ends on
		// the lunar year that contains the date.
		for (; y <= 2100 && offset >= yearDays(y); y++) {
			offset -= yearDays(y);
		}
		if (y > 2100)
			return false;
		int leapMonth = leapMonth(y);
		leap = false;
		int m = 1;
		while (true) {
			int days = monthDays(y, m);
			if (offset < days)
				break;
			offset -= days;
			// When month m is the leap month, its leap copy follows it. The remaining days are
			// first checked against that leap month, and leap is reset once they run past it.
			if (m == leapMonth && !leap) {
				// 本月之后为闰月
				leap = true;
				if (offset < leapDays(y))
					break;
				offset -= leapDays(y);
				leap = false;
			}
			m++;
		}
		lunarMonth = m;
		// offset is zero-based within the month, so 0 days left means day 1.
		lunarDay = offset + 1;
		return true;
	}

	private static String getDayName(int day) {
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		// Example: day 15 is DAY_TENS[1] plus DAY_UNITS[4], giving "十五", and day 21 gives "廿一";
		// days 10 and 20 are handled above because this formula would give "十十" and "廿十".
		return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
	}

	/** 农历某年总天数 */
	private static int yearDays(int y) {
		// 348 is twelve 29-day months. The mask walks bits 0x8000 down to 0x10 and adds one day
		// for each of the twelve months whose bit marks 30 days.
		int sum = 348;
		for (int i = 0x8000; i > 0x8; i >>= 1) {
			if ((LUNAR_INFO[y - 1900] & i) != 0)
				sum++;
		}
		return sum + leapDays(y);
	}

	/** 闰月天数，无闰月为0 */
	private static int leapDays(int y) {
		if (leapMonth(y) == 0)
			return 0;
		return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	/** 闰哪个月，无闰月为0 */
	private static int leapMonth(int y) {
		return LUNAR_INFO[y - 1900] & 0xf;
	}

	/** 农历某年某月（非闰月）天数 */
	private static int monthDays(int y, int m) {
		// Month 1 tests bit 0x8000 and month 12 tests 0x10, the same bits yearDays counts.
		return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
	}
}
