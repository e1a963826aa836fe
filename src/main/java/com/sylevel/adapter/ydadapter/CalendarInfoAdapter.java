/*
 * Shows one schedule entry per row from a list of BaseCalendarEntity, using a ViewHolder stored on
 * the recycled row's tag. Each row shows a done or not-done marker, the start time, the title, a
 * batch-schedule note for some entries, and a special note background for type "2".
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;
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
		super();
		this.context = context;
		this.calendars = calendars;
		this.lv_calendars = lv_calendars;
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike the other adapters here, null is not treated as empty.
		return calendars.size();
	}

	@Override
	public Object getItem(int position) {
		return calendars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.calendar_list, null);
			
			holder = new ViewHolder();
			holder.tv_complet = (TextView) convertView.findViewById(R.id.complete);
			holder.tv_txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.tv_calendarItem = (TextView) convertView.findViewById(R.id.txtCalendarItem);
			holder.tv_txtCalendarNotation = (TextView) convertView.findViewById(R.id.txtCalendarNotation);
			convertView.setTag(holder);

		} else {
			// 解析缓存
			holder = (ViewHolder) convertView.getTag();
		}
		BaseCalendarEntity cal = calendars.get(position);
		
		// Status must not be null; "1" shows the wan drawable, and any other value shows wei.
		if (cal.getStatus().equals("1")) {
			holder.tv_complet.setBackgroundResource(R.drawable.wan);
		} else {
			holder.tv_complet.setBackgroundResource(R.drawable.wei);
		}
		//开始时间添加
		holder.tv_txtTime.setText(cal.getBeginTime().substring(11, 16));
		//日历事项内容添加
		holder.tv_calendarItem.setText(cal.getTitle());
		//日历备注设置
		//类型为空、0或1且有备注时，显示批量日程标记
		//类型为2时，设置备注背景
		if ((cal.getType() == null || "".equals(cal.getType()) || cal.getType().equals("0") || cal.getType().equals("1")) && 
			cal.getCommentContent() != null && !"".equals(cal.getCommentContent())) {
			holder.tv_txtCalendarNotation.setText(R.string.schedule_batch);
		} else {
			holder.tv_txtCalendarNotation.setText("");
		}
		if (cal.getType()!= null && !"".equals(cal.getType()) && cal.getType().equals("2")) {
			holder.tv_txtCalendarNotation.setBackgroundResource(R.drawable.shang);
		} else {
			// Resource 0 clears the background, so a recycled row does not keep the type "2"
			// background.
			holder.tv_txtCalendarNotation.setBackgroundResource(0);
		} 
		return convertView;
	}
	static class ViewHolder {
		TextView tv_complet;
		TextView tv_txtTime;
		TextView tv_calendarItem;
		TextView tv_txtCalendarNotation;
	}

}
