/*
 * Builds a 7 by 7 month grid: the first row holds weekday names and the next 42 cells hold
 * consecutive dates, starting from the Sunday on or before the first of the selected month.
 * setDate must run before the grid is shown, because it sets dateSelect and computes dateStart.
 * Each date cell shows the day number and the lunar text from LunarCalendar. Its colour depends on
 * today, the selection and the month, and dates listed in lstMarket get a mark background.
 * Clicking a date in the selected month moves the highlight from curTextView to the clicked cell,
 * updates dateSelect and then forwards the click to itemListener.
 */
package com.sylevel.adapter.ydcfadapter;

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
 * 日历适配器工具类
 *
 */
public class CalendarAdapter extends BaseAdapter {
	/**
	 * Marked dates as "yyyy-MM-dd" strings, matched by exact string against each cell's formatted
	 * date.
	 */
	private List<String> lstMarket = new ArrayList<String>();
	/**
	 * Today's date as of construction, used to colour the current day red.
	 */
	private Calendar dateSystem = Calendar.getInstance();
	/**
	 * The selected date. setDate stores the caller's object itself; a click stores a clone.
	 */
	private Calendar dateSelect = Calendar.getInstance();
	/**
	 * The first date cell of the grid: the Sunday on or before the first day of the selected
	 * month.
	 */
	private Calendar dateStart = Calendar.getInstance();
	private Context context;
	/**
	 * When null, getView attaches no click handler to date cells.
	 */
	private View.OnClickListener itemListener = null;
	
	private String[] week = new String[7];
	private LunarCalendar lc = null;
	private Resources res = null;
	private Drawable drawable = null;
	/**
	 * The cell showing the selected date. getView sets it when it draws that date, and the click
	 * handler swaps it so the old cell's style can be restored.
	 */
	public TextView curTextView = null;

	public CalendarAdapter(Context _context, Resources rs) {
		this.context = _context;
		this.lc = new LunarCalendar();
		this.res = rs;
		
		// Index 0 is Sunday, which matches the Sunday-first columns.
		week[0] = context.getString(R.string.calendar_Sunday);
		week[1] = context.getString(R.string.calendar_Monday);
		week[2] = context.getString(R.string.calendar_Tuesday);
		week[3] = context.getString(R.string.calendar_Wednesday);
		week[4] = context.getString(R.string.calendar_Thursday);
		week[5] = context.getString(R.string.calendar_Friday);
		week[6] = context.getString(R.string.calendar_Saturday);
	}

	/**
	 * 获取item的单机事件
	 * @return item的单机事件
	 */
	public View.OnClickListener getItemListener() {
		return itemListener;
	}

	/**
	 * 设置item的单机事件
	 * @param itemListener item的单机事件
	 */
	public void setItemListener(OnClickListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * 设置item的数据源
	 * @param list item的数据源
	 */
	public void setDataSource(List<String> list) {
		lstMarket = list;
	}
	
	/**
	 * 设置日历的日期
	 * @param date 日历的日期
	 */
	public void setDate(Calendar date) {
		dateSelect = date;
		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		dateStart.set(year, month, 1);
		dateSelect.setFirstDayOfWeek(Calendar.SUNDAY);
		dateStart.setFirstDayOfWeek(Calendar.SUNDAY);
		dateSystem.setFirstDayOfWeek(Calendar.SUNDAY);
		// DAY_OF_WEEK runs from 1 for Sunday to 7. If the first of the month is a Wednesday (4),
		// this moves back 3 days; if it is a Sunday, it moves 0.
		dateStart.add(Calendar.DATE, 1 - dateStart.get(Calendar.DAY_OF_WEEK));
	}

	@Override
	public int getCount() {
		// 7 header cells plus 42 date cells, i.e. six weeks. That covers any month: a 31-day month
		// starting on Saturday needs 6 + 31 = 37 slots.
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
	 * Compares only the year, month and day, so the time fields never affect a match.
	 */
	private boolean equalsCalendar(Calendar cal,Calendar other){
		int year1 = cal.get(Calendar.YEAR);
		int month1 = cal.get(Calendar.MONTH);
		int day1 = cal.get(Calendar.DAY_OF_MONTH);
		
		int year2 = other.get(Calendar.YEAR);
		int month2 = other.get(Calendar.MONTH);
		int day2 = other.get(Calendar.DAY_OF_MONTH);
		
		return year1 == year2 && month1 == month2 && day1 == day2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position 7 maps to dateStart and position 48 to dateStart plus 41 days.
		Calendar dateVar = (Calendar)dateStart.clone();
		dateVar.add(Calendar.DATE, position - 7);
		String lDate = "";
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
			          R.layout.calendar, null);
		}
		TextView tv = (TextView)convertView.findViewById(R.id.tvtext);
		String sd = "";
		if(position < 7){
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			drawable = res.getDrawable(R.drawable.week_top);
			tv.setBackgroundDrawable(drawable);
			
			sd = week[position];
			// Clearing the tag keeps a recycled cell from carrying a Calendar into the header row.
			tv.setTag(null);
		}else{
			
			int year = dateVar.get(Calendar.YEAR);
			int month = dateVar.get(Calendar.MONTH);
			int day = dateVar.get(Calendar.DATE);
			// LunarCalendar is given a 1-based month, while Calendar.MONTH is 0-based.
			lDate = lc.getLunarDate(year,month+1,day,false);

			String sDate = String.format("%04d-%02d-%02d", year,month+1,day);
			boolean bMark = lstMarket.contains(sDate);
			boolean bCur = equalsCalendar(dateVar,dateSystem);
			boolean bSel = equalsCalendar(dateVar,dateSelect);

			// Dates outside the selected month are grey and lose their tag and click handler.
			if(month != dateSelect.get(Calendar.MONTH)) {
				tv.setTextColor(Color.GRAY);
				tv.setTag(null);
				tv.setOnClickListener(null);
			}
			else{
				tv.setTextColor(Color.BLACK);
				// Today takes priority for text colour: it stays red even when selected.
				if(bCur) {
					tv.setTextColor(Color.RED);
				}
				else if(bSel) {
					tv.setTextColor(Color.WHITE);
				}
				
				if (itemListener != null) {
					// The tag carries this cell's own Calendar, which onClick reads back.
					tv.setTag(dateVar);
					tv.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Object obj = v.getTag();
							if (obj != null) {
								Calendar cur = (Calendar) obj;
								// Clicking the date that is already selected skips the restyling,
								// but itemListener still runs.
								if (!equalsCalendar(cur,dateSelect)) {
									boolean bCurSrc = equalsCalendar(dateSelect,dateSystem);
									boolean bMarkSrc = lstMarket.contains(calendar2String(dateSelect));
									
									// Restores the old cell: red if it is today, else black; the
									// mark drawable if it is marked, else transparent.
									curTextView.setTextColor(bCurSrc?Color.RED : Color.BLACK);
									if(bMarkSrc) {
										curTextView.setBackgroundResource(R.drawable.mark);
									}
									else {
										curTextView.setBackgroundColor(Color.TRANSPARENT);
									}

									boolean bCur = equalsCalendar(cur,dateSystem);
									boolean bMark = lstMarket.contains(calendar2String(cur));
									
									curTextView = (TextView) v;
									curTextView.setTextColor(bCur ? Color.RED : Color.WHITE);
									if(bMark) {
										curTextView.setBackgroundResource(R.drawable.marksel);
									}
									else{
										curTextView.setBackgroundColor(res.getColor(R.color.blue));	//选中行，设置色
									}
									
									
									// A clone, so dateSelect does not share its object with the
									// cell's tag.
									dateSelect = (Calendar) cur.clone();
								}

							}
							// Runs whether or not the tag was set and whether or not the selection
							// changed.
							itemListener.onClick(v);
						}
					});
				}
			}
			tv.setClickable(true);
			sd = Integer.toString(day);
			// Background priority: marked dates use mark, or marksel when selected; unmarked
			// selected dates are blue; all others are transparent, which also resets recycled
			// cells.
			if(bMark) {
				tv.setBackgroundResource(bSel ? R.drawable.marksel : R.drawable.mark);
			}
			else if(bSel) {
				tv.setBackgroundColor(res.getColor(R.color.blue));
			}
			else {
				tv.setBackgroundColor(Color.TRANSPARENT);
			}
			
			// Records the selected cell so the next click can restore its style.
			if(bSel) {
				this.curTextView = tv;
			}
		}
		
		// The text is the day number, a newline, then the lunar text. With sd "15" and a 4-char
		// lDate, bold and 1.2x cover 0-2 and 0.75x covers 3-7, skipping the newline at index 2.
		SpannableString sp = new SpannableString(lDate.equals("") ? 
				sd : (sd + "\n" + lDate));	
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0,sd.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	//日期体现为加粗
		sp.setSpan(new RelativeSizeSpan(1.2f),0,sd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(lDate != null && !lDate.equals("")){
			sp.setSpan(new RelativeSizeSpan(0.75f), sd.length()+1,sd.length() + lDate.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文字倍率
		}
		tv.setText(sp);
		return convertView;
	}
	
	//将日期转为yyyy-MM-dd格式的字符串
	private String calendar2String(Calendar cal){
		// Same format as sDate in getView, with the 0-based month shifted by one, so lstMarket
		// lookups match.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		return String.format("%04d-%02d-%02d", year,month+1,day);
	}
}
