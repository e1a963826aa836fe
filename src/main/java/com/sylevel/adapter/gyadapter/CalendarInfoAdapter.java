/*
 * Binds calendar entries to rows of the calendar_list layout, reusing row views through a
 * ViewHolder kept in each view's tag. For each row it picks a status icon, shows the hour and
 * minute of the start time and the title, and adds an optional notation whose text and background
 * depend on the entry's type and comment.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;

import java.util.List;

public class CalendarInfoAdapter extends BaseAdapter {
	private Context context;
	private List<BaseCalendarEntity> calendars;
	private ListView lv_calendars;

	public CalendarInfoAdapter(Context context,
			List<BaseCalendarEntity> calendars, ListView lv_calendars) {
		this.context = context;
		this.calendars = calendars;
		this.lv_calendars = lv_calendars;
	}

	@Override
	public int getCount() {
		return calendars.size();
	}

	@Override
	public Object getItem(int position) {
		return calendars.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.calendar_list, null);
			holder = new ViewHolder();
			holder.tv_complet = (TextView) convertView.findViewById(R.id.complete);
			holder.tv_txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.tv_calendarItem = (TextView) convertView.findViewById(R.id.txtCalendarItem);
			holder.tv_txtCalendarNotation = (TextView) convertView.findViewById(R.id.txtCalendarNotation);
			// Keeps the layout's own background so that rows not of type "2" can get it back after
			// a recycled view was given the shang background.
			holder.notationBackground = holder.tv_txtCalendarNotation.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaseCalendarEntity calendar = calendars.get(pos);
		// Status must not be null; "1" picks the wan drawable and every other value picks wei.
		if (calendar.getStatus().equals("1")) {
			holder.tv_complet.setBackgroundResource(R.drawable.wan);
		} else {
			holder.tv_complet.setBackgroundResource(R.drawable.wei);
		}
		// The start time needs at least 16 characters; a value laid out as yyyy-MM-dd HH:mm:ss has
		// HH:mm at characters 11 to 15, so only that part is shown.
		holder.tv_txtTime.setText(calendar.getBeginTime().substring(11, 16));
		holder.tv_calendarItem.setText(calendar.getTitle());
		// Text is cleared for a non-empty type other than "0" or "1", or when the comment is null
		// or empty; type "2" with a comment therefore shows no text, while a null type with
		// comment "x" shows schedule_batch.
		if((calendar.getType() != null && !"".equals(calendar.getType()) 
				&& !calendar.getType().equals("0") && !calendar.getType().equals("1"))
				|| calendar.getCommentContent() == null || "".equals(calendar.getCommentContent())){
			holder.tv_txtCalendarNotation.setText("");
		}
		else{
			holder.tv_txtCalendarNotation.setText(R.string.schedule_batch);
		}
		if(calendar.getType() != null && !"".equals(calendar.getType()) 
				&& calendar.getType().equals("2")){
			holder.tv_txtCalendarNotation.setBackgroundResource(R.drawable.shang);
		} else {
			holder.tv_txtCalendarNotation.setBackgroundDrawable(holder.notationBackground);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_complet; 
		TextView tv_txtTime; 
		TextView tv_calendarItem; 
		TextView tv_txtCalendarNotation;
		Drawable notationBackground;
	}
}
