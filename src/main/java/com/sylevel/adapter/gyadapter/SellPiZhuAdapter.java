/*
 * Adapts a list of SellPiZhuEntity records into rows inflated from a single layout. A ViewHolder
 * kept in the tag lets recycled rows skip lookups, each bind fills five text fields, and row
 * backgrounds alternate between two colors.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;

import java.util.ArrayList;

public class SellPiZhuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SellPiZhuEntity> piZhus;
	private ListView listView;

	public SellPiZhuAdapter(Context context, ArrayList<SellPiZhuEntity> piZhus,ListView listView) {
		super();
		this.context = context;
		this.piZhus = piZhus;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With no parent given to inflate, the layout root's own layout parameters are not
			// applied from a parent.
			convertView = View.inflate(context, R.layout.activity_query_sell_pizhu_list, null);
			holder = new ViewHolder();
			holder.txt_ckxq = (TextView) convertView.findViewById(R.id.txt_ckxq);
			holder.txt_pzlx = (TextView) convertView.findViewById(R.id.txt_pzlx);
			holder.txt_cjr = (TextView) convertView.findViewById(R.id.txt_cjr);
			holder.txt_cjsj = (TextView) convertView.findViewById(R.id.txt_cjsj);
			holder.txt_cjjg = (TextView) convertView.findViewById(R.id.txt_cjjg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Positions are never negative, so one branch always runs: even rows get thingray and odd
		// rows finadiagnosisbackground. The color is reapplied because recycled views keep their
		// old one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);

		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// All five fields are set on each call, so a recycled row shows only this entity's values.
		SellPiZhuEntity spe = piZhus.get(position);
		holder.txt_ckxq.setText(spe.getCkxx());
		holder.txt_pzlx.setText(spe.getPzlx());
		holder.txt_cjr.setText(spe.getCjr());
		holder.txt_cjsj.setText(spe.getCjsj());
		holder.txt_cjjg.setText(spe.getCjjg());
		return convertView;
	}

	static class ViewHolder {
		TextView txt_ckxq;//查看详情
		TextView txt_pzlx;//批注类型
		TextView txt_cjr;//创建人
		TextView txt_cjsj;//创建时间
		TextView txt_cjjg;//创建机构
	}

}
