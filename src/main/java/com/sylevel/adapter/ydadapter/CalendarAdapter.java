/*
 * Lays out a month as a 7-column grid: seven weekday-name header cells, then six weeks of day
 * cells that start on the Sunday on or before the 1st of the selected month. setDate must run
 * first to set dateSelect and align dateStart; until then dateStart is the adapter's creation
 * time. Each day cell shows the day number with its lunar date beneath it, taken from
 * LunarCalendar. Colors mark today, the selected day and days outside the month, and days listed
 * in lstMarket get a mark background. Clicking an in-month day moves the selection by repainting
 * the cell held in curTextView and the clicked cell, then passes the click on to itemListener.
 */
package com.sylevel.adapter.ydadapter;

import android.annotation.SuppressLint;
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

@SuppressLint("ViewHolder")
public class CalendarAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Expects dates formatted as yyyy-MM-dd, the same pattern getView and calendar2String build,
	 * so contains() can match them.
	 */
	private List<String> lstMarket = new ArrayList<String>();
	private Calendar dateSystem = Calendar.getInstance();
	private Calendar dateSelect = Calendar.getInstance();
	private Calendar dateStart = Calendar.getInstance();
	private View.OnClickListener itemListener = null;
	private String[] week = new String[7];
	private LunarCalendar lc = null;
	private Resources res = null;
	private Drawable drawable = null;
	/**
	 * The cell painted as selected; set in getView when the selected day is bound, and replaced by
	 * the click handler.
	 */
	public TextView curTextView = null;

	public CalendarAdapter(Context c, Resources rs) {
		context = c;
		lc = new LunarCalendar();
		this.res = rs;

		week[0] = context.getString(R.string.calendar_Sunday);
		week[1] = context.getString(R.string.calendar_Monday);
		week[2] = context.getString(R.string.calendar_Tuesday);
		week[3] = context.getString(R.string.calendar_Wednesday);
		week[4] = context.getString(R.string.calendar_Thursday);
		week[5] = context.getString(R.string.calendar_Friday);
		week[6] = context.getString(R.string.calendar_Saturday);
	}

	public OnClickListener getItemListener() {
		return itemListener;
	}

	public void setItemListener(OnClickListener itemlistener) {
		this.itemListener = itemlistener;
	}

	public void setDataSource(List<String> lst) {
		lstMarket = lst;
	}

	/**
	 * Moves dateStart back to Sunday. If the 1st falls on a Wednesday, DAY_OF_WEEK is 4 and the
	 * add of 1 - 4 = -3 days lands on the Sunday before it.
	 */
	public void setDate(Calendar _dateSelect) {
		this.dateSelect = _dateSelect;
		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		dateStart.set(year, month, 1);
		dateSelect.setFirstDayOfWeek(Calendar.SUNDAY);
		dateStart.setFirstDayOfWeek(Calendar.SUNDAY);
		dateSystem.setFirstDayOfWeek(Calendar.SUNDAY);
		int iWeek = dateStart.get(Calendar.DAY_OF_WEEK);
		dateStart.add(Calendar.DATE, 1 - iWeek);
	}

	public int getCount() {
		// 49 cells: one row of weekday headers plus six weeks (42 days), which is enough to hold
		// any month whatever weekday it starts on.
		return 7 * 7;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Compares only year, month and day, so two instances that differ in time of day still count
	 * as the same date.
	 */
	private boolean equalsCalendar(Calendar c, Calendar c2) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);

		int year2 = c2.get(Calendar.YEAR);
		int month2 = c2.get(Calendar.MONTH);
		int day2 = c2.get(Calendar.DATE);
		return year == year2 && month == month2 && day == day2;
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		Calendar dateVar = (Calendar) dateStart.clone();
		// The first 7 positions are headers, so position 7 maps to dateStart itself and position
		// 48 to 41 days later.
		dateVar.add(Calendar.DATE, position - 7);

		TextView tvDate;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.calendar, null);
		}

		tvDate = (TextView) convertView.findViewById(R.id.tvtext);
		String title;
		String lDate = "";
		// Header cells clear the tag so a recycled cell carries no date.
		if (position < 7) {
			tvDate.setTextColor(Color.BLACK);
			tvDate.setGravity(Gravity.CENTER);
			drawable = res.getDrawable(R.drawable.week_top);
			tvDate.setBackgroundDrawable(drawable);
			title = week[position];
			tvDate.setTag(null);
		} else {
			int year = dateVar.get(Calendar.YEAR);
			int month = dateVar.get(Calendar.MONTH);
			int day = dateVar.get(Calendar.DATE);

			// Calendar.MONTH is zero-based, so 1 is added before the lunar lookup and the
			// yyyy-MM-dd key are built.
			lDate = lc.getLunarDate(year, month + 1, day, false);
			String sDate = String.format("%04d-%02d-%02d", year, month + 1, day);
			boolean bMark = lstMarket.contains(sDate);
			boolean bCur = equalsCalendar(dateVar, dateSystem);
			boolean bSel = equalsCalendar(dateVar, dateSelect);
			// Days from the previous or next month are grayed, and their tag and listener are
			// removed so they cannot change the selection.
			if (month != dateSelect.get(Calendar.MONTH)) {
				tvDate.setTextColor(Color.GRAY);
				tvDate.setTag(null);
				tvDate.setOnClickListener(null);
			} else {
				tvDate.setTextColor(Color.BLACK);

				// Today takes precedence over selection, so a selected today stays red.
				if (bCur) {
					tvDate.setTextColor(Color.RED);
				} else if (bSel) {
					tvDate.setTextColor(Color.WHITE);
				}

				if (itemListener != null) {
					tvDate.setTag(dateVar);
					tvDate.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Object obj = v.getTag();
							if (obj != null) {
								Calendar cur = (Calendar) obj;
								// Clicking the selected day again skips the repaint, but
								// itemListener is still called.
								if (!equalsCalendar(cur, dateSelect)) {
									boolean bCurSrc = equalsCalendar(dateSelect, dateSystem);
									// The old cell is restored to the background it would have
									// unselected: the mark drawable if its date is listed,
									// otherwise transparent.
									boolean bMarkSrc = lstMarket.contains(calendar2String(dateSelect));
									curTextView.setTextColor(bCurSrc ? Color.RED : Color.BLACK);

									if (bMarkSrc) {
										curTextView.setBackgroundResource(R.drawable.mark);
									} else {
										curTextView.setBackgroundColor(Color.TRANSPARENT);
									}

									boolean bCur = equalsCalendar(cur, dateSystem);
									boolean bMark = lstMarket.contains(calendar2String(cur));
									curTextView = (TextView) v;
									curTextView.setTextColor(bCur ? Color.RED : Color.WHITE);

									if (bMark) {
										curTextView.setBackgroundResource(R.drawable.marksel);
									} else {
										curTextView.setBackgroundColor(res.getColor(R.color.blue));
									}
									// A clone is stored so the selection does not share state with
									// the Calendar kept in the cell's tag.
									dateSelect = (Calendar) cur.clone();
								}
							}
							itemListener.onClick(v);
						}
					});
				}
			}

			tvDate.setClickable(true);
			title = Integer.toString(day);
			if (bMark) {
				tvDate.setBackgroundResource(bSel ? R.drawable.marksel : R.drawable.mark);
			} else if (bSel) {
				tvDate.setBackgroundColor(res.getColor(R.color.blue));
			} else {
				tvDate.setBackgroundColor(Color.TRANSPARENT);
			}

			// The last selected cell bound becomes the click handler's starting point for the next
			// repaint.
			if (bSel) {
				curTextView = tvDate;
			}
		}

		@SuppressWarnings("ConstantConditions")
		SpannableString sp = new SpannableString(lDate.equals("") ? title : title + "\n" + lDate);
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (lDate != null && !lDate.equals("")) {
			// The lunar span starts one past the title to skip the "\n". Title "12" with a
			// 3-character lDate gives bold and enlarged 0–2 and small 3–6.
			sp.setSpan(new RelativeSizeSpan(0.75f), title.length() + 1, title.length() + lDate.length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tvDate.setText(sp);
		return convertView;
	}

	private String calendar2String(Calendar cal) {
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		return String.format("%04d-%02d-%02d", year, month + 1, day);
	}

}
