/*
 * Plain JUnit tests of the StringUtil date rules the query screens use. They cover range order,
 * ranges within one month, the exact short format, reformatting, appointment times, default range
 * bounds, and comparisons that accept null. Expected values for methods that depend on today's
 * date are computed with Calendar and fmt when the test runs, so the tests pass on any date.
 */
package com.sylevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** 查询界面依赖的日期规则 */
public class StringUtilTest {

	/**
	 * Formats with StringUtil's own short pattern, so expected dates are written exactly as
	 * StringUtil returns them.
	 */
	private static String fmt(Calendar c) {
		return new SimpleDateFormat(StringUtil.SHORT_DATE_FMT).format(c.getTime());
	}

	/** 开始日期大于结束日期时不合格（提示 Search_StartDateDYEndDate），相等或未填可查 */
	@Test
	public void startDateMustNotBeAfterEndDate() {
		assertTrue(StringUtil.isDateQualified("2024-03-01", "2024-03-31"));
		assertTrue(StringUtil.isDateQualified("2024-03-05", "2024-03-05"));
		assertFalse(StringUtil.isDateQualified("2024-03-06", "2024-03-05"));
		// A start date that cannot be parsed fails the check instead of being ignored.
		assertFalse(StringUtil.isDateQualified("2024-03-0x", "2024-03-05"));
		// An empty start date still passes.
		assertTrue(StringUtil.isDateQualified("", "2024-03-05"));
	}

	/** 日期区间不可跨月（提示 StartDate_EndDateBKY） */
	@Test
	public void rangeMustStayInOneMonth() {
		assertTrue(StringUtil.isDataJudge("2024-02-01", "2024-02-29"));
		// Two neighbouring days fail when they fall in different months.
		assertFalse(StringUtil.isDataJudge("2024-01-31", "2024-02-01"));
		// The same month number in different years also fails, so the year is compared as well.
		assertFalse(StringUtil.isDataJudge("2023-02-01", "2024-02-01"));
	}

	/** 日期框只接受补零的 yyyy-MM-dd 真实日期；解析接受不补零的月日并统一输出 */
	@Test
	public void pickedDateMustBeExactShortFormat() {
		assertTrue(StringUtil.isDateFormat("2024-03-05", StringUtil.SHORT_DATE_FMT));
		assertFalse(StringUtil.isDateFormat("2024-3-5", StringUtil.SHORT_DATE_FMT));
		// 2023 is not a leap year, so 2023-02-29 is rejected even though it has the right shape.
		assertFalse(StringUtil.isDateFormat("2023-02-29", StringUtil.SHORT_DATE_FMT));
		// The parser accepts 2024-3-5 without padding, and formatting turns it back into
		// 2024-03-05.
		assertEquals("2024-03-05", StringUtil.getDateByFormat(
				StringUtil.StringToDate("2024-3-5", StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT));
		// Extra time text after the date makes the short-format parse return null.
		assertNull(StringUtil.StringToDate("2024-03-05 10:00", StringUtil.SHORT_DATE_FMT));
		assertEquals("", StringUtil.getDateByFormat(null, StringUtil.SHORT_DATE_FMT));
	}

	/** 缴至日期 yyyy/MM/dd HH:mm:ss 显示为短日期，不合原格式的原样显示 */
	@Test
	public void formatToStrConvertsOnlyMatchingValues() {
		assertEquals("2024-03-05", StringUtil.formatToStr("2024/03/05 10:20:30", "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT));
		assertEquals("03-05", StringUtil.formatToStr("2024-03-05", StringUtil.SHORT_DATE_FMT, "MM-dd"));
		// A value that does not match the source pattern is returned unchanged.
		assertEquals("2024-03-05", StringUtil.formatToStr("2024-03-05", "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT));
	}

	/** 预约时间不能早于当前时间（精确到分） */
	@Test
	public void appointmentMustNotBeInThePast() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		// The current minute with :00 seconds must pass, which shows the check works to the
		// minute. A time two minutes earlier must fail.
		assertTrue(StringUtil.isLongDateQualified(sdf.format(new Date(now)) + ":00"));
		assertTrue(StringUtil.isLongDateQualified(sdf.format(new Date(now + 3600000L)) + ":00"));
		assertFalse(StringUtil.isLongDateQualified(sdf.format(new Date(now - 120000L)) + ":00"));
		// Hour 25 is rejected, not rolled over into the next day.
		assertFalse(StringUtil.isLongDateQualified("2024-03-05 25:00:00"));
	}

	/** 默认查询区间的边界：本月首日、本月末日、上月末日、上年末日、前若干天 */
	@Test
	public void defaultRangeBounds() {
		Calendar c = Calendar.getInstance();
		// c moves through the bounds in turn. For example, on 2024-03-15 it gives 2024-03-01, then
		// 2024-02-29, then 2024-03-31.
		c.set(Calendar.DAY_OF_MONTH, 1);
		assertEquals(fmt(c), StringUtil.getCurrentOne());
		c.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(fmt(c), StringUtil.getPreviousMonthEnd());
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(fmt(c), StringUtil.getDefaultDay());
		// c is back in the current month, so its year minus one gives the previous year's end.
		assertEquals((c.get(Calendar.YEAR) - 1) + "-12-31", StringUtil.getPreviousYearEnd());

		Date d = StringUtil.StringToDate("2024-03-05", StringUtil.SHORT_DATE_FMT);
		// Seven days before 2024-03-05 crosses the leap-year February: 03-05, 03-04 … 03-01,
		// 02-29, 02-28, 02-27.
		assertEquals("2024-02-27", StringUtil.getAfterOrBeForDateStr(d, -7));
	}

	/** 日程时间先后比较，空值与代码比较 */
	@Test
	public void comparisonsTolerateNull() {
		// The result is 1 when the first time is later and -1 when it is earlier.
		assertEquals(1, StringUtil.compareDateTime("2024-03-05 10:01", "2024-03-05 10:00"));
		assertEquals(-1, StringUtil.compareDateTime("2024-03-04 23:59", "2024-03-05 10:00"));
		// An empty string does not equal null, but two nulls are equal.
		assertFalse(StringUtil.equals("", null));
		assertTrue(StringUtil.equals(null, null));
		assertEquals(0, StringUtil.parseInt(null));
		// parseInt gives 0 for null and ignores leading spaces.
		assertEquals(12, StringUtil.parseInt(" 12"));
	}
}
