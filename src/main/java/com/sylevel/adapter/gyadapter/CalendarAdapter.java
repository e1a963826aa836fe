/*
 * Feeds a seven-column calendar grid of 49 cells: seven weekday headers, then 42 days in six
 * Sunday-first weeks starting from the Sunday on or before the 1st of the selected month. Each day
 * cell shows the day number with a lunar date from LunarCalendar beneath it. Colours mark today,
 * the selected day and days outside the month, and a background marks days found in lstMarket.
 * setDate must be called before the grid binds, and setItemListener too if cells should respond to
 * taps. Tapping a different in-month day repaints the old and new selected cells through
 * curTextView and updates dateSelect before forwarding the click.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.util.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历gridview中的每一个item显示的textview
 * 
 */
public class CalendarAdapter extends BaseAdapter {
    /**
     * Weekday labels indexed Sunday first, matching header positions 0 to 6.
     */
    private String week[] = new String[7];
    private Context context = null;
    private Drawable drawable = null;
    /**
     * Taken once at construction, so "today" stays the day the adapter was created.
     */
    private Calendar dateSystem = Calendar.getInstance(); // 系统当前时间
    private Calendar dateSelect = Calendar.getInstance(); // 选择时间
    /**
     * The date of grid position 7, the first day cell; positioned by setDate.
     */
    private Calendar dateStart = Calendar.getInstance(); // 日历第一格的日期
    private LunarCalendar lc = null; // 阴历
    private Resources res = null;
    private View.OnClickListener itemlistener = null; // 日历gridview中的每一个item的点击事件
    /**
     * Dates to mark, matched as zero-padded yyyy-MM-dd strings; entries in any other format never
     * match.
     */
    private List<String> lstMarket = new ArrayList<String>(); // 设置选择日期时需要显示背景的日期
    /**
     * The cell currently painted as selected; set when a bound cell equals dateSelect and replaced
     * on tap. The click handler uses it without a null check.
     */
    public TextView curTextView = null;

    public CalendarAdapter(Context context, Resources rs) {
        this.context = context;
        lc = new LunarCalendar();
        this.res = rs;
        week[0] = this.context.getString(R.string.calendar_Sunday);
        week[1] = this.context.getString(R.string.calendar_Monday);
        week[2] = this.context.getString(R.string.calendar_Tuesday);
        week[3] = this.context.getString(R.string.calendar_Wednesday);
        week[4] = this.context.getString(R.string.calendar_Thursday);
        week[5] = this.context.getString(R.string.calendar_Friday);
        week[6] = this.context.getString(R.string.calendar_Saturday);
    }

    public OnClickListener getItemListener() {
        return itemlistener;
    }

    public void setItemListener(OnClickListener itemlistener) {
        this.itemlistener = itemlistener;
    }

    public void setDataSource(List<String> lst) {
        // Replaces the marked list; the change shows on the next bind.
        this.lstMarket = lst;
    }

    public void setDate(Calendar _dateSelect) {
        // Keeps the caller's Calendar object itself, not a copy.
        this.dateSelect = _dateSelect;
        int year = this.dateSelect.get(Calendar.YEAR);
        int month = this.dateSelect.get(Calendar.MONTH);
        // set(year, month, 1) moves to the 1st of the selected month and keeps the time fields.
        this.dateStart.set(year, month, 1);
        this.dateSelect.setFirstDayOfWeek(Calendar.SUNDAY);
        this.dateStart.setFirstDayOfWeek(Calendar.SUNDAY);
        this.dateSystem.setFirstDayOfWeek(Calendar.SUNDAY);
        // Steps back to the Sunday on or before the 1st: a Wednesday 1st (DAY_OF_WEEK 4) adds 1 -
        // 4 = -3 days, a Sunday 1st (1) adds 0. Six rows of seven then cover the whole month.
        this.dateStart.add(Calendar.DATE, 1 - this.dateStart.get(Calendar.DAY_OF_WEEK));
    }

    /***************************************************************************
     * 一行星期标题加六周日期
     */
    @Override
    public int getCount() {
        // 7 header cells plus 6 × 7 = 42 day cells.
        return 49;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Compares only year, month and day, so the time of day is ignored; this is what lets the
     * construction-time moment in dateSystem match a day cell.
     */
    private boolean equalsCalendar(Calendar c, Calendar c2) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        int year2 = c2.get(Calendar.YEAR);
        int month2 = c2.get(Calendar.MONTH);
        int day2 = c2.get(Calendar.DATE);

        return (year == year2 && month == month2 && day == day2);
    }

    /***************************************************************************
     * 这个方法很重要，每项均可点击项的点击事件也在这里设置
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 生成日历gridview中的每一个item上的view
        Calendar dateVar = (Calendar) dateStart.clone();
        // Position 7 maps to dateStart and each later position one day further; header positions
        // also get a date, but it is not used.
        dateVar.add(Calendar.DATE, position - 7);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.calendar, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tvtext);
        String sDate = "";
        String lDate = "";
        if (position < 7) // 设置星期
        {
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            this.drawable = res.getDrawable(R.drawable.week_top);
            textView.setBackgroundDrawable(drawable);
            sDate = week[position];
            textView.setTag(null);
        } else {
            // 当日历所属日期部分处在上个月或者下个月时候，变换颜色
            int year = dateVar.get(Calendar.YEAR);
            int month = dateVar.get(Calendar.MONTH);
            int day = dateVar.get(Calendar.DATE);
            // Calendar months are zero-based, so month + 1 goes to the lunar converter and to the
            // key format.
            lDate = lc.getLunarDate(year, month + 1, day, false);
            // Builds the lstMarket key: a four-digit year, then month index 0 and day 7 become
            // "-01-07".
            String s1 = String.format("%04d-%02d-%02d", year, month + 1, day);
            boolean bMark = this.lstMarket.contains(s1);
            boolean bCur = equalsCalendar(dateVar, this.dateSystem);
            boolean bSel = equalsCalendar(dateVar, this.dateSelect);
            // Days of neighbouring months are grey and carry no date or click listener. Within the
            // month, today shows red ahead of the white used for the selected day.
            if (month != this.dateSelect.get(Calendar.MONTH)) {
                textView.setTextColor(Color.GRAY);
                textView.setTag(null);
                textView.setOnClickListener(null);
            } else {
                textView.setTextColor(Color.BLACK);
                if (bCur) {
                    textView.setTextColor(Color.RED);
                } else {
                    if (bSel) {
                        textView.setTextColor(Color.WHITE);
                    }
                }
                // 绑定点击处理
                if (this.itemlistener != null) {
                    textView.setTag(dateVar);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object o = v.getTag();
                            if (o != null) {
                                Calendar cur = (Calendar) o;
                                // Tapping the day that is already selected skips the repaint but
                                // still forwards the click.
                                if (!equalsCalendar(cur, dateSelect)) {
                                    // 输出原选择日期
                                    boolean bCurSrc = equalsCalendar(dateSelect, dateSystem);
                                    boolean bMarkSrc = lstMarket.contains(calendar2String(dateSelect));
                                    // The old cell goes back to red if it is today, else black,
                                    // and to the mark drawable or a transparent background.
                                    if (bCurSrc) {
                                        curTextView.setTextColor(Color.RED);
                                    } else {
                                        curTextView.setTextColor(Color.BLACK);
                                    }
                                    if (bMarkSrc) {
                                        curTextView.setBackgroundResource(R.drawable.mark);
                                    } else {
                                        curTextView.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    // 输出新选择日期
                                    boolean bCur = equalsCalendar(cur, dateSystem);
                                    boolean bMark = lstMarket.contains(calendar2String(cur));
                                    // The tapped view becomes the new selection and is painted as
                                    // getView paints a selected cell: red for today, otherwise
                                    // white, on marksel or blue.
                                    curTextView = (TextView) v;
                                    if (bCur) {
                                        curTextView.setTextColor(Color.RED);
                                    } else {
                                        curTextView.setTextColor(Color.WHITE);
                                    }
                                    if (bMark) {
                                        curTextView.setBackgroundResource(R.drawable.marksel);
                                    } else {
                                        curTextView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                                    }
                                    // Stores a copy rather than the tag's own Calendar; only these
                                    // two cells are repainted, and the rest of the grid is not
                                    // rebound.
                                    dateSelect = (Calendar) cur.clone();
                                }
                            }

                            // Runs for every tap on a tagged in-month cell, whether or not the
                            // selection changed.
                            itemlistener.onClick(v);
                        }
                    });
                }
            }
            // Out-of-month cells are clickable too, but their listener was cleared above.
            textView.setClickable(true);
            sDate = Integer.toString(day);

            // Marked days use a drawable (marksel when selected, mark otherwise); unmarked days
            // get blue when selected, else transparent. Both paths set a background, so a recycled
            // cell loses its old one.
            if (bMark) {
                textView.setBackgroundResource(bSel ? R.drawable.marksel
                        : R.drawable.mark);
            } else {
                if (bSel) {
                    textView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                } else {
                    textView.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Records the selected cell so the click handler can repaint it when another day is
            // chosen.
            if (bSel) {
                curTextView = textView;
            }

        }

        // Header cells have an empty lunar part, so they show only the weekday name.
        String label = sDate;
        if (!lDate.equals("")) {
            label += "\n" + lDate;
        }

        SpannableString sp = new SpannableString(label); // 对整个字符串设置相对大小
        // Bold and 1.2× cover the day number; the lunar span starts after the newline, so "15"
        // followed by a two-character lunar date covers offsets 3 to 5.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sDate.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 粗体
        sp.setSpan(new RelativeSizeSpan(1.2f), 0, sDate.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 阳历的日字体放大
        if (lDate != null && !lDate.equals("")) // 设置农历字体大小
        {
            sp.setSpan(new RelativeSizeSpan(0.75f), sDate.length() + 1, sDate
                    .length() + lDate.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 相对大小
        }

        textView.setText(sp); // 设置文本
        return convertView;
    }

    private String calendar2String(Calendar cal) {
        // Same yyyy-MM-dd format as the key built in getView, so binding and the click handler
        // check lstMarket the same way.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }
}
