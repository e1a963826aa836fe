/*
 * Supplies the rows for a list of SellPiZhuEntity items, one single-layout row per entry, each
 * showing five text fields. getView inflates the layout only when no recycled view is given and
 * keeps the text views in a ViewHolder stored as the row's tag. It then alternates the background
 * colour by position and copies the entity's fields into the row.
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;

import java.util.ArrayList;

public class SellPiZhuAdapter extends BaseAdapter{
	//定义内部类ViewHolder
	static class ViewHolder {
		TextView txt_ckxq;
		TextView txt_pzlx;
		TextView txt_cjr;
		TextView txt_cjsj;
		TextView txt_cjjg;
	}
	
	private ArrayList<SellPiZhuEntity> piZhus;
	private Context context;
	@SuppressWarnings("unused")
	private ListView listView;
	
	public SellPiZhuAdapter(Context context,
			ArrayList<SellPiZhuEntity> piZhus,ListView listView){		
		this.context = context;
		this.piZhus = piZhus;
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		// piZhus must be non-null, because its size is read directly.
		return piZhus.size();
	}

	@Override
	public Object getItem(int position) {
		return piZhus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//赋值
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The layout is inflated with no parent, so the layout parameters of its root element
			// are not applied.
			convertView = View.inflate(context, R.layout.activity_query_sell_pizhu_list, null);
			holder = new ViewHolder();
			holder.txt_ckxq = (TextView)convertView.findViewById(R.id.txt_ckxq);
			holder.txt_pzlx = (TextView)convertView.findViewById(R.id.txt_pzlx);
			holder.txt_cjr = (TextView)convertView.findViewById(R.id.txt_cjr);
			holder.txt_cjsj = (TextView)convertView.findViewById(R.id.txt_cjsj);
			holder.txt_cjjg = (TextView)convertView.findViewById(R.id.txt_cjjg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 设置隔行变色
		if (position % 2 == 0) {
			// The colour is set on every call because rows are recycled. Position 0 gets thingray,
			// position 1 the other colour.
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// Every field is rewritten, so no text carries over from a recycled row.
		SellPiZhuEntity entity = piZhus.get(position);
		holder.txt_ckxq.setText(entity.getCkxx());
		holder.txt_pzlx.setText(entity.getPzlx());
		holder.txt_cjr.setText(entity.getCjr());
		holder.txt_cjsj.setText(entity.getCjsj());
		holder.txt_cjjg.setText(entity.getCjjg());
		
		return convertView;
	}

}
