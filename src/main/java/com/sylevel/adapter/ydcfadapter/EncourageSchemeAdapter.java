package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;

import java.util.ArrayList;

/**
 * 激励方案列表：标题、生效时间、失效时间。点击行由界面打开方案详情。
 */
public class EncourageSchemeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EncourageSchemeEntity> esList;// 数据源
	private ListView lvEs;

	public EncourageSchemeAdapter(Context context, ArrayList<EncourageSchemeEntity> esList, ListView lvEs) {
		this.context = context;
		this.esList = esList;
		this.lvEs = lvEs;
	}

	@Override
	public int getCount() {
		return esList.size();
	}

	@Override
	public Object getItem(int position) {
		return esList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.selfhelp_listview, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.txt_es_title);
			holder.tv_starttime = (TextView) convertView.findViewById(R.id.txt_es_starttime);
			holder.tv_endtime = (TextView) convertView.findViewById(R.id.txt_es_endtime);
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
		EncourageSchemeEntity es = esList.get(position);
		holder.tv_title.setText(es.getTITLE());
		holder.tv_starttime.setText(es.getSTARTTIME());
		holder.tv_endtime.setText(es.getENDTITME());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_title;// 标题
		TextView tv_starttime;// 生效时间
		TextView tv_endtime;// 失效时间
	}
}
