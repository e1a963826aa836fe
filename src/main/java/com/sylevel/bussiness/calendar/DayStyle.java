/*
 * Static styling rules for calendar day cells: fixed color constants, weekday display names
 * indexed by java.util.Calendar day constants, and helpers that choose a text or background color
 * from holiday, today and focus flags. getWeekDay turns a grid column into a Calendar day value,
 * which can then be passed to getWeekDayName and getColorText.
 */
package com.sylevel.bussiness.calendar;

import android.graphics.Color;

import java.util.Calendar;

public class DayStyle {
	
	//  各种颜色样式
	
	public static final int iColorText = -16768512; 
	public static final int iColorTextSelected = Color.WHITE;
	public static final int iColorTextHeader = -16768512;  
	public static final int iColorTextFocused = -16768512;
	public static final int iColorTextToday = -27349;
	
	public static final int iColorBkg = 16777215;
	public static final int iColorBkgHoliday = 15000804;
	public static final int iColorBkgSelectedLight = -27349;
	public static final int iColorBkgSelectedDark = -578002;
	public static final int iColorBkgFocusLight = -27349;
	public static final int iColorBkgFocusDark = -27349;
	public static final int iColorBkgToday = -47872;
	
	public static final int iColorFrameHeader = 16777215;
	public static final int iColorFrameHeaderHoliday = 16777215;
	
	public static final int iColoror = 16729344;
	
	/**
	 * Filled once when the class loads. Only slots 1 to 7 hold names; the other slots stay null.
	 */
	private static final String vecStrWeekDayNames[] = getWeekDayNames();
	
	// 下标为 Calendar 的星期值（1 = 周日 ... 7 = 周六）
	private static String[] getWeekDayNames() {
		
		String vecStrShortWeekDay[] = new String[ 10 ];

		vecStrShortWeekDay[ 1 ] = "\u5468\u65e5";
		vecStrShortWeekDay[ 2 ] = "\u5468\u4e00";
		vecStrShortWeekDay[ 3 ] = "\u5468\u4e8c";
		vecStrShortWeekDay[ 4 ] = "\u5468\u4e09";
		vecStrShortWeekDay[ 5 ] = "\u5468\u56db";
		vecStrShortWeekDay[ 6 ] = "\u5468\u4e94";
		vecStrShortWeekDay[ 7 ] = "\u5468\u516d";

		return vecStrShortWeekDay;

	}

	/**
	 * iDay is expected to be a Calendar day constant from 1 to 7. Values 0, 8 or 9 return null,
	 * and anything outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getWeekDayName( int iDay ) {
		
		return vecStrWeekDayNames[ iDay ];

	}

	public static int getColorFrameHeader( boolean bHoliday ) {

		return ( bHoliday == true ) ? iColorFrameHeaderHoliday : iColorFrameHeader;

	}

	public static int getColorTextHeader( boolean bHoliday, int iWeekDay ) {

		return ( bHoliday == true ) ? Color.BLACK : iColorTextHeader;
		
	}

	public static int getColorText( boolean bHoliday, boolean bToday, int iDayOfWeek ) {
		
		int iColor = 0;

		// Today takes priority over holiday, so a weekend holiday that is also today gets
		// iColorTextToday, not red.
		if ( bToday == true ) {
			iColor = iColorTextToday;
		} else if ( bHoliday == true ) {
			// Among holidays, only Saturday and Sunday are drawn red; a holiday on any other
			// weekday is black.
			if ( iDayOfWeek == Calendar.SATURDAY || iDayOfWeek == Calendar.SUNDAY ) {
				iColor = Color.RED;
			} else {
				iColor = Color.BLACK;
			}
		} else {
			iColor = iColorText;
		}

		return iColor;
		
	}

	public static int getColorBkg( boolean bFocused, boolean bToday ) {
		
		int iColor = iColorBkg;
		// Focus and today share one background color, so a focused cell looks the same as today's
		// cell.
		if ( bToday == true || bFocused == true ) {
			return iColorBkgToday;
		} 
		return iColor;

	}

	// 由列下标和每周首日求出该列对应的星期值
	public static int getWeekDay( int index, int iFirstDayOfWeek ) {

		// Stays -1 when the first day of the week is neither Monday nor Sunday.
		int iDayOfWeek = -1;

		if ( iFirstDayOfWeek == Calendar.MONDAY ) {
			iDayOfWeek = index + Calendar.MONDAY;
			// With a Monday start, index 5 gives 7 (Saturday), and index 6 gives 8, which wraps to
			// Sunday (1).
			iDayOfWeek = ( iDayOfWeek > Calendar.SATURDAY ) ? Calendar.SUNDAY : iDayOfWeek;
		}

		if ( iFirstDayOfWeek == Calendar.SUNDAY ) {
			// With a Sunday start, indexes 0 to 6 map directly to 1 to 7.
			iDayOfWeek = index + Calendar.SUNDAY;
		}

		return iDayOfWeek;
		
	}	
	
}
