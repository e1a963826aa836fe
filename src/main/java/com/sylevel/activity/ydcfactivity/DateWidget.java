/*
 * Shows a month-grid date picker dialog and passes the picked date to a DateInterface callback, as
 * "yyyy-MM-dd" or, when sDateType asks for it, reformatted to "MM-dd". onCreate parses the
 * incoming date and builds the year and month spinners, the previous/next buttons, a weekday
 * header and a six-by-seven grid of day cells. Every way of navigating (the buttons or the
 * spinners) changes iMonthViewCurrentYear/iMonthViewCurrentMonth, moves calStartDate to that month
 * and calls updateDate. updateDate rewinds calStartDate to the start of the week and repaints the
 * 42 cells. Clicking a cell stores its date in calSelected, builds the result string, calls the
 * callback and dismisses the dialog.
 */
package com.sylevel.activity.ydcfactivity;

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

public class DateWidget extends AlertDialog{
	
	public static final int SELECT_DATE_REQUEST = 111;    //请求标识
	
	private static final int iDayHeaderHeight = 50;
	private static final int iDayCellWidth = 88;
	private static final int iDayCellHeight = 73;
	private static final int iTotalWidth = iDayCellWidth * 7;
	private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();
	private View mRootView;
	private Calendar calToday = Calendar.getInstance();
	/**
	 * calStartDate holds the date in the grid's first cell, which is the week start on or before
	 * the 1st of the shown month. calCalendar is a cursor that updateCalendar advances by one day
	 * per cell.
	 */
	private Calendar calStartDate = Calendar.getInstance();
	private Calendar calCalendar = Calendar.getInstance();
	/**
	 * A time of 0 millis means nothing is selected. onCreate resets it to 0 and sets it only when
	 * sCurDate parses, and both getCalendarStartDate and updateCalendar test for 0.
	 */
	private Calendar calSelected = Calendar.getInstance();   //设置日历
	LinearLayout layContent = null;
	private Intent intent;
	Button btnToday = null;
	private Context context;
	private int iFirstDayOfWeek = Calendar.SUNDAY;						//定义每周的第一天
	/**
	 * Month shown by the grid, zero-based 0..11 like Calendar.MONTH. Together with
	 * iMonthViewCurrentYear it is the state that every navigation path changes before redrawing.
	 */
	private int iMonthViewCurrentMonth = 0;
	private int iMonthViewCurrentYear = 0;
	private Spinner yearSpinner;
	private Spinner monthSpinner;
	/**
	 * Copy of calSelected's fields, refreshed by updateControlsState. mMonth is zero-based, so the
	 * result string adds 1 to it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private DateInterface dateinterface;
	private String sCurDate;
	/**
	 * When equal to "MM-dd", the year controls are hidden and the result string is reformatted to
	 * month-day.
	 */
	public String sDateType;
	
	/**
	 * Filled by yearargs with 1900 through 2039, each followed by one suffix character. Code
	 * everywhere recovers the number by dropping the last character, and an entry's index equals
	 * the year minus 1900.
	 */
	private String[] years = new String[140];
	/**
	 * Filled by monthargs so that index i holds month i+1, matching zero-based Calendar months.
	 */
	private String[] months = new String[12];		



	protected DateWidget(Context context,DateInterface dateinterface ,String sCurDate) {
		super(context);
		this.context = context;
		this.dateinterface=dateinterface;
		this.sCurDate = sCurDate;
	}
	
	protected DateWidget(Context context,DateInterface dateinterface ,String sCurDate,String sDateType) {
		super(context);
		this.context = context;
		this.dateinterface=dateinterface;
		this.sCurDate = sCurDate;
		this.sDateType = sDateType;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zero millis marks all three calendars as unset until the parsed date or today fills them
		// in.
		calStartDate.setTimeInMillis(0);
		calCalendar.setTimeInMillis(0);
		calSelected.setTimeInMillis(0);
		
		// -10 is a sentinel meaning "not parsed"; the selection is applied only if all three
		// fields were read.
		int m = -10;
		int y = -10;
		int d = -10;
		String[] dates = null;
		if(!StringUtil.isDateFormat(sCurDate,StringUtil.SHORT_DATE_FMT)){//不匹配日期格式，改成空值
			sCurDate = "";
		}else{
			dates = sCurDate.split("-");
			if(dates!=null&&dates.length==3){
				// Example: "2024-03-05" splits into 2024, 3 and 5, and the month becomes 2 because
				// Calendar months start at 0.
				m = Integer.parseInt(dates[1])-1;
				y = Integer.parseInt(dates[0]);
				d = Integer.parseInt(dates[2]);
			}
		}
		if(y!=-10&&m!=-10&&d!=-10){
			calSelected.set(y, m, d);
			iMonthViewCurrentYear = y;
			iMonthViewCurrentMonth = m; 
		}else{
			// With no valid input the grid opens on today's month and calSelected stays at 0, so
			// no cell is marked selected.
			iMonthViewCurrentYear = calToday.get(Calendar.YEAR);
			iMonthViewCurrentMonth = calToday.get(Calendar.MONTH);
		}
		yearSpinner = new Spinner(context);
		// The adapters are handed years and months while the arrays are still empty. yearargs and
		// monthargs fill them below and must stay ahead of getCalendarStartDate, which parses
		// years[0].
		ArrayAdapter<String> year = new ArrayAdapter<String>( context, R.layout.spyearnext,years );  
		yearSpinner.setBackgroundResource(R.color.color_gaywhile);
		yearSpinner.setAdapter( year );
		yearSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			public void onItemSelected( AdapterView<?> arg0, View arg1,
					int arg2, long arg3 ) {
				// The item id is the position, so the entry at that index without its suffix gives
				// the year. Flag "1" redraws the chosen year without stepping it.
				iMonthViewCurrentYear = Integer.parseInt( years[(int)arg3].substring( 0, years[(int)arg3].length()-1 ) );
				setPrevYearViewItem("1");
			}
			public void onNothingSelected( AdapterView<?> arg0 ) {}
		} );
		
		monthSpinner = new Spinner( context );
		ArrayAdapter<String> month = new ArrayAdapter<String>( context, R.layout.sppinermonth ,months);  
		monthSpinner.setBackgroundResource(R.color.color_gaywhile);
		monthSpinner.setAdapter( month );
		monthSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			public void onItemSelected( AdapterView<?> arg0, View arg1,int arg2, long arg3 ) {
				// Flag "1" makes setNextMonthViewItem redraw the chosen month without stepping it.
				iMonthViewCurrentMonth = (int) arg3;
				setNextMonthViewItem("1");
			}
			public void onNothingSelected( AdapterView<?> arg0 ) {}
		} );
		
		yearargs();
		monthargs();
		iFirstDayOfWeek = Calendar.SUNDAY;
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
		// The view is built before calStartDate is computed because updateStartDateForMonth sets
		// the spinner selections, and updateCalendar fills the days list that generateCalendar
		// creates.
		mRootView = generateContentView();
		addContentView(mRootView, new LinearLayout.LayoutParams((int)(625*PadConfigInfo.getDensity_divisor()), (int)(560*PadConfigInfo.getDensity_divisor())));
		
		calStartDate = getCalendarStartDate();
		// Returns the cell matching calSelected, or null when nothing is selected or the selection
		// lies outside the 42 shown days.
		DateWidgetDayCell daySelected = updateCalendar();
		updateControlsState();
		if(daySelected!=null)daySelected.requestFocus();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	private LinearLayout createLayout(int iOrientation){
		LinearLayout lay = new LinearLayout(context);
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		lay.setOrientation(iOrientation);
		return lay;
	}
	
	/**
	 * Width and height are scaled by the pad density divisor, as are all sizes in this dialog.
	 */
	private Button createButton(String sText,int iWidth,int iHeight){
		Button btn = new Button(context);
		btn.setText(sText);
		btn.setLayoutParams(new LinearLayout.LayoutParams((int)(iWidth*PadConfigInfo.getDensity_divisor()), (int)(iHeight*PadConfigInfo.getDensity_divisor())));
		return btn;
	}
	
	private void generateTopButtons(LinearLayout layTopControls) {
		
		btnToday = createButton("", -344, LinearLayout.LayoutParams.WRAP_CONTENT);
		Button btnPrevMonth  = new Button(context);
		LinearLayout.LayoutParams layPrevMonth = new LinearLayout.LayoutParams((int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor()));
		layPrevMonth.setMargins(60, 0, 45, 0);
		btnPrevMonth.setLayoutParams(layPrevMonth);
		btnPrevMonth.setBackgroundResource( R.drawable.ncisam_up_ig );
		
		Button btnPrevYear  = new Button(context);
		LinearLayout.LayoutParams layPrevYear = new LinearLayout.LayoutParams((int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor()));
		layPrevYear.setMargins(0, 0, 45, 0);
		btnPrevYear.setLayoutParams(layPrevYear);
		btnPrevYear.setBackgroundResource( R.drawable.ncisam_up_ig );
		
		Button btnNextMonth = new Button(context);
		btnNextMonth.setLayoutParams(new LinearLayout.LayoutParams((int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor())));
		btnNextMonth.setBackgroundResource( R.drawable.ncisam_next_img );
		
		Button btnNextYear = new Button(context);
		btnNextYear.setLayoutParams(new LinearLayout.LayoutParams((int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor())));
		btnNextYear.setBackgroundResource( R.drawable.ncisam_next_img );
		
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
		// In month-day mode only the month controls stay visible.
		if("MM-dd".equals(sDateType)){//月份
			yearSpinner.setVisibility(View.GONE);
			btnPrevYear.setVisibility(View.GONE);
			btnNextYear.setVisibility(View.GONE);
		}
	}
	
	private View generateContentView() {
		LinearLayout layMain = createLayout(LinearLayout.VERTICAL);
		layMain.setBackgroundResource(R.drawable.ncisam_calendar_bg);
		layMain.setPadding(0,0,0,0);				
		
		LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);
		layTopControls.setLayoutParams(new LinearLayout.LayoutParams((int)(625*PadConfigInfo.getDensity_divisor()),(int)(75*PadConfigInfo.getDensity_divisor())));
		this.layContent = createLayout(LinearLayout.VERTICAL);
		layContent.setPadding(5,-8,0,8);
		generateTopButtons(layTopControls);
		generateCalendar(layContent);
		layMain.addView(layTopControls);
		layMain.addView(layContent);
		return layMain;
	}
	
	private View generateCalendarRow(){
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		for (int iDay = 0; iDay < 7; iDay++) {
			// Cells are appended to days in reading order, so days index i sits at row i/7, column
			// i%7. updateCalendar relies on this order when it assigns consecutive dates.
			DateWidgetDayCell dayCell = new DateWidgetDayCell(context, (int)(iDayCellWidth * PadConfigInfo.getDensity_divisor()), (int)(iDayCellHeight * PadConfigInfo.getDensity_divisor()));
			dayCell.setItemClick(mOnDayCellClick);
			days.add(dayCell);
			layRow.addView(dayCell);
		}
		return layRow;
	}
	
	
	private View generateCalendarHeader() {
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);
		for (int iDay = 0; iDay < 7; iDay++) {
			DateWidgetDayHeader day = new DateWidgetDayHeader(context, (int)(iDayCellWidth * PadConfigInfo.getDensity_divisor()), (int)(iDayHeaderHeight * PadConfigInfo.getDensity_divisor()));
			// Column labels use the same iFirstDayOfWeek that updateStartDateForMonth uses to
			// align the grid, so headers match the dates below them.
			int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);  
			day.setData(iWeekDay);
			layRow.addView(day);
		}
		return layRow;
	}
	
	private void generateCalendar(LinearLayout layContent) {
		layContent.addView(generateCalendarHeader());
		// Cleared so that days holds exactly the 42 cells of the six rows below. Six rows cover
		// any month, because a month spans at most six weeks.
		days.clear();
		for (int iRow = 0; iRow < 6; iRow++) {
			layContent.addView(generateCalendarRow());
		}
	}
	
	private Calendar getCalendarStartDate() {
		// With no selection the grid opens on the current month. Otherwise it opens on the month
		// of the selected date.
		if (calSelected.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		// Rewinds calStartDate to the week start before the 1st and syncs both spinners with the
		// shown month.
		updateStartDateForMonth();
		return calStartDate;
	}
	
	private DateWidgetDayCell updateCalendar() {
		DateWidgetDayCell daySelected = null;
		// The selection is matched only when calSelected is set; otherwise its epoch fields would
		// be compared.
		boolean bIsSelection = (calSelected.getTimeInMillis() != 0);
		
		int iSelectedYear = calSelected.get(Calendar.YEAR);
		int iSelectedMonth = calSelected.get(Calendar.MONTH);
		int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);
		// Starts at the first grid cell and advances one day per cell, so the 42 cells show
		// consecutive dates that spill into the previous and next months.
		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		for (int i = 0; i < days.size(); i++) {
			int iYear = calCalendar.get(Calendar.YEAR);
			int iMonth = calCalendar.get(Calendar.MONTH);
			int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
			int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			DateWidgetDayCell dayCell = days.get(i);
			
			boolean bToday = false;
			if (calToday.get(Calendar.YEAR) == iYear) {
				if (calToday.get(Calendar.MONTH) == iMonth) {
					if (calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
						bToday = true;
					}
				}
			}
			
			boolean bHoliday = false;
			if ((iDayOfWeek == Calendar.SATURDAY) || (iDayOfWeek == Calendar.SUNDAY)) {
				bHoliday = true;
			}
			// Weekends and January 1 are flagged as holidays; no other dates are.
			if ((iMonth == Calendar.JANUARY) && (iDay == 1)) {
				bHoliday = true;
			}
			dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday, iMonthViewCurrentMonth,iDayOfWeek);
			boolean bSelected = false;
			if (bIsSelection)
				if ((iSelectedDay == iDay) && (iSelectedMonth == iMonth) && (iSelectedYear == iYear))
				{
					bSelected = true;
				}
			dayCell.setSelected(bSelected);
			if (bSelected) daySelected = dayCell;
			dayCell.invalidate();

			calCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return daySelected;
	}
	
	// 把开始日期 设置为当月第一天
	private void updateStartDateForMonth() {
		// The spinner index is the year minus the first listed year, e.g. 2024 − 1900 = 124. The
		// month index equals the zero-based month.
		int iYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
		yearSpinner.setSelection(iMonthViewCurrentYear - iYear);
		monthSpinner.setSelection(iMonthViewCurrentMonth);
		calStartDate.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号,当前日期既为本月第一天 
		int iDay = 0;
		int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0) iDay = 6;
		}
		if (iStartDay == Calendar.SUNDAY) {
			// With Sunday first, the offset is DAY_OF_WEEK − 1, giving 0 to 6. A month starting on
			// Wednesday (4) moves back 3 days to the preceding Sunday. With Monday first, a Sunday
			// 1st gives −1, which becomes 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0) iDay = 6;
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}
	
	private void setPrevMonthViewItem() {
		setPrevMonthViewItem("0");
	}
	
	/**
	 * Flag "0" steps back one month; any other flag only redraws the current month and year.
	 * Stepping back from January gives December of the previous year, and a year below 1900 wraps
	 * to 2039.
	 */
	private void setPrevMonthViewItem(String sFlag) {
		if("0".equals(sFlag)){
			iMonthViewCurrentMonth--;
			if(iMonthViewCurrentMonth == -1) {
				iMonthViewCurrentMonth = 11;
				int iFirstYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
				if(iFirstYear > --iMonthViewCurrentYear) {
					iMonthViewCurrentYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length()-1));
				}
			} 
		}
		// The day is set to 1 before the month, so a day such as the 31st cannot roll the date
		// into the following month.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}
	
	private void setNextMonthViewItem() {
		setNextMonthViewItem("0");
	}
	
	/**
	 * Flag "0" steps forward one month. From December (11) it goes to January of the next year,
	 * and a year past 2039 wraps to 1900.
	 */
	private void setNextMonthViewItem(String sFlag) {
		if("0".equals(sFlag)){
			iMonthViewCurrentMonth++;
			if (iMonthViewCurrentMonth == 12) {
				iMonthViewCurrentMonth = 0;
				int iLastYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length()-1));
				int iFirstYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
				if(iLastYear < ++iMonthViewCurrentYear) {
					iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
				}
			}
		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}
	
	private void setPrevYearViewItem() {
		setPrevYearViewItem("0");
	}
	
	/**
	 * Flag "0" steps the year back by one, keeping the month, and wraps from 1900 to 2039. The
	 * year spinner passes "1" so that the method only redraws.
	 */
	private void setPrevYearViewItem(String sFlag) {
		if("0".equals(sFlag)){
			int iFirstYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
			if(iFirstYear > --iMonthViewCurrentYear) {
				iMonthViewCurrentYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length()-1));
			}
		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}
	
	private void setNextYearViewItem() {
		setNextYearViewItem("0");
	}
	
	/**
	 * Flag "0" steps the year forward by one, keeping the month, and wraps from 2039 to 1900.
	 */
	private void setNextYearViewItem(String sFlag) {
		if("0".equals(sFlag)){
			int iLastYear = Integer.parseInt(years[years.length-1].substring(0, years[years.length-1].length()-1));
			int iFirstYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
			if(iLastYear < ++iMonthViewCurrentYear) {
				iMonthViewCurrentYear = Integer.parseInt(years[0].substring(0, years[0].length()-1));
			}
		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}
	
	private void updateCenterTextView(int iMonthViewCurrentMonth, int iMonthViewCurrentYear) {
	}
	
	/**
	 * Every navigation path ends here: calStartDate is realigned to the week start and all cells
	 * are repainted.
	 */
	private void updateDate() {
		updateStartDateForMonth();
		updateCalendar();
	}
	
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
		@Override
		public void OnClick(DateWidgetDayCell item) {
			// The selection becomes the clicked cell's date. updateCalendar repaints the
			// highlight, and updateControlsState copies the date into mYear, mMonth and mDay for
			// use below.
			calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
			item.setSelected(true);
			updateCalendar();
			updateControlsState();
			// Years outside the listed 1900–2039 range wrap to the other end, matching the
			// navigation wrap.
			if (mYear >= 2040) {
				mYear= 1900;
			} else {
				if (mYear <= 1899) {
					mYear = 2039;
				}
			}
			// Example: 5 March 2024 has mMonth 2, so the string is "2024-03-05".
			String sDateStr = mYear+"-"+format(mMonth + 1) +"-"+format(mDay);
			if("MM-dd".equals(sDateType)){
				// In month-day mode the full date is reformatted to the "MM-dd" pattern before it
				// is handed back.
				sDateStr =  StringUtil.formatToStr(sDateStr, StringUtil.SHORT_DATE_FMT, sDateType);
			}
			// The callback runs before the dialog is dismissed.
			dateinterface.setDateOnclick(sDateStr);
			DateWidget.this.dismiss();
		}
	};
	
	private void updateControlsState() {
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Pads one-digit numbers with a leading zero: 7 gives "07", while 12 stays "12".
	 */
	private String format(int x)
	{
		String s = ""+x;
		if(s.length()==1) s = "0"+s;
		return s;
	}
	
	/**
	 * Writes one entry per year from 1900 up to but not including 2040, which fills all 140 slots
	 * of the array exactly.
	 */
	public void yearargs(){
		int i = 1900;
		int iCount = 0;
		for (;i<2040;++i) {
			years[iCount] = String.valueOf(i)+"年";
			iCount++;
		}
	}
	
	/**
	 * Writes months 1 to 12 into slots 0 to 11.
	 */
	public void monthargs(){
		int i=1;
		int yCount = 0;
		for (;i<13;i++) {
			months[yCount] = String.valueOf(i)+"月";
			yCount++;
		}
	}

}
