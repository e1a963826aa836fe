/*
 * Shows a list of HDJCJGBean rows, each with a name and a code on alternating backgrounds. getView
 * takes the two strings from the overridable getName and getId hooks. A subclass can therefore
 * reuse the layout, recycling and striping while showing other fields of the same bean.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.glbk.HDJCJGBean;

import java.util.List;

/**
 * 活动检查机构选择框（OrgDialog）中的组织机构列表：机构名称与机构代码。
 */
public class HDJCJGFWAdapter extends BaseAdapter {
	private Context context;
	private List<HDJCJGBean> list;
	private ListView listView;

	public HDJCJGFWAdapter(Context context, List<HDJCJGBean> list, ListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty and gives zero rows.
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.hdjc_jgfw_list_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_orgselect_name);
			holder.tv_id = (TextView) convertView.findViewById(R.id.tv_orgselect_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置背景色
		if (position % 2 == 0) {
			// Background is set on every bind because views are recycled. Even positions get
			// xxx_bg1 and odd ones get xxx_bg, so rows 0, 1, 2 get bg1, bg, bg1.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		HDJCJGBean bean = list.get(position);
		holder.tv_name.setText(getName(bean));
		holder.tv_id.setText(getId(bean));
		return convertView;
	}

	/** 行中显示的名称 */
	protected String getName(HDJCJGBean bean) {
		// getView calls this for each row, and subclasses override it to show a different field.
		return bean.getORGNAME();
	}

	/** 行中显示的代码 */
	protected String getId(HDJCJGBean bean) {
		return bean.getORGID();
	}

	static class ViewHolder {
		TextView tv_name;// 组织名称
		TextView tv_id;// 组织ID
	}
}
