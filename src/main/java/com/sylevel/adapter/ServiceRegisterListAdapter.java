/*
 * Shows sign-in records as rows of time and address on alternating backgrounds. Views are reused
 * through a ViewHolder kept in each row's tag. The list is read by position on every bind, so
 * changes to it show after the adapter is notified.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.SearchRegisterEntity;

import java.util.List;

/**
 * 现场签到列表：签到时间与签到地址。点击行由界面把该签到带回调用者。
 */
public class ServiceRegisterListAdapter extends BaseAdapter {
	private Context context;
	private List<SearchRegisterEntity> list;

	public ServiceRegisterListAdapter(Context context, List<SearchRegisterEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return list == null ? 0 : list.size();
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
		// Inflation happens only for new rows. Recycled rows reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.xs_service_register_list, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.txt_xcqd_time);
			holder.tv_address = (TextView) convertView.findViewById(R.id.txt_xcqd_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置背景色
		if (position % 2 == 0) {
			// Set on every bind so a recycled row takes the stripe of its new position: even
			// positions get xxx_bg1, odd ones get xxx_bg.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		// getItem returns this same entity, so a click handler can read the record behind the row.
		SearchRegisterEntity entity = list.get(position);
		holder.tv_time.setText(entity.getRegisterTime());
		holder.tv_address.setText(entity.getRegisterAddress());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_time;// 签到时间
		TextView tv_address;// 签到地址
	}
}
