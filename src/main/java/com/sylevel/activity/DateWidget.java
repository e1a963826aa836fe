/*
 * Shows a month-grid date picker as a dialog and hands the chosen day to a DateInterface callback
 * as text. onCreate parses the incoming date string, builds year and month spinners, the
 * navigation buttons and a 7-column by 6-row grid of day cells, then positions the grid on the
 * month in view. iMonthViewCurrentYear and iMonthViewCurrentMonth hold that month; each navigation
 * path changes them, rewinds calStartDate to the first grid cell through updateStartDateForMonth
 * and repaints through updateCalendar. calSelected holds the chosen day, and a zero time value
 * means nothing is chosen. Tapping a cell reports its date and closes the dialog.
 */
package com.sylevel.activity;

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

/**
 * 自定义日期lib
 */
public class DateWidget extends AlertDialog {

	public static final int SELECT_DATE_REQUEST = 111;

	/**
	 * Cell and header sizes are base units; each use multiplies them by
	 * PadConfigInfo.getDensity_divisor() before handing them to the layout.
	 */
	private static final int iDayCellHeight = 73;

	private static final int iDayCellWidth = 88;

	private static final int iDayHeaderHeight = 50;

	private static final int iTotalWidth = iDayCellWidth * 7;

	private View mRootView; // root view

	/**
	 * Holds the 42 day cells in grid order, row by row from the top-left; updateCalendar fills
	 * them with consecutive days, so index i shows calStartDate plus i days.
	 */
	private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();

	// 当前日期
	private Calendar calToday = Calendar.getInstance(); // current date
	// 界面用的开始日期
	private Calendar calStartDate = Calendar.getInstance(); // current view date
	// 内部使用的工具日期
	private Calendar calCalendar = Calendar.getInstance();
	// 选中的日期
	private Calendar calSelected = Calendar.getInstance();

	LinearLayout layContent = null;

	private Intent intent;

	Button btnToday = null;

	// 一周的开始日期
	private int iFirstDayOfWeek = Calendar.SUNDAY;
	/**
	 * Year and zero-based month (0 to 11) of the month shown; the spinners, the buttons and the
	 * grid all follow these two values.
	 */
	private int iMonthViewCurrentMonth = 0;
	private int iMonthViewCurrentYear = 0;

	/**
	 * Filled by yearargs with 140 labels for 1900 to 2039, each a year number followed by one
	 * suffix character; code that needs the number strips the last character before parsing.
	 */
	private String[] years = new String[140];
	/**
	 * Filled by monthargs with labels for months 1 to 12 in the same pattern; spinner position 0
	 * is January, matching Calendar's zero-based months.
	 */
	private String[] months = new String[12];

	// 年份选取
	private Spinner yearSpinner;

	// 月份选取
	private Spinner monthSpinner;

	// Store the selected date for reuse.
	private int mYear;
	private int mMonth;
	private int mDay;
	private Context context;
	private DateInterface dateinterface;
	private String sCurDate;
	/**
	 * Output pattern; when it equals "MM-dd" the year controls are hidden and the reported string
	 * is reformatted to that pattern, otherwise the year-month-day form is reported.
	 */
	public String sDateType;

	/**
	 * Keeps the context for building views, the callback that receives the picked date and the
	 * initial date text; sDateType stays null here, so the full year-month-day text is reported.
	 */
	protected DateWidget(final Context context, DateInterface dateinterface,
			String sDate) {
		super(context);
		this.context = context;
		this.dateinterface = dateinterface;
		sCurDate = sDate;
	}

	/**
	 * Same as the three-argument constructor but also records the output pattern that
	 * generateTopButtons and the click handler read.
	 */
	protected DateWidget(final Context context, DateInterface dateinterface,
			String sDate, String sType) {
		super(context);
		this.context = context;
		this.dateinterface = dateinterface;
		sCurDate = sDate;
		sDateType = sType;
	}

	/** Called when the dialog is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -10 marks a part that was not parsed; any part left at -10 makes the view open on the
		// current month with no selection.
		int m = -10;
		int y = -10;
		int d = -10;
		// 必须归0
		calStartDate.setTimeInMillis(0);
		calCalendar.setTimeInMillis(0);
		// A zero time value is the no-selection marker tested in getCalendarStartDate and
		// updateCalendar, so all three calendars start from zero.
		calSelected.setTimeInMillis(0);
		// 取选中日期
		if (!StringUtil.isDateFormat(sCurDate, StringUtil.SHORT_DATE_FMT)) {
			// Clearing the text leaves all parts at -10, so the view falls back to the current
			// month.
			sCurDate = "";
		} else {
			// Expects year, month and day separated by hyphens; the month is shifted down by one
			// because Calendar months count from 0, so a middle part of 03 becomes index 2.
			String[] dates = sCurDate.split("-");
			if (dates != null && dates.length == 3) {
				m = Integer.parseInt(dates[1]) - 1;
				y = Integer.parseInt(dates[0]);
				d = Integer.parseInt(dates[2]);
			}
		}
		if (y == -10 || m == -10 || d == -10) {
			iMonthViewCurrentYear = calToday.get(Calendar.YEAR);
			iMonthViewCurrentMonth = calToday.get(Calendar.MONTH);
		} else {
			// Only the date fields are set, so calSelected leaves the zero marker and this day
			// counts as chosen.
			calSelected.set(y,m,d);
			iMonthViewCurrentYear = y;
			iMonthViewCurrentMonth = m;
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
				// Parses the label at the chosen position, dropping its suffix character, then
				// redraws with flag "1", which keeps the new year instead of stepping it again.
				iMonthViewCurrentYear = Integer.parseInt(years[(int) arg3]
						.substring(0, years[(int) arg3].length() - 1));
				setPrevYearViewItem("1");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// 月份
		monthSpinner = new Spinner(context);
		ArrayAdapter<String> month = new ArrayAdapter<String>(context,
				R.layout.sppinermonth, months);
		monthSpinner.setBackgroundResource(R.color.color_gaywhile);
		monthSpinner.setAdapter(month);
		monthSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// ArrayAdapter reports each item's position as its id, so arg3 is directly
						// the zero-based month; flag "1" redraws without stepping.
						iMonthViewCurrentMonth = (int) arg3;
						setNextMonthViewItem("1");
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

		// The labels must exist before updateStartDateForMonth parses years[0] and moves the
		// spinners.
		yearargs();
		monthargs();
		iFirstDayOfWeek = Calendar.SUNDAY;

		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);

		mRootView = generateContentView();
		// The dialog content is 625 by 560 base units scaled by the density divisor, matching the
		// 625-unit width of the top bar.
		addContentView(mRootView, new LinearLayout.LayoutParams((int) (625 * PadConfigInfo
				.getDensity_divisor()), (int) (560 * PadConfigInfo
				.getDensity_divisor())));
		// Must follow generateContentView, because updateStartDateForMonth moves the spinners and
		// updateCalendar needs the 42 cells built there.
		calStartDate = getCalendarStartDate();
		DateWidgetDayCell daySelected = updateCalendar();
		updateControlsState();
		// Focus goes to the preselected day only when that day falls inside the grid.
		if (daySelected != null)
			daySelected.requestFocus();

	}


	@Override
	public void onStart() {
		super.onStart();

	}

	private LinearLayout createLayout(int iOrientation) {
		LinearLayout lay = new LinearLayout(context);
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		lay.setOrientation(iOrientation);
		return lay;
	}

	private Button createButton(String sText, int iWidth, int iHeight) {
		Button btn = new Button(context);
		btn.setText(sText);
		btn.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (iWidth * PadConfigInfo.getDensity_divisor()),
				(int) (iHeight * PadConfigInfo.getDensity_divisor())));
		return btn;
	}

	private void generateTopButtons(LinearLayout layTopControls) {
		btnToday = createButton("", -344, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 上一月
		Button btnPrevMonth = new Button(context);
		LinearLayout.LayoutParams layPrevMonth = new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor()));

		// These margins are plain pixel values, unlike the button sizes, which are scaled.
		layPrevMonth.setMargins(60, 0, 45, 0);

		btnPrevMonth.setLayoutParams(layPrevMonth);
		btnPrevMonth.setBackgroundResource(R.drawable.ncisam_up_ig);
		// 上一年
		Button btnPrevYear = new Button(context);
		LinearLayout.LayoutParams layPrevYear = new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor()));
		layPrevYear.setMargins(0, 0, 45, 0);
		btnPrevYear.setLayoutParams(layPrevYear);
		btnPrevYear.setBackgroundResource(R.drawable.ncisam_up_ig);
		// 下一月
		Button btnNextMonth = new Button(context);
		btnNextMonth.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor())));
		btnNextMonth.setBackgroundResource(R.drawable.ncisam_next_img);
		// 下一年
		Button btnNextYear = new Button(context);
		btnNextYear.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (45 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor())));
		btnNextYear.setBackgroundResource(R.drawable.ncisam_next_img);

		btnNextMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setNextMonthViewItem();
			}
		});
		btnPrevMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setPrevMonthViewItem();

			}
		});
		btnPrevYear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setPrevYearViewItem();
			}
		});
		btnNextYear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setNextYearViewItem();

			}
		});
		layTopControls.setGravity(Gravity.CENTER);
		layTopControls.setPadding(0, 15, 0, 5);
		layTopControls.addView(btnPrevYear);
		layTopControls.addView(yearSpinner);
		layTopControls.addView(btnNextYear);
		layTopControls.addView(btnPrevMonth);
		layTopControls.addView(monthSpinner);
		layTopControls.addView(btnNextMonth);
		// With the "MM-dd" pattern only the month controls stay visible, since that pattern has no
		// year part.
		if ("MM-dd".equals(sDateType)) {
			yearSpinner.setVisibility(View.GONE);
			btnPrevYear.setVisibility(View.GONE);
			btnNextYear.setVisibility(View.GONE);
		}
	}

	private View generateContentView() {
		LinearLayout layMain = createLayout(LinearLayout.VERTICAL);
		layMain.setBackgroundResource(R.drawable.ncisam_calendar_bg);
		layMain.setPadding(0, 0, 0, 0);
		LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);

		layTopControls.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (625 * PadConfigInfo.getDensity_divisor()),
				(int) (75 * PadConfigInfo.getDensity_divisor())));

		layContent = createLayout(LinearLayout.VERTICAL);
		// The negative top padding pulls the grid up toward the header bar.
		layContent.setPadding(5, -8, 0, 8);
		// The spinners built in onCreate are added to the bar here, so they must exist before this
		// call.
		generateTopButtons(layTopControls);

		// Adds one header row and six week rows under it.
		generateCalendar(layContent);

		layMain.addView(layTopControls);
		layMain.addView(layContent);

		return layMain;
	}

	private View generateCalendarRow() {

		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);

		for (int iDay = 0; iDay < 7; iDay++) {
			// Every cell shares the single mOnDayCellClick handler, which receives the tapped cell
			// and reads its date.
			DateWidgetDayCell dayCell = new DateWidgetDayCell(context,
					(int) (iDayCellWidth * PadConfigInfo.getDensity_divisor()),
					(int) (iDayCellHeight * PadConfigInfo.getDensity_divisor()));
			dayCell.setItemClick(mOnDayCellClick);
			days.add(dayCell);
			layRow.addView(dayCell);
		}

		return layRow;
	}

	private View generateCalendarHeader() {
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		for (int iDay = 0; iDay < 7; iDay++) {
			DateWidgetDayHeader day = new DateWidgetDayHeader(context,
					(int) (iDayCellWidth * PadConfigInfo.getDensity_divisor()),
					(int) (iDayHeaderHeight * PadConfigInfo.getDensity_divisor()));
			// The column index and the first weekday give the weekday value passed to the header
			// cell.
			int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
			day.setData(iWeekDay);
			layRow.addView(day);
		}
		return layRow;
	}

	private void generateCalendar(LinearLayout layContent) {
		layContent.addView(generateCalendarHeader());
		// Clearing first keeps days at exactly 42 entries if the grid is built again.
		days.clear();
		for (int iRow = 0; iRow < 6; iRow++) {
			layContent.addView(generateCalendarRow());
		}
	}

	private Calendar getCalendarStartDate() {
		// With no selection the grid starts from the current time. Otherwise it starts from the
		// month of the selected date.
		if (calSelected.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}

		// Rewinds from the chosen instant to the first day of its month and then back to the first
		// weekday, so the grid opens on that month.
		updateStartDateForMonth();

		return calStartDate;
	}

	private DateWidgetDayCell updateCalendar() {
		DateWidgetDayCell daySelected = null;
		// With a zero time value no cell is highlighted, even though calSelected's fields still
		// decode to the epoch day.
		boolean bIsSelection = (calSelected.getTimeInMillis() != 0);
		final int iSelectedYear = calSelected.get(Calendar.YEAR);
		final int iSelectedMonth = calSelected.get(Calendar.MONTH);
		final int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);

		// calCalendar is a working copy, so stepping through 42 days leaves calStartDate on the
		// first grid cell.
		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());

		for (int i = 0; i < days.size(); i++) {
			final int iYear = calCalendar.get(Calendar.YEAR);
			final int iMonth = calCalendar.get(Calendar.MONTH);
			final int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
			final int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			DateWidgetDayCell dayCell = days.get(i);

			// check today
			boolean bToday = false;
			if (calToday.get(Calendar.YEAR) == iYear)
				if (calToday.get(Calendar.MONTH) == iMonth)
					if (calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
						bToday = true;
					}

			// check holiday
			boolean bHoliday = false;
			if ((iDayOfWeek == Calendar.SATURDAY)
					|| (iDayOfWeek == Calendar.SUNDAY)) {
				bHoliday = true;
			}
			// Saturdays, Sundays and the first of January get the holiday flag.
			bHoliday = bHoliday || ((iMonth == Calendar.JANUARY) && (iDay == 1));

			// The cell gets both its own month and the month in view, since the grid begins and
			// ends with days of neighbouring months.
			dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday,
					iMonthViewCurrentMonth, iDayOfWeek);

			// check selection
			boolean bSelected = false;
			if (bIsSelection)
				if ((iSelectedDay == iDay) && (iSelectedMonth == iMonth)
						&& (iSelectedYear == iYear)) {
					bSelected = true;
				}

			dayCell.setSelected(bSelected);
			if (bSelected)
				daySelected = dayCell;

			dayCell.invalidate();

			// increase calendar to next day
			calCalendar.add(Calendar.DATE, 1);

		}
		// Returns the highlighted cell, or null when the chosen day is not among the 42 shown.
		return daySelected;
	}

	private void updateStartDateForMonth() {

		// years[0] parses to 1900, so the spinner position is the year minus 1900; a view year of
		// 2000 selects position 100.
		int iYear = Integer.parseInt(years[0].substring(0, years[0].length() - 1));
		yearSpinner.setSelection(iMonthViewCurrentYear-iYear);
		monthSpinner.setSelection(iMonthViewCurrentMonth);
		// Moves to day 1 of the month held in calStartDate; the steps below then move back to the
		// first weekday.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);

		// update days for week
		int iDay = 0;
		// With Sunday first, a month whose day 1 is a Wednesday (DAY_OF_WEEK 4) gives iDay 3, so
		// the start moves back three days; a Sunday gives 0 and the grid starts on day 1. With
		// Monday first, a Sunday gives -1, replaced with 6.
		int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0)
				iDay = 6;
		}

		if (iStartDay == Calendar.SUNDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0)
				iDay = 6;
		}
		// Adding negative days crosses month and year boundaries, so the grid can start in the
		// previous month or year.
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);

	}

	private void setPrevMonthViewItem() {
		setPrevMonthViewItem("0");

	}

	/**
	 * Flag "0" steps back one month; any other flag only redraws the stored month, as the spinner
	 * listeners do. From January it moves to December of the previous year, and a year below 1900
	 * wraps to 2039.
	 */
	private void setPrevMonthViewItem(String flag) {
		if ("0".equals(flag)) {
			iMonthViewCurrentMonth--;
			if (iMonthViewCurrentMonth == -1) {
				iMonthViewCurrentMonth = 11;
				int iFirstYear = Integer.parseInt(years[0]
						.substring(0, years[0].length() - 1));
				iMonthViewCurrentYear--;
				if (iFirstYear > iMonthViewCurrentYear)
					iMonthViewCurrentYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length() - 1));
			}
		}
		// Setting the day to 1 keeps a day such as 31 from spilling into the following month when
		// the new month is shorter.
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	private void setNextMonthViewItem() {
		setNextMonthViewItem("0");
	}

	/**
	 * Flag "0" steps forward one month: from December it moves to January of the next year, and a
	 * year past 2039 wraps to 1900.
	 */
	private void setNextMonthViewItem(String flag) {
		if ("0".equals(flag)) {
			iMonthViewCurrentMonth++;
			if (iMonthViewCurrentMonth == 12) {
				iMonthViewCurrentMonth = 0;
				int iLastYear = Integer.parseInt(years[years.length-1]
						.substring(0, years[years.length-1].length() - 1));
				int iFirstYear = Integer.parseInt(years[0]
						.substring(0, years[0].length() - 1));
				iMonthViewCurrentYear++;
				if (iLastYear < iMonthViewCurrentYear)
					iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0, years[0].length() - 1));
			}
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	private void setPrevYearViewItem() {
		setPrevYearViewItem("0");
	}

	/**
	 * Flag "0" steps the year back by one, wrapping from 1900 to 2039, and keeps the month; the
	 * year spinner listener passes "1" to redraw only.
	 */
	private void setPrevYearViewItem(String flag) {
		if ("0".equals(flag)) {
			int iFirstYear = Integer.parseInt(years[0]
					.substring(0, years[0].length() - 1));
			iMonthViewCurrentYear--;

			if (iFirstYear > iMonthViewCurrentYear)
				iMonthViewCurrentYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length() - 1));
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	private void setNextYearViewItem() {
		setNextYearViewItem("0");
	}

	/**
	 * Flag "0" steps the year forward by one, wrapping from 2039 to 1900, and keeps the month.
	 */
	private void setNextYearViewItem(String flag) {
		if ("0".equals(flag)) {
		int iLastYear = Integer.parseInt(years[years.length-1]
				.substring(0, years[years.length-1].length() - 1));
		int iFirstYear = Integer.parseInt(years[0]
				.substring(0, years[0].length() - 1));

		iMonthViewCurrentYear++;
		if (iLastYear < iMonthViewCurrentYear)
			iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0, years[0].length() - 1));
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	private void updateCenterTextView(int month, int year) {
	}

	/**
	 * Recomputes the first grid cell, which also moves both spinners, then repaints every cell.
	 */
	private void updateDate() {
		updateStartDateForMonth();
		updateCalendar();
	}

	/**
	 * Handles a tap on any day cell: records that day as selected, repaints, copies it into mYear,
	 * mMonth and mDay, reports it and closes the dialog.
	 */
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
		@Override
		public void OnClick(DateWidgetDayCell item) {
			calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
			item.setSelected(true);
			updateCalendar();
			updateControlsState();
			// Keeps the reported year inside the 1900 to 2039 span of the year list: 2040 or later
			// becomes 1900, and 1899 or earlier becomes 2039.
			if (mYear >= 2040) {
				mYear = 1900;
			} else if (mYear <= 1899) {
				mYear = 2039;
			}
			// Builds year-month-day with a two-digit month and day, so zero-based month 2 with day
			// 5 ends in "-03-05".
			String sDateStr = mYear+"-"+format(mMonth + 1) + "-"
					+ format(mDay);
			if ("MM-dd".equals(sDateType)) {
				sDateStr = StringUtil.formatToStr(sDateStr,
						StringUtil.SHORT_DATE_FMT, sDateType);
			}
			// The callback runs before dismiss, while the dialog is still showing.
			dateinterface.setDateOnclick(sDateStr);
			dismiss();

		}

	};

	/**
	 * Copies the selected date's fields into mYear, mMonth (zero-based) and mDay for the click
	 * handler.
	 */
	private void updateControlsState() {

		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Left-pads one-digit numbers with a zero: 7 gives "07", while 12 stays "12".
	 */
	private String format(int x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}
	/**
	 * Fills years with 1900 through 2039, exactly the 140 slots the array holds; a wider range
	 * would run past its end.
	 */
	public void yearargs() {
		int iCount = 0;
		for (int i = 1900; i < 2040; i++) {

			years[iCount] = i + "年";
			iCount++;
		}

	}

	/**
	 * Fills the 12 month labels for 1 through 12, one per slot.
	 */
	public void monthargs() {
		int yCount = 0;
		for (int i = 1; i < 13; i++) {

			months[yCount] = i + "月";
			yCount++;
		}
	}
}
