/*
 * Draws one day square of a calendar grid from what setData stored, with colours from DayStyle and
 * selection read from the View's own isSelected. A finger lift reports the cell to the OnItemClick
 * listener. Until setData runs, the cell draws the number 0.
 */
package com.sylevel.bussiness.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 日期选择框中的一个日期格：画背景与日期数字，点按时通知 OnItemClick
 */
public class DateWidgetDayCell extends View {
	/** 日期格点击回调 */
	public interface OnItemClick {
		public void OnClick(DateWidgetDayCell item);
	}

	private OnItemClick itemClick = null;
	private Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Calendar date = Calendar.getInstance();
	private int iDateDay = 0;
	private boolean bToday = false;
	private boolean bHoliday = false;
	private boolean bIsActiveMonth = false;
	private int iDayOfWeek = 0;

	public DateWidgetDayCell(Context context, int iWidth, int iHeight) {
		super(context);
		setFocusable(true);
		setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
	}

	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}

	/** 设置本格日期；iActiveMonth 为当前显示的月份，其他月份的日期淡色显示 */
	public void setData(int iYear, int iMonth, int iDay, boolean bToday, boolean bHoliday,
			int iActiveMonth, int iDayOfWeek) {
		// clear() first zeroes the time of day that getInstance filled in, so two cells for the
		// same day hold equal Calendars. iMonth is the 0-based Calendar month.
		date.clear();
		date.set(iYear, iMonth, iDay);
		this.iDateDay = iDay;
		this.bToday = bToday;
		this.bHoliday = bHoliday;
		// With March (2) on show, for example, a cell for 28 February has iMonth 1, so it is drawn
		// faded.
		this.bIsActiveMonth = (iMonth == iActiveMonth);
		this.iDayOfWeek = iDayOfWeek;
	}

	/** 本格日期 */
	public Calendar getDate() {
		return date;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed so that ACTION_UP is still delivered after ACTION_DOWN. Only the
		// lift fires the click.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (itemClick != null)
				itemClick.OnClick(this);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 背景：选中与今天同色，周末与节日浅灰，其余白色
		int iBkg = DayStyle.getColorBkg(isSelected(), bToday);
		// The holiday grey replaces only the plain background. A selected or today cell keeps its
		// own colour even on a holiday.
		if (iBkg == DayStyle.iColorBkg && bHoliday)
			iBkg = DayStyle.iColorBkgHoliday;
		pt.setColor(0xFF000000 | iBkg);
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, pt);
		// 日期数字
		pt.setColor(isSelected() ? DayStyle.iColorTextSelected : DayStyle.getColorText(bHoliday, bToday, iDayOfWeek));
		// setColor above resets alpha on each draw, so the fade to 0x60 (96 of 255) never carries
		// over to an active-month cell.
		if (!bIsActiveMonth)
			pt.setAlpha(0x60);
		pt.setTextSize(getHeight() * 0.4f);
		pt.setTextAlign(Paint.Align.CENTER);
		// ascent() is negative, so this centres the glyph box. For example, height 40, text size
		// 16, ascent -15 and descent 4 give a baseline of (40 + 15 - 4) / 2 = 25.5.
		float y = (getHeight() - pt.ascent() - pt.descent()) / 2;
		canvas.drawText(String.valueOf(iDateDay), getWidth() / 2f, y, pt);
	}
}
