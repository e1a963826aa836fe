/*
 * Shows a month calendar in a dialog. The user picks a day and the date string goes to a
 * DateInterface callback, then the dialog closes. Shared Calendar fields carry the state:
 * calSelected is the chosen day, where zero millis means nothing is chosen. iMonthViewCurrentYear
 * and iMonthViewCurrentMonth are the month on screen, and calStartDate is the first cell of the
 * grid. Every spinner or button move updates the month fields, then updateDate recomputes
 * calStartDate and refills the 42 cells in order. Years wrap inside 1900–2039, the range held by
 * the year spinner's labels.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sylevel.R;
import com.sylevel.bussiness.calendar.DateWidgetDayCell;
import com.sylevel.bussiness.calendar.DateWidgetDayHeader;
import com.sylevel.bussiness.calendar.DayStyle;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DateWidget extends AlertDialog {

	private View mRootView; // 根视图
	public static final int SELECT_DATE_REQUEST = 111;

	/**
	 * Base sizes in pixels for the header and day cells; each is multiplied by
	 * PadConfigInfo.getDensity_divisor() before use.
	 */
	private static final int iDayHeaderHeight = 50;
	private static final int iTotalWidth = 616;
	private static final int iDayCellHeight = 73;
	private static final int iDayCellWidth = 88;

	/**
	 * Holds the 42 day cells (6 rows × 7) in on-screen order; updateCalendar assigns consecutive
	 * dates by index, so this order must match the layout order.
	 */
	private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();
	private Calendar calToday = Calendar.getInstance(); // 当天
	/**
	 * Date of the top-left grid cell, always pulled back from the 1st of the shown month to the
	 * week's first day.
	 */
	private Calendar calStartDate = Calendar.getInstance(); // 当前界面开始时间
	/**
	 * Scratch cursor advanced one day per cell while the grid is filled.
	 */
	private Calendar calCalendar = Calendar.getInstance(); // 当前界面日历
	/**
	 * A value of 0 millis means no date is selected; updateCalendar and getCalendarStartDate test
	 * for that.
	 */
	private Calendar calSelected = Calendar.getInstance(); // 选择日历

	LinearLayout layContent = null; // 日期显示容器
	Button btnToday = null;
	private int iFirstDayOfWeek = Calendar.SUNDAY; // 每周开始日子,日历默认周日为一周开始时间
	/**
	 * Month is zero-based as in Calendar (0 = January), matching the month spinner position.
	 */
	private int iMonthViewCurrentMonth = 0;
	private int iMonthViewCurrentYear = 0;
	private Spinner monthSpinner;
	private Spinner yearSpinner;
	private int mDay;
	private int mMonth;
	private int mYear;
	private DateInterface dateinterface;
	private Context context;
	/**
	 * Filled by yearargs with 140 labels, 1900 through 2039, each a number followed by a
	 * one-character suffix; code everywhere parses a year by dropping that last character.
	 */
	private String[] years = new String[140];
	private String[] months = new String[12];
	private Intent intent;
	private String sCurDate;
	/**
	 * When equal to "MM-dd", the year controls are hidden and the returned string is reformatted
	 * to month and day.
	 */
	public String sDateType;

	protected DateWidget(Context context, DateInterface dateinterface,
			String sCurDate) {
		super(context);
		this.context = context;
		this.dateinterface = dateinterface;
		this.sCurDate = sCurDate;
	}

	protected DateWidget(Context context, DateInterface dateinterface,
			String sCurDate, String sDateType) {
		super(context);
		this.context = context;
		this.dateinterface = dateinterface;
		this.sCurDate = sCurDate;
		this.sDateType = sDateType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zeroing the calendars marks "no selection" before the initial date is parsed.
		calStartDate.setTimeInMillis(0);
		calCalendar.setTimeInMillis(0);
		calSelected.setTimeInMillis(0);
		String[] dates;
		// -10 is a sentinel meaning "not parsed"; all three parts must be parsed before the date
		// is used.
		int m = -10;
		int y = -10;
		int d = -10;

		if (!StringUtil.isDateFormat(sCurDate, StringUtil.SHORT_DATE_FMT)) {
			sCurDate = "";
		} else {
			// Parts are read as year, month, day; the month is shifted by one because Calendar
			// months start at 0, e.g. "2015-03-09" gives y=2015, m=2, d=9.
			dates = sCurDate.split("-");
			if (dates != null && dates.length == 3) {
				m = Integer.parseInt(dates[1]) - 1;
				y = Integer.parseInt(dates[0]);
				d = Integer.parseInt(dates[2]);
			}
		}
		if (y != -10 && m != -10 && d != -10) {
			calSelected.set(y, m, d);
			iMonthViewCurrentYear = y;
			iMonthViewCurrentMonth = m;
		} else {
			iMonthViewCurrentYear = calToday.get(Calendar.YEAR);
			iMonthViewCurrentMonth = calToday.get(Calendar.MONTH);
		}
		yearSpinner = new Spinner(context);
		ArrayAdapter<String> year = new ArrayAdapter<String>(context,
				R.layout.spyearnext, years);
		yearSpinner.setBackgroundResource(R.color.color_gaywhile);
		yearSpinner.setAdapter(year);
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The item id is used as the array index (ArrayAdapter returns the position as
				// id); the label's last character is dropped to get the year, e.g. "1990年" gives
				// 1990.
				iMonthViewCurrentYear = Integer
						.parseInt(years[(int) arg3]
								.substring(0, years[(int) arg3].length() - 1));
				// Flag "1" skips the decrement and only redraws the grid for the year just chosen.
				setPrevYearViewItem("1");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		monthSpinner = new Spinner(context);
		ArrayAdapter<String> month = new ArrayAdapter<String>(context,
				R.layout.sppinermonth, months);
		monthSpinner.setBackgroundResource(R.color.color_gaywhile);
		monthSpinner.setAdapter(month);
		monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The position is the zero-based month, the same numbering as Calendar.MONTH.
				iMonthViewCurrentMonth = (int) arg3;
				setNextMonthViewItem("1");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Must run before generateContentView and getCalendarStartDate, because
		// updateStartDateForMonth parses years[0].
		yearargs();
		monthargs();
		iFirstDayOfWeek = Calendar.SUNDAY;
		// Copies the parsed date into mYear/mMonth/mDay; with no selection these hold the date at
		// epoch zero until a cell is clicked.
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
		// 初始化根视图，默认为当前月
		mRootView = generateContentView();
		// Dialog content is fixed at 625×560 base pixels, scaled by the density divisor.
		addContentView(mRootView, new LinearLayout.LayoutParams(
				(int) (625 * PadConfigInfo.getDensity_divisor()), (int) (560 * PadConfigInfo
						.getDensity_divisor())));
		// 获取日期的查询时间
		calStartDate = getCalendarStartDate();
		// Fills every cell and returns the one matching calSelected, or null when nothing is
		// selected or it falls outside the grid.
		DateWidgetDayCell daySelected = updateCalendar();
		updateControlsState();
		if (daySelected != null) {
			daySelected.requestFocus();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Handles a tap on a day cell: records the date, redraws the grid, sends the formatted string
	 * to the callback and closes the dialog.
	 */
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {

		@Override
		public void OnClick(DateWidgetDayCell item) {
			// 点击日历单元表后修改选择的日期区域框,并将别的清空
			calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
			item.setSelected(true);
			// Redraws so that only the tapped cell shows as selected; the return value is not
			// needed here.
			updateCalendar();
			// Refreshes mYear/mMonth/mDay from calSelected; the string below is built from these
			// fields, so this must come first.
			updateControlsState();

			// Keeps the year inside the spinner's 1900–2039 range by wrapping: 2040 becomes 1900
			// and 1899 becomes 2039.
			if (mYear >= 2040) {
				mYear = 1900;
			} else if (mYear <= 1899) {
				mYear = 2039;
			}
			// Builds a zero-padded year-month-day string, e.g. 2015, month index 2, day 9 gives
			// "2015-03-09".
			String sDateStr = mYear + "-" + format(mMonth + 1) + "-"
					+ format(mDay);
			if ("MM-dd".equals(sDateType)) {
				sDateStr = StringUtil.formatToStr(sDateStr,
						StringUtil.SHORT_DATE_FMT, sDateType);
			}

			dateinterface.setDateOnclick(sDateStr);
			DateWidget.this.dismiss();

		}
	};

	// 生成一个布局容纳所有组件
	private LinearLayout createLayout(int iOrientation) {
		LinearLayout lay = new LinearLayout(context);
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		lay.setOrientation(iOrientation);
		return lay;
	}

	// 生成按钮
	private Button createButton(String sText, int iWidth, int iHeight) {
		Button btn = new Button(context);
		btn.setText(sText);
		btn.setLayoutParams(new LinearLayout.LayoutParams((int) (iWidth * PadConfigInfo
				.getDensity_divisor()), (int) (iHeight * PadConfigInfo
				.getDensity_divisor())));
		return btn;
	}

	/**
	 * 生成导航控制条
	 * 
	 * @param layTopControls
	 *            控制条布局
	 */
	private void generateTopButtons(LinearLayout layTopControls) {
		// The width of -344 is multiplied by the density divisor like any other size.
		btnToday = createButton("", -344, LinearLayout.LayoutParams.WRAP_CONTENT);
		Button btnPrevMonth = new Button(context);

		LinearLayout.LayoutParams layPrevMonth = new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor()));
		// Margins are raw pixels, not scaled by the density divisor like the button sizes.
		layPrevMonth.setMargins(60, 0, 45, 0);
		btnPrevMonth.setLayoutParams(layPrevMonth);
		btnPrevMonth.setBackgroundResource(R.drawable.ncisam_up_ig);

		Button btnPrevYear = new Button(context);
		LinearLayout.LayoutParams layPrevYear = new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor()));
		layPrevYear.setMargins(0, 0, 45, 0);
		btnPrevYear.setLayoutParams(layPrevYear);
		btnPrevYear.setBackgroundResource(R.drawable.ncisam_up_ig);

		Button btnNextMonth = new Button(context);
		btnNextMonth.setLayoutParams(new LinearLayout.LayoutParams((int) (45 * PadConfigInfo
				.getDensity_divisor()), (int) (45 * PadConfigInfo
				.getDensity_divisor())));
		btnNextMonth.setBackgroundResource(R.drawable.ncisam_next_img);

		Button btnNextYear = new Button(context);
		btnNextYear.setLayoutParams(new LinearLayout.LayoutParams((int) (45 * PadConfigInfo
				.getDensity_divisor()), (int) (45 * PadConfigInfo
				.getDensity_divisor())));
		btnNextYear.setBackgroundResource(R.drawable.ncisam_next_img);

		btnNextMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setNextMonthViewItem();
			}
		});
		btnPrevMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setPrevMonthViewItem();
			}
		});
		btnPrevYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setPrevYearViewItem();
			}
		});
		btnNextYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setNextYearViewItem();
			}
		});

		layTopControls.setGravity(Gravity.CENTER);
		layTopControls.setPadding(0, 15, 0, 5);
		// Left to right the bar shows: previous year, year spinner, next year, previous month,
		// month spinner, next month.
		layTopControls.addView(btnPrevYear);
		layTopControls.addView(yearSpinner);
		layTopControls.addView(btnNextYear);
		layTopControls.addView(btnPrevMonth);
		layTopControls.addView(monthSpinner);
		layTopControls.addView(btnNextMonth);
		// In month-day mode only month navigation stays visible.
		if ("MM-dd".equals(sDateType)) {
			yearSpinner.setVisibility(View.GONE);
			btnPrevYear.setVisibility(View.GONE);
			btnNextYear.setVisibility(View.GONE);
		}

	}

	// 开始生成CalendarDialog 布局界面
	private View generateContentView() {
		LinearLayout layMain = createLayout(LinearLayout.VERTICAL);
		layMain.setBackgroundResource(R.drawable.ncisam_calendar_bg);
		layMain.setPadding(0, 0, 0, 0);

		// 日历头布局
		LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);
		layTopControls.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (625 * PadConfigInfo.getDensity_divisor()),
				(int) (75 * PadConfigInfo.getDensity_divisor())));

		// 日历布局
		layContent = createLayout(LinearLayout.VERTICAL);
		// The negative top padding pulls the grid up toward the control bar.
		layContent.setPadding(5, -8, 0, 8);

		// 生成日历控制按钮
		generateTopButtons(layTopControls);

		// 显示日历
		generateCalendar(layContent);
		// 添加日历头布局及日历布局到CalendarDialog
		layMain.addView(layTopControls);
		layMain.addView(layContent);

		return layMain;
	}

	// 生成一行日历布局
	private View generateCalendarRow() {
		// Each new cell is appended to days and to the row in the same order, which keeps list
		// index equal to grid position.
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		// 安排一周七天
		for (int iDay = 0; iDay < 7; iDay++) {
			DateWidgetDayCell dayCell = new DateWidgetDayCell(context,
					(int) (iDayCellWidth * PadConfigInfo.getDensity_divisor()),
					(int) (iDayCellHeight * PadConfigInfo
							.getDensity_divisor()));
			dayCell.setItemClick(mOnDayCellClick);
			days.add(dayCell);
			layRow.addView(dayCell);
		}
		return layRow;
	}

	/**
	 * 生成周几布局
	 */
	private View generateCalendarHeader() {
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);

		for (int iDay = 0; iDay < 7; iDay++) {
			DateWidgetDayHeader day = new DateWidgetDayHeader(context,
					(int) (iDayCellWidth * PadConfigInfo.getDensity_divisor()),
					(int) (iDayHeaderHeight * PadConfigInfo
							.getDensity_divisor()));
			// Maps the column index to a weekday based on iFirstDayOfWeek, so the header labels
			// line up with the cell dates.
			int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
			day.setData(iWeekDay);
			layRow.addView(day);
		}
		return layRow;
	}

	// 生成日历布局
	private void generateCalendar(LinearLayout layContent) {
		layContent.addView(generateCalendarHeader());
		// Cleared before the six rows are built so the list holds exactly 42 cells even if the
		// grid is built again.
		days.clear();
		for (int iRow = 0; iRow < 6; iRow++) {
			layContent.addView(generateCalendarRow());
		}
	}

	// 获得默认日期
	private Calendar getCalendarStartDate() {
		// 如果没有选择过日期，则默认为当前时间
		if (calSelected.getTimeInMillis() == 0) {
			// With no selection the grid is anchored on the current time's month.
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			// 设置一周的第一天
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		// Reduces the anchor to the first cell of its month's grid and syncs both spinners.
		updateStartDateForMonth();
		return calStartDate;
	}

	// 获得所有日历格子中的日期
	private DateWidgetDayCell updateCalendar() {
		DateWidgetDayCell daySelected = null;
		// 是否有选择框
		boolean bIsSelection = (calSelected.getTimeInMillis() != 0);

		int iSelectedYear = calSelected.get(Calendar.YEAR);
		int iSelectedMonth = calSelected.get(Calendar.MONTH);
		int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);

		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		// 便利日历表将所有控件赋值
		for (int i = 0; i < days.size(); i++) {
			final int iYear = calCalendar.get(Calendar.YEAR);
			final int iMonth = calCalendar.get(Calendar.MONTH);
			final int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
			final int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			final DateWidgetDayCell dayCell = days.get(i);

			// 判断是否设置日历控件为今日
			boolean bToday = false;
			// Today means year, month and day all match calToday, which is fixed when the dialog
			// is created.
			if (calToday.get(Calendar.YEAR) == iYear) {
				if (calToday.get(Calendar.MONTH) == iMonth) {
					if (calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
						bToday = true;
					}
				}
			}
			// 设置特殊标记，星期六，七和元旦
			boolean bHoliday = false;
			// Saturdays, Sundays and January 1st are flagged as holidays.
			if ((iDayOfWeek == Calendar.SATURDAY)
					|| ((iDayOfWeek == Calendar.SUNDAY))) {
				bHoliday = true;
			}
			if ((iMonth == Calendar.JANUARY) && (iDay == 1)) {
				bHoliday = true;
			}
			// 设置每一表格
			dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday,
					iMonthViewCurrentMonth, iDayOfWeek);
			// 设置是否选择日期
			boolean bSelected = false;

			if (bIsSelection) {
				if ((iSelectedDay == iDay) && (iSelectedMonth == iMonth)
						&& (iSelectedYear == iYear)) {
					bSelected = true;
				}
			}
			dayCell.setSelected(bSelected);
			if (bSelected)
				daySelected = dayCell;
			// Forces each cell to redraw with its new data.
			dayCell.invalidate();
			// 更新每一天的日期
			calCalendar.add(Calendar.DATE, 1);
		}
		return daySelected;
	}

	// 更新以月为单位的界面
	private void updateStartDateForMonth() {
		// The first label gives the base year, so the spinner position is year - 1900, e.g. 2015
		// goes to position 115.
		int iYear = Integer.parseInt(years[0]
				.substring(0, years[0].length() - 1));

		yearSpinner.setSelection(iMonthViewCurrentYear - iYear);
		monthSpinner.setSelection(iMonthViewCurrentMonth);
		// Move to the 1st of the month before working out how far back the week starts.
		calStartDate.set(Calendar.DATE, 1); // 设置为本月第一天
		int iDay = 0;

		// 根据一周开始设置日期，默认从周日开始
		int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			// With a Monday start, DAY_OF_WEEK - 2 counts the days back to Monday; a Sunday 1st
			// gives -1, which becomes 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0) {
				iDay = 6;
			}
		}
		if (iStartDay == Calendar.SUNDAY) {
			// With a Sunday start the offset is DAY_OF_WEEK - 1, e.g. a month starting on
			// Wednesday (4) goes back 3 days to the Sunday before.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0) {
				iDay = 6;
			}
		}
		// 周几后的第一天为本月开始时间
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	// 设置前一个月界面
	private void setPrevMonthViewItem() {
		setPrevMonthViewItem("0");
	}

	// 设置前一个月界面
	private void setPrevMonthViewItem(String sFlag) {
		// Flag "0" comes from the arrow button and steps the month; any other flag only redraws
		// the month already set by a spinner.
		if ("0".equals(sFlag)) {
			iMonthViewCurrentMonth--; // 当前选择月减一
			// Going back from January gives December of the year before; below 1900 it wraps to
			// 2039, so January 1900 goes to December 2039.
			if (iMonthViewCurrentMonth == -1) { // 如果当前月为一月,月份设置12月,年数减一
				iMonthViewCurrentMonth = 11;
				int iFirstYear = Integer.parseInt(years[0]
						.substring(0, years[0].length() - 1));
				if (iFirstYear > --iMonthViewCurrentYear) {
					iMonthViewCurrentYear = Integer.parseInt(years[years.length - 1]
							.substring(0, years[years.length - 1].length() - 1));
				}
			}
		}
		// Day is forced to 1 so that moving from, e.g., the 31st into a shorter month can't roll
		// over into the month after.
		calStartDate.set(Calendar.DATE, 1);
		// 设置月份
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		// 设置年份
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		// updateDate recomputes the grid start from calStartDate and then refills all cells.
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	// 设置下一个月界面
	private void setNextMonthViewItem() {
		setNextMonthViewItem("0");
	}

	// 设置下一个月界面
	private void setNextMonthViewItem(String sFlag) {
		if ("0".equals(sFlag)) {
			iMonthViewCurrentMonth++;
			// Going forward from December gives January of the next year; past 2039 it wraps to
			// 1900.
			if (iMonthViewCurrentMonth == 12) {
				iMonthViewCurrentMonth = 0;
				int iLastYear = Integer.parseInt(years[years.length - 1]
						.substring(0, years[years.length - 1].length() - 1));
				int iFirstYear = Integer.parseInt(years[0]
						.substring(0, years[0].length() - 1));
				if (iLastYear < ++iMonthViewCurrentYear) {
					iMonthViewCurrentYear = Integer.parseInt(years[0]
							.substring(0, years[0].length() - 1));
				}
			}
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	// 设置上一年的月
	private void setPrevYearViewItem() {
		setPrevYearViewItem("0");
	}

	private void setPrevYearViewItem(String sFlag) {
		if ("0".equals(sFlag)) {
			int iFirstYear = Integer.parseInt(years[0].substring(0,
					years[0].length() - 1));
			// Pre-decrements the year and wraps 1899 around to the last label, 2039.
			if (iFirstYear > --iMonthViewCurrentYear) {
				iMonthViewCurrentYear = Integer.parseInt(years[years.length - 1]
						.substring(0, years[years.length - 1].length() - 1));
			}
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	// 设置下一年的月
	private void setNextYearViewItem() {
		setNextYearViewItem("0");
	}

	private void setNextYearViewItem(String sFlag) {
		if ("0".equals(sFlag)) {
			int iLastYear = Integer
					.parseInt(years[years.length - 1].substring(0,
							years[years.length - 1].length() - 1));
			int iFirstYear = Integer.parseInt(years[0].substring(0,
					years[0].length() - 1));
			// Pre-increments the year and wraps 2040 around to the first label, 1900.
			if (iLastYear < ++iMonthViewCurrentYear) {
				iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0,
						years[0].length() - 1));
			}
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	private void updateCenterTextView(int iMonthViewCurrentMonth,
			int iMonthViewCurrentYear) {
	}

	/**
	 * Order matters: the grid start must be recomputed before the cells are filled from it.
	 */
	private void updateDate() {
		updateStartDateForMonth();
		updateCalendar();
	}

	// 更新所有时间
	private void updateControlsState() {
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Left-pads one-digit numbers with a zero, e.g. 5 gives "05" and 12 stays "12".
	 */
	private String format(int x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}

	public void yearargs() {
		int iCount = 0;

		// Writes 140 labels, index 0 = 1900 through index 139 = 2039; the array size must match
		// this loop's range.
		for (int i = 1900; i < 2040; i++) {
			years[iCount] = String.valueOf(i) + "年";
			iCount++;
		}
	}

	public void monthargs() {

		int yCount = 0;
		// Writes labels for months 1 to 12 at indexes 0 to 11, matching zero-based Calendar
		// months.
		for (int i = 1; i < 13; i++) {
			months[yCount] = String.valueOf(i) + "月";
			yCount++;
		}
	}
}
