/*
 * Shows a month calendar inside a dialog, lets the user move through months and years from 1900 to
 * 2039, and reports the tapped day as a string through a DateInterface callback before closing.
 * onCreate parses the incoming date and builds a year and month spinner, arrow buttons, a weekday
 * header and a fixed grid of day cells. The shared calStartDate, calSelected and
 * iMonthViewCurrentYear/iMonthViewCurrentMonth fields drive every redraw. Each navigation path
 * resets calStartDate to the first of the viewed month and calls updateDate, which backs up to the
 * week start and refills all cells from there.
 */
package com.sylevel.activity.xsjhActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
 * A dialog whose content view is built in code, not from a layout resource. Sizes are scaled by
 * PadConfigInfo's density divisor and chosen by whether the screen density is medium.
 */
public class DateWidget extends AlertDialog {
	/*--------Begin Customizable Section -----*/

	// 日期类型，为"MM-dd"时只显示月和日
	public String sDateType;
	// 选择完毕后，返回时的Id
	public static final int SELECT_DATE_REQUEST = 111;
	// 定义每天控件的宽高
	private static final int iDayCellWidth = 88;
	private static final int iDayCellHeight = 73;
	private static final int iDayHeaderHeight = 50;

	// 定义控件总宽度
	private static final int iTotalWidth = iDayCellWidth * 7;

	/*--------End Customizable Section -------*/
	private Context context;
	// 定义一些返回相关参数
	private Intent intent;
	// 定义天的数组
	private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();
	/**
	 * calToday is read once when the dialog object is created and is only used to flag today's
	 * cell. calStartDate is the first date drawn in the grid, and calCalendar is the cursor that
	 * walks the cells. In calSelected, an epoch value of 0 means nothing is selected.
	 */
	private Calendar calToday = Calendar.getInstance();
	private Calendar calStartDate = Calendar.getInstance();
	private Calendar calCalendar = Calendar.getInstance();
	private Calendar calSelected = Calendar.getInstance();
	LinearLayout layContent = null;
	Button btnToday = null;
	// 定义当前传过来的时间
	private String sCurDate;
	// 定义一周第一天的变量
	private int iFirstDayOfWeek = Calendar.SUNDAY;
	// 当前月份
	private int iMonthViewCurrentMonth = 0;
	// 当前年份
	private int iMonthViewCurrentYear = 0;
	// 选中的年月日
	private int mYear;
	/**
	 * Copies of calSelected's year, zero-based month and day. updateControlsState refreshes them,
	 * and the day-click handler builds the result string from them.
	 */
	private int mMonth;
	private int mDay;
	private View mRootView;
	// 回调接口
	private DateInterface dateinterface;
	/**
	 * Both spinners are created in onCreate before the content view is built, because
	 * generateTopButtons adds them to the top bar.
	 */
	private Spinner monthSpinner;
	private Spinner yearSpinner;
	// 定义年份数组
	private String[] years = new String[140];
	// 定义月份数组
	private String[] months = new String[12];

	/**
	 * The date is expected in StringUtil.SHORT_DATE_FMT as year-month-day separated by dashes. Any
	 * other string, including an empty one, opens the calendar on the current month with nothing
	 * selected.
	 */
	protected DateWidget(Context context, DateInterface dateinterface,
			String sCurDate) {
		super(context);
		this.context = context;
		this.dateinterface = dateinterface;
		this.sCurDate = sCurDate;
	}

	/**
	 * Same as the three-argument form, but a date type of "MM-dd" hides the year controls and
	 * reformats the returned string to month and day.
	 */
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
		// Resetting all three to epoch 0 makes calSelected read as "no selection" unless a valid
		// date is parsed below.
		calStartDate.setTimeInMillis(0);
		calCalendar.setTimeInMillis(0);
		calSelected.setTimeInMillis(0);
		// -10 acts as a sentinel meaning "not parsed". The selection is applied only if all three
		// values were replaced.
		int month = -10;
		int year = -10;
		int day = -10;
		if (StringUtil.isDateFormat(sCurDate, StringUtil.SHORT_DATE_FMT)) {
			String[] dates = sCurDate.split("-");
			if (null != dates && 3 == dates.length) {
				// Calendar months are zero-based, so "2024-03-05" gives month 2, year 2024, day 5.
				month = Integer.parseInt(dates[1]) - 1;
				year = Integer.parseInt(dates[0]);
				day = Integer.parseInt(dates[2]);
			}
		} else {
			// An unparseable input is cleared, so the dialog behaves as if no date was passed.
			sCurDate = "";
		}
		if (!(year == -10) && !(month == -10) && !(day == -10)) {
			calSelected.set(year, month, day);
			iMonthViewCurrentYear = year;
			iMonthViewCurrentMonth = month;
		} else {
			// With no valid date, the view opens on today's month, while calSelected stays at 0.
			iMonthViewCurrentYear = calToday.get(Calendar.YEAR);
			iMonthViewCurrentMonth = calToday.get(Calendar.MONTH);
		}

		// 设置year的 SpinnerView
		yearSpinner = new Spinner(context);
		ArrayAdapter<String> year_adapter = new ArrayAdapter<String>(context,
				R.layout.spyearnext, years);
		yearSpinner.setBackgroundResource(R.color.color_gaywhile);
		yearSpinner.setAdapter(year_adapter);
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// 监听事件，选择对应的年份
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The label's last character, the year suffix, is stripped before parsing, so
				// index 124 gives 2024. The "1" flag leaves the year counters alone and only
				// redraws the grid for the year just chosen.
				iMonthViewCurrentYear = Integer.parseInt(years[(int) arg3]
						.substring(0, years[(int) arg3].length() - 1));
				setPrevYearViewItem("1");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// 设置month的 SpinnerView
		monthSpinner = new Spinner(context);
		ArrayAdapter<String> month_adapter = new ArrayAdapter<String>(context,
				R.layout.sppinermonth, months);
		monthSpinner.setBackgroundResource(R.color.color_gaywhile);
		monthSpinner.setAdapter(month_adapter);
		monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// 监听事件，选择对应的月份
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// ArrayAdapter ids match positions, so the id is used directly as the zero-based
				// month. Flag "1" redraws without stepping to the next month.
				iMonthViewCurrentMonth = (int) arg3;
				setNextMonthViewItem("1");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// These calls must run before updateStartDateForMonth, which parses years[0]. The adapters
		// above were given these same arrays, so they show the values written here.
		yearargs();
		monthargs();
		iFirstDayOfWeek = Calendar.SUNDAY;
		// With no selection, these hold whatever calSelected's epoch time resolves to. They are
		// refreshed when a day is clicked.
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
		// 生成表格，放置点击年份，月份以及天数
		mRootView = generateContentView();

		// 加入内容
		if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
			// The dialog size is 625x560 on medium-density screens and 460x490 otherwise, each
			// multiplied by the density divisor.
			addContentView(mRootView, new LayoutParams(
					(int) (625 * PadConfigInfo.getDensity_divisor()),
					(int) (560 * PadConfigInfo.getDensity_divisor())));
		} else {
			addContentView(mRootView, new LayoutParams(
					(int) (460 * PadConfigInfo.getDensity_divisor()),
					(int) (490 * PadConfigInfo.getDensity_divisor())));
		}
		// Order matters here. The grid cells must exist, from generateContentView, before
		// updateCalendar fills them. The start date must also be computed first, so the cells
		// receive the right dates.
		calStartDate = getCalendarStartDate();
		DateWidgetDayCell daySelected = updateCalendar();
		updateControlsState();
		if (daySelected != null)
			daySelected.requestFocus();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 获得布局
	 */
	private LinearLayout createLayout(int iOrientation) {
		// Full width and wrapped height. Callers override the params where a fixed size is needed.
		LinearLayout lay = new LinearLayout(this.context);
		lay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		lay.setOrientation(iOrientation);
		return lay;
	}

	/**
	 * 获得按钮
	 */
	private Button createButton(String sText, int iWidth, int iHeight) {
		// The width and height given are pre-scaled by the density divisor, so callers pass
		// unscaled sizes.
		Button btn = new Button(context);
		// 定义文字
		btn.setText(sText);
		// 其余设置
		btn.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (iWidth * PadConfigInfo.getDensity_divisor()),
				(int) (iHeight * PadConfigInfo.getDensity_divisor())));
		return btn;
	}

	private void generateTopButtons(final LinearLayout layTopControls) {
		btnToday = createButton("", -344, LayoutParams.WRAP_CONTENT);
		Button btnPrevMonth = new Button(context);
		LayoutParams layPrevMonth = new LayoutParams((int) (35 * PadConfigInfo
				.getDensity_divisor()),
				(int) (35 * PadConfigInfo.getDensity_divisor()));
		// Only the previous-month button gets a left margin of 60, which separates the month group
		// from the year group. Both "previous" buttons get a right margin of 45.
		layPrevMonth.setMargins(60, 0, 45, 0);
		btnPrevMonth.setLayoutParams(layPrevMonth);
		btnPrevMonth.setBackgroundResource(R.drawable.ncisam_up_ig);
		Button btnPrevYear = new Button(context);
		LayoutParams layPrevYear = new LayoutParams((int) (35 * PadConfigInfo
				.getDensity_divisor()),
				(int) (35 * PadConfigInfo.getDensity_divisor()));
		layPrevYear.setMargins(0, 0, 45, 0);
		btnPrevYear.setLayoutParams(layPrevYear);
		btnPrevYear.setBackgroundResource(R.drawable.ncisam_up_ig);
		Button btnNextMonth = new Button(context);
		btnNextMonth.setLayoutParams(new LayoutParams((int) (35 * PadConfigInfo
				.getDensity_divisor()),
				(int) (35 * PadConfigInfo.getDensity_divisor())));
		btnNextMonth.setBackgroundResource(R.drawable.ncisam_next_img);
		Button btnNextYear = new Button(context);
		btnNextYear.setLayoutParams(new LayoutParams((int) (35 * PadConfigInfo
				.getDensity_divisor()),
				(int) (35 * PadConfigInfo.getDensity_divisor())));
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
		// 设置布局
		layTopControls.setGravity(Gravity.CENTER);
		layTopControls.setPadding(0, 15, 0, 5);
		// 增加按钮
		layTopControls.addView(btnPrevYear);
		layTopControls.addView(yearSpinner);
		layTopControls.addView(btnNextYear);
		layTopControls.addView(btnPrevMonth);
		layTopControls.addView(monthSpinner);
		layTopControls.addView(btnNextMonth);
		// 如果是MM-dd类型的日期，则将年及其前后按钮都给隐藏了
		if ("MM-dd".equals(sDateType)) {
			// 隐藏
			yearSpinner.setVisibility(View.GONE);
			btnPrevYear.setVisibility(View.GONE);
			btnNextYear.setVisibility(View.GONE);
		}

	}

	/**
	 * 生成表格控件
	 */
	private View generateContentView() {
		// The two branches below differ only in the size of the top control bar: 625x70 on medium
		// density, 480x60 otherwise.
		LinearLayout layMain = createLayout(LinearLayout.VERTICAL);
		layMain.setBackgroundResource(R.drawable.ncisam_calendar_bg);
		layMain.setPadding(0, 0, 0, 0);
		if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
			LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);
			layTopControls.setLayoutParams(new LayoutParams(
					(int) (625 * PadConfigInfo.getDensity_divisor()),
					// 高度
					(int) (70 * PadConfigInfo.getDensity_divisor())));
			layContent = createLayout(LinearLayout.VERTICAL);
			layContent.setPadding(5, -8, 0, 8);
			// 添加头部按钮
			generateTopButtons(layTopControls);
			// 添加中部日历部分
			generateCalendar(layContent);
			layMain.addView(layTopControls);
			layMain.addView(layContent);
		} else {
			LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);
			layTopControls.setLayoutParams(new LayoutParams(
					(int) (480 * PadConfigInfo.getDensity_divisor()),
					// 高度
					(int) (60 * PadConfigInfo.getDensity_divisor())));
			layContent = createLayout(LinearLayout.VERTICAL);
			layContent.setPadding(5, -8, 0, 8);
			// 添加头部按钮
			generateTopButtons(layTopControls);
			// 添加中部日历部分
			generateCalendar(layContent);
			layMain.addView(layTopControls);
			layMain.addView(layContent);
		}
		return layMain;
	}

	/**
	 * 生成行控件
	 */
	private View generateCalendarRow() {
		// Each cell is appended to days in left-to-right order, so days holds the grid row by row.
		// Each cell gets the shared click handler.
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		for (int iDay = 0; iDay < 7; iDay++) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
				// Medium density uses iDayCellWidth by iDayCellHeight. Other densities use 65x65,
				// both scaled by the density divisor.
				DateWidgetDayCell dayCell = new DateWidgetDayCell(context,
						(int) (iDayCellWidth * PadConfigInfo
								.getDensity_divisor()),
						(int) (iDayCellHeight * PadConfigInfo
								.getDensity_divisor()));
				dayCell.setItemClick(mOnDayCellClick);
				days.add(dayCell);
				layRow.addView(dayCell);
			} else {
				DateWidgetDayCell dayCell = new DateWidgetDayCell(
						context,
						(int) (65 * PadConfigInfo.getDensity_divisor()),
						(int) (65 * PadConfigInfo.getDensity_divisor()));
				dayCell.setItemClick(mOnDayCellClick);
				days.add(dayCell);
				layRow.addView(dayCell);
			}

		}
		return layRow;
	}

	/**
	 * 生成头部控件
	 */
	private View generateCalendarHeader() {
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		for (int iDay = 0; iDay < 7; iDay++) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
				DateWidgetDayHeader day = new DateWidgetDayHeader(context,
						(int) (iDayCellWidth * PadConfigInfo
								.getDensity_divisor()),
						(int) (iDayHeaderHeight * PadConfigInfo
								.getDensity_divisor()));
				// The column index and the configured first day of the week are passed to
				// DayStyle.getWeekDay, and its result labels the header cell.
				int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
				day.setData(iWeekDay);
				layRow.addView(day);
			} else {
				DateWidgetDayHeader day = new DateWidgetDayHeader(
						context,
						(int) (65 * PadConfigInfo.getDensity_divisor()),
						(int) (40 * PadConfigInfo.getDensity_divisor()));
				int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
				day.setData(iWeekDay);
				layRow.addView(day);
			}

		}
		return layRow;
	}

	/**
	 * 初始化日历
	 */
	private void generateCalendar(LinearLayout layContent) {
		// 设置头部一行的控件
		layContent.addView(generateCalendarHeader());
		// Clearing before the rows are built means days ends up with exactly 6 x 7 = 42 cells.
		// That covers any month, because a month spans at most six week rows.
		days.clear();
		// 总共六行
		for (int iRow = 0; iRow < 6; iRow++) {
			layContent.addView(generateCalendarRow());
		}
	}

	/**
	 * 获得开始的时间
	 */
	private Calendar getCalendarStartDate() {
		// With no selection the grid starts from the current time. Otherwise it starts from the
		// month of the selected date.
		if (calSelected.getTimeInMillis() == 0) {
			// The start date is seeded from the current time or from the selection.
			// updateStartDateForMonth then moves it back to the first cell of that month's grid.
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		updateStartDateForMonth();
		return calStartDate;
	}

	/**
	 * 更新日历
	 */
	private DateWidgetDayCell updateCalendar() {
		DateWidgetDayCell daySelected = null;
		// 是否选中
		boolean bSelected = false;
		// A calSelected value of 0 means no selection, so no cell is highlighted even if a grid
		// date matches the epoch's fields.
		final boolean bIsSelection = (calSelected.getTimeInMillis() != 0);
		// 当前选择年份
		final int iSelectedYear = calSelected.get(Calendar.YEAR);
		// 当前选中月份
		final int iSelectedMonth = calSelected.get(Calendar.MONTH);
		// 当前选中的天
		final int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);
		// Walks forward one day per cell from calStartDate. Cell i shows calStartDate plus i days,
		// crossing into the neighbouring months at the start and end of the grid.
		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		for (int i = 0; i < days.size(); i++) {
			final int iYear = calCalendar.get(Calendar.YEAR);
			final int iMonth = calCalendar.get(Calendar.MONTH);
			final int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
			final int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			final DateWidgetDayCell dayCell = days.get(i);
			boolean bToday = false;
			if (calToday.get(Calendar.YEAR) == iYear) {
				if (calToday.get(Calendar.MONTH) == iMonth) {
					if (calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
						bToday = true;
					}
				}
			}

			// Saturdays, Sundays and January 1 are all flagged as holidays.
			boolean bHoliday = false;
			if ((iDayOfWeek == Calendar.SATURDAY)
					|| (iDayOfWeek == Calendar.SUNDAY)) {
				bHoliday = true;
			}
			// 新年第一天
			if ((iMonth == Calendar.JANUARY) && (iDay == 1)) {
				bHoliday = true;
			}

			// 设置好了
			dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday,
					iMonthViewCurrentMonth, iDayOfWeek);
			bSelected = false;
			if (bIsSelection)
				if ((iSelectedDay == iDay) && (iSelectedMonth == iMonth)
						&& (iSelectedYear == iYear)) {
					bSelected = true;
				}
			dayCell.setSelected(bSelected);
			// If several cells matched, the last match would win. A date appears only once in 42
			// consecutive days, so at most one cell matches.
			if (bSelected)
				daySelected = dayCell;
			dayCell.invalidate();
			calCalendar.add(Calendar.DATE, 1);
		}
		return daySelected;
	}

	/**
	 * 更新月份的开始时间
	 */
	private void updateStartDateForMonth() {
		// Spinner positions are derived from the year list: 2024 minus the first year, 1900, gives
		// position 124. The month position is the zero-based month.
		int startYear = Integer.parseInt(years[0].substring(0,
				years[0].length() - 1));
		yearSpinner.setSelection(iMonthViewCurrentYear - startYear);
		monthSpinner.setSelection(iMonthViewCurrentMonth);
		// Only the day is reset here, so the month and year already in calStartDate decide which
		// month is drawn. Callers set those first.
		calStartDate.set(Calendar.DATE, 1);
		int iDay = 0;
		final int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			// The offset is how many days the 1st sits after the week start. For a Sunday start, a
			// month beginning on Wednesday (4) gives 4-1=3, and the grid backs up 3 days. For a
			// Monday start, Sunday gives 1-2=-1, which is replaced by 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0)
				iDay = 6;
		}
		if (iStartDay == Calendar.SUNDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0)
				iDay = 6;
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	// 点击某一天后，返回选中的日期并关闭对话框
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
		@Override
		public void OnClick(DateWidgetDayCell item) {
			// The cell's date becomes the selection. The grid is redrawn to move the highlight,
			// and updateControlsState copies the new year, month and day into mYear/mMonth/mDay.
			calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
			item.setSelected(true);
			updateCalendar();
			updateControlsState();
			//当日期超出1900到2039的范围时分别处理
			if (mYear >= 2040) {
                mYear = 1900;
            } else if (mYear <= 1899) {
                mYear = 2039;
            }
			// The result is year-month-day with two-digit month and day. For example, year 2024,
			// month index 2 and day 5 give "2024-03-05".
			String sDateStr = mYear + "-"
					+ format(mMonth + 1) + "-" + format(mDay);
			//判断类型如果是格式化后的，则需要改写其值
			if ("MM-dd".equals(sDateType))
				sDateStr = StringUtil.formatToStr(sDateStr,
						StringUtil.SHORT_DATE_FMT, sDateType);
			// The callback runs before the dialog is dismissed.
			dateinterface.setDateOnclick(sDateStr);
			dismiss();
		}
	};

	// 设置上一个月的时间
	private void setPrevMonthViewItem() {
		setPrevMonthViewItem("0");
	}

	// Update the current month
	private void setPrevMonthViewItem(String sFlag) {
		// Only flag "0" steps the month. Any other flag redraws the currently stored month and
		// year unchanged.
		if ("0".equals(sFlag)) {
			iMonthViewCurrentMonth--;
			if (iMonthViewCurrentMonth == -1) {
				// 设置12月份
				iMonthViewCurrentMonth = 11;
				final int idFirstYear = Integer.parseInt(years[0].substring(0,
						years[0].length() - 1));
				// The year is decremented as part of this comparison. Stepping back from January
				// 1900 therefore lands on December of the last listed year, 2039.
				if (idFirstYear > --iMonthViewCurrentYear) {
					// 设置最后一年
					iMonthViewCurrentYear = Integer.parseInt(years[years.length - 1]
							.substring(0, years[years.length - 1].length() - 1));
				}
			}
		}
		// The day is set to 1 before the month and year change, so a day such as 31 cannot spill
		// into the next month.
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		// updateDate moves the spinners to the new month and year, then refills the grid.
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);

	}

	// 设置下一个月的时间
	private void setNextMonthViewItem() {
		setNextMonthViewItem("0");
	}

	private void setNextMonthViewItem(String sFlag) {
		// Flag "0" steps forward. Other flags redraw the stored month and year unchanged, which is
		// how the month spinner's listener refreshes.
		if ("0".equals(sFlag)) {
			iMonthViewCurrentMonth++;
			// 如果月份大于12月
			if (iMonthViewCurrentMonth == 12) {
				// 设置为1月
				iMonthViewCurrentMonth = 0;
				final int idLastYear = Integer.parseInt(years[years.length - 1]
						.substring(0, years[years.length - 1].length() - 1));
				final int idsYear = Integer.parseInt(years[0].substring(0,
						years[0].length() - 1));
				// The year is incremented inside the comparison. Stepping forward from December
				// 2039 therefore wraps to January 1900.
				if (idLastYear < ++iMonthViewCurrentYear) {
					// 设置年份
					iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0,
							years[0].length() - 1));
				}
			}
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);

	}

	// 更新当前的中心月份和年份
	private void updateCenterTextView(int iMonthViewCurrentMonth,
			int iMonthViewCurrentYear) {
	}

	// 更新当前时间
	private void updateDate() {
		// The start date must be realigned to the week start before the cells are refilled from
		// it.
		updateStartDateForMonth();
		updateCalendar();
	}

	// 设置前一年
	private void setPrevYearViewItem() {
		setPrevYearViewItem("0");
	}

	private void setPrevYearViewItem(String sFlag) {
		if ("0".equals(sFlag)) {
			final int idFirstYear = Integer.parseInt(years[0].substring(0,
					years[0].length() - 1));
			// The decrement happens inside the comparison. Going back from 1900 wraps to 2039, and
			// the viewed month is kept.
			if (idFirstYear > --iMonthViewCurrentYear) {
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

	// 设置下一年
	private void setNextYearViewItem() {
		setNextYearViewItem("0");
	}

	private void setNextYearViewItem(String sFlag) {
		if ("0".equals(sFlag)) {
			final int idLastYear = Integer.parseInt(years[years.length - 1]
					.substring(0, years[years.length - 1].length() - 1));
			final int idsYear = Integer.parseInt(years[0].substring(0,
					years[0].length() - 1));
			// The increment happens inside the comparison. Going past 2039 wraps to 1900, and the
			// viewed month is kept.
			if (idLastYear < ++iMonthViewCurrentYear) {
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

	/**
	 * 更新当前控制状态.
	 */
	private void updateControlsState() {
		// When calSelected is 0, these read the epoch's fields, not a chosen date.
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 格式化，一位数前补0
	 */
	private String format(int x) {
		// Pads single digits with a leading zero: 5 becomes "05", while 12 stays "12".
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}

	// 设置年份数组
	public void yearargs() {
		int iCount = 0;
		// Fills all 140 slots with 1900 through 2039, each followed by the year suffix, so
		// position equals year minus 1900.
		for (int i = 1900; i < 2040; i++) {
			years[iCount] = i + "年";
			iCount++;
		}
	}

	// 设置月份数组
	public void monthargs() {
		int yCount = 0;
		// Labels run from 1 to 12 followed by the month suffix, so position equals the zero-based
		// Calendar month.
		for (int i = 1; i < 13; i++) {
			months[yCount] = i + "月";
			yCount++;
		}
	}
}
