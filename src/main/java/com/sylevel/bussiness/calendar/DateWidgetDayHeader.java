/*
 * Paints one weekday column heading. The whole cell is filled in DayStyle's header colour, using
 * the weekend variant for Saturday and Sunday, and the weekday name is centred on it.
 */
package com.sylevel.bussiness.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 日期选择框的星期列头：画星期名
 */
public class DateWidgetDayHeader extends View {
	private Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 marks that no weekday is set yet; onDraw then paints only the background.
	 */
	private int iWeekDay = -1;

	public DateWidgetDayHeader(Context context, int iWidth, int iHeight) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
	}

	/** 设置星期值（Calendar.SUNDAY 至 Calendar.SATURDAY） */
	public void setData(int iWeekDay) {
		this.iWeekDay = iWeekDay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean bHoliday = (iWeekDay == Calendar.SATURDAY || iWeekDay == Calendar.SUNDAY);
		pt.setColor(0xFF000000 | DayStyle.getColorFrameHeader(bHoliday));
		canvas.drawRect(0, 0, getWidth(), getHeight(), pt);
		// Values outside SUNDAY (1) to SATURDAY (7), such as the initial -1, stop before any name
		// is looked up.
		if (iWeekDay < Calendar.SUNDAY || iWeekDay > Calendar.SATURDAY)
			return;
		pt.setColor(DayStyle.getColorTextHeader(bHoliday, iWeekDay));
		pt.setTextSize(getHeight() * 0.4f);
		pt.setTextAlign(Paint.Align.CENTER);
		float y = (getHeight() - pt.ascent() - pt.descent()) / 2;
		canvas.drawText(DayStyle.getWeekDayName(iWeekDay), getWidth() / 2f, y, pt);
	}
}
