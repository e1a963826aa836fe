/*
 * Shows customer messages as rows of content and time on alternating backgrounds. The content cell
 * falls back to UNAME when a record has no message content. This lets a placeholder record that
 * carries only UNAME show its text where content would go. Views are reused through a ViewHolder
 * stored in each row's tag.
 */
package com.sylevel.adapter.dxadapter.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.dxentity.customer.MessageInfoEntity;
import com.sylevel.util.StringUtil;

import java.util.List;

/**
 * 客户消息列表：消息内容与消息时间。无数据时界面放入的占位行只有 UNAME，内容处显示它。
 */
public class MessageInfoAdapter extends BaseAdapter {
	private List<MessageInfoEntity> list;
	private Context context;

	public MessageInfoAdapter(Context context, List<MessageInfoEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// No null guard: the list must exist, even if it is empty.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dx_msgcontent_info, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.txt_xs_msginfo_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.txt_xs_msginfo_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置背景色
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		MessageInfoEntity msgObj = list.get(position);
		// Null or empty content selects UNAME. A record with content "" and UNAME X shows X. A
		// record with content Y shows Y whatever its UNAME.
		if (StringUtil.isNullOrEmpty(msgObj.getMessageContent())) {
			holder.tv_content.setText(msgObj.getUNAME());
		} else {
			holder.tv_content.setText(msgObj.getMessageContent());
		}
		// The time cell is always taken from MessageTime, so a placeholder row without a time
		// leaves that cell as the record gives it.
		holder.tv_time.setText(msgObj.getMessageTime());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_time;// 消息时间
		TextView tv_content;// 消息内容
	}
}
