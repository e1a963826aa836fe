/*
 * Shows calendar entries in a list, one row per entry, with a completion icon, the start time, the
 * title and a notation. getView reuses rows through a ViewHolder kept in the row's tag. It sets
 * the icon from the status, the time from a fixed substring of the begin time, and the notation
 * text and background from the type and the comment content.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;

import java.util.List;

/**
 * 日历详细信息adapter
 *
 */
public class CalendarInfoAdapter extends BaseAdapter {
	
	private Context context;
	private List<BaseCalendarEntity> calendars;
	private ListView lv_calendars;

	public CalendarInfoAdapter(Context context,List<BaseCalendarEntity> calendars,ListView lv_calendars ) {
		
		this.context = context;
		this.calendars = calendars;
		this.lv_calendars = lv_calendars;
		
	}

	@Override
	public int getCount() {
		// The list must not be null here.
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
		
		//复用convertView
		ViewHolder holder;
		if (convertView == null) {
			
			convertView = View.inflate(context, R.layout.calendar_list, null);
			
			holder = new ViewHolder();
			holder.tv_complet = (TextView) convertView.findViewById(R.id.complete);
			holder.tv_txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.tv_calendarItem = (TextView) convertView.findViewById(R.id.txtCalendarItem);
			holder.tv_txtCalendarNotation = (TextView) convertView.findViewById(R.id.txtCalendarNotation);
			
			//把ViewHolder对象存储到每一个条目的布局文件中
			convertView.setTag(holder);
			
		}else {
			//把缓存取出来
			holder = (ViewHolder) convertView.getTag();
		}
		
		BaseCalendarEntity calendar = calendars.get(position);
		
		// A status of "1" shows the wan drawable and any other value shows wei. getStatus must not
		// return null, because equals is called on it.
		if(calendar.getStatus().equals("1")){
			holder.tv_complet.setBackgroundResource(R.drawable.wan);
		}else{
			holder.tv_complet.setBackgroundResource(R.drawable.wei);
		}
		
		//截取开始时间中的时:分
		holder.tv_txtTime.setText(calendar.getBeginTime().substring(11, 16));
		
		holder.tv_calendarItem.setText(calendar.getTitle());
		
		
		 // A null, empty, "0" or "1" type shows the batch label only when a comment exists; any
		 // other type gets empty text.
		 if (calendar.getType() == null || "".equals((calendar.getType()))			  //类型为空或等于0或1
				 || calendar.getType().equals("0") || (calendar.getType().equals("1"))) 
		 {
			 if (calendar.getCommentContent() != null					//备注内容不为空且不等于空
					&& !"".equals((calendar.getCommentContent()))) {
				holder.tv_txtCalendarNotation.setText(R.string.schedule_batch);	//则设置批注文字
			 }else {
				holder.tv_txtCalendarNotation.setText("");	//否则为""
			 }
			
		} else {
			holder.tv_txtCalendarNotation.setText("");
		}
		
		// Only type "2" sets a background on the notation view; other types clear it.
		if (calendar.getType() != null		//类型不为空且不等于空且等于2
			&& !"".equals((calendar.getType())) 
			&& calendar.getType().equals("2")) 
		{
				holder.tv_txtCalendarNotation.setBackgroundResource(R.drawable.shang);
		} else {
				// Resource 0 removes any background left by a recycled row.
				holder.tv_txtCalendarNotation.setBackgroundResource(0);
		}
		
		return convertView;
	}

	static class ViewHolder {

		private TextView tv_complet;	//完成状态
		private TextView tv_txtTime;	//时间
		private TextView tv_calendarItem;	//事件
		private TextView tv_txtCalendarNotation;	//批注

	}
}
