/*
 * Shows a month-grid date picker inside an AlertDialog and hands the picked day back through a
 * DateInterface as a zero-padded year-month-day string, or as month-day when sDateType is "MM-dd".
 * onCreate parses the incoming date, fills the year and month spinner arrays, builds the top bar
 * plus a header row and six rows of seven day cells, then anchors and paints the grid. The arrow
 * buttons and the spinners change iMonthViewCurrentYear or iMonthViewCurrentMonth, move
 * calStartDate to the first cell of that month and repaint the same 42 cells. Tapping a cell
 * stores its date in calSelected, reports the string and dismisses the dialog.
 */
package com.sylevel.activity.ydactivity;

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
 * 
 * <日历widget>
 *
 */
public class DateWidget extends AlertDialog {

    public final static int SELECT_DATE_REQUEST = 111;
    
    private Context context;
    private Intent intent;
    private View mRootView;
    /**
     * When equal to "MM-dd", the year spinner and year buttons are hidden and the result is
     * converted from SHORT_DATE_FMT to this pattern. Any other value, including null from the
     * three-argument constructor, keeps the full year-month-day output.
     */
    public String sDateType;
    private static final int iDayHeaderHeight = 50;
    private static final int iDayCellHeight = 73;
    /**
     * Cell sizes before scaling by PadConfigInfo.getDensity_divisor(); seven cells of 88 make a
     * row 616 wide before scaling.
     */
    private static final int iDayCellWidth = 88;
    private static final int iTotalWidth = 616;
    /**
     * Holds the 42 day cells in screen order, row by row, as generateCalendar adds them;
     * updateCalendar walks it by index, so index 0 is the grid's top-left day.
     */
    private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();
    /** 日历 */
    private Calendar calToday = Calendar.getInstance(); // 今天的日期时间
    private Calendar calStartDate = Calendar.getInstance(); // 日历开始日期
    private Calendar calCalendar = Calendar.getInstance(); // 遍历辅助对象
    /**
     * Zero millis is the no-selection marker tested in getCalendarStartDate and updateCalendar;
     * onCreate zeroes it before applying any parsed date.
     */
    private Calendar calSelected = Calendar.getInstance(); // 被选中的日期
    LinearLayout layContent = null;
    Button btnToday = null;

    // 年份、月份选择框
    private Spinner yearSpinner;
    private Spinner monthSpinner;

    private int mYear;
    private int mMonth;
    private int mDay;

    private int iFirstDayOfWeek = Calendar.SUNDAY;

    /**
     * Month shown by the grid, zero-based like Calendar.MONTH (0 = January), and its year; they
     * set the spinner positions and the navigation methods wrap the year into 1900..2039.
     */
    private int iMonthViewCurrentMonth = 0;
    private int iMonthViewCurrentYear = 0;
    /** 适配器--------------------- */
    private String[] years = new String[140];
    private String[] months = new String[12];
    private String sCurDate = null;

    private DateInterface dateinterface;
    
    /**
     * Leaves sDateType null, so the year controls stay visible and the full date string is
     * returned.
     */
    protected DateWidget(Context context, DateInterface fev, String date){
       super(context);
       this.context = context;
       this.dateinterface = fev;
       this.sCurDate = date;
    } 
    
    protected DateWidget(Context context, DateInterface fev, String date,
            String dateType) {
        super(context);
        this.context = context;
        this.dateinterface = fev;
        this.sCurDate = date; 
        this.sDateType = dateType;
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 清零各日历对象
        calStartDate.setTimeInMillis(0);
        calCalendar.setTimeInMillis(0);
        calSelected.setTimeInMillis(0);
        
        String[] dates = null;
        // -10 means not parsed; all three values must be replaced before the date is applied.
        int m = -10;        
        int y = -10;
        int d = -10;
        if (StringUtil.isDateFormat(sCurDate, StringUtil.SHORT_DATE_FMT)) {
            // The split expects year, month and day separated by dashes. The month is stored
            // zero-based, so "2023-07-15" gives y=2023, m=6, d=15.
            dates = sCurDate.split("-");
            if(dates != null && dates.length == 3) {
                m = Integer.parseInt(dates[1]) - 1;
                y = Integer.parseInt(dates[0]);
                d = Integer.parseInt(dates[2]);
            }
        }else{
            // A missing or unparseable date is blanked, and the grid opens on today's month with
            // no cell selected.
            sCurDate = "";
        }
        
        if (y != -10 && m != -10 && d != -10) {
            // 初始化选中的日期/时间
            calSelected.set(y, m, d);
            iMonthViewCurrentYear = y;
            iMonthViewCurrentMonth = m;
        } else {
            iMonthViewCurrentYear = calToday.get(Calendar.YEAR);
            iMonthViewCurrentMonth = calToday.get(Calendar.MONTH);
        }
        
        /**---------------适配器-----------------*/
        yearSpinner = new Spinner(context);
        // The adapters receive the arrays while they are still empty. yearargs and monthargs fill
        // them further down, and that must happen before getCalendarStartDate, which parses
        // years[0].
        ArrayAdapter<String> year = new ArrayAdapter<String>(context,
                R.layout.spyearnext, years);
        yearSpinner.setBackgroundResource(R.color.color_gaywhile);
        yearSpinner.setAdapter(year);
        yearSpinner
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                            View arg1, int arg2, long arg3) {
                        // arg3 is the item id, which for an ArrayAdapter equals the position; the
                        // "年" suffix is cut off, so "2024年" gives 2024.
                        iMonthViewCurrentYear = Integer
                                .parseInt(years[(int) arg3].substring(0,
                                        years[(int) arg3].length() - 1));
                        // Flag "1" skips the one-year step, so this call only re-anchors and
                        // repaints the grid for the year just picked.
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
        monthSpinner
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                            View arg1, int arg2, long arg3) {
                        // Positions 0..11 line up with Calendar.MONTH because months[0] is "1月".
                        iMonthViewCurrentMonth = (int) arg3;
                        // Flag "1" repaints the grid for the chosen month without stepping
                        // forward.
                        setNextMonthViewItem("1");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

        // Must run before getCalendarStartDate below, because its updateStartDateForMonth parses
        // years[0] to position the year spinner.
        yearargs();
        monthargs();
        
        /**---------------适配器-----------------*/
        this.iFirstDayOfWeek = Calendar.SUNDAY; // 设定日历周日期开始
        mYear = calSelected.get(Calendar.YEAR);
        mMonth = calSelected.get(Calendar.MONTH);
        mDay = calSelected.get(Calendar.DAY_OF_MONTH);
        // The spinners created above are placed into the top bar here, so they must already exist
        // when this runs.
        this.mRootView = this.generateContentView(); // 产生日历
        this.addContentView(mRootView, new LinearLayout.LayoutParams(
                (int)(625 * PadConfigInfo.getDensity_divisor()),
                (int)(560 * PadConfigInfo.getDensity_divisor())));
        DateWidgetDayCell daySelected;
        // The anchor is computed before updateCalendar, which dates the cells onward from
        // calStartDate.
        this.calStartDate = getCalendarStartDate(); // 获取日历中第一个日期
        daySelected = updateCalendar(); // 更新日历
        updateControlsState(); // 更新选中的年、月、日
        // daySelected is null when nothing is selected or when the selected date lies outside the
        // 42 visible days.
        if (daySelected != null) { // 当前日期应为激活状态
            daySelected.requestFocus();
        }
        
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 利用代码产生一个能显示的LinearLayout对象
     * 
     * @param iOrientation
     *            设置对象的Orientation属性
     * @return 产生的LinearLayout对象
     */
    private LinearLayout createLayout(int iOrientation) {
        LinearLayout lay = new LinearLayout(context);
        lay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        lay.setOrientation(iOrientation);
        return lay;
    }

    private Button createButton(String sText, int iWidth, int iHeight) {
        Button btn = new Button(context);

        btn.setText(sText);
        // Requested sizes are multiplied by PadConfigInfo.getDensity_divisor() and truncated to
        // int.
        btn.setLayoutParams(new LinearLayout.LayoutParams((int)(iWidth*PadConfigInfo.getDensity_divisor()),
                (int)(iHeight*PadConfigInfo.getDensity_divisor())));
        return btn;
    }

    private void generateTopButtons(LinearLayout layTopControls) {
        btnToday = createButton("", -344, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnPrevMonth = new Button(context);
        LinearLayout.LayoutParams layPrevMonth = new LinearLayout.LayoutParams(
                (int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor()));
        // The margins are raw pixels and are not scaled like the button size.
        layPrevMonth.setMargins(60, 0, 45, 0);
        btnPrevMonth.setLayoutParams(layPrevMonth);
        btnPrevMonth.setBackgroundResource(R.drawable.ncisam_up_ig); // 添加上一个月的图片

        Button btnPrevYear = new Button(context);
        LinearLayout.LayoutParams layPrevYear = new LinearLayout.LayoutParams(
                (int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor()));
        layPrevYear.setMargins(0, 0, 45, 0);
        btnPrevYear.setLayoutParams(layPrevYear);
        btnPrevYear.setBackgroundResource(R.drawable.ncisam_up_ig); // 添加上一个年份的图片

        Button btnNextMonth = new Button(context);
        btnNextMonth.setLayoutParams(new LinearLayout.LayoutParams(
                (int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor())));
        btnNextMonth.setBackgroundResource(R.drawable.ncisam_next_img); // 添加下一个月的图片

        Button btnNextYear = new Button(context);
        btnNextYear.setLayoutParams(new LinearLayout.LayoutParams(
                (int)(45*PadConfigInfo.getDensity_divisor()), (int)(45*PadConfigInfo.getDensity_divisor())));
        btnNextYear.setBackgroundResource(R.drawable.ncisam_next_img); // 添加下一个年份的图片

        // 绑定监听器
        btnNextMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNextMonthViewItem();

            }
        });

        btnPrevMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPrevMonthViewItem();

            }
        });

        btnPrevYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPrevYearViewItem();
            }
        });

        btnNextYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNextYearViewItem();
            }
        });
        layTopControls.setGravity(Gravity.CENTER);
        layTopControls.setPadding(0, 15, 0, 5);
        // Left to right: previous year, year spinner, next year, previous month, month spinner,
        // next month.
        layTopControls.addView(btnPrevYear);
        layTopControls.addView(yearSpinner);
        layTopControls.addView(btnNextYear);
        layTopControls.addView(btnPrevMonth);
        layTopControls.addView(monthSpinner);
        layTopControls.addView(btnNextMonth);
        // TODO: 通过参数明确设置，不能这样用死值作为判断条件，有问题
        if("MM-dd".equals(sDateType)){
            yearSpinner.setVisibility(View.GONE);
            btnPrevYear.setVisibility(View.GONE);
            btnNextYear.setVisibility(View.GONE);
        }
    }

    private View generateContentView() {
        // The top bar is filled before the grid; layContent receives one weekday header row
        // followed by six week rows.
        LinearLayout layMain = createLayout(LinearLayout.VERTICAL);
        layMain.setBackgroundResource(R.drawable.ncisam_calendar_bg);
        layMain.setPadding(0, 0, 0, 0);
        // 年月显示层
        LinearLayout layTopControls = createLayout(LinearLayout.HORIZONTAL);
        layTopControls.setLayoutParams(new LinearLayout.LayoutParams(
                (int)(625*PadConfigInfo.getDensity_divisor()), (int)(75*PadConfigInfo.getDensity_divisor())));
        this.layContent = createLayout(LinearLayout.VERTICAL);
        this.layContent.setPadding(5, -8, 0, 8);
        this.generateTopButtons(layTopControls);
        this.generateCalendar(this.layContent);
        layMain.addView(layTopControls);
        layMain.addView(this.layContent);
        return layMain;
    }

    private View generateCalendarRow() {
        LinearLayout layRow = this.createLayout(LinearLayout.HORIZONTAL);
        DateWidgetDayCell dayCell;
        for (int iDay = 0; iDay < 7; iDay++) {
            // Each cell is appended to days in the same order it is added to the row, so a list
            // index matches a screen position.
            dayCell = new DateWidgetDayCell(context, 
                    (int)(iDayCellWidth * PadConfigInfo.getDensity_divisor()), 
                    (int)(iDayCellHeight*PadConfigInfo.getDensity_divisor()));
            dayCell.setItemClick(mOnDayCellClick); // 绑定响应事件
            this.days.add(dayCell);
            layRow.addView(dayCell);
        }
        return layRow;
    }

    private View generateCalendarHeader() {
        LinearLayout layRow = this.createLayout(LinearLayout.HORIZONTAL);
        DateWidgetDayHeader day;
        for (int iDay = 0; iDay < 7; iDay++) {
            day = new DateWidgetDayHeader(context,
                    (int)(iDayCellWidth*PadConfigInfo.getDensity_divisor()),
                    (int)(iDayHeaderHeight*PadConfigInfo.getDensity_divisor()));
            // The column index and the first weekday go to DayStyle.getWeekDay, so the header
            // labels follow iFirstDayOfWeek.
            int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
            day.setData(iWeekDay);
            layRow.addView(day);
        }
        return layRow;
    }

    private void generateCalendar(LinearLayout layContent) {
        layContent.addView(this.generateCalendarHeader());
        // Clearing first keeps days at exactly 42 cells if the grid is built again.
        this.days.clear();
        // Six rows of seven cover any month: at most six leading days plus 31 days is 37, within
        // 42.
        for (int iRow = 0; iRow < 6; iRow++) {
            layContent.addView(this.generateCalendarRow());
        }
    }

    private Calendar getCalendarStartDate() {
        // With no selection the grid starts from the current time. Otherwise it starts from the
        // month of the selected date.
        if (calSelected.getTimeInMillis() == 0) {
            calStartDate.setTimeInMillis(System.currentTimeMillis());
            calStartDate.setFirstDayOfWeek(this.iFirstDayOfWeek);
        } else {
            calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
            calStartDate.setFirstDayOfWeek(this.iFirstDayOfWeek);
        }
        // Moves the chosen date back to the date of the grid's first cell.
        this.updateStartDateForMonth();
        return calStartDate;
    }

    private DateWidgetDayCell updateCalendar() {
        DateWidgetDayCell daySelected = null;
        // Zero millis means no selection, so no cell is highlighted.
        boolean bIsSelection = (this.calSelected.getTimeInMillis() != 0);
        final int iSelectedYear = calSelected.get(Calendar.YEAR);
        final int iSelectedMonth = calSelected.get(Calendar.MONTH);
        final int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);
        // Stepping a copy leaves calStartDate unchanged for later repaints.
        this.calCalendar.setTimeInMillis(this.calStartDate.getTimeInMillis());
        for (int i = 0; i < this.days.size(); i++) {
            final int iYear = calCalendar.get(Calendar.YEAR);
            final int iMonth = calCalendar.get(Calendar.MONTH);
            final int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
            final int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
            DateWidgetDayCell dayCell = this.days.get(i);
            boolean bToday = false;
            if (calToday.get(Calendar.YEAR) == iYear) {
                if (calToday.get(Calendar.MONTH) == iMonth) {
                    if (calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
                        bToday = true;
                    }
                }
            }
            // 假日和元旦
            boolean bHoliday = false;
            // Only Saturdays, Sundays and 1 January are flagged as holidays.
            if (((iDayOfWeek == Calendar.SATURDAY)
                    || (iDayOfWeek == Calendar.SUNDAY))) {
                bHoliday = true;
            }
            // 元旦
            if (iMonth == Calendar.JANUARY && iDay == 1) {
                bHoliday = true;
            }
            
            // 更新日历控件中每一个日期标签的显示属性
            dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday,
                    this.iMonthViewCurrentMonth, iDayOfWeek);
            // 判断当前是不是选中的日期，视图会特别显示它
            boolean bSelected = false;
            // Year, month and day must all match; a selected date in a neighbouring month is still
            // highlighted if it falls within the 42 days.
            final boolean bIsSelectedDay = (bIsSelection
                    && (iSelectedDay == iDay) && (iSelectedMonth == iMonth) && (iSelectedYear == iYear));
            if (bIsSelectedDay) {
                // 当前项目被选中，设定被选中状态并记录该项
                bSelected = true;
                daySelected = dayCell;
            }
            dayCell.setSelected(bSelected);
            dayCell.invalidate(); // 重绘该视图
            // Calendar rolls the month and year over, so 31 January is followed by 1 February.
            calCalendar.add(Calendar.DAY_OF_MONTH, 1); // 日期递增一天
        }
        return daySelected;
    }

    // 根据当前年月刷新选择框，并计算日历第一格的日期
    private void updateStartDateForMonth() {
        // years[0] is "1900年", so the spinner position is the shown year minus 1900; 2024 gives
        // position 124.
        int iYear = Integer.parseInt(years[0].substring(0,
                years[0].length() - 1));
        // 当前年份与起始年份相减得到年份选择框的位置
        yearSpinner.setSelection(iMonthViewCurrentYear - iYear);
        monthSpinner.setSelection(iMonthViewCurrentMonth);
        // Only the day is reset here. Callers must set calStartDate's month and year first, as
        // getCalendarStartDate and the set*ViewItem methods do.
        calStartDate.set(Calendar.DATE, 1);
        // With Sunday first, DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). A month starting on
        // Wednesday (4) gives iDay 3, so the grid starts on the Sunday three days earlier; a month
        // starting on Sunday gives 0.
        int iDay = 0;
        int iStartDay = this.iFirstDayOfWeek;
        if (iStartDay == Calendar.MONDAY) {
            iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
            // With Monday first, a Sunday first-of-month gives 1 - 2 = -1, which is mapped to 6 so
            // the grid starts on the Monday six days earlier.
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

    private void setPrevMonthViewItem() {
        setPrevMonthViewItem("0");
    }

    // 用于“上一月”前后计算
    private void setPrevMonthViewItem(String sFlag) {
        // Flag "0" comes from the arrow button and steps back one month; any other flag only
        // redraws the current month.
        if ("0".equals(sFlag)) {
            iMonthViewCurrentMonth--;
            // January minus one wraps to December of the previous year, and a year below 1900
            // wraps to 2039.
            if (iMonthViewCurrentMonth == -1) {
                iMonthViewCurrentMonth = 11;
                int iFirstYear = Integer.parseInt(years[0].substring(0,
                        years[0].length() - 1));
                iMonthViewCurrentYear--;
                if(iFirstYear>iMonthViewCurrentYear){
                    iMonthViewCurrentYear=Integer.parseInt(years[years.length-1].substring(0,
                            years[years.length-1].length()-1));
                }
            }
        }
        // The day is set to 1 so the anchor is the first of the target month, whatever day the
        // previous grid began on, such as the 27th of the prior month.
        calStartDate.set(Calendar.DATE, 1);
        calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
        calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
        // 刷新日历
        updateDate();
        updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
    }

    private void setNextMonthViewItem() {
        setNextMonthViewItem("0");
    }

    // 用于“下一月”前后计算
    private void setNextMonthViewItem(String sFlag) {
        if ("0".equals(sFlag)) {
            iMonthViewCurrentMonth++;
            // December plus one wraps to January of the next year, and a year past 2039 wraps to
            // 1900.
            if (iMonthViewCurrentMonth == 12) {
                iMonthViewCurrentMonth = 0;
                int iLastYear = Integer.parseInt(years[years.length - 1]
                        .substring(0, years[years.length - 1].length() - 1));
                int iFirstYear = Integer.parseInt(years[0].substring(0,
                        years[0].length() - 1));
                iMonthViewCurrentYear++;
                if(iLastYear<iMonthViewCurrentYear){
                    iMonthViewCurrentYear=Integer.parseInt(years[0].substring(0,
                            years[0].length()-1));
                }
            }
        }
        // 将该对象设定为给定的年、月和日
        calStartDate.set(Calendar.DATE, 1);
        calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
        calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear); 
        // 刷新日历
        updateDate();
        updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
    }

    private void setPrevYearViewItem() {
        setPrevYearViewItem("0");
    }

    // 用于“上一年”前后计算
    private void setPrevYearViewItem(String sFlag) {
        if ("0".equals(sFlag)) {
            int iFirstYear = Integer.parseInt(years[0].substring(0,
                    years[0].length() - 1));
            // The year buttons keep the month; 1900 minus one wraps to 2039.
            iMonthViewCurrentYear--;
            if(iFirstYear>iMonthViewCurrentYear){
                iMonthViewCurrentYear=Integer.parseInt(years[years.length-1].substring(0,
                        years[years.length-1].length()-1));
            }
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

    // 用于“下一年”前后计算
    private void setNextYearViewItem(String sFlag) {
        if ("0".equals(sFlag)) {
            int iLastYear = Integer.parseInt(years[years.length - 1]
                    .substring(0, years[years.length - 1].length() - 1));
            int iFirstYear = Integer.parseInt(years[0].substring(0,
                    years[0].length() - 1));
            // 2039 plus one wraps to 1900.
            iMonthViewCurrentYear++;
            if(iLastYear<iMonthViewCurrentYear){
                iMonthViewCurrentYear=Integer.parseInt(years[0].substring(0,
                        years[0].length()-1));
            }
        }
        calStartDate.set(Calendar.DATE, 1);
        calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
        calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear); 
        updateDate();
        updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
    }

    private void updateCenterTextView(int iMonth, int iYear) {
    }

    private void updateDate() {
        // The order matters: the anchor must move before the cells are dated again.
        updateStartDateForMonth();
        updateCalendar();
    }

    private void updateControlsState() {
        // Copies the selected date into mYear, mMonth and mDay; mMonth stays zero-based.
        mYear = calSelected.get(Calendar.YEAR);
        mMonth = calSelected.get(Calendar.MONTH);
        mDay = calSelected.get(Calendar.DAY_OF_MONTH);

    }

    // 关键，选中日期后对应响应事件，
    private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
        @Override
        public void OnClick(DateWidgetDayCell item) {
            // The tapped cell's date becomes the selection, and the repaint moves the highlight
            // before the dialog closes.
            calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
            item.setSelected(true); // 此时这个控件被选中
            updateCalendar();
            updateControlsState(); // 更新当年、月
            // 跨年份时将年份限制在选择范围内
            if (mYear >= 2040) {
                mYear = 1900;
            } else if (mYear <= 1899) {
                mYear = 2039;
            }
            // mYear 2024, mMonth 2 and mDay 5 give "2024-03-05".
            String sDateStr = mYear+"-"+format(mMonth+1)+"-"+format(mDay);
            if("MM-dd".equals(sDateType)) {
                // For "MM-dd", StringUtil.formatToStr rewrites the full string from SHORT_DATE_FMT
                // into the month-day pattern.
                sDateStr = StringUtil.formatToStr(sDateStr, StringUtil.SHORT_DATE_FMT, sDateType);
            }
            // The callback receives the string before the dialog is dismissed.
            dateinterface.setDateOnclick(sDateStr);
            DateWidget.this.dismiss();
        };
    };

    /**
     * Pads one-digit numbers with a zero: 7 gives "07", and 12 stays "12".
     */
    private String format(int x) {
        String s = "" + x;
        if (s.length() == 1)
            s = "0" + s;
        return s;
    }

    public void yearargs() {
        int iYearTemp = 0;
        int iStartYear = 1900;
        int iEndYear = 2040;
        // Years 1900 to 2039 make 140 steps, which exactly fill the 140-slot array.
        for (int i = iStartYear; i < iEndYear; i++) {
            years[iYearTemp] = i + "年";
            iYearTemp++;
        }
    }

    public void monthargs() {
        int yMonTemp = 0;
        // Fills positions 0..11 with "1月" to "12月", matching zero-based Calendar months.
        for (int i = 1; i < 13; i++) {
            months[yMonTemp] = i + "月";
            yMonTemp++;
        }
    }

}
